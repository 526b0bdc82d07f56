/*
 * Runs up to three requests through one Uilistener. Each request stores a tag in apiString before
 * it starts, and onSuccess switches on that tag to pick the handler, so a reply is always read as
 * the most recent request. A progress dialog is shown before every request and dismissed first in
 * both callbacks. Hints and error texts come from the remote configuration, loaded in onCreateView
 * and again in deleteHardwareId. The e-mail and the KeystoreUtil-encrypted password are saved
 * before the server answers.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.retrofit.pojo.DeviceAddModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.DeviceDeleteModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.SigninModel;
import com.alvinix.cisme.antivirus.retrofit.service.Uilistener;
import com.alvinix.cisme.antivirus.retrofit.support.RetrofitApiCall;
import com.alvinix.cisme.antivirus.uilib.fragment.BaseFragment;
import com.alvinix.cisme.antivirus.util.LoginManager;
import com.alvinix.cisme.antivirus.util.NetworkUtil;
import com.alvinix.cisme.antivirus.util.PasswordAlertDialogue;
import com.alvinix.cisme.antivirus.util.Util;
import com.caldador.dialog.userconfirm.NetworkConfirmDialog;
import com.caldador.utils.MyPasswordTransformationMethod;
import com.caldador.utils.keystore.KeystoreUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in tab of SingDetailActivity: signs in with e-mail and password (login/authorization),
 * stores the account's tokens and subscription, adds this device to the account and shows the
 * signed-in dialog, which leads to the profile. A wrong password shows the wrong-credentials
 * dialog; when the account's device is another one, the dialog offers to remove it
 * (deleteHardwareId), after which this device is added. Everything runs through the context the
 * flow started with, because deleteHardwareId is called on a fresh instance from the dialog.
 */
public class SignInFragment extends BaseFragment implements View.OnClickListener, Uilistener {

    private EditText email, passWord;
    private Context context;
    private AntivirusPreferenceManager mAtivirusPreferenceManager;
    private LoginManager loginManager;
    /**
     * Tag of the latest request ("authorize", "deviceadd" or "devicedelete"). Any other value,
     * such as the initial empty string, makes onSuccess do nothing after dismissing the dialog.
     */
    private String apiString = "";
    /**
     * Texts filled by applyRemoteConfiguration. A field it fails to read keeps its previous value,
     * which starts as an empty string.
     */
    private String e_i_t = "", p_c_t = "", wc_t = "", wc_i = "", emailr = "", password = "", signin = "", general_error_msg = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sign_in, container, false);
        context = getActivity();
        loginManager = LoginManager.getInstance();
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        // The configuration is initialised before applyRemoteConfiguration reads it, because the
        // hints and heading set just below come from it.
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        email = root.findViewById(R.id.signin_email_input);
        passWord = root.findViewById(R.id.signin_password_input);
        passWord.setTransformationMethod(new MyPasswordTransformationMethod());
        email.setHint(emailr);
        passWord.setHint(password);
        ((TextView) root.findViewById(R.id.signin_text)).setText(signin);
        root.findViewById(R.id.signin_submit).setOnClickListener(this);
        root.findViewById(R.id.signin_forgot_password).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.signin_forgot_password) {
            Util.replaceFragment(new ForgotPasswordFragment(), context);
        } else if (v.getId() == R.id.signin_submit) {
            attemptSignIn();
        }
    }

    /**
     * Checks run in order: e-mail, then password, then network. The first failure sets an inline
     * error or shows the network dialog and stops. Only when all pass are the login saved and
     * authorization started. For example, a valid e-mail with an empty password stops at the
     * password field, and nothing is sent.
     */
    private void attemptSignIn() {
        // Clears errors from the previous attempt so that only the current failure is shown.
        email.setError(null);
        passWord.setError(null);
        String userEmail = email.getText().toString().trim();
        // The password is not trimmed, unlike the e-mail, so surrounding spaces are part of it.
        String userPassword = passWord.getText().toString();
        if (TextUtils.isEmpty(userEmail) || !loginManager.isEmailValid(userEmail)) {
            email.setError(e_i_t);
            email.requestFocus();
        } else if (TextUtils.isEmpty(userPassword)) {
            passWord.setError(p_c_t);
            passWord.requestFocus();
        } else if (!NetworkUtil.isNetworkAvailable(context)) {
            // Offline, no request is made; the dialog gets this fragment as its listener.
            new NetworkConfirmDialog(context, NetworkConfirmDialog.getNetwork(), this).show();
        } else {
            // Credentials are stored before the reply arrives. authorizeResponse blanks the e-mail
            // and password again if the return code is non-zero.
            mAtivirusPreferenceManager.setLoginType(1);
            mAtivirusPreferenceManager.setLoginnedEmail(userEmail);
            mAtivirusPreferenceManager.setLoginnedPassword(KeystoreUtil.encrypt(context, userPassword));
            Util.showProgressDialog(context);
            // Set before the call so the reply is routed to authorizeResponse.
            apiString = "authorize";
            RetrofitApiCall.authorizeCall(context, userEmail, userPassword, this);
        }
    }

    /**
     * Every reply first closes the progress dialog. Then the tag decides how the response object
     * is read.
     */
    @Override
    public void onSuccess(Object response) {
        Util.dismissProgressDialog();
        switch (apiString) {
            case "authorize":
                authorizeResponse(response);
                break;
            case "deviceadd":
                // Success means a DeviceAddModel with return code 0. The signed-in dialog is then
                // passed the stored subscription type as text, for example "4" when the account
                // had no subscriptions.
                if (response instanceof DeviceAddModel && ((DeviceAddModel) response).getReturnCode() == 0) {
                    PasswordAlertDialogue.showAlertCommon(context, String.valueOf(mAtivirusPreferenceManager.getSubscriptionType()));
                } else {
                    PasswordAlertDialogue.showAlertCommon(context, general_error_msg);
                }
                break;
            case "devicedelete":
                if (response instanceof DeviceDeleteModel && ((DeviceDeleteModel) response).getmReturnCode() == 0) {
                    // A successful removal chains straight into addDevice. addDevice retags the
                    // flow as "deviceadd", so its reply lands in the case above.
                    addDevice();
                } else {
                    PasswordAlertDialogue.showAlertCommon(context, general_error_msg);
                }
                break;
        }
    }

    /**
     * Every failed request, whichever step it belongs to, ends in the same general error dialog.
     */
    @Override
    public void onFailure(Object response) {
        Util.dismissProgressDialog();
        PasswordAlertDialogue.showAlertCommon(context, general_error_msg);
    }

    /**
     * A response that is not a SigninModel gets the general error. A non-zero return code gets the
     * wrong-credentials dialog, carrying the code and two remote texts. Only return code 0
     * proceeds to store the account and pick the device step.
     */
    private void authorizeResponse(Object response) {
        if (!(response instanceof SigninModel)) {
            PasswordAlertDialogue.showAlertCommon(context, general_error_msg);
            return;
        }
        SigninModel signinModel = (SigninModel) response;
        if (signinModel.getReturnCode() != 0) {
            mAtivirusPreferenceManager.setLoginnedEmail("");
            mAtivirusPreferenceManager.setLoginnedPassword("");
            PasswordAlertDialogue.showAlertWrongPassword(context, signinModel.getReturnCode(), wc_t, wc_i);
            return;
        }
        // Tokens and profile fields are stored before the device step, because addDevice and
        // deleteHardwareId read the access token back from preferences.
        mAtivirusPreferenceManager.setUUID(signinModel.getUid());
        mAtivirusPreferenceManager.setAccessToken(signinModel.getAccessToken());
        mAtivirusPreferenceManager.setRefreshToken(signinModel.getRefreshToken());
        mAtivirusPreferenceManager.setFirstName(signinModel.getName());
        mAtivirusPreferenceManager.setLastname(signinModel.getSurname());
        mAtivirusPreferenceManager.setBreachIds(signinModel.getBreachIds());
        // 4 is what gets stored when the subscription list is empty; otherwise only the first
        // subscription's type counts.
        int subscriptionType = 4;
        if (!signinModel.getSubscriptions().isEmpty()) {
            subscriptionType = signinModel.getSubscriptions().get(0).getSubscriptionType();
            // Only types 6, 7 and 10 store start and end dates. Each date keeps just the text
            // before its first space, so "day time" becomes "day".
            if (subscriptionType == 6 || subscriptionType == 7 || subscriptionType == 10) {
                mAtivirusPreferenceManager.setSubscriptionStart(signinModel.getSubscriptions().get(0).getStartDate().split(" ")[0]);
                mAtivirusPreferenceManager.setSubscriptionEnd(signinModel.getSubscriptions().get(0).getEndDate().split(" ")[0]);
            }
        }
        mAtivirusPreferenceManager.setSubscriptionType(subscriptionType);
        // Only the first device is considered. With none, this device is added. If its hardware id
        // contains this device's id, the signed-in dialog is shown. Otherwise the other-device
        // dialog is shown. contains is a substring test, so an empty id from getDeviceID counts as
        // a match.
        if (signinModel.getDevices().isEmpty()) {
            addDevice();
        } else if (signinModel.getDevices().get(0).getHardwareId().contains(getDeviceID())) {
            PasswordAlertDialogue.showAlertCommon(context, String.valueOf(subscriptionType));
        } else {
            PasswordAlertDialogue.showAlertCommon(context, "Sign_In " + "Device" + signinModel.getDevices().get(0).getHardwareId());
        }
    }

    /**
     * Registers this device with the account. The OS version is sent as the SDK level in text, and
     * the IP is the current Wi-Fi address.
     */
    private void addDevice() {
        Util.showProgressDialog(context);
        apiString = "deviceadd";
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        // For example, manufacturer "Acme" and model "X1" give "Android - Acme X1".
        String deviceName = "Android" + " - " + Build.MANUFACTURER + " " + Build.MODEL;
        RetrofitApiCall.addDeviceApi(mAtivirusPreferenceManager.getAccessToken(), getDeviceID(), deviceName,
                String.valueOf(Build.VERSION.SDK_INT), ip, context, this);
    }

    /**
     * Removes the given device from the signed-in account, then adds this one. Called from the
     * "allowed devices" dialog on an instance that is not attached, with the dialog's context.
     */
    public void deleteHardwareId(String hardwareId, Context con) {
        // Context and preferences are rebound from the caller, because onCreateView may not have
        // run on this instance. The remote texts are reloaded so that error dialogs have text.
        context = con;
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(con);
        applyRemoteConfiguration();
        Util.showProgressDialog(context);
        apiString = "devicedelete";
        RetrofitApiCall.deviceDelete(mAtivirusPreferenceManager.getAccessToken(), hardwareId, this);
    }

    private String getDeviceID() {
        // ANDROID_ID; a null is turned into an empty string, so callers can use contains and send
        // it without a null check.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Both catch clauses only log the error. A missing key throws JSONException at that key,
     * leaving it and every later field unchanged. A null configuration is caught by the second
     * clause.
     */
    private void applyRemoteConfiguration() {
        JSONObject remoteConfig = Util.applyRemoteConfig();
        try {
            e_i_t = remoteConfig.getString("e_i_t");
            p_c_t = remoteConfig.getString("p_c_t");
            wc_t = remoteConfig.getString("wc_t");
            wc_i = remoteConfig.getString("wc_i");
            emailr = remoteConfig.getString("email");
            password = remoteConfig.getString("password");
            signin = remoteConfig.getString("signin");
            general_error_msg = remoteConfig.getString("general_error_msg");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty: resuming does not update this tab.
     */
    @Override
    public void updateUIOnResume() {
    }
}
