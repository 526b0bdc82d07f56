/*
 * Runs a password screen inside SingDetailActivity in one of two modes. With the argument
 * "changepassword" it collects the old, new and confirm passwords and calls the change-password
 * service; with "forgotpassword", which is the default when no arguments exist, it collects an
 * email and calls the reset-password service. Screen text is read from a remote-config JSON in
 * onCreateView before the views are filled. forgotPasswordApiCall validates the input, records the
 * pending request in mRetryApi and passes this fragment as the Uilistener. onSuccess dispatches on
 * mRetryApi and either switches panels, shows an error dialog, or validates tokens and repeats the
 * request.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.retrofit.pojo.LoginValidationModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.ResetPasswordModel;
import com.alvinix.cisme.antivirus.retrofit.service.Uilistener;
import com.alvinix.cisme.antivirus.retrofit.support.RetrofitApiCall;
import com.alvinix.cisme.antivirus.ui.activity.AccountPremiumActivity;
import com.alvinix.cisme.antivirus.ui.activity.AccountSettingsActivity;
import com.alvinix.cisme.antivirus.ui.activity.SingDetailActivity;
import com.alvinix.cisme.antivirus.ui.activity.Userprofile;
import com.alvinix.cisme.antivirus.uilib.fragment.BaseFragment;
import com.alvinix.cisme.antivirus.util.LoginManager;
import com.alvinix.cisme.antivirus.util.NetworkUtil;
import com.alvinix.cisme.antivirus.util.PasswordAlertDialogue;
import com.alvinix.cisme.antivirus.util.Util;
import com.caldador.dialog.userconfirm.NetworkConfirmDialog;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.MyPasswordTransformationMethod;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.keystore.KeystoreUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener, Uilistener {

    /**
     * Names the request in flight: "ForgotPswd", "ChangePswd" or "validate". onSuccess switches on
     * it to decide which model type to expect, so it must be set before each service call.
     */
    private String mRetryApi = "";
    /**
     * Holds the host activity; checkExpiry casts it to AppCompatActivity to finish it.
     */
    private Context context;
    private RelativeLayout enterEmailLayout, frgtpaswdSendAgain, passwordSuccessLayout, forgotPasswordEmailInfo, forgotPasswordSubmmit, forgotPasswordInputlayout;
    private RelativeLayout forgot_password_layout, forgot_confirm_pswd_layout, sign_in_toolbar, home_tool_bar_layout, center_toolbar;
    private TextView submitResetMail, plzEnterEmail, sendAgainText, spamMailText, checkMailText, emailInstruction;
    private EditText emailForgotInput, oldPassword, newPassword, confirmNewPassword;
    private ImageView imageStatus, center_back_arrow, changePasswordImage, password_success_image, comodoTextLogo;
    /**
     * Remote-config strings set by applyRemoteConfiguration; reading stops at the first failing
     * key, so keys after that one stay null.
     */
    private String chck_mail, cl_nxt, wrong_email, fr_em_snt;
    /**
     * email, oldPasswordRs, newPswdFg and confirmNewPaswdFg keep the trimmed input of the last
     * submit. They are fields so validateResponse can resend the same values and
     * passwordChangedSuccess can store the new password.
     */
    private String send, yr_pswd_change, plz_enter_cr, old_password, new_pswd, new_pswd_ag, oldPasswordRs, newPswdFg, confirmNewPaswdFg, email, snd_agn;
    private String chnge_pswd, general_error_msg, wrong_old_password;
    private String email_remote, save, pl_en_em;
    private AntivirusPreferenceManager antivirusPreferenceManager;
    private LoginManager loginManager;
    /**
     * Mode string taken from the arguments by getArgumentValue; compared case-insensitively
     * throughout.
     */
    private String changepasswordScreen;
    /**
     * Set to "change_pwd" or "forgot_pwd" in onSuccess. It selects the analytics event and tells
     * validateResponse which request to repeat after token validation.
     */
    private String apiString = "";
    private TextView toolbarTitle;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArgumentValue and applyRemoteConfiguration run before any text is applied because
        // setRemoteConfigValues and the mode branch below read changepasswordScreen and the remote
        // strings.
        View view = inflater.inflate(R.layout.forgot_password, container, false);
        loginManager = LoginManager.getInstance();
        antivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(getActivity());
        context = getActivity();
        getArgumentValue();
        // Remote config is initialised before applyRemoteConfiguration reads the JSON from it.
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        enterEmailLayout = view.findViewById(R.id.forgot_email_layout);
        emailForgotInput = view.findViewById(R.id.forgot_mail);
        newPassword = (EditText) view.findViewById(R.id.forgot_newpaswd);
        confirmNewPassword = (EditText) view.findViewById(R.id.forgot_cnfrmnew_password);
        oldPassword = (EditText) view.findViewById(R.id.old_password);

        imageStatus = view.findViewById(R.id.mailsendtimg);
        password_success_image = (ImageView) view.findViewById(R.id.password_success_image);
        submitResetMail = view.findViewById(R.id.forward_icon);
        plzEnterEmail = (TextView) view.findViewById(R.id.plz_enter_cr);
        sendAgainText = (TextView) view.findViewById(R.id.sendforgotEmailText);

        /*layout*/
        forgotPasswordEmailInfo = (RelativeLayout) view.findViewById(R.id.forgotPasswordEmailInfo);
        forgotPasswordInputlayout = (RelativeLayout) view.findViewById(R.id.forgot_passwordchange_layout);
        forgot_password_layout = view.findViewById(R.id.forgot_password_layout);
        forgot_confirm_pswd_layout = (RelativeLayout) view.findViewById(R.id.forgot_confirm_pswd_layout);

        forgotPasswordSubmmit = (RelativeLayout) view.findViewById(R.id.forgot_password_submit);
        frgtpaswdSendAgain = (RelativeLayout) view.findViewById(R.id.frgtpaswd_send_again);
        passwordSuccessLayout = (RelativeLayout) view.findViewById(R.id.passwordSuccessLayout);
        // Borrows the toolbar views from the host by casting to SingDetailActivity; any other host
        // activity would throw ClassCastException here.
        home_tool_bar_layout = ((SingDetailActivity) getActivity()).home_tool_bar_layout;
        sign_in_toolbar = ((SingDetailActivity) getActivity()).sign_in_toolbar;
        center_toolbar = ((SingDetailActivity) getActivity()).center_toolbar;
        center_back_arrow = ((SingDetailActivity) getActivity()).center_back_arrow;
        toolbarTitle = ((SingDetailActivity) getActivity()).toolbarTitle;
        forgotPasswordToolbar();

        emailInstruction = (TextView) view.findViewById(R.id.email_instruction);
        checkMailText = (TextView) view.findViewById(R.id.checkmail);
        comodoTextLogo = (ImageView) view.findViewById(R.id.comodo_text);
        changePasswordImage = (ImageView) view.findViewById(R.id.change_password_image);

        newPassword.setTransformationMethod(new MyPasswordTransformationMethod());
        confirmNewPassword.setTransformationMethod(new MyPasswordTransformationMethod());
        oldPassword.setTransformationMethod(new MyPasswordTransformationMethod());
        // Sets the submit label to the upper-cased "send" text; the change-password branch below
        // then overwrites it with the upper-cased "save" text.
        setRemoteConfigValues();
        // In change mode the old-password field is shown and the email field hidden. In forgot
        // mode the new and confirm password rows are hidden, so only the email field is left.
        if (changepasswordScreen.equalsIgnoreCase("changepassword")) {
            forgotPasswordInputlayout.setVisibility(View.VISIBLE);
            frgtpaswdSendAgain.setVisibility(View.GONE);
            forgotPasswordSubmmit.setVisibility(View.VISIBLE);
            forgotPasswordEmailInfo.setVisibility(View.GONE);
            oldPassword.setVisibility(View.VISIBLE);
            emailForgotInput.setVisibility(View.GONE);
            plzEnterEmail.setText(plz_enter_cr);
            changePasswordImage.setVisibility(View.VISIBLE);
            comodoTextLogo.setVisibility(View.GONE);
            plzEnterEmail.setVisibility(View.GONE);

            submitResetMail.setText(save.toUpperCase());
        } else {
            forgotPasswordInputlayout.setVisibility(View.VISIBLE);
            forgot_password_layout.setVisibility(View.GONE);
            forgot_confirm_pswd_layout.setVisibility(View.GONE);
            frgtpaswdSendAgain.setVisibility(View.GONE);
            forgotPasswordSubmmit.setVisibility(View.VISIBLE);
            forgotPasswordEmailInfo.setVisibility(View.GONE);
            oldPassword.setVisibility(View.GONE);
            emailForgotInput.setVisibility(View.VISIBLE);
            plzEnterEmail.setText(pl_en_em);
            changePasswordImage.setVisibility(View.GONE);
            comodoTextLogo.setVisibility(View.VISIBLE);
            plzEnterEmail.setVisibility(View.VISIBLE);
        }


        emailForgotInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        oldPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        newPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        confirmNewPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);


        // These four views route their clicks to onClick below.
        forgotPasswordSubmmit.setOnClickListener(this);
        frgtpaswdSendAgain.setOnClickListener(this);
        passwordSuccessLayout.setOnClickListener(this);
        center_back_arrow.setOnClickListener(this);
        return view;
    }

    /**
     * Shows the host's centred toolbar, whose back arrow this fragment listens to, and blanks its
     * title.
     */
    private void forgotPasswordToolbar() {
        home_tool_bar_layout.setVisibility(View.GONE);
        sign_in_toolbar.setVisibility(View.GONE);
        center_toolbar.setVisibility(View.VISIBLE);
        toolbarTitle.setText("");
    }

    /**
     * Restores the host's sign-in toolbar before the back arrow leaves this screen.
     */
    private void singFragmentToolbar() {
        home_tool_bar_layout.setVisibility(View.GONE);
        sign_in_toolbar.setVisibility(View.VISIBLE);
        center_toolbar.setVisibility(View.GONE);
        toolbarTitle.setText("");
    }

    /**
     * With arguments, the mode is the value under key "changepassword". For example,
     * {"changepassword": "changepassword"} opens change mode. Without arguments, forgot mode is
     * used.
     */
    private void getArgumentValue() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            changepasswordScreen = bundle.getString("changepassword");
        } else {
            changepasswordScreen = "forgotpassword";
        }
    }


    /**
     * Hardware back always returns to SignInFragment in both modes, unlike the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        Util.replaceFragment(new SignInFragment(), getActivity());
    }


    @Override
    public void onStop() {
        super.onStop();
        // The host's static sign-in radio group stays hidden only while this fragment is resumed.
        SingDetailActivity.radioGroupSignSelection.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        SingDetailActivity.radioGroupSignSelection.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgot_password_submit:
                // Offline submits open NetworkConfirmDialog with this fragment as its listener
                // instead of calling the service.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    forgotPasswordApiCall(changepasswordScreen);
                } else {
                    NetworkConfirmDialog netDialog = new NetworkConfirmDialog(context, NetworkConfirmDialog.getNetwork(), this);
                    netDialog.show();
                }
                break;
            case R.id.frgtpaswd_send_again:
                callAgainForgotPassword();
                break;

            case R.id.passwordSuccessLayout:
                checkExpiry();
                break;

            case R.id.center_back_arrow:
                singFragmentToolbar();
                // In change mode the arrow reopens AccountSettingsActivity and finishes the host.
                // In forgot mode it swaps back to SignInFragment.
                if (changepasswordScreen.equalsIgnoreCase("changepassword")) {
                    startActivity(new Intent(getActivity(), AccountSettingsActivity.class));
                    getActivity().finish();
                } else {
                    Util.replaceFragment(new SignInFragment(), getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reached from the success panel's continue tap. It opens AccountPremiumActivity when
     * PreferenceUtil reports an offer wall outside pro, otherwise Userprofile, and finishes the
     * host in both cases.
     */
    private void checkExpiry() {
        if (PreferenceUtil.isOfferWallAvailableExceptPro(context)) {
            startActivity(new Intent(context, AccountPremiumActivity.class));
            ((AppCompatActivity) context).finish();
        } else {
            startActivity(new Intent(context, Userprofile.class));
            ((AppCompatActivity) context).finish();
        }
    }

    /**
     * Only restores the email entry panel; the user must press submit again to send another
     * request.
     */
    private void callAgainForgotPassword() {
        AnalyticEvents.sendSuccess(context, "Open_ForgotPasswordScr", "SendAgainScr");
        plzEnterEmail.setVisibility(View.VISIBLE);
        forgotPasswordInputlayout.setVisibility(View.VISIBLE);
        frgtpaswdSendAgain.setVisibility(View.GONE);
        forgotPasswordSubmmit.setVisibility(View.VISIBLE);
        forgotPasswordEmailInfo.setVisibility(View.GONE);
    }


    /**
     * Shows the mail-sent panel with the send-again button and hides the entry form and submit
     * button.
     */
    private void sendAgainForgotPassword() {
        imageStatus.setVisibility(View.VISIBLE);
        password_success_image.setVisibility(View.GONE);

        plzEnterEmail.setVisibility(View.GONE);
        forgotPasswordInputlayout.setVisibility(View.GONE);
        frgtpaswdSendAgain.setVisibility(View.VISIBLE);
        forgotPasswordSubmmit.setVisibility(View.GONE);
        forgotPasswordEmailInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Encrypts the confirmed new password with KeystoreUtil and stores it as the logged-in
     * password. It then shows the success panel, whose continue layout leads to checkExpiry.
     */
    private void passwordChangedSuccess() {
        hideKeyBoard();
        AntivirusPreferenceManager.getPreferenceManager(getActivity()).setLoginnedPassword(KeystoreUtil.encrypt(getActivity(), confirmNewPaswdFg));
        imageStatus.setVisibility(View.GONE);
        password_success_image.setVisibility(View.VISIBLE);
        changePasswordImage.setVisibility(View.GONE);
        plzEnterEmail.setVisibility(View.GONE);
        forgotPasswordInputlayout.setVisibility(View.GONE);
        frgtpaswdSendAgain.setVisibility(View.GONE);
        forgotPasswordSubmmit.setVisibility(View.GONE);
        forgotPasswordEmailInfo.setVisibility(View.VISIBLE);
        emailInstruction.setText(yr_pswd_change);
        checkMailText.setText(cl_nxt);
        passwordSuccessLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Hides the soft keyboard only when a view in the activity has focus, because its window token
     * is needed.
     */
    private void hideKeyBoard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Only "forgotpassword" and "changepassword", ignoring case, start a request; any other mode
     * string does nothing.
     */
    private void forgotPasswordApiCall(String changepasswordScreen) {
        if (changepasswordScreen.equalsIgnoreCase("forgotpassword")) {
            emailForgotInput.setError(null);
            newPassword.setError(null);
            confirmNewPassword.setError(null);
            email = emailForgotInput.getText().toString().trim();
            newPswdFg = newPassword.getText().toString().trim();
            confirmNewPaswdFg = confirmNewPassword.getText().toString().trim();
            boolean cancel = false;
            View focusView = null;

            // Both email checks can fire. An empty email trips the first check and then the
            // second, so the invalid_email message replaces emty_email. A non-empty address
            // rejected by isEmailValid gets only invalid_email.
            if (TextUtils.isEmpty(email)) {
                emailForgotInput.setError(getString(R.string.emty_email));
                focusView = emailForgotInput;
                cancel = true;
            }
            if (TextUtils.isEmpty(email) || !loginManager.isEmailValid(email)) {
                emailForgotInput.setError(getString(R.string.invalid_email));
                focusView = emailForgotInput;
                cancel = true;
            }

            // On a validation failure the first flagged field is focused and no request is sent.
            if (cancel) {
                focusView.requestFocus();
            } else {
                /*Network Available - Call Api*/
                Util.showProgressDialog(getActivity());
                // mRetryApi is set before the call so the reply is handled as a reset-password
                // result.
                mRetryApi = "ForgotPswd";
                RetrofitApiCall.resetPasswordApiService(getActivity(), email, this);
            }
        } else if (changepasswordScreen.equalsIgnoreCase("changepassword")) {

            oldPassword.setError(null);
            newPassword.setError(null);
            confirmNewPassword.setError(null);

            oldPasswordRs = oldPassword.getText().toString().trim();
            newPswdFg = newPassword.getText().toString().trim();
            confirmNewPaswdFg = confirmNewPassword.getText().toString().trim();
            boolean cancel = false;
            View focusView = null;


            // The checks are chained, so only the first failure is flagged. For example, a filled
            // old password and a new password rejected by isPasswordValid give invalid_pwd on the
            // new field, and the confirm field is not checked.
            if (TextUtils.isEmpty(oldPasswordRs)) {
                oldPassword.setError(getString(R.string.emty_pwd));
                focusView = oldPassword;
                cancel = true;
            } else if (TextUtils.isEmpty(newPswdFg)) {
                newPassword.setError(getString(R.string.emty_pwd));
                focusView = newPassword;
                cancel = true;
            } else if (!loginManager.isPasswordValid(newPswdFg)) {
                newPassword.setError(getString(R.string.invalid_pwd));
                focusView = newPassword;
                cancel = true;
            } else if (TextUtils.isEmpty(confirmNewPaswdFg)) {
                confirmNewPassword.setError(getString(R.string.emty_pwd));
                focusView = confirmNewPassword;
                cancel = true;
            } else if (!loginManager.isPasswordsMatched(newPswdFg, confirmNewPaswdFg)) {
                // A mismatch is reported on the new-password field, not the confirm field.
                newPassword.setError(getString(R.string.not_matc_pwd));
                focusView = newPassword;
                cancel = true;
            }

            if (cancel) {
                focusView.requestFocus();
            } else {
                /*Network Available - Call Api*/
                mRetryApi = "ChangePswd";
                Util.showProgressDialog(getActivity());
                RetrofitApiCall.changePasswordApiService(getActivity(), oldPasswordRs, newPswdFg, confirmNewPaswdFg, this);
            }
        }
    }

    @Override
    public void onSuccess(Object model) {
        // The progress dialog is closed before dispatch; a value of mRetryApi outside the three
        // cases is ignored.
        Util.dismissProgressDialog();
        switch (mRetryApi) {
            case "ChangePswd":
                apiString = "change_pwd";
                // The second argument is the text for the error dialog: the wrong-password string
                // in change mode, and in forgot mode the wrong-email string followed by ": " and
                // the entered address.
                changePassword(model, wrong_old_password);
                break;
            case "ForgotPswd":
                apiString = "forgot_pwd";
                changePassword(model, wrong_email + ": " + email);
                break;
            case "validate":
                validateResponse(model);
                break;
        }
    }

    /**
     * Handles return codes as follows: 0 is success, 1 shows an error dialog, and 207 or 200
     * starts token validation. A null model or any other code leaves the screen unchanged.
     */
    private void changePassword(Object model, String message) {
        ResetPasswordModel resetPasswordModel = (ResetPasswordModel) model;
        if (resetPasswordModel != null) {
            if (resetPasswordModel.getReturnCode() == 0) {
                if (apiString.equals("change_pwd")) {
                    AnalyticEvents.sendSuccess(context, "Save_NewPassword", "ChangePasswordScr");
                } else if (apiString.equals("forgot_pwd")) {
                    AnalyticEvents.sendSuccess(context, "Send_Email", "ForgotPasswordScr");
                }
                resetPasswordModel.getResultMessage();
                // On success, the exact reset-link description selects the mail-sent panel; any
                // other description selects the password-changed panel.
                if (resetPasswordModel.getResultDescription().equalsIgnoreCase("Password reset link is sent to your email address.")) {
                    sendAgainForgotPassword();
                } else {
                    passwordChangedSuccess();
                }
            } else if (resetPasswordModel.getReturnCode() == 1) {
                String result = resetPasswordModel.getResultMessage();
                resetPasswordModel.getResultDescription();
                resetPasswordModel.getResult_detail();
                if (apiString.equals("change_pwd")) {
                    AnalyticEvents.sendFailiure(context, "Save_NewPassword", "ChangePasswordScr", result);
                } else if (apiString.equals("forgot_pwd")) {
                    AnalyticEvents.sendFailiure(context, "Send_Email", "ForgotPasswordScr", result);
                }
                // The dialog receives the return code, the server's message and the local message
                // built in onSuccess.
                PasswordAlertDialogue.showAlertWrongPassword(getActivity(), resetPasswordModel.getReturnCode(), result, message);
            } else if (resetPasswordModel.getReturnCode() == 207 || resetPasswordModel.getReturnCode() == 200) {
                if (apiString.equals("change_pwd")) {
                    AnalyticEvents.sendFailiure(context, "Save_NewPassword", "ChangePasswordScr", resetPasswordModel.getResultMessage());
                } else if (apiString.equals("forgot_pwd")) {
                    AnalyticEvents.sendFailiure(context, "Send_Email", "ForgotPasswordScr", resetPasswordModel.getResultMessage());
                }
                // mRetryApi switches to "validate" so the next onSuccess parses a
                // LoginValidationModel.
                mRetryApi = "validate";
                callValidateApi();
            }
        }
    }

    /**
     * On return code 0 it saves the new access and refresh tokens and re-sends the request named
     * by apiString, using the input stored in fields. Any other code ends the flow with no dialog.
     */
    private void validateResponse(Object model) {
        LoginValidationModel loginValidationModel = (LoginValidationModel) model;
        if (loginValidationModel != null) {
            if (loginValidationModel.getReturnCode() == 0) {

                antivirusPreferenceManager.setAccessToken(loginValidationModel.getAccess_token());
                antivirusPreferenceManager.setRefreshToken(loginValidationModel.getRefresh_token());
                Util.showProgressDialog(getActivity());
                if (apiString.equals("change_pwd")) {
                    mRetryApi = "ChangePswd";
                    RetrofitApiCall.changePasswordApiService(getActivity(), oldPasswordRs, newPswdFg, confirmNewPaswdFg, this);
                } else if (apiString.equals("forgot_pwd")) {
                    mRetryApi = "ForgotPswd";
                    RetrofitApiCall.resetPasswordApiService(getActivity(), email, this);
                }
                // Cleared after re-sending; the repeated request's reply sets apiString again in
                // onSuccess.
                apiString = "";
            }
        }
    }

    @Override
    public void onFailure(Object model) {
        // Any failed call, including token validation, closes the progress dialog and shows the
        // general error text.
        Util.dismissProgressDialog();
        /*Show Failure*/
        PasswordAlertDialogue.showAlertCommon(getActivity(), general_error_msg);

    }

    @Override
    public void updateUIOnResume() {

    }


    /* Retrofit call method-validate api*/
    private void callValidateApi() {
        // Sends the stored access and refresh tokens; the progress dialog opened here is closed by
        // onSuccess or onFailure.
        Util.showProgressDialog(context);
        RetrofitApiCall.loginValidationService(antivirusPreferenceManager.getAccessToken(), antivirusPreferenceManager.getRefreshToken(), context, this);
    }

    /**
     * Several JSON keys differ from the field names: "old_pswd" fills old_password, "pwd_wrng"
     * fills wrong_old_password and "email" fills email_remote. Any exception, including a null
     * JSON object, is caught and ends reading at that point.
     */
    private void applyRemoteConfiguration() {
        JSONObject jsonObjectRemote = Util.applyRemoteConfig();
        try {
            send = jsonObjectRemote.getString("send");
            yr_pswd_change = jsonObjectRemote.getString("yr_pswd_change");
            plz_enter_cr = jsonObjectRemote.getString("plz_enter_cr");
            old_password = jsonObjectRemote.getString("old_pswd");
            new_pswd = jsonObjectRemote.getString("new_pswd");
            new_pswd_ag = jsonObjectRemote.getString("new_pswd_ag");
            fr_em_snt = jsonObjectRemote.getString("fr_em_snt");
            chck_mail = jsonObjectRemote.getString("chck_mail");
            snd_agn = jsonObjectRemote.getString("snd_agn");
            pl_en_em = jsonObjectRemote.getString("pl_en_em");
            general_error_msg = jsonObjectRemote.getString("general_error_msg");
            wrong_old_password = jsonObjectRemote.getString("pwd_wrng");
            cl_nxt = jsonObjectRemote.getString("cl_nxt");
            wrong_email = jsonObjectRemote.getString("wrong_email");
            chnge_pswd = jsonObjectRemote.getString("chnge_pswd");
            email_remote = jsonObjectRemote.getString("email");
            save = jsonObjectRemote.getString("save");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs applyRemoteConfiguration to have run and every view bound. yr_pswd_change and cl_nxt
     * are applied later, in passwordChangedSuccess.
     */
    private void setRemoteConfigValues() {
        submitResetMail.setText(send.toUpperCase());
        oldPassword.setHint(old_password);
        newPassword.setHint(new_pswd);
        confirmNewPassword.setHint(new_pswd_ag);
        emailInstruction.setText(fr_em_snt);
        checkMailText.setText(chck_mail);
        sendAgainText.setText(snd_agn);
        emailForgotInput.setHint(email_remote);
    }
}
