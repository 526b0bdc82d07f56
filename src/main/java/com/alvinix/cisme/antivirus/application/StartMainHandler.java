/*
 * Decides which screen follows the entrance activity once a message reaches this handler. If the
 * screen lock preference is on and the device has fingerprint hardware with enrolled prints, a
 * biometric prompt is shown and routing waits for its callbacks; otherwise routing happens at
 * once. Routing reads two preference flags: both disclaimer and license set opens
 * NavigationDrawerActivity, license off with disclaimer accepted opens LicenseActivity, and every
 * other case opens IntroActivityNew. The entrance activity is finished after routing, and the
 * prompt's cancel label comes from remote configuration read in the constructor.
 */
package com.alvinix.cisme.antivirus.application;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.AuthenticationVerification;
import com.alvinix.cisme.antivirus.ui.activity.EntranceActivity;
import com.alvinix.cisme.antivirus.ui.activity.IntroActivityNew;
import com.alvinix.cisme.antivirus.ui.activity.LicenseActivity;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.util.Util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * <p/>
 * This class represents the internal handler for initializing the main app and main activity
 */

public class StartMainHandler extends Handler {

    private final EntranceActivity mContext;
    private final BiometricPrompt biometricPrompt;
    private final BiometricPrompt.PromptInfo promptInfo;
    private String cancel="CANCEL";

    public StartMainHandler(final EntranceActivity mContext) {

        // Runs before the prompt is built below, because setNegativeButtonText reads cancel; it
        // does not touch mContext, so running before that assignment is fine.
        applyRemoteConfiguration();
        this.mContext = mContext;

        // Prompt callbacks run on this single background thread, which is shut down after a
        // success or an error callback.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        biometricPrompt = new BiometricPrompt(this.mContext, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);

                try {
                    System.out.println(">>>>>>>onAuthenticationError is " + errorCode + ">>>" + errString);
                    // Lockout errors and ERROR_HW_UNAVAILABLE go to AuthenticationVerification.
                    // Any other error, including a press on the negative button, starts nothing.
                    if (errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT
                            || errorCode == BiometricPrompt.ERROR_HW_UNAVAILABLE) {
                        Intent intent = new Intent(mContext, AuthenticationVerification.class);
                        mContext.startActivity(intent);
                    } else if (BiometricPrompt.ERROR_HW_UNAVAILABLE == errorCode) {
                        AntivirusPreferenceManager aPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(mContext);

                        if (aPreferenceManager.isDisclaimerAccepted() && aPreferenceManager.isLicenseActivate()) {
                            Intent intent = new Intent(mContext, NavigationDrawerActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        } else if (!aPreferenceManager.isLicenseActivate() && !aPreferenceManager.isDisclaimerAccepted()) {
                            mContext.startActivity(new Intent(mContext, IntroActivityNew.class));
                        }
                        else if (!aPreferenceManager.isLicenseActivate() && aPreferenceManager.isDisclaimerAccepted())
                        {
                            mContext.startActivity(new Intent(mContext, LicenseActivity.class));
                        }
                        else {
                            mContext.startActivity(new Intent(mContext, IntroActivityNew.class));

                        }
                    }
                    // Reached for every error code, so a press on the negative button still
                    // finishes the entrance screen even though no new activity starts.
                    mContext.finish();
                    executor.shutdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                AntivirusPreferenceManager aPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(mContext);
                // Stores the success time in preferences; handleMessage reads this value back
                // later.
                aPreferenceManager.setLastAuthenticationSuccessTime(System.currentTimeMillis());

                // Example: disclaimer accepted but license inactive fails the first test and the
                // second, then matches the third and opens LicenseActivity.
                if (aPreferenceManager.isDisclaimerAccepted() && aPreferenceManager.isLicenseActivate()) {
                    Intent intent = new Intent(mContext, NavigationDrawerActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                } else if (!aPreferenceManager.isLicenseActivate() && !aPreferenceManager.isDisclaimerAccepted()) {
                    mContext.startActivity(new Intent(mContext, IntroActivityNew.class));
                }
                else if (!aPreferenceManager.isLicenseActivate() && aPreferenceManager.isDisclaimerAccepted())
                {
                    mContext.startActivity(new Intent(mContext, LicenseActivity.class));
                }
                else {
                    mContext.startActivity(new Intent(mContext, IntroActivityNew.class));

                }
                mContext.finish();
                executor.shutdown();

            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }
        });

        // Built once per handler; the title is the app_name string resource.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(mContext.getResources().getString(R.string.app_name))
                .setNegativeButtonText(cancel)
                .build();

    }

    @Override
    public void handleMessage(final Message msg) {
        final AntivirusPreferenceManager aPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(mContext);
        super.handleMessage(msg);

        // The elapsed time since the last successful authentication, measured against the stored
        // success time.
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - aPreferenceManager.getLastAuthenticationSuccessTime();

        // On the prompt path the activity is not finished here; the biometric callbacks start the
        // next screen and finish it.
        if (aPreferenceManager.isScreenLockEnable() && isFingerPrintAvailable()) {
            showPasswordDialog(mContext);
        } else {
            // Same routing as the success callback, minus storing a success time.
            if (aPreferenceManager.isDisclaimerAccepted() && aPreferenceManager.isLicenseActivate()) {
                Intent intent = new Intent(mContext, NavigationDrawerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
            } else if (!aPreferenceManager.isLicenseActivate() && !aPreferenceManager.isDisclaimerAccepted()) {
                mContext.startActivity(new Intent(mContext, IntroActivityNew.class));
            }
           else if (!aPreferenceManager.isLicenseActivate() && aPreferenceManager.isDisclaimerAccepted())
            {
                mContext.startActivity(new Intent(mContext, LicenseActivity.class));
            }
                else {
                    mContext.startActivity(new Intent(mContext, IntroActivityNew.class));
                }
            mContext.finish();
        }

    }

    /**
     * Returns true only on API 23 or above with hardware detected and at least one enrolled
     * fingerprint; older devices or a thrown exception give false, so handleMessage routes without
     * a prompt.
     */
    private boolean isFingerPrintAvailable() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fmanager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
                if (!fmanager.isHardwareDetected()) {
                    return false;
                } else if (!fmanager.hasEnrolledFingerprints()) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private void showPasswordDialog(Context context) {

        FragmentActivity activity = (FragmentActivity) context;
        try {
            // The prompt is shown only while the activity is in the RESUMED state; otherwise
            // nothing is shown, started or finished by this call.
            if (((FragmentActivity) context).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                biometricPrompt.authenticate(promptInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyRemoteConfiguration() {

        // A missing "cancel" key or a null object makes the lookup throw, and the catch below
        // restores the default label.
        JSONObject jObject = Util.applyRemoteConfig();

        try {
            cancel = jObject.getString("cancel");
        } catch (Exception e) {
            cancel = "CANCEL";
            e.printStackTrace();
        }

    }


}
