/*
 * Bottom sheet where the user picks fingerprint or passcode as the vault's unlock method and then
 * confirms or cancels. The two choices are mutually exclusive toggles held in isTouchSelected and
 * isPasscodeSelected and mirrored into the DialogModel icons. The progress bar moves from 33 to 66
 * on a choice and to 100 on done. Done either shows the fingerprint prompt from BiometricPromt or
 * opens the passcode screens and finishes the host; cancel clears the stored share values and
 * hands control to the ProcessListener or finishes the host. onDismiss finishes the host unless
 * isClickOk was set, so closing the sheet without confirming also leaves the activity.
 */
package com.alvinix.vault.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.vault.R;
import com.alvinix.vault.activity.VaultEmptyScreenActivity;
import com.alvinix.vault.databinding.DialogOneMoreStepFragmentBinding;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.model.DialogModel;
import com.alvinix.vault.model.RemoteModel;
import com.alvinix.vault.password.create.CreatePatternActivity;
import com.alvinix.vault.util.BiometricPromt;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomSheetDialogFull;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.ProcessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class OneMoreStepFragment extends BottomSheetDialogFull implements ClickListener {
    private DialogOneMoreStepFragmentBinding binding;
    private DialogModel dialogModel;
    private Context context;
    private BiometricPromt biometricPromt;
    private ProcessListener processListener;
    /**
     * Remote-config JSON from PreferenceUtil; getFireBaseString reads the two toast texts from it.
     */
    private JSONObject firebaseJsonObject;
    /**
     * Toast texts read from remote-config keys of the same names in getFireBaseString; each stays
     * null when its key cannot be read.
     */
    private String nd_v_fp_n_e;
    private String nd_v_dev_n_s_fp;

    private boolean isTouchSelected = false;
    private boolean isPasscodeSelected = false;
    /**
     * Set when the sheet closes as part of an intended step (touch done, or cancel with a listener
     * attached); onDismiss reads it to skip finishing the host.
     */
    private boolean isClickOk = false;

    /**
     * Plain factory with no arguments; a caller that wants the cancel callback must call
     * setProcessListener before cancel is pressed.
     */
    public static OneMoreStepFragment getInstance() {
        OneMoreStepFragment oneMoreStepFragment = new OneMoreStepFragment();
        return oneMoreStepFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DialogOneMoreStepFragmentBinding.inflate(inflater);
        binding.setModel(getUIInfo());
        binding.progress.setProgress(33);
        binding.setListener(this);
        context = getContext();
        biometricPromt = new BiometricPromt(context);
        // Must run before getFireBaseString, which reads this object.
        firebaseJsonObject = PreferenceUtil.applyRemoteConfig();
        getFireBaseString();
        return binding.getRoot();
    }

    private DialogModel getUIInfo() {
        Gson gson = new Gson();
        RemoteModel remoteModel = gson.fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
        }.getType());
        dialogModel = new DialogModel();
        dialogModel.title = remoteModel.o_m_s_t;
        dialogModel.desc = remoteModel.oneMore_desc;
        dialogModel.touchText = remoteModel.touch_id;

        dialogModel.passcodeText = remoteModel.passcode;

        dialogModel.doneBtnText = remoteModel.ok;
        dialogModel.cancelBtnText = remoteModel.cancel;
        dialogModel.touchIcon.set(R.drawable.touch_icon_new);
        dialogModel.passcodeIcon.set(R.drawable.passcode_new_icon);
        return dialogModel;
    }

    @Override
    public void clickEvent(Object sender, String id) {
        try {
            switch (id) {
                case "touch":

                    binding.progress.setProgress(66);

                    // Below API 23 the branch is skipped, so a touch press there only moves the
                    // progress bar and selects nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        FingerprintManager fingerprintManager =
                                (FingerprintManager) context
                                        .getSystemService(Context.FINGERPRINT_SERVICE);
                        // Missing hardware or no enrolled fingerprint each shows a toast and logs
                        // a failure, leaving the selection unchanged.
                        if (!fingerprintManager.isHardwareDetected()) {
                            Toast.makeText(context, nd_v_dev_n_s_fp, Toast.LENGTH_LONG).show();
                            AnalyticEvents.sendFailiure(getContext(), "Select_AuthenticationMethod", "VaultAuthenticationScr", "device_not_support_fingerprint");

                        } else if (!fingerprintManager.hasEnrolledFingerprints()) {

                            Toast.makeText(context, nd_v_fp_n_e, Toast.LENGTH_LONG).show();
                            AnalyticEvents.sendFailiure(getContext(), "Select_AuthenticationMethod", "VaultAuthenticationScr", "fingerprint_not_enrolled");


                        } else {

                            isTouchSelected = true;
                            dialogModel.touchIcon.set(R.drawable.touch_icon_new_enable);
                            // Selecting touch clears passcode and the passcode case clears touch,
                            // so at most one option is selected at a time.
                            if (isPasscodeSelected) {
                                isPasscodeSelected = false;
                                dialogModel.passcodeIcon.set(R.drawable.passcode_new_icon);
                            }

                            if (isTouchSelected || isPasscodeSelected) {
                                // Sets the flag the bound layout reads to know a choice was made;
                                // nothing here sets it back to false.
                                dialogModel.isAnyOptionSelected.set(true);
                            }
                        }
                    }


                    break;
                case "passcode":
                    binding.progress.setProgress(66);
                    isPasscodeSelected = true;
                    dialogModel.passcodeIcon.set(R.drawable.passcode_new_icon_enable);
                    if (isTouchSelected) {
                        isTouchSelected = false;
                        dialogModel.touchIcon.set(R.drawable.touch_icon_new);
                    }


                    if (isTouchSelected || isPasscodeSelected) {
                        dialogModel.isAnyOptionSelected.set(true);
                    }
                    break;
                case "done":
                    // With neither option selected, done does nothing.
                    if (isTouchSelected) {
                        binding.progress.setProgress(100);
                        // Set before the delayed dismiss so onDismiss does not finish the host
                        // while the fingerprint prompt is shown.
                        isClickOk = true;
                        AnalyticEvents.sendAutenticationType(getContext(), "Select_AuthenticationMethod", "VaultAuthenticationScr", "touchId");
                        // Shows the prompt and closes the sheet after 500 ms, so the 100 progress
                        // stays visible for that time.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                biometricPromt.showFingerPrintLock(context);
                                dismiss();
                            }
                        }, 500);


                    } else if (isPasscodeSelected) {
                        binding.progress.setProgress(100);
                        SharedPreferences vaultSettings = PreferenceManager.getDefaultSharedPreferences(context);
                        String password = vaultSettings.getString("vaultPasswordPattern", "");
                        AnalyticEvents.sendAutenticationType(getContext(), "Select_AuthenticationMethod", "VaultAuthenticationScr", "passcode");

                        // An empty stored pattern, also the default when the key is absent, means
                        // no passcode exists yet, so the user is sent to create one; otherwise
                        // straight to the vault screen. Either way the host activity is finished.
                        if (password != null && password.equals("")) {
                            AnalyticEvents.sendSuccess(getContext(), "Open_VaultDefinePasscodeScr", "VaultAuthenticationScr");
                            context.startActivity(new Intent(context, CreatePatternActivity.class));
                            ((AppCompatActivity) context).finish();
                        } else {
                            context.startActivity(new Intent(context, VaultEmptyScreenActivity.class));
                            ((AppCompatActivity) context).finish();

                        }
                    }

                    break;
                case "cancel":
                    if (isTouchSelected) {
                        AnalyticEvents.sendFailiure(getContext(), "Select_AuthenticationMethod", "VaultAuthenticationScr", "touchId_cancelled");
                    } else if (isPasscodeSelected) {
                        AnalyticEvents.sendFailiure(getContext(), "Select_AuthenticationMethod", "VaultAuthenticationScr", "passcode_cancelled");
                    }

                    // With a listener the host is left to it, so onDismiss must not finish the
                    // host; without one the host is finished right below.
                    isClickOk = processListener != null;
                    dismiss();
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor sharedPref = preferences.edit();
                    // Both share keys are written as empty strings and saved asynchronously with
                    // apply before the host is finished or notified.
                    sharedPref.putString("share_uri", "");
                    sharedPref.putString("share_type", "");
                    sharedPref.apply();
                    if (processListener != null) {
                        processListener.onFailure();
                    } else {
                        ((AppCompatActivity) context).finish();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only on API 23 or later with fingerprint hardware and at least one enrolled
     * fingerprint, the same checks the touch case runs inline.
     */
    private boolean touchSupport() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager =
                    (FingerprintManager) context
                            .getSystemService(Context.FINGERPRINT_SERVICE);
            if (!fingerprintManager.isHardwareDetected()) {
                // Device doesn't support fingerprint authentication
                return false;
            } else return fingerprintManager.hasEnrolledFingerprints();
        } else {
            return false;
        }
    }

    public void setProcessListener(ProcessListener processListener) {
        this.processListener = processListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here triggers onDismiss, which finishes the host unless isClickOk is set, so
        // pausing during this step closes the activity too.
        dismiss();
    }

    /**
     * The condition reduces to "isClickOk was not set, and the dialog is no longer
     * showing". In that case the host activity finishes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        boolean isDialogShown = ((BottomSheetDialog) dialog).isShowing();
        if ((!isTouchSelected && !isClickOk || isTouchSelected && !isClickOk) && !isDialogShown) {
            ((AppCompatActivity) context).finish();
        }
    }

    /**
     * Reads both toast texts; a missing key throws JSONException, which is printed, leaving that
     * text and any after it null.
     */
    private void getFireBaseString() {
        try {
            nd_v_fp_n_e = firebaseJsonObject.getString("nd_v_fp_n_e");
            nd_v_dev_n_s_fp = firebaseJsonObject.getString("nd_v_dev_n_s_fp");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
