/*
 * Runs pattern creation as two passes of the same activity. A first launch without extras takes a
 * pattern, encodes it as digits and relaunches itself with "patternEntered" and "verifyPattern"
 * set. The second pass asks for the pattern again. If both passes match, it encrypts and stores
 * the digits under "vaultPasswordPattern", sets the vault lock type and opens
 * SuccessPatternActivity with success true; otherwise it opens that screen with success false.
 * Patterns of fewer than four dots are rejected in either pass, and analytics names depend on
 * whether a stored pattern already existed, which tells a change apart from a first creation.
 */
package com.alvinix.vault.password.create;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.alvinix.vault.R;
import com.alvinix.vault.model.RemoteModel;
import com.alvinix.vault.password.success.SuccessPatternActivity;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.keystore.KeystoreUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * class used for create pattern lock
 */
public class CreatePatternActivity extends AppCompatActivity implements PatternLockViewListener {
    /**
     * True only on the confirming pass, taken from the "verifyPattern" extra.
     */
    private boolean verifyPassword = false;
    /**
     * Digits from the first pass; getStringExtra makes it null on the first pass, where it is
     * never read.
     */
    private String passwordEntered = "";
    private RemoteModel remoteModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the views inflated below.
        setTheme(R.style.NoActionBarUtilAccentTheme);
        super.onCreate(savedInstanceState);
        Gson json = new Gson();
        String value = PreferenceUtil.getRemoteConfig();
        Type type = new TypeToken<RemoteModel>() {
        }.getType();
        remoteModel = json.fromJson(value, type);
        setContentView(R.layout.create_pattern_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText(remoteModel.createPassword);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        ActionBar ac = getSupportActionBar();
        if (null != ac) {
            ac.setDisplayHomeAsUpEnabled(true);
            ac.setTitle("");
            ac.setHomeAsUpIndicator(R.drawable.back_arrow_white);
        }

        // Missing extras mean the first pass, so verifyPassword becomes false.
        verifyPassword = getIntent().getBooleanExtra("verifyPattern", false);
        passwordEntered = getIntent().getStringExtra("patternEntered");
        PatternLockView lockListener = findViewById(R.id.pattern_lock_view);
        lockListener.addPatternLockListener(this);
        TextView tv = findViewById(R.id.tv_a_create_password);
        tv.setText(remoteModel.passwordAgain);
        // The prompt to draw again shows only on the confirming pass; INVISIBLE keeps its space in
        // the layout.
        findViewById(R.id.tv_a_create_password).setVisibility(verifyPassword == true ? View.VISIBLE : View.INVISIBLE);
        // A non-empty stored pattern means an existing one is being changed, which picks the
        // screen name that is logged.
        if (verifyPassword) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            String password = sp.getString("vaultPasswordPattern", "");

            if (password != null && !password.isEmpty()) {
                AnalyticEvents.sendSuccess(this, "Open_VaultValidatePasscodeScr", "VaultChangePasscodeScr");
            } else {
                AnalyticEvents.sendSuccess(this, "Open_VaultValidatePasscodeScr", "VaultDefinePasscodeScr");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logs the cancel before finishing; cancel logs only on the confirming pass.
        cancel();
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onProgress(List<PatternLockView.Dot> progressPattern) {

    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        StringBuilder pin = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            // Same digit encoding as the unlock screen, column + 1 + 3 * row: the top-right dot
            // (0,2) gives "3" and the centre (1,1) gives "5".
            pin.append((dot.getColumn() + 1) + (3 * dot.getRow()));
        }
        String patternValue = pin.toString();
        // Each dot adds one digit, so three dots give length 3 and are rejected with a toast and a
        // failure event, leaving the screen open for another try.
        if (patternValue.isEmpty() || patternValue.length() < 4) {
            Toast.makeText(this, remoteModel.passwordLimit, Toast.LENGTH_SHORT).show();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            String password = sp.getString("vaultPasswordPattern", "");

            if (password != null && !password.isEmpty()) {
                AnalyticEvents.sendFailiure(this, "Change_passcode", "VaultValidatePasscodeScr", "min_four_chars");
            } else {
                AnalyticEvents.sendFailiure(this, "Create_passcode", "VaultValidatePasscodeScr", "min_four_chars");
            }
            return;
        }
        if (verifyPassword) {
            // Compares the plain digit strings of the two passes; encryption only happens when
            // storing.
            if (passwordEntered.equals(patternValue)) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                // Read before the write below, because afterwards it is always non-empty and could
                // no longer tell a change from a first creation.
                String datavalue = preferences.getString("vaultPasswordPattern", "");
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("vaultPasswordPattern", KeystoreUtil.encrypt(this, passwordEntered));
                editor.apply();
                PreferenceUtil.getPreferenceManager(this).setVaultLockType(2);
                Intent intent = new Intent(this, SuccessPatternActivity.class);
                if (datavalue != null && !datavalue.isEmpty()) {
                    AnalyticEvents.sendSuccess(this, "Change_passcode", "VaultValidatePasscodeScr");
                } else {
                    // Only a first creation asks the success screen to start the pattern manager.
                    intent.putExtra("startPatternManager", true);
                    AnalyticEvents.sendSuccess(this, "Create_passcode", "VaultValidatePasscodeScr");
                }
                intent.putExtra("success", true);
                startActivity(intent);
                finish();
            } else {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                String datavalue = preferences.getString("vaultPasswordPattern", "");
                if (datavalue != null && !datavalue.isEmpty()) {
                    AnalyticEvents.sendFailiure(this, "Change_passcode", "VaultValidatePasscodeScr", "passcode_not_matched");
                } else {
                    AnalyticEvents.sendFailiure(this, "Create_passcode", "VaultValidatePasscodeScr", "passcode_not_matched");
                }
                // A mismatch also ends creation: the failure screen opens and nothing is stored.
                Intent intent = new Intent(this, SuccessPatternActivity.class);
                intent.putExtra("success", false);
                startActivity(intent);
                finish();
            }

        } else {
            // Relaunches this activity for the confirming pass, carrying the plain digits in the
            // extras, and finishes the current instance so back does not return to it.
            Intent intent = new Intent(this, CreatePatternActivity.class);
            intent.putExtra("patternEntered", patternValue);
            intent.putExtra("verifyPattern", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCleared() {

    }

    private void cancel() {
        // Cancelling on the first pass logs nothing.
        if (verifyPassword) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            String password = sp.getString("vaultPasswordPattern", "");
            if (password != null && !password.isEmpty()) {
                AnalyticEvents.sendCancel(this, "Change_passcode", "VaultValidatePasscodeScr");
            } else {
                AnalyticEvents.sendCancel(this, "Create_passcode", "VaultValidatePasscodeScr");
            }
        }
    }

}
