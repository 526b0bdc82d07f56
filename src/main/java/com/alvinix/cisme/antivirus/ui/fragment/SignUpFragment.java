/*
 * A sign-up screen that registers a user by email and password or through a Facebook or Google
 * identity, then drives a chain of backend calls until the user lands on a profile or premium
 * screen. One field, apiString, records which request is outstanding, and the shared onSuccess
 * routes each response to its handler by that value. Handlers often start the next call: social
 * registration, then authorization, then device check, device add or delete, auto-renewal check
 * and guest-account merge. When the server reports codes 200 or 207, validateApi refreshes the
 * tokens and retryApi picks the call to replay. onCreateView must run first, because it loads the
 * remote-config strings and builds the sign-in clients that later steps use.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cms.com.wifisecurity.utils.WifiSecuirtyPreferenceClass;

import com.appsflyer.AppsFlyerLib;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.AutoRenewalModel;
import com.alvinix.cisme.antivirus.model.NotificationListModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.DeviceAddModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.DeviceDeleteModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.LoginValidationModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.RegistrationModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.SigninModel;
import com.alvinix.cisme.antivirus.retrofit.service.Uilistener;
import com.alvinix.cisme.antivirus.retrofit.support.RetrofitApiCall;
import com.alvinix.cisme.antivirus.ui.activity.AccountPremiumActivity;
import com.alvinix.cisme.antivirus.ui.activity.Userprofile;
import com.alvinix.cisme.antivirus.uilib.fragment.BaseFragment;
import com.alvinix.cisme.antivirus.util.LoginManager;
import com.alvinix.cisme.antivirus.util.NetworkUtil;
import com.alvinix.cisme.antivirus.util.PasswordAlertDialogue;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.idprotection.retrofit.apiservice.Listener;
import com.alvinix.idprotection.retrofit.apiservice.RetrofitServiceManager;
import com.alvinix.internetsafe.block.manager.BlockRemoteModel;
import com.alvinix.vpn.home.VpnUtil;
import com.caldador.dialog.feature.DisableFeatureDialog;
import com.caldador.dialog.feature.DisableFeatureListener;
import com.caldador.dialog.feature.DisableFeatureModel;
import com.caldador.dialog.userconfirm.NetworkConfirmDialog;
import com.caldador.utils.MyPasswordTransformationMethod;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.keystore.KeystoreUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the click listener and the Uilistener passed to every RetrofitApiCall made here
 * except the guest-merge authorization, so nearly all server responses arrive through the single
 * onSuccess/onFailure pair below.
 */
public class SignUpFragment extends BaseFragment implements View.OnClickListener, Uilistener {

    private EditText email, passWord, confirmPassword;
    private CheckBox m_licenseCheckBox;
    private TextView licenceAgreement;
    private ImageView fchar, gchar;
    /**
     * Snapshot of the three form fields taken by getuserInformation at each submit attempt, so
     * validation and the register call see the same values.
     */
    private String m_userEmail, m_passWord, m_confirmPassword;
    /**
     * Request code that lets onActivityResult tell the Google sign-in result apart from results
     * meant for the Facebook CallbackManager.
     */
    private static final int RC_SIGN_IN = 9001;
    private CallbackManager mCallbackManager;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    private String sindev, loginType;
    /* remote config */
    private String register, password_a_t, password, emailr, suc_log, delete_suc, xt_ml, sf_t,
            sc_ac, wc_t, noInternet, fb_befr, gogle_br, lim_user, ac_pre, log_ac_pre, login_user, pr_user, ac_pr_acc, wk_sub, yr_sub,
            mnth_sub, wc_i, sf_a_i, error, success, login_suc_fb, login_suc_g, pro_month, pro_week, pro_year, nd_campaign_monthly,
            nd_campaign_yearly, ok, nd_act_m_err, cancel, general_error_msg;
    private LoginButton facebookLoginButton_SignUp_Screen;
    private RelativeLayout signUp_facebookSignIn, signUp_googleSignIn, registrationButtonSubmit;

    private static final String TAG = "SignUpFragment";
    /**
     * Set to the host activity in onCreateView and replaced again in deleteHardwareId; checkExpiry
     * casts it to AppCompatActivity to finish the host, so it must be one.
     */
    private Context context;
    public AntivirusPreferenceManager mAtivirusPreferenceManager;
    /**
     * apiString holds the name of the request in flight and is rewritten just before each call, so
     * only one request can be tracked at a time; a second call started before the first answers
     * would send the first response to the second handler. retryApi names the call
     * validateResponse replays after a token refresh, and hardwareId keeps the device id to delete
     * so that replay can reuse it.
     */
    private String apiString = "", retryApi = "", userEmail, userName, userSurName, userPassword, hardwareId = "";
    private TextView registerText;
    private LoginManager loginManager;
    /**
     * Validation messages start empty and are filled by applyRemoteConfiguration; if the config
     * lacks a key, the field keeps its earlier value.
     */
    private String e_i_t = "", p_c_t = "", pwd_n_m = "", verifyEmail = "", pwd_l_t = "", isGuest = "False";
    /**
     * firstTime stays true until the first auto-renewal response, so the renewal check runs at
     * most once per fragment instance. expiryInfo holds Util.dateExpiryFun's result for the end
     * date of the first subscription; it defaults to true, so an account with no subscriptions
     * skips the renewal check.
     */
    private boolean firstTime = true, expiryInfo = true;
    /**
     * Defaults to 4 and keeps its current value when a login response carries no subscriptions; it
     * is written to preferences as the subscription type.
     */
    private int  apiSubscriptionType = 4;
    /**
     * Details of the first subscription in the last login response, filled only when that list is
     * not empty.
     */
    private String mOrderId = "",mProductId ="", startDate = "", endDate = "";
    private final boolean checkValue = false;
    private String email_br="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initialises the Facebook SDK before the layout, with its LoginButton, is inflated and
        // used.
        FacebookSdk.sdkInitialize(getActivity());

        View root;
        root = inflater.inflate(R.layout.sign_up, container, false);
        loginManager = LoginManager.getInstance();
        context = getActivity();
        // The remote config is initialised and copied into the string fields before
        // setRemoteConfigString below reads them; done in the other order, the hints and title
        // would be set from nulls.
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(getActivity());
        email = root.findViewById(R.id.email_input);
        passWord = root.findViewById(R.id.password_input);
        confirmPassword = root.findViewById(R.id.cnfrm_password_input);
        m_licenseCheckBox = root.findViewById(R.id.licence_check_box);
        licenceAgreement = root.findViewById(R.id.licence_agreement);
        registrationButtonSubmit = root.findViewById(R.id.registration_submit);
        registerText = root.findViewById(R.id.register_text);
        // Underlines the licence agreement text by adding the underline flag to the existing paint
        // flags.
        licenceAgreement.setPaintFlags(licenceAgreement.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        facebookLoginButton_SignUp_Screen = root.findViewById(R.id.button_facebook_signup);
        signUp_facebookSignIn = root.findViewById(R.id.signup_facebook_login);
        signUp_googleSignIn = root.findViewById(R.id.signup_google_login);
        passWord.setTransformationMethod(new MyPasswordTransformationMethod());
        confirmPassword.setTransformationMethod(new MyPasswordTransformationMethod());
        // The callback manager must exist before facebookSignIn_inti registers with it and before
        // onActivityResult forwards non-Google results to it.
        mCallbackManager = CallbackManager.Factory.create();
        facebookLoginButton_SignUp_Screen.setReadPermissions("user_friends");
        facebookLoginButton_SignUp_Screen.setReadPermissions("public_profile");
        facebookLoginButton_SignUp_Screen.setReadPermissions("email");
        facebookLoginButton_SignUp_Screen.setReadPermissions("user_birthday");
        facebookLoginButton_SignUp_Screen.setReadPermissions("user_status");
        // The last call passes all five permissions together, so the full set ends up on the
        // button.
        facebookLoginButton_SignUp_Screen.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_friends", "user_status"));

        // Depends on applyRemoteConfiguration having already run above.
        setRemoteConfigString();
        registrationButtonSubmit.setOnClickListener(this);
        // Builds the Google and Firebase clients that signIn, signOut and firebaseAuthWithGoogle
        // use later.
        googleSignIn_init();
        facebookSignIn_inti();

        signUp_facebookSignIn.setOnClickListener(this);
        signUp_googleSignIn.setOnClickListener(this);

        return root;
    }

    /**
     * Asks Google sign-in for an ID token issued for default_web_client_id plus the email;
     * firebaseAuthWithGoogle needs that token to build its Firebase credential. mAuth is the
     * FirebaseAuth instance shared with signOut and firebaseAuthWithGoogle.
     */
    private void googleSignIn_init() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        mAuth = FirebaseAuth.getInstance();
    }

    /**
     * Registers the LoginButton callback. A successful login starts an asynchronous Graph "me"
     * request whose JSON goes to getFacebookData. Cancel and error only send an analytics failure
     * event, so the screen stays as it was.
     */
    private void facebookSignIn_inti() {
        FacebookCallback<LoginResult> mCallback = new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {

                // The Graph request uses the access token from this login; its callback runs
                // later, after the toast below is already shown.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response) {
                                getFacebookData(object);
                            }
                        });

                // Lists the profile fields the request should return; getFacebookData needs id,
                // email, first_name and last_name to be among them.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id, name, first_name, last_name, email," +
                        "gender, birthday, location");
                request.setParameters(parameters);
                request.executeAsync();

                Toast.makeText(FacebookSdk.getApplicationContext(), "Logging in...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Util util = new Util();
                util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", "cancel", "LoginWithFacebook", true);
            }

            @Override
            public void onError(FacebookException exception) {
                Util util = new Util();
                util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", "facebook_not_logged_in", "LoginWithFacebook", true);
            }
        };
        // Hooks the callback to the hidden LoginButton, which the custom Facebook row triggers
        // through performClick in onClick.
        facebookLoginButton_SignUp_Screen.registerCallback(mCallbackManager, mCallback);

    }

    /* Facebook login method */
    private void getFacebookData(JSONObject object) {
        try {
            String id = object.getString("id");
            // The profile picture URL is built from the Facebook id and stored as text for the
            // profile screen.
            URL profile_Picture = new URL("https://graph.facebook.com/" + id + "/picture?width=350&height=250");
            // JSONObject.getString throws JSONException when the key is absent, so an account with
            // no email ends in the "Email id is not linked" toast below.
            String personEmail = object.getString("email");
            // The value is discarded; the call only makes the method fail when the name field is
            // absent.
            object.getString("name");
            String firstName = object.getString("first_name");
            String lastName = object.getString("last_name");

            /* Store the facebook user informations */

            AntivirusPreferenceManager.getPreferenceManager(getActivity()).setLoginnedEmail(personEmail);
            AntivirusPreferenceManager.getPreferenceManager(getActivity()).setFirstName(firstName);
            AntivirusPreferenceManager.getPreferenceManager(getActivity()).setLastname(lastName);
            AntivirusPreferenceManager.getPreferenceManager(getActivity()).setLoginnedPassword(KeystoreUtil.encrypt(getActivity(), id));
            AntivirusPreferenceManager.getPreferenceManager(getActivity()).setProfileImageUrl(String.valueOf(profile_Picture));
            userEmail = personEmail;
            // Kept in fields so later error dialogs can show the email, for example checkErrorCode
            // appending it to sf_a_i.
            userPassword = id;

            // Call register api service
            mRegisterApi(getActivity(), personEmail, id, firstName, lastName, 2, 4);

        } catch (JSONException ex) {
            ex.printStackTrace();
            Toast.makeText(context, "Email id is not linked with Facebook", Toast.LENGTH_LONG).show();

            // Ends the Facebook session so a retry shows the Facebook login again instead of
            // reusing the token that had no usable email.
            com.facebook.login.LoginManager.getInstance().logOut();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            com.facebook.login.LoginManager.getInstance().logOut();

        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, general_error_msg, Toast.LENGTH_LONG).show();
            com.facebook.login.LoginManager.getInstance().logOut();
        }

    }

    /**
     * Reads the form into fields; only the email is trimmed, so spaces inside or around a password
     * count as characters.
     */
    private void getuserInformation() {
        m_userEmail = email.getText().toString().trim();
        m_passWord = passWord.getText().toString();
        m_confirmPassword = confirmPassword.getText().toString();
    }

    /**
     * Does nothing but show the network dialog when offline. Online, the submit button runs local
     * validation, while the Google and Facebook rows record the login type (3 or 2) and a click
     * action, send AppsFlyer and Firebase analytics events, and start the provider's sign-in.
     */
    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (v.getId() == R.id.registration_submit) {
                attemptSignup();
            } else if (v.getId() == R.id.signup_google_login) {
                // Stored login type 3 is read back by loginResponseFromSignUp to choose analytics
                // labels and to compare against the server's registration type.
                mAtivirusPreferenceManager.setLoginType(3);

                Map<String, Object> afValues = new HashMap<>();
                afValues.put("af_content", "google_signin");
                afValues.put("af_class", "SignUpFragment");
                AppsFlyerLib.getInstance().trackEvent(context, "af_login", afValues);

                Bundle bundle = new Bundle();
                bundle.putString("af_content","google_signin");
                bundle.putString("af_class", "SignUpFragment");
                FirebaseAnalytics.getInstance(context).logEvent("af_login", bundle);

                // Action 104 is remembered so clickMethod can start Google sign-in again after
                // this device is removed from the account.
                mAtivirusPreferenceManager.setClickAction(104);
                signIn();
            } else if (v.getId() == R.id.signup_facebook_login) {

                mAtivirusPreferenceManager.setLoginType(2);
                Map<String, Object> afValues = new HashMap<>();
                afValues.put("af_content", "fb_sigin");
                afValues.put("af_class", "SignUpFragment");
                AppsFlyerLib.getInstance().trackEvent(context, "af_login", afValues);

                Bundle bundle = new Bundle();
                bundle.putString("af_content","fb_sigin");
                bundle.putString("af_class", "SignUpFragment");
                FirebaseAnalytics.getInstance(context).logEvent("af_login", bundle);

                // Action 105 lets clickMethod replay the Facebook login after a device delete.
                mAtivirusPreferenceManager.setClickAction(105);
                // Clicking the hidden LoginButton starts the Facebook flow; its result comes back
                // through the callback registered in facebookSignIn_inti.
                facebookLoginButton_SignUp_Screen.performClick();
            }
        } else {
            // With no network, nothing is sent and only the confirmation dialog appears, whichever
            // view was clicked.
            new NetworkConfirmDialog(context, NetworkConfirmDialog.getNetwork(), this).show();
        }

    }

    /* SignUp validation method */
    private void attemptSignup() {
        /* Load remote config data */

        Util.initializeFirebaseRemoteConfig();
        // Remote strings are fetched again on each attempt, so the error texts shown below are
        // current.
        applyRemoteConfiguration();
        // Clears earlier error marks so only problems found in this attempt are shown.
        email.setError(null);
        passWord.setError(null);
        confirmPassword.setError(null);
        View focusView = null;

        /* Store the values at the time of login attempt. */
        getuserInformation();

        // Becomes true when any check fails; focusView then points at the field to focus.
        boolean cancel = false;

        /*Check for password */
        if (TextUtils.isEmpty(m_userEmail)) {
            email.setError(e_i_t);
            focusView = email;
            cancel = true;
        } else if (TextUtils.isEmpty(m_passWord)) {
            Util util = new Util();
            util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", "password_cannot_be_blank", "Signup", true);

            passWord.setError(p_c_t);
            focusView = passWord;
            cancel = true;
        } else if (TextUtils.isEmpty(m_confirmPassword)) {
            confirmPassword.setError(p_c_t);
            focusView = confirmPassword;
            cancel = true;
        } else if (!loginManager.isPasswordsMatched(m_passWord, m_confirmPassword)) {
            Util util = new Util();
            util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", "password_not_matched", "Signup", true);

            passWord.setError(pwd_n_m);
            focusView = passWord;
            cancel = true;
        } else if (!loginManager.isPasswordValid(m_passWord)) {
            Util util = new Util();
            util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", "min_eight_chars", "Signup", true);

            passWord.setError(pwd_l_t);
            focusView = passWord;
            cancel = true;
        }

        /*Check for email */

        if (TextUtils.isEmpty(m_userEmail) || !loginManager.isEmailValid(m_userEmail)) {
            Util util = new Util();
            util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", "invalid_email", "Signup", true);

            email.setError(e_i_t);
            focusView = email;
            cancel = true;
        }


        // focusView is set on every path that sets cancel, so it is not null here.
        if (cancel) {
            /* There was an error;  focus the first form field with an error. */
            focusView.requestFocus();
        } else {
            /* Hit call the service call */
            mRegisterApi(getActivity(), m_userEmail, m_passWord, " ", " ", 1, 4, "False");
        }

    }

    /**
     * Email-registration overload: apiString "register" sends the answer to loginResponse. The
     * progress dialog opened here is dismissed in onSuccess or onFailure.
     */
    private void mRegisterApi(Context context, String email, String password, String firstName, String lastName, int loginType, int subscriptionType, String isGuest) {
        Util.showProgressDialog(context);
        apiString = "register";
        RetrofitApiCall.loginApiCall(context, email, password, firstName, lastName, loginType, subscriptionType, isGuest, this);
    }

    /**
     * Social-registration overload: apiString "login" routes the answer to
     * loginResponseFromSignUp, and isGuest is fixed to "False". Used by the Facebook and Google
     * flows.
     */
    private void mRegisterApi(Context context, String email, String password, String firstName, String lastName, int loginType, int subscriptionType) {
        Util.showProgressDialog(context);
        apiString = "login";
        RetrofitApiCall.loginApiCall(context, email, password, firstName, lastName, loginType, subscriptionType, "False", this);

    }

    /**
     * The progress dialog is dismissed before dispatch, so a handler that starts another call
     * opens a new dialog. An apiString value with no case here drops the response silently.
     */
    @Override
    public void onSuccess(Object response) {
        Util.dismissProgressDialog();
        switch (apiString) {
            case "register":
                loginResponse(response);
                break;
            case "authorize":
                authorizeResponse(response);
                break;
            case "merge":
                mergeResponse(response);
                break;
            case "validate":
                validateResponse(response);
                break;
            case "login":
                loginResponseFromSignUp(response);
                break;
            case "authorize_guest":
                guestResponse(response);
                break;
            case "social_login":
                socialLoginResponse(response);
                break;
            case "deviceadd":
                addDeviceResponse(response);
                break;
            case "devicedelete":
                deleteResponse(response);
                break;
            case "auto_renewal":
                autoRenewalResponse(response);
                break;
        }
    }

    /**
     * Handles the account authorization started by the three-argument authorizeApi. On return code
     * 0 it records analytics, resets identity-protection counters, stores tokens, names, breach
     * ids, subscription type and dates, then lets subscribeValidate decide whether this device is
     * registered. It also registers the email with the identity-protection service; the empty
     * listener means that result does not affect the flow. Any other code goes to checkErrorCode.
     */
    private void socialLoginResponse(Object response) {
        try {
            SigninModel signinModel = (SigninModel) response;
            if (signinModel != null) {
                if (signinModel.getReturnCode() == 0) {
                    Util util = new Util();


                    if (signinModel.getLoginType() == 2)
                        util.sendFirebaseEvents(getActivity(), "ProfileScr", "success", " ", "LoginWithFacebook", false);
                    else if (signinModel.getLoginType() == 3)
                        util.sendFirebaseEvents(getActivity(), "ProfileScr", "success", " ", "LoginWithGoogle", false);

                    // Read before anything is stored; if the device list is missing, the
                    // NullPointerException goes to the outer catch and nothing else in this method
                    // runs.
                    int size = signinModel.getDevices().size();

                    // Identity-protection counters are reset for the newly signed-in account.
                    mAtivirusPreferenceManager.setIPEmailCount(0);
                    mAtivirusPreferenceManager.setIPAllEmailCount(0);
                    mAtivirusPreferenceManager.setIPCcCount(-1);

                    mAtivirusPreferenceManager.setUUID(signinModel.getUid());
                    mAtivirusPreferenceManager.setAccessToken(signinModel.getAccessToken());
                    mAtivirusPreferenceManager.setRefreshToken(signinModel.getRefreshToken());
                    mAtivirusPreferenceManager.setFirstName(signinModel.getName());
                    mAtivirusPreferenceManager.setLastname(signinModel.getSurname());
                    mAtivirusPreferenceManager.setBreachIds(signinModel.getBreachIds());

                    // Only the first subscription is considered; with none, apiSubscriptionType
                    // keeps its current value, which starts at 4.
                    if (!signinModel.getSubscriptions().isEmpty())
                        apiSubscriptionType = signinModel.getSubscriptions().get(0).getSubscriptionType();
                    mAtivirusPreferenceManager.setSubscriptionType(apiSubscriptionType);
                    mAtivirusPreferenceManager.setLoginType(signinModel.getLoginType());


                    /* Subscription dates from the api */
                    if (!signinModel.getSubscriptions().isEmpty()) {
                        // splitString keeps the text before the first space of the server value.
                        endDate = splitString(signinModel.getSubscriptions().get(0).getEndDate());
                        startDate = splitString(signinModel.getSubscriptions().get(0).getStartDate());
                        mOrderId = signinModel.getSubscriptions().get(0).getOrderId();
                        mProductId = signinModel.getSubscriptions().get(0).getProductId();
                        // The result of this expiry check decides, in subscribeValidate and
                        // addDeviceResponse, whether the auto-renewal check runs.
                        expiryInfo = Util.dateExpiryFun(endDate);
                    }

                    // Subscription type 10 forces the VPN to disconnect.
                    if (apiSubscriptionType == 10) {
                        VpnUtil.disconnect(context);
                    }

                    try {
                        // Types 6, 7 and 10 store start and end dates; every other type only turns
                        // off free-user push notices. The inner catch keeps a failure here from
                        // skipping the device check below.
                        if (apiSubscriptionType == 6 || apiSubscriptionType == 7 || apiSubscriptionType == 10) {
                            String subscriptionStart = signinModel.getSubscriptions().get(0).getStartDate().split(" ")[0];
                            String subscriptionEnd = signinModel.getSubscriptions().get(0).getEndDate().split(" ")[0];

                            /*Subscription Info */
                            mAtivirusPreferenceManager.setSubscriptionStart(subscriptionStart);
                            mAtivirusPreferenceManager.setSubscriptionEnd(subscriptionEnd);
                        } else {
                            mAtivirusPreferenceManager.setPushNotifyForFreeUser(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Resets the Wi-Fi security toggle before the user moves on.
                    WifiSecuirtyPreferenceClass.getPreferenceManager(context).setWifiStatusButton(false);
                    // Decides between adding this device, checking renewal, going to the profile,
                    // or offering to delete another registered device.
                    subscribeValidate(size, apiSubscriptionType, signinModel, expiryInfo);
                    RetrofitServiceManager.idProductionAddService(context, mAtivirusPreferenceManager.getLoginnedEmail(), "email", new Listener() {
                        @Override
                        public void onSuccess(Object response) {

                        }

                        @Override
                        public void onFailure(Object response) {

                        }
                    }, "false");
                } else {
                    // Non-zero codes are mapped to dialogs in checkErrorCode, using the login type
                    // the server reports.
                    checkErrorCode(signinModel.getReturnCode(), signinModel.getResultMessage(), signinModel.getResult_detail(), signinModel.getLoginType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the stored picture, email, password and UUID; names and tokens are left as they are.
     */
    private void clearLoginData() {
        AntivirusPreferenceManager.getPreferenceManager(getActivity()).setProfileImageUrl("");
        AntivirusPreferenceManager.getPreferenceManager(getActivity()).setLoginnedEmail("");
        AntivirusPreferenceManager.getPreferenceManager(getActivity()).setLoginnedPassword("");
        AntivirusPreferenceManager.getPreferenceManager(getActivity()).setUUID("");
    }

    /**
     * Handles authorization of the stored guest credentials, started when a social login finds a
     * guest email. If the guest's first subscription is type 6, 7 or 10, the user's own account is
     * authorized and, on success, the guest is merged into it. In every other case, including a
     * failed guest authorization, the code moves straight to the ordinary account authorization
     * and the guest data is left as it is.
     */
    private void guestResponse(Object response) {
        try {
            SigninModel signinModel = (SigninModel) response;
            if (signinModel != null) {
                if (signinModel.getReturnCode() == 0) {
                    if (!signinModel.getSubscriptions().isEmpty()) {
                        int subscriptionType = signinModel.getSubscriptions().get(0).getSubscriptionType();
                        if (subscriptionType == 10 || subscriptionType == 7 || subscriptionType == 6) {
                            Util.showProgressDialog(context);
                            // An inline listener receives this answer instead of onSuccess, so
                            // apiString stays "authorize_guest" until mergeApi changes it.
                            RetrofitApiCall.authorizeCall(context, mAtivirusPreferenceManager.getLoginnedEmail(), KeystoreUtil.decrypt(context, mAtivirusPreferenceManager.getLoginnedPassword()), new Uilistener() {
                                @Override
                                public void onSuccess(Object response) {
                                    Util.dismissProgressDialog();
                                    try {
                                        SigninModel signinModel = (SigninModel) response;
                                        if (signinModel != null) {
                                            if (signinModel.getReturnCode() == 0) {
                                                mergeApi();
                                            } else {
                                                checkErrorCode(signinModel.getReturnCode(), signinModel.getResultMessage(), signinModel.getResult_detail(), signinModel.getLoginType());
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Object response) {
                                    Util.dismissProgressDialog();
                                }
                            });
                        } else {
                            authorizeApi(context, mAtivirusPreferenceManager.getLoginnedEmail(), KeystoreUtil.decrypt(context, mAtivirusPreferenceManager.getLoginnedPassword()));
                        }
                    } else {
                        // No subscriptions means nothing to merge, so the normal account
                        // authorization follows.
                        authorizeApi(context, mAtivirusPreferenceManager.getLoginnedEmail(), KeystoreUtil.decrypt(context, mAtivirusPreferenceManager.getLoginnedPassword()));
                    }
                } else {
                    // A failed guest authorization still lets the user's own login continue.
                    authorizeApi(context, mAtivirusPreferenceManager.getLoginnedEmail(), KeystoreUtil.decrypt(context, mAtivirusPreferenceManager.getLoginnedPassword()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failed request, whatever apiString holds, ends in the same generic alert and does not
     * retry.
     */
    @Override
    public void onFailure(Object response) {
        Util.dismissProgressDialog();
        PasswordAlertDialogue.showAlertForRegistration(context, 201, wc_t, general_error_msg);
    }

    /**
     * Maps login error codes to dialogs. Only codes 1, 216, 217 and 218 are handled; any other
     * code shows nothing. Each handled case sends a Facebook or Google analytics event by
     * loginType and clears stored login data. Code 1 shows a dialog only when result_detail
     * contains one of two phrases. A null result_detail throws here, and the caller's catch
     * absorbs it.
     */
    private void checkErrorCode(int returnCode, String msg, String result_detail, int loginType) {
        if (returnCode == 1) {
            clearLoginData();
            if (result_detail.contains("Please activate your account")) {
                if (loginType == 2) {
                    Util util = new Util();
                    util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", msg, "LoginWithFacebook", true);

                } else if (loginType == 3) {
                    Util util = new Util();
                    util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", msg, "LoginWithGoogle", true);

                }
                // The message is the sf_a_i text followed by the email saved from the last social
                // profile.
                PasswordAlertDialogue.showAlertWrongPassword(context, returnCode, error, sf_a_i + " " + userEmail);
            } else if (result_detail.contains("Invalid username or password")) {
                if (loginType == 2) {
                    Util util = new Util();
                    util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", msg, "LoginWithFacebook", true);

                } else if (loginType == 3) {
                    Util util = new Util();
                    util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", msg, "LoginWithGoogle", true);

                }
                // Only the wrong-credentials case also signs out of Firebase and Google.
                signOut();
                PasswordAlertDialogue.showAlertWrongPassword(context, returnCode, wc_t, wc_i);
            }
        } else if (returnCode == 217) {
            if (loginType == 2) {
                Util util = new Util();
                util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", msg, "LoginWithFacebook", true);

            } else if (loginType == 3) {
                Util util = new Util();
                util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", msg, "LoginWithGoogle", true);

            }
            clearLoginData();

            PasswordAlertDialogue.showAlertWrongPassword(context, returnCode, success, sc_ac);
        } else if (returnCode == 216) {
            if (loginType == 2) {
                Util util = new Util();
                util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", msg, "LoginWithFacebook", true);

            } else if (loginType == 3) {
                Util util = new Util();
                util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", msg, "LoginWithGoogle", true);

            }
            clearLoginData();

            PasswordAlertDialogue.showAlertWrongPassword(context, returnCode, result_detail, nd_act_m_err);
        } else if (returnCode == 218) {
            if (loginType == 2) {
                Util util = new Util();
                util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", msg, "LoginWithFacebook", true);

            } else if (loginType == 3) {
                Util util = new Util();
                util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", msg, "LoginWithGoogle", true);

            }
            clearLoginData();

            PasswordAlertDialogue.showAlertWrongPassword(context, returnCode, error, sf_a_i + " " + userEmail);
        }
    }

    /**
     * Handles the social registration answer. The login type comes from preferences, as set in
     * onClick. Code 0 (new account) and code 201 with a matching registration type both lead to
     * authorization, first through the guest credentials when a guest email exists. A 201 for an
     * email registered by another method clears stored credentials, signs out and names the method
     * to use.
     */
    private void loginResponseFromSignUp(Object response) {
        try {
            RegistrationModel registrationModel = (RegistrationModel) response;
            int loginType = mAtivirusPreferenceManager.getLoginType();
            if (registrationModel != null) {
                switch (registrationModel.getReturnCode()) {
                    case 0:
                        if (loginType == 2) {
                            Util util = new Util();
                            util.sendFirebaseEvents(getActivity(), "ProfileScr", "success", " ", "LoginWithFacebook", false);

                        } else if (loginType == 3) {
                            Util util = new Util();
                            util.sendFirebaseEvents(getActivity(), "ProfileScr", "success", " ", "LoginWithGoogle", false);

                        }
                        // Login types other than 2 and 3 stop here on code 0 without any follow-up
                        // call.
                        if (loginType == 2 || loginType == 3) {
                            if (mAtivirusPreferenceManager.getGuestEmail() != null && !mAtivirusPreferenceManager.getGuestEmail().isEmpty()) {
                                authorizeWithGuest();
                            } else {
                                authorizeApi(context, mAtivirusPreferenceManager.getLoginnedEmail(), KeystoreUtil.decrypt(context, mAtivirusPreferenceManager.getLoginnedPassword()));
                            }
                        }
                        break;
                    case 201:
                        String registerType;

                        // Maps the current login type to the server's naming: 2 to "facebook", 3
                        // to "google", 1 to "gmail", anything else to an empty string.
                        registerType = mAtivirusPreferenceManager.getLoginType() == 2 ? "facebook" :
                                mAtivirusPreferenceManager.getLoginType() == 3 ? "google" :
                                        mAtivirusPreferenceManager.getLoginType() == 1 ? "gmail" : "";

                        // Example: the user taps Google (type 3), and the server answers 201 with
                        // registration type "facebook". "google" does not match, so stored
                        // credentials are cleared, the Google session is signed out, and fb_befr
                        // is shown.
                        if (registerType.equalsIgnoreCase(registrationModel.getRegistrationType())) {
                            if (mAtivirusPreferenceManager.getGuestEmail() != null && !mAtivirusPreferenceManager.getGuestEmail().isEmpty()) {
                                authorizeWithGuest();
                            } else {
                                authorizeApi(context, mAtivirusPreferenceManager.getLoginnedEmail(), KeystoreUtil.decrypt(context, mAtivirusPreferenceManager.getLoginnedPassword()));
                            }
                        } else {
                            AntivirusPreferenceManager.getPreferenceManager(getActivity()).setProfileImageUrl("");
                            AntivirusPreferenceManager.getPreferenceManager(getActivity()).setLoginnedEmail("");
                            AntivirusPreferenceManager.getPreferenceManager(getActivity()).setLoginnedPassword("");

                            if (registrationModel.getRegistrationType().equalsIgnoreCase("facebook")) {
                                Util util = new Util();
                                // On this path the email belongs to Facebook, so the event is
                                // labelled with the method the user tried, Google.
                                util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", registrationModel.getMsuccess(), "LoginWithGoogle", true);

                                signOut();
                                PasswordAlertDialogue.showAlertExistMailId(context, "facebook", wc_t, fb_befr);
                            } else if (registrationModel.getRegistrationType().equalsIgnoreCase("google")) {
                                Util util = new Util();
                                util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", registrationModel.getMsuccess(), "LoginWithFacebook", true);
                                signOut();
                                PasswordAlertDialogue.showAlertExistMailId(context, "google", wc_t, gogle_br);
                            } else {
                                Util util = new Util();
                                util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", registrationModel.getMsuccess(), "Signup", true);

                                signOut();
                                PasswordAlertDialogue.showAlertExistMailId(context, "email", wc_t, email_br);
                            }
                        }

                        break;

                    // Any other code signs out and shows the generic error with an empty detail.
                    default:
                        signOut();
                        PasswordAlertDialogue.showAlertWrongPassword(context, registrationModel.getReturnCode(), general_error_msg, "");
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Authorizes the stored guest credentials; apiString "authorize_guest" routes the answer to
     * guestResponse.
     */
    private void authorizeWithGuest() {
        Util.showProgressDialog(context);
        apiString = "authorize_guest";
        RetrofitApiCall.authorizeCall(context, mAtivirusPreferenceManager.getGuestEmail(), KeystoreUtil.decrypt(context, mAtivirusPreferenceManager.getGuestPassword()), this);
    }

    /**
     * Nothing is refreshed on resume; the screen's state is built only in onCreateView.
     */
    @Override
    public void updateUIOnResume() {

    }

    // google login process
    private void signIn() {
        // The intent is started from the host activity, so its result reaches the host's
        // onActivityResult; this fragment sees RC_SIGN_IN only if the host passes the result on.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        getActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Signs out of Firebase and then of the Google client; updateUI has no body, so completion
     * changes nothing on screen.
     */
    private void signOut() {
        mAuth.signOut();
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        updateUI(null);
                    }
                });
    }

    /**
     * Handles the email registration answer. Code 0 with a stored guest email goes on to authorize
     * that guest, which may merge it into the new account; without a guest it only shows the
     * success dialog. The other codes log analytics and show a dialog, and unknown codes show the
     * server's message.
     */
    private void loginResponse(Object response) {
        RegistrationModel loginModel = (RegistrationModel) response;
        if (loginModel != null) {
            switch (loginModel.getReturnCode()) {
                case 0:
                    Util util = new Util();
                    util.sendFirebaseEvents(getActivity(), "ProfileScr", "success", "", "Signup", false);

                    if (mAtivirusPreferenceManager.getGuestEmail() != null && !mAtivirusPreferenceManager.getGuestEmail().isEmpty()) {
                        authorizeApi();
                    } else {
                        PasswordAlertDialogue.showAlertForRegistration(context, loginModel.getReturnCode(), sf_t, sc_ac);
                    }
                    break;
                case 201:
                    util = new Util();
                    util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", loginModel.getMsuccess(), "Signup", true);

                    PasswordAlertDialogue.showAlertForRegistration(context, loginModel.getReturnCode(), xt_ml, "");
                    break;
                case 216:
                    util = new Util();
                    util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", loginModel.getMsuccess(), "Signup", true);

                    PasswordAlertDialogue.showAlertForRegistration(context, loginModel.getReturnCode(), nd_act_m_err, "");
                    break;
                case 217:
                    util = new Util();
                    util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", loginModel.getMsuccess(), "Signup", true);

                    PasswordAlertDialogue.showAlertForRegistration(context, loginModel.getReturnCode(), sc_ac, "");
                    break;
                default:
                    util = new Util();
                    util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", loginModel.getMsuccess(), "Signup", true);

                    PasswordAlertDialogue.showAlertForRegistration(context, loginModel.getReturnCode(), loginModel.getMsuccess(), "");
                    break;
            }
        }
    }

    /**
     * Authorizes the stored guest credentials with apiString "authorize", so authorizeResponse
     * decides whether to merge. Offline, it clears the logged-in email and password instead and
     * shows a toast.
     */
    private void authorizeApi() {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            Util.showProgressDialog(context);
            apiString = "authorize";
            RetrofitApiCall.authorizeCall(context, mAtivirusPreferenceManager.getGuestEmail(), KeystoreUtil.decrypt(context, mAtivirusPreferenceManager.getGuestPassword()), this);
        } else {
            AntivirusPreferenceManager.getPreferenceManager(context).setLoginnedEmail("");
            AntivirusPreferenceManager.getPreferenceManager(context).setLoginnedPassword("");
            Toast.makeText(getContext(), noInternet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Authorizes an account with apiString "social_login", so the answer goes to
     * socialLoginResponse. It is also reused after a merge and for auto-renewal codes 223 and 224.
     * Offline, it clears stored credentials and only shows a toast.
     */
    private void authorizeApi(Context mcontext, String userName, String password) {
        if (NetworkUtil.isNetworkAvailable(mcontext)) {
            Util.showProgressDialog(mcontext);
            apiString = "social_login";
            RetrofitApiCall.authorizeCall(mcontext, userName, password, this);
        } else {
            AntivirusPreferenceManager.getPreferenceManager(mcontext).setLoginnedEmail("");
            AntivirusPreferenceManager.getPreferenceManager(mcontext).setLoginnedPassword("");
            Toast.makeText(getContext(), noInternet, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * After email registration with a guest present, only a guest holding subscription type 6, 7
     * or 10 is merged; in every other case the registration success dialog is shown.
     */
    private void authorizeResponse(Object response) {
        SigninModel register = (SigninModel) response;
        if (register != null) {
            if (register.getReturnCode() == 0) {
                if (!register.getSubscriptions().isEmpty()) {
                    int subscriptionType = register.getSubscriptions().get(0).getSubscriptionType();
                    if (subscriptionType == 10 || subscriptionType == 7 || subscriptionType == 6) {
                        mergeApi();
                    } else {
                        PasswordAlertDialogue.showAlertForRegistration(context, register.getReturnCode(), sf_t, sc_ac);
                    }
                } else {
                    PasswordAlertDialogue.showAlertForRegistration(context, register.getReturnCode(), sf_t, sc_ac);
                }
            } else {
                // The registration itself succeeded; only the guest authorization did not.
                PasswordAlertDialogue.showAlertForRegistration(context, 0, sf_t, sc_ac);
            }
        }
    }

    /* Date part of an api date time value */
    private String splitString(String splitValue) {
        // Returns the text before the first space, or the whole string when there is none; a null
        // value throws.
        return splitValue.split(" ")[0];
    }


    /**
     * Asks the server to merge the guest email into the logged-in account using the current access
     * token; the answer goes to mergeResponse.
     */
    private void mergeApi() {
        Util.showProgressDialog(context);
        apiString = "merge";
        RetrofitApiCall.userMergeApiCallService(mAtivirusPreferenceManager.getAccessToken(), mAtivirusPreferenceManager.getLoginnedEmail(), mAtivirusPreferenceManager.getGuestEmail(), this);
    }

    /**
     * On code 0, moves the local folder recorded under the blank key of the "UserFolders"
     * preferences (guestFolder) to the user. If both folders exist, the guest folder is renamed
     * into the user's folder under a timestamp name. If only the guest folder exists, its path is
     * stored under the user's email. Either way the blank entry is removed. Guest credentials and
     * the access token are then cleared, the type is reset to 4, and the account is authorized
     * again to load its state after the merge.
     */
    private void mergeResponse(Object response) {
        try {
            DeviceAddModel deviceAddModel = (DeviceAddModel) response;
            if (deviceAddModel != null) {
                if (deviceAddModel.getReturnCode() == 0) {
                    SharedPreferences prefs = context.getSharedPreferences("UserFolders", Context.MODE_PRIVATE);
                    File guestFolder = new File(prefs.getString("", ""));
                    File userfolder = new File(prefs.getString(mAtivirusPreferenceManager.getLoginnedEmail(), ""));

                    if (guestFolder.isDirectory() && userfolder.isDirectory()) {
                        // The timestamp subfolder name uses the ENGLISH locale, so its digits and
                        // separators do not vary with the device language.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
                        guestFolder.renameTo(new File(userfolder.getAbsoluteFile() + "/" + simpleDateFormat.format(new Date())));
                        prefs.edit().remove("").apply();
                    } else if (guestFolder.isDirectory() && !userfolder.isDirectory()) {
                        prefs.edit().putString(mAtivirusPreferenceManager.getLoginnedEmail(), prefs.getString("", "")).apply();
                        prefs.edit().remove("").apply();
                    }
                    mAtivirusPreferenceManager.setGuestEmail("");
                    mAtivirusPreferenceManager.setGuestPassword("");
                    mAtivirusPreferenceManager.setAccessToken("");
                    // Type 4 is the value socialLoginResponse keeps when the next authorization
                    // returns no subscriptions.
                    mAtivirusPreferenceManager.setSubscriptionType(4);

                    WifiSecuirtyPreferenceClass.getPreferenceManager(context).setWifiStatusButton(false);
                    authorizeApi(context, mAtivirusPreferenceManager.getLoginnedEmail(), KeystoreUtil.decrypt(context, mAtivirusPreferenceManager.getLoginnedPassword()));
                } else if (deviceAddModel.getReturnCode() == 200 || deviceAddModel.getReturnCode() == 207) {
                    retryApi = "guest";
                    validateApi();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current access and refresh tokens for a refresh; the answer goes to
     * validateResponse.
     */
    private void validateApi() {
        Util.showProgressDialog(context);
        apiString = "validate";
        RetrofitApiCall.loginValidationService(mAtivirusPreferenceManager.getAccessToken(), mAtivirusPreferenceManager.getRefreshToken(), context, this);
    }

    /**
     * On code 0, stores the new tokens and replays the call named by retryApi: "Add" adds the
     * device, "Device_Delete" deletes hardwareId, "guest" merges, and "auto" checks renewal. Any
     * other retryApi value, or a non-zero code, ends the chain with nothing more sent. retryApi is
     * not cleared, so it keeps its last value until another retry sets it.
     */
    private void validateResponse(Object response) {
        try {
            LoginValidationModel validationModel = (LoginValidationModel) response;
            if (validationModel != null && validationModel.getReturnCode() == 0) {
                mAtivirusPreferenceManager.setAccessToken(validationModel.getAccess_token());
                mAtivirusPreferenceManager.setRefreshToken(validationModel.getRefresh_token());

                int switchKey = -1;
                switch (retryApi) {
                    case "guest":
                        switchKey = 2;
                        break;
                    case "auto":
                        switchKey = 3;
                        break;
                    case "Add":
                        switchKey = 0;
                        break;
                    case "Device_Delete":
                        switchKey = 1;
                        break;
                }

                switch (switchKey) {
                    case 0:
                        addDevice(context);
                        break;
                    case 1:
                        deleteHardwareId(hardwareId, context);
                        break;
                    case 2:
                        mergeApi();
                        break;
                    case 3:
                        checkAutoRenewal();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Apply remote configuration */
    private void applyRemoteConfiguration() {

        // JSONObject.getString throws at the first missing key, so that field and every field
        // after it keep their previous values. Example: if "sf_t" is missing, sf_t, sc_ac, wc_t
        // and all later fields are left unchanged. If Util.applyRemoteConfig returns null, the
        // second catch absorbs the NullPointerException.
        JSONObject remoteConfig = Util.applyRemoteConfig();
        try {
            delete_suc = remoteConfig.getString("delete_suc");
            emailr = remoteConfig.getString("email");
            password = remoteConfig.getString("password");
            password_a_t = remoteConfig.getString("password_a_t");
            register = remoteConfig.getString("register");
            general_error_msg = remoteConfig.getString("general_error_msg");
            suc_log = remoteConfig.getString("suc_log");
            pwd_n_m = remoteConfig.getString("pwd_n_m");
            pwd_l_t = remoteConfig.getString("pwd_l_t");
            e_i_t = remoteConfig.getString("e_i_t");
            p_c_t = remoteConfig.getString("p_c_t");
            xt_ml = remoteConfig.getString("xt_ml");
            sf_t = remoteConfig.getString("sf_t");
            sc_ac = remoteConfig.getString("sc_ac");
            wc_t = remoteConfig.getString("wc_t");
            // The no-internet text comes from a key whose name differs from the field name.
            noInternet = remoteConfig.getString("nw_conn_nt_available");
            fb_befr = remoteConfig.getString("fb_befr");
            gogle_br = remoteConfig.getString("gogle_br");
            lim_user = remoteConfig.getString("lim_user");
            ac_pre = remoteConfig.getString("ac_pre");
            log_ac_pre = remoteConfig.getString("log_ac_pre");
            login_user = remoteConfig.getString("login_user");
            pr_user = remoteConfig.getString("pr_user");
            ac_pr_acc = remoteConfig.getString("ac_pr_acc");
            wc_i = remoteConfig.getString("wc_i");
            sf_a_i = remoteConfig.getString("sf_a_i");
            error = remoteConfig.getString("error");
            success = remoteConfig.getString("success");
            login_suc_fb = remoteConfig.getString("login_suc_fb");
            login_suc_g = remoteConfig.getString("login_suc_g");
            email_br = remoteConfig.getString("email_br");
            mnth_sub = remoteConfig.getString("mnth_sub");
            yr_sub = remoteConfig.getString("yr_sub");
            wk_sub = remoteConfig.getString("wk_sub");
            pro_year = remoteConfig.getString("pro_year");
            pro_month = remoteConfig.getString("pro_month");
            pro_week = remoteConfig.getString("pro_week");
            nd_campaign_monthly = remoteConfig.getString("nd_campaign_monthly");
            nd_campaign_yearly = remoteConfig.getString("nd_campaign_yearly");
            ok = remoteConfig.getString("ok");
            sindev = remoteConfig.getString("sindev");
            nd_act_m_err = remoteConfig.getString("nd_act_m_err");
            cancel = remoteConfig.getString("cancel");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Set remote config strings */
    private void setRemoteConfigString() {

        // Uses the strings loaded by applyRemoteConfiguration; run before it, the title and hints
        // would be set to null.
        registerText.setText(register);
        confirmPassword.setHint(password_a_t);
        passWord.setHint(password);
        email.setHint(emailr);
    }

    /**
     * Results with RC_SIGN_IN carry the Google sign-in. Every other request code goes to the
     * Facebook CallbackManager, which is how the LoginButton's result reaches its callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Log.w(TAG, "Google sign in failed", e);
                Util util = new Util();
                util.sendFirebaseEvents(getActivity(), "ProfileScr", "fail", "google_not_logged_in", "LoginWithGoogle", true);

                updateUI(null);
            }
        } else {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Firebase authentication
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser user = mAuth.getCurrentUser();
                            getGoogleUserInformation(user);
                        } else {
                            // Sign in failed, log it and reset the UI
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            updateUI(null);
                        }
                    }
                });
    }

    /**
     * Stores the photo URL, email and encrypted Firebase uid, which acts as the account password,
     * then registers with the display name as first name, a blank last name and login type 3. A
     * null photo URL is stored as the text "null", because String.valueOf turns null into that
     * string.
     */
    private void getGoogleUserInformation(FirebaseUser user) {
        String personEmail = user.getEmail();
        String displayName = user.getDisplayName();
        String personId = user.getUid();
        Uri personPhoto = user.getPhotoUrl();

        /* Store the google user informations */

        AntivirusPreferenceManager.getPreferenceManager(getActivity()).setProfileImageUrl(String.valueOf(personPhoto));
        AntivirusPreferenceManager.getPreferenceManager(getActivity()).setLoginnedEmail(personEmail);
        AntivirusPreferenceManager.getPreferenceManager(getActivity()).setLoginnedPassword(KeystoreUtil.encrypt(getActivity(), personId));

        userEmail = personEmail;
        userPassword = personId;
        // The seven-argument overload sets apiString to "login", so the answer is handled by
        // loginResponseFromSignUp.
        mRegisterApi(getActivity(), userEmail, userPassword, displayName, " ", 3, 4);
    }



    /**
     * Decides the next step from the account's device list. With no devices, this device is added.
     * If the first registered device's id contains this device's ANDROID_ID, the user goes on to
     * the renewal check or the profile. Otherwise the session is cleared and a dialog offers to
     * delete the registered device. Only the first device in the list is compared.
     */
    private void subscribeValidate(final int size, final int apiSubscriptionType, SigninModel mSigninModel, boolean expiryInfo) {
        if (size == 0) {
            addDevice(context);
        } else if (mSigninModel.getDevices().get(0).getHardwareId().contains(getDeviceID())) {
            // A false expiry result sends the first pass to checkAutoRenewal; later passes, with
            // firstTime already false, go straight to updatePopup.
            if (!expiryInfo) {
                if (firstTime)
                    checkAutoRenewal();
                else
                    updatePopup(this.apiSubscriptionType);
            } else {
                userLoginNotification(apiSubscriptionType);
                moveToProfile(apiSubscriptionType);
            }
        } else {
            // Clears the guest and account session and logs out of Facebook before the delete
            // dialog, so cancelling that dialog leaves the user signed out.
            mAtivirusPreferenceManager.setGuestEmail("");
            mAtivirusPreferenceManager.setGuestPassword("");
            mAtivirusPreferenceManager.setUUID("");
            mAtivirusPreferenceManager.setProfileImageUrl("");
            mAtivirusPreferenceManager.setLoggedIn(false);
            mAtivirusPreferenceManager.setLoginnedEmail("");
            mAtivirusPreferenceManager.setSubscriptionStart("");
            mAtivirusPreferenceManager.setSubscriptionEnd("");
            mAtivirusPreferenceManager.setFirstName("");
            mAtivirusPreferenceManager.setLastname("");
            mAtivirusPreferenceManager.setSubscriptionType(4);
            com.facebook.login.LoginManager.getInstance().logOut();

            // Builds "Sign_In Device" followed by the registered id; deleteNewPopup splits this
            // text on "Device" to recover the prefix and the id.
            String deviceName = "Sign_In " + "Device" + mSigninModel.getDevices().get(0).getHardwareId();
            deleteNewPopup(deviceName);
        }
    }

    /**
     * Asks the server about auto-renewal; apiString "auto_renewal" routes the answer to
     * autoRenewalResponse.
     */
    private void checkAutoRenewal() {
        apiString = "auto_renewal";
        Util.showProgressDialog(context);
        RetrofitApiCall.checkAutoRenewal(context, this);
    }

    /**
     * firstTime is cleared before the code is read, so any later pass through subscribeValidate or
     * addDeviceResponse goes to updatePopup instead of checking again. Example: codes 223 and 224
     * re-authorize the account, socialLoginResponse runs again, and the device match now ends in
     * updatePopup. Codes 200 and 207 refresh tokens and retry the check; 229 and all other codes
     * go straight to updatePopup.
     */
    private void autoRenewalResponse(Object response) {
        try {
            firstTime = false;
            AutoRenewalModel autoRenewalModel = (AutoRenewalModel) response;
            if (autoRenewalModel != null) {
                switch (autoRenewalModel.getReturnCode()) {
                    case 200:
                    case 207:
                        retryApi = "auto";
                        validateApi();
                        break;
                    case 223:
                    case 224:
                        authorizeApi(context, mAtivirusPreferenceManager.getLoginnedEmail(), KeystoreUtil.decrypt(context, mAtivirusPreferenceManager.getLoginnedPassword()));
                        break;
                    case 229:
                    default:
                        updatePopup(apiSubscriptionType);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this device with its ANDROID_ID, the text "Android - " plus manufacturer and
     * model, the SDK level as a string, and the Wi-Fi IP. The answer goes to addDeviceResponse.
     * The local hardwareId shadows the field used for deletes.
     */
    private void addDevice(Context context) {
        Util.showProgressDialog(context);
        apiString = "deviceadd";
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Formatter.formatIpAddress formats the int from WifiInfo as an IPv4 dotted address.
        @SuppressWarnings("deprecation") String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        int status = Build.VERSION.SDK_INT;
        String deviceName = "Android" + " - " + Build.MANUFACTURER + " " + Build.MODEL;

        String hardwareId = getDeviceID();
        RetrofitApiCall.addDeviceApi(mAtivirusPreferenceManager.getAccessToken(), hardwareId, deviceName, String.valueOf(status), ip, context, this);
    }

    /***
     * Add Subscription call
     */
    private void addSubScriptionApi(Context context, final int subType, final String startDate, final String endDate, String orderId,String productId, String purchaseTime, String purchaseTata, String purchaseToken) {

        mAtivirusPreferenceManager.setSubscriptionStart(startDate);
        mAtivirusPreferenceManager.setSubscriptionEnd(endDate);
        RetrofitApiCall.subScriptionAddSplash(context, subType, startDate, endDate, orderId,productId, purchaseTime, purchaseTata, purchaseToken);
    }


    /*User Login system notification */
    private void userLoginNotification(int subscriptionType) {
        if (subscriptionType == 4) {
            mAtivirusPreferenceManager.setUserLoginedNotificationDelete(false);
            NotificationFragment.notificationListModel = new NotificationListModel(login_user, log_ac_pre, null);
        } else if (subscriptionType == 5) {
            mAtivirusPreferenceManager.setUserLoginedNotificationDelete(false);
            NotificationFragment.notificationListModel = new NotificationListModel(lim_user, ac_pre, null);
        } else if (subscriptionType == 7) {
            NotificationFragment.notificationListModel = new NotificationListModel(pr_user, ac_pr_acc, null);
            mAtivirusPreferenceManager.setUserLoginedNotificationDelete(false);
        } else {
            return;
        }
        NotificationFragment.notificationListModelArrayList.add(NotificationFragment.notificationListModel);
    }

    /*Get Device id */
    private String getDeviceID() {
        try {
             return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Posts the notification and navigation onto the UI thread, because it can be reached from
     * network callbacks; it needs the fragment to still have an activity.
     */
    private void updatePopup(int apiSubscriptionType) {
        getActivity().runOnUiThread(() -> {

            userLoginNotification(apiSubscriptionType);
            moveToProfile(apiSubscriptionType);
        });
    }

    /**
     * Updates the analytics user properties before navigating, so they reflect the values just
     * stored.
     */
    private void moveToProfile(int apiSubscriptionType) {
        updateUserproperties();
        checkExpiry();
    }


    /**
     * Opens the premium screen when an offer wall is available, otherwise the user profile, then
     * finishes the host activity so back does not return here.
     */
    private void checkExpiry() {
        if (PreferenceUtil.isOfferWallAvailableExceptPro(context)) {
            Intent i = new Intent(context, AccountPremiumActivity.class);
            startActivity(i);
            ((AppCompatActivity) context).finish();
        } else {
            Intent i = new Intent(context, Userprofile.class);
            startActivity(i);
            ((AppCompatActivity) context).finish();
        }
    }

    /**
     * On code 0, follows the same rule as subscribeValidate for a matched device, except that the
     * non-expired path reads the subscription type from preferences. Codes 200 and 207 refresh
     * tokens and retry the add; other codes end the chain.
     */
    private void addDeviceResponse(Object response) {
        try {
            DeviceAddModel deviceAddModel = (DeviceAddModel) response;
            if (deviceAddModel != null) {
                switch (deviceAddModel.getReturnCode()) {
                    case 0:
                        if (!expiryInfo) {
                            if (firstTime)
                                checkAutoRenewal();
                            else
                                updatePopup(apiSubscriptionType);
                        } else
                            moveToProfile(mAtivirusPreferenceManager.getSubscriptionType());
                        break;
                    case 200:
                    case 207: {
                        retryApi = "Add";
                        validateApi();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the context and preference manager and keeps the id in the field, so a retry after
     * a token refresh can delete the same device; the answer goes to deleteResponse.
     */
    private void deleteHardwareId(String hardwareId, Context con) {
        context = con;
        Util.showProgressDialog(context);
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(getActivity());
        this.hardwareId = hardwareId;
        apiString = "devicedelete";
        RetrofitApiCall.deviceDelete(mAtivirusPreferenceManager.getAccessToken(), this.hardwareId, this);
    }

    /**
     * Reloads remote strings first. Code 0 clears the kept id and replays the social login the
     * user started, which now finds this device missing from the list. Codes 200 and 207 refresh
     * tokens and retry the delete.
     */
    private void deleteResponse(Object response) {
        applyRemoteConfiguration();
        try {
            DeviceDeleteModel deviceDeleteModel = (DeviceDeleteModel) response;
            if (deviceDeleteModel != null) {
                switch (deviceDeleteModel.getmReturnCode()) {
                    case 0:
                        hardwareId = "";
                        clickMethod();
                        break;
                    case 200:
                    case 207:
                        retryApi = "Device_Delete";
                        validateApi();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the device-limit dialog from the stored remote config, parsed by Gson into
     * BlockRemoteModel. Accepting splits the device text on "Device": "Sign_In Deviceabc" gives
     * "Sign_In " and "abc", so "abc" is deleted. An id that itself contains "Device" is cut at
     * that point, and only the text before it is used. Cancelling does nothing.
     */
    private void deleteNewPopup(String str) {
        try {
            final String deviceStatus = str;
            DisableFeatureModel model = new DisableFeatureModel();
            Gson gson = new Gson();

            String remoteString = PreferenceUtil.getRemoteConfig();
            BlockRemoteModel remoteModel = gson.fromJson(remoteString, new TypeToken<BlockRemoteModel>() {
            }.getType());

            model.title = remoteModel.allowedDevices;
            model.desc = remoteModel.deviceDelete;
            model.okButton = remoteModel.ok;
            model.cancelButton = remoteModel.cancel;
            model.leftIcon = R.drawable.warning_yellow;

            DisableFeatureDialog disableFeatureDialog = new DisableFeatureDialog(getContext(), model, 1);
            disableFeatureDialog.setListener(new DisableFeatureListener() {
                @Override
                public void onAccept(DisableFeatureModel model) {
                    String setStatus = deviceStatus;
                    String[] deviceSplit = setStatus.split("Device");
                    String device_type = deviceSplit[0];
                    hardwareId = deviceSplit[1];
                    if (device_type.equals("Sign_In ")) {
                        deleteHardwareId(hardwareId, context);
                    } else if (device_type.equals("Sign_up ")) {
                        Log.d("Jordan", "Sign Up ");
                    }
                }

                @Override
                public void onCancel(DisableFeatureModel model) {

                }
            });

            disableFeatureDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replays the social login recorded in onClick (104 Google, 105 Facebook) and then resets the
     * action to 0, so a later delete does not replay it again.
     */
    private void clickMethod() {
        if (mAtivirusPreferenceManager.getClickAction() == 104) {
            signIn();
        } else if (mAtivirusPreferenceManager.getClickAction() == 105) {
            facebookLoginButton_SignUp_Screen.performClick();
        }
        mAtivirusPreferenceManager.setClickAction(0);
    }

    /**
     * The local manager shadows the field. login_status is "registered" when a logged-in email
     * exists, otherwise "guest" when a guest email exists. subscription_type maps 4 and 5 to free,
     * 7 to premium and 10 to pro; other values leave both properties unchanged.
     */
    private void updateUserproperties() {

        AntivirusPreferenceManager mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        if (!mAtivirusPreferenceManager.getLoginnedEmail().equals("")) {
            FirebaseAnalytics.getInstance(context).setUserProperty("login_status", "registered");
        } else if (!mAtivirusPreferenceManager.getGuestEmail().equals("")) {
            FirebaseAnalytics.getInstance(context).setUserProperty("login_status", "guest");
        }

        if (mAtivirusPreferenceManager.getSubscriptionType() == 4 || mAtivirusPreferenceManager.getSubscriptionType() == 5) {
            FirebaseAnalytics.getInstance(context).setUserProperty("subscription_type", "free");
        } else if (mAtivirusPreferenceManager.getSubscriptionType() == 7) {
            FirebaseAnalytics.getInstance(context).setUserProperty("subscription_type", "premium");
        } else if (mAtivirusPreferenceManager.getSubscriptionType() == 10) {
            FirebaseAnalytics.getInstance(context).setUserProperty("subscription_type", "pro");
        }

    }

    /**
     * Has no body, so the sign-out and sign-in failure paths that call it change nothing on
     * screen.
     */
    private void updateUI(FirebaseUser user) {
    }
}
