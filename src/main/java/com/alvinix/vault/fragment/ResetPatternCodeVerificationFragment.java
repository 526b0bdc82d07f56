/*
 * Bottom sheet for the second step of a pattern reset, where the user types the security code sent
 * to the email stored under loginned_email. Send compares the text with the code held in
 * VaultPreferenceClass. The "key" argument, "vault" by default, decides whether a match resets the
 * vault pattern and opens CreatePatternActivity or posts "success" to the activity-scoped
 * ForgotPasswordViewModel. Resend asks ResetPatternViewModel for a new code with the same
 * ResetPatternModel, and the LiveData observer reports the result and stores model.code. On
 * dismiss outside the vault flow, any status other than "success" becomes "cancel", so the host
 * always gets an outcome.
 */
package com.alvinix.vault.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.alvinix.vault.R;
import com.alvinix.vault.databinding.ResetPatternEmailFragmentBinding;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.model.DialogModel;
import com.alvinix.vault.model.ForgotPasswordViewModel;
import com.alvinix.vault.model.RemoteModel;
import com.alvinix.vault.password.create.CreatePatternActivity;
import com.alvinix.vault.password.reset.ResetPatternModel;
import com.alvinix.vault.password.reset.ResetPatternViewModel;
import com.alvinix.vault.util.VaultPreferenceClass;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomSheetDialogFull;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ResetPatternCodeVerificationFragment extends BottomSheetDialogFull implements ClickListener {
    /**
     * One instance per fragment; it carries the email to requestForgotPassword and the code that
     * the observer then stores.
     */
    private final ResetPatternModel model = new ResetPatternModel();
    private DialogModel dialogModel;
    private VaultPreferenceClass preferenceClass;

    private RemoteModel remoteModel;
    private ResetPatternViewModel viewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ResetPatternEmailFragmentBinding dialogBinding = ResetPatternEmailFragmentBinding.inflate(inflater);
        Gson gson = new Gson();
        // Parsed before getUIInfo and the resend link text, both of which read remoteModel.
        remoteModel = gson.fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
        }.getType());
        dialogBinding.setModel(getUIInfo());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        model.email = prefs.getString("loginned_email", "");
        dialogBinding.emailIcon.setCenterIcon(R.drawable.check_email);
        dialogBinding.setListener(this);
        preferenceClass = new VaultPreferenceClass(getContext());
        // Html.fromHtml with <u> tags underlines the resend label.
        dialogBinding.resentLink.setText(Html.fromHtml("<u>" + remoteModel.sendAgain + "</u>"));
        setupUI();
        return dialogBinding.getRoot();
    }


    private DialogModel getUIInfo() {
        dialogModel = new DialogModel();
        dialogModel.title = remoteModel.chk_mail;
        dialogModel.desc = remoteModel.step2;
        dialogModel.resendLink = remoteModel.sendAgain;
        dialogModel.activeBtnText = remoteModel.activate;
        dialogModel.editTextHint = remoteModel.securityCode;
        return dialogModel;
    }

    private void setupUI() {
        // Scoped to this fragment, unlike ForgotPasswordViewModel, which is taken from the
        // activity so the host can read its status.
        viewModel = ViewModelProviders.of(this).get(ResetPatternViewModel.class);
        // Tied to the view lifecycle, so the observer stops with the view; true means the request
        // succeeded, false is logged as a network error.
        viewModel.getLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            String key = "vault";
            // Without arguments the key stays "vault", so analytics use the vault screen names.
            if (getArguments() != null) {
                key = getArguments().getString("key", "vault");
            }

            if (aBoolean) {
                if (key.equals("vault")) {
                AnalyticEvents.sendSuccess(getContext(),"Send_SecurityCodeAgain","VaultSecurityCodeHalfScr");
                } else {
                AnalyticEvents.sendSuccess(getContext(),"Send_SecurityCodeAgain","AppLockSecurityCodeHalfScr");
                }
                Toast.makeText(getContext(), remoteModel.secureCodeStatus, Toast.LENGTH_SHORT).show();
                // Makes the code in model, the same object passed to requestForgotPassword, the
                // one the send branch compares against.
                preferenceClass.setCode(model.code);
            } else {
                if (key.equals("vault")) {
                    AnalyticEvents.sendFailiure(getContext(),"Send_SecurityCodeAgain","VaultSecurityCodeHalfScr","network_error");
                } else {
                    AnalyticEvents.sendFailiure(getContext(),"Send_SecurityCodeAgain","AppLockSecurityCodeHalfScr","network_error");
                }
                Toast.makeText(getContext(), remoteModel.networkError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void clickEvent(Object sender, String id) {
        try {

            String key = "vault";
            if (getArguments() != null) {
                key = getArguments().getString("key", "vault");
            }
            switch (id) {

                case "send":
                    String editTextValue = dialogModel.editTextValue.get();
                    // A null or empty entry never matches, even if the stored code is empty.
                    if (editTextValue != null && !editTextValue.isEmpty() && editTextValue.equals(preferenceClass.getCode())) {
                        if (key.equals("vault")) {
                            AnalyticEvents.sendSuccess(getContext(),"Activate_SecurityCode","VaultSecurityCodeHalfScr");
                            // Lock type 0 and an empty vaultPasswordPattern are written before
                            // CreatePatternActivity starts; OneMoreStepFragment likewise treats an
                            // empty pattern as no passcode set.
                            PreferenceUtil.getPreferenceManager(getContext()).setVaultLockType(0);
                            SharedPreferences vaultSettings = PreferenceManager.getDefaultSharedPreferences(getContext());
                            vaultSettings.edit().putString("vaultPasswordPattern", "").apply();
                            startActivity(new Intent(getContext(), CreatePatternActivity.class));
                        } else {
                            if (getActivity() != null) {
                                AnalyticEvents.sendSuccess(getContext(),"Activate_SecurityCode","AppLockSecurityCodeHalfScr");
                                // Written before dismiss, so onDismiss finds "success" and leaves
                                // it in place.
                                ViewModelProviders.of(getActivity()).get(ForgotPasswordViewModel.class).statusLiveData.setValue("success");
                            }
                        }
                        dismiss();
                    } else {
                        if (key.equals("vault")) {
                            AnalyticEvents.sendFailiure(getContext(),"Activate_SecurityCode","VaultSecurityCodeHalfScr","wrong_security_code");
                        } else {
                            AnalyticEvents.sendFailiure(getContext(),"Activate_SecurityCode","AppLockSecurityCodeHalfScr","wrong_security_code");
                        }
                        // A wrong code keeps the sheet open for another try.
                        Toast.makeText(getContext(), remoteModel.invalidCode, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "resend":
                    // The result arrives later through the observer in setupUI, not here.
                    viewModel.requestForgotPassword(getContext(), model);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        String key = "vault";
        if (getArguments() != null) {
            key = getArguments().getString("key", "vault");
        }

        // Only the app-lock flow reports through ForgotPasswordViewModel; in the vault flow
        // closing the sheet sends nothing.
        if (!key.equals("vault")) {
            if (getActivity() != null) {
                ForgotPasswordViewModel viewModel =
                        ViewModelProviders.of(getActivity()).get(ForgotPasswordViewModel.class);
                String value = viewModel.statusLiveData.getValue();
                // e.g. closing after a wrong code leaves the value null or unchanged, so it
                // becomes "cancel"; after a match it is "success" and stays.
                if (value == null || !value.equals("success")) {
                    viewModel.statusLiveData.setValue("cancel");
                }
            }
        }
    }
}
