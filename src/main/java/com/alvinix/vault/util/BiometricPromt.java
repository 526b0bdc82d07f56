/*
 * Shows a biometric prompt over an activity and records the outcome. The constructor builds the
 * prompt with a callback that runs on one shared worker thread, and reads the title and cancel
 * text from a remote-config JSON string through Gson. showFingerPrintLock then starts
 * authentication. On success the callback clears the stored pattern string, sets lock type 1,
 * enables the vault, updates flags on the activity's VaultManagerViewModel and calls the listener
 * if one is set. On error it finishes the activity.
 */
package com.alvinix.vault.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.ViewModelProviders;

import com.alvinix.vault.manager.VaultManagerViewModel;
import com.alvinix.vault.manager.VaultVMFactory;
import com.alvinix.vault.model.RemoteModel;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.ProcessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BiometricPromt {
    /**
     * Static single-thread pool shared by every instance, so callbacks run one at a time on a
     * worker thread rather than on the main thread.
     */
    private static final ExecutorService CALLBACK_EXECUTOR = Executors.newFixedThreadPool(1);
    private ProcessListener processListener;
    private final BiometricPrompt.PromptInfo promptInfo;
    private final BiometricPrompt biometricPrompt;

    public BiometricPromt(Context context) {
        final ExecutorService newExecutor = CALLBACK_EXECUTOR;
        // The context is cast to AppCompatActivity here and in the callbacks, so the caller must
        // pass an activity or a ClassCastException follows.
        biometricPrompt = new BiometricPrompt(((AppCompatActivity) context), newExecutor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                ((AppCompatActivity) context).finish();
                AnalyticEvents.sendFailiure(context, "Open_VaultMainScr", "BiometricVerificationPopup", "touch_id_cancelled");
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                AnalyticEvents.sendAutenticationType(context, "Open_VaultMainScr", "BiometricVerificationPopup", "touch_id");

                super.onAuthenticationSucceeded(result);
                System.out.println("Authentication success");
                SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // The saved pattern is overwritten with an empty string before lock type 1 is
                // recorded below.
                preferences.putString("vaultPasswordPattern", "");
                preferences.apply();
                PreferenceUtil.getPreferenceManager(context).setVaultLockType(1);
                PreferenceUtil.getPreferenceManager(context).setVaultEnable(true);

                AppCompatActivity context2 = ((AppCompatActivity) context);
                // With the activity as owner, this returns the activity's existing
                // VaultManagerViewModel if one exists, so these flag changes reach views bound to
                // it.
                VaultManagerViewModel viewModel = ViewModelProviders
                        .of((context2), new VaultVMFactory((context2)))
                        .get(VaultManagerViewModel.class);
                viewModel.blankView.set(false);
                viewModel.sharePopupField.set("show_popup");
                if (processListener != null) processListener.onComplete();

            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                AnalyticEvents.sendCancel(context, "Open_VaultMainScr", "BiometricVerificationPopup");

                System.out.println("Authentication Failed");
            }
        });
        Gson gson = new Gson();
        RemoteModel model = gson.fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
        }.getType());
        // The builder requires negative button text here because no device-credential fallback is
        // set.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(model.vault).setNegativeButtonText(model.cancel).build();
    }

    public void showFingerPrintLock(Context context) {
        biometricPrompt.authenticate(promptInfo);

    }
}
