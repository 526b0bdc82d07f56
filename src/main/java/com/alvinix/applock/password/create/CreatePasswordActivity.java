/*
 * Collects a lock pattern in two passes of the same screen. The first pass turns the drawn dots
 * into a digit string and, if it has at least four digits, restarts this activity with that string
 * as "pattern" and verifyPassword set. The second pass compares a new drawing with that string. A
 * match stores the encrypted pattern under "passwordPattern" and opens the success screen; a
 * mismatch opens it with success false. Whether a stored pattern already existed decides if
 * analytics log the flow as create or change.
 */
package com.alvinix.applock.password.create;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.appsflyer.AppsFlyerLib;
import com.alvinix.applock.R;
import com.alvinix.applock.databinding.CreatePasswordActivityBinding;
import com.alvinix.applock.password.success.SuccessPasswordActivity;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.Utils;
import com.caldador.utils.keystore.KeystoreUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatePasswordActivity extends AppCompatActivity
        implements View.OnClickListener, PatternLockViewListener {

    /**
     * False on the first drawing, true on the confirming pass started by onComplete.
     */
    private boolean verifyPassword = false;
    /**
     * Pattern from the first pass, read from the intent extra; only compared when verifyPassword
     * is true.
     */
    private String passwordEntered = "";

    private PasswordRemoteModel remoteModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Screen texts come from the remote config JSON and are parsed before any view uses them.
        remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<PasswordRemoteModel>() {
        }.getType());
        CreatePasswordActivityBinding binding = CreatePasswordActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.tbACreatePassword.toolbar);
        binding.tbACreatePassword.toolbarTitle.setTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();

        this.verifyPassword = getIntent().getBooleanExtra("verifyPassword", false);
        this.passwordEntered = getIntent().getStringExtra("pattern");

        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            binding.setTitle(remoteModel.createPassword);
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow_white);
        }

        PatternLockView patternLockView = findViewById(R.id.pattern_lock_view);
        patternLockView.addPatternLockListener(this);


        TextView tvCreatePass = findViewById(R.id.tv_a_create_password);
         tvCreatePass.setText(remoteModel.passwordAgain);
        // The draw-again prompt is shown only on the confirming pass; INVISIBLE keeps its space in
        // the layout.
        findViewById(R.id.tv_a_create_password).setVisibility(this.verifyPassword ? View.VISIBLE : View.INVISIBLE);

        if (verifyPassword) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            // An empty stored pattern means none is set yet, so the open event is logged as define
            // rather than change.
            String patternLock = sharedPreferences.getString("passwordPattern", "");
            if (patternLock == null || patternLock.isEmpty()) {
                AnalyticEvents.sendSuccess(this, "Open_AppLockValidatePasscodeScr", "AppLockDefinePasscodeScr");
            } else {
                AnalyticEvents.sendSuccess(this, "Open_AppLockValidatePasscodeScr", "AppLockChangePasscodeScr");
            }
        }
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> progressPattern) {
        //Do nothing for now
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        StringBuilder patternSb = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            // Each dot becomes the digit row*3 + column + 1, with rows and columns counted from 0:
            // row 0 column 0 gives 1, row 1 column 2 gives 3+2+1 = 6, and row 2 column 2 gives 9.
            patternSb.append((((dot.getRow() * 3) + (dot.getColumn() + 1))));
        }

        String patternLock = patternSb.toString();
        // With one digit per dot the length test demands at least four dots: dots 1, 4, 7, 8 give
        // "1478" and pass, while "147" is rejected.
        if (!patternLock.isEmpty() && patternLock.length() >= 4) {
            if (verifyPassword) {
                if (this.passwordEntered.equals(patternLock)) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

                    // Read before the write below so it still tells whether this is a first
                    // pattern or a change.
                    String patternLock2 = sharedPreferences.getString("passwordPattern", "");
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Only the encrypted form is stored; the first-pass string is saved, which
                    // equals the confirming one on this branch.
                    editor.putString("passwordPattern", KeystoreUtil.encrypt(this,this.passwordEntered));
                    editor.apply();
                    Intent intent = new Intent(this, SuccessPasswordActivity.class);
                    if (patternLock2 == null || patternLock2.isEmpty()) {
                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put("af_content", "applock_set_password");
                        eventValue.put("af_class", CreatePasswordActivity.class);
                        AppsFlyerLib.getInstance().trackEvent(this, "af_fist_applock", eventValue);
                        Bundle bundle = new Bundle();
                        bundle.putString("af_content", "applock_set_password");
                        bundle.putString("af_class", CreatePasswordActivity.class.getName());
                        FirebaseAnalytics.getInstance(this).logEvent("af_fist_applock", bundle);
                        // Only a first-ever pattern asks the success screen to go on to the lock
                        // manager.
                        intent.putExtra("startLockManager", true);
                         AnalyticEvents.sendSuccess(this, "Create_passcode", "AppLockValidatePasscodeScr");
                    } else {
                        AnalyticEvents.sendSuccess(this, "Change_passcode", "AppLockValidatePasscodeScr");
                    }

                    intent.putExtra("success", true);
                    startActivity(intent);
                    Utils.refreshRealTimeService(this);
                    finish();
                } else {
                    // A mismatch offers no retry here: the success screen opens with success false
                    // and this screen closes.
                    Intent intent = new Intent(this, SuccessPasswordActivity.class);
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

                    String patternLock2 = sharedPreferences.getString("passwordPattern", "");
                    if (patternLock2 == null || patternLock2.isEmpty()) {
                        AnalyticEvents.sendFailiure(this, "Create_passcode", "AppLockValidatePasscodeScr","passcode_not_matched");
                    } else {
                        AnalyticEvents.sendFailiure(this, "Change_passcode", "AppLockValidatePasscodeScr","passcode_not_matched");
                    }
                    intent.putExtra("success", false);
                    startActivity(intent);
                    finish();
                }
            } else {
                // First pass: the same activity starts again carrying the pattern, and finish
                // removes this one so Back does not return to the first drawing.
                Intent intent = new Intent(this, CreatePasswordActivity.class);
                intent.putExtra("pattern", patternLock);
                intent.putExtra("verifyPassword", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        } else {
            // Too short: stay on this screen, show the limit text and log the failure without
            // restarting.
            Toast.makeText(this, remoteModel.passwordLimit, Toast.LENGTH_SHORT).show();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            String patternLock2 = sharedPreferences.getString("passwordPattern", "");
            if (patternLock2 == null || patternLock2.isEmpty()) {
                AnalyticEvents.sendFailiure(this, "Create_passcode", "AppLockValidatePasscodeScr","min_four_chars");
            } else {
                AnalyticEvents.sendFailiure(this, "Change_passcode", "AppLockValidatePasscodeScr","min_four_chars");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the Up arrow, counts as a cancel and closes the screen.
        cancel();
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCleared() {
        // do nothing
    }

    @Override
    public void onBackPressed() {
        // cancel runs after the default back handling and only logs.
        super.onBackPressed();
        cancel();
    }

    private void cancel() {
        // Cancel is logged only for the confirming pass, again split into create or change by
        // whether a pattern is stored.
        if (verifyPassword) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            String patternLock = sharedPreferences.getString("passwordPattern", "");
            if (patternLock == null || patternLock.isEmpty()) {
                AnalyticEvents.sendCancel(this, "Create_passcode", "AppLockValidatePasscodeScr");
            } else {
                AnalyticEvents.sendCancel(this, "Change_passcode", "AppLockValidatePasscodeScr");
            }
        }

    }

    @Override
    public void onClick(View v) {
        //Do nothing because of interface
    }
}
