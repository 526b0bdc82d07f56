/*
 * Starts the reset flow when the lock pattern is forgotten. With a network, it registers
 * observers, then asks ResetPatternViewModel to mail a code to the stored login email. A reply
 * either shows the code-entry sheet or ends with a network error. ForgotPasswordViewModel reports
 * the sheet's outcome: success moves on to CreatePasswordActivity to draw a new pattern, and
 * cancel closes the screen. Without a network only a dialog is shown, and confirming it closes the
 * screen.
 */
package com.alvinix.applock.password.reset;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alvinix.applock.password.create.CreatePasswordActivity;
import com.alvinix.vault.fragment.ResetPatternCodeVerificationFragment;
import com.alvinix.vault.model.ForgotPasswordViewModel;
import com.alvinix.vault.model.RemoteModel;
import com.alvinix.vault.password.reset.ResetPatternModel;
import com.alvinix.vault.password.reset.ResetPatternViewModel;
import com.alvinix.vault.util.VaultPreferenceClass;
import com.caldador.dialog.userconfirm.NetworkConfirmDialog;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ForgotPasswordActivity extends AppCompatActivity {

    VaultPreferenceClass preferenceClass;

    private ResetPatternViewModel viewModel;
    ResetPatternModel model = new ResetPatternModel();
    private RemoteModel remoteModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (com.caldador.utils.Utils.isNetworkAvailable(this)) {
            // Must run first because it assigns viewModel, which requestForgotPassword below uses.
            sendEmail();

            ForgotPasswordViewModel resetPasswordViewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel.class);
            resetPasswordViewModel.statusLiveData.observe(this, status -> {
                try {
                    // Other status values are ignored; a null status throws here and is caught
                    // below.
                    if (status.equals("success")){
                        startActivity(new Intent(this, CreatePasswordActivity.class));
                        finish();
                    }
                    else if (status.equals("cancel")){
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Loaded after the observers are registered; their texts are read only when a reply
            // arrives.
            remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>(){}.getType());
            preferenceClass = new VaultPreferenceClass(this);

            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
            // Empty when no login email was stored; the request is still sent with it.
            model.email = preference.getString("loginned_email", "");
            // A sheet restored after recreation already holds the mailed code: no new request.
            if (getSupportFragmentManager().findFragmentByTag("ResetPatternAppLock") == null) {
                com.alvinix.vault.util.Utils.showProgressDialog(this);
                viewModel.requestForgotPassword(this, model);
            }
        } else {
            NetworkConfirmDialog confirmDialog = new NetworkConfirmDialog(this, NetworkConfirmDialog.getNetwork(), this);
            confirmDialog.setConfirmListener(this::finish);
            confirmDialog.show();
        }
    }

    private void sendEmail() {
        viewModel = ViewModelProviders.of(this).get(ResetPatternViewModel.class);
        viewModel.getLiveData().observe(this, success -> {
            com.alvinix.vault.util.Utils.dismissProgressDialog();
            // A success delivered again while the sheet is already showing, e.g. after recreation,
            // is ignored so that no second sheet or toast appears.
            if (success && getSupportFragmentManager().findFragmentByTag("ResetPatternAppLock") != null) {
                return;
            }
            if (success) {
                Toast.makeText(this, remoteModel.secureCodeStatus , Toast.LENGTH_SHORT).show();
                ResetPatternCodeVerificationFragment fragment = new ResetPatternCodeVerificationFragment();
                Bundle bundle = new Bundle();
                // Tells the shared sheet that it was opened from the app lock.
                bundle.putString("key","appLock");
                fragment.setArguments(bundle);
                // The mailed code is kept in vault preferences before the sheet is shown.
                preferenceClass.setCode(model.code);

                fragment.show(getSupportFragmentManager(), "ResetPatternAppLock");

                AnalyticEvents.sendSuccess(this, "Open_AppLockSecurityCodeHalfScr", "AppLockEnterPasscodeScr");
            } else {
                AnalyticEvents.sendFailiure(this, "Open_AppLockSecurityCodeHalfScr", "AppLockEnterPasscodeScr","network_error");
                Toast.makeText(this, remoteModel.networkError, Toast.LENGTH_SHORT).show();
                // On failure the screen closes instead of waiting for a retry.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the progress dialog shown in onCreate from staying on screen after this activity
        // is gone.
        com.alvinix.vault.util.Utils.dismissProgressDialog();
    }
}
