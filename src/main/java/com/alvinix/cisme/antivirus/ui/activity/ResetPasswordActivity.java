/*
 * Lets a user set a new password after opening a reset link. The link's query parameters are
 * copied into public fields in onStart, and again after a Firebase dynamic link resolves. The save
 * button checks the two password fields and sends an update request with the link's access token
 * and email. Replies arrive through the Uilistener callbacks, and mRetryApi records which request
 * is waiting so onSuccess can route each reply. A reply code of 200 or 207 starts a login
 * validation that stores fresh tokens and sends the update again; code 0 saves the encrypted
 * password and swaps the form for a success panel.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.retrofit.pojo.LoginValidationModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.ResetPasswordModel;
import com.alvinix.cisme.antivirus.retrofit.service.Uilistener;
import com.alvinix.cisme.antivirus.retrofit.support.RetrofitApiCall;
import com.alvinix.cisme.antivirus.util.LoginManager;
import com.alvinix.cisme.antivirus.util.PasswordAlertDialogue;
import com.alvinix.cisme.antivirus.util.Util;
import com.caldador.utils.MyPasswordTransformationMethod;
import com.caldador.utils.keystore.KeystoreUtil;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appinvite.FirebaseAppInvite;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener, Uilistener {
    /**
     * Filled from the link's query parameters and from the form; acccessToken and userEmail go
     * with the first update request, and newPassWordText is reused when the update is sent again
     * after validation.
     */
    public String token, acccessToken, clientId, newPassWordText, newPasswordAgainText, userEmail;
    private LoginManager loginManager;
    /**
     * Texts read from the remote config JSON; the first missing key ends the read, so that key and
     * every later one stay null.
     */
    private String save, pwd_chng, cl_nxt, new_pswd, new_pswd_ag, fr_em_snt, chck_mail,
            snd_agn, plz_enter_pwd, next;
    private ImageView backArrow;
    private RelativeLayout forgotPasswordEmailInfo, resetPasswordLayout, resetNextLayout, forgot_passwordchange_layout;
    private AntivirusPreferenceManager mAntivirusPreferenceManager;
    private TextView plz_enter_cr, nextText, email_instruction, checkmail, toolbarTitle;
    private EditText newPassword, newPasswordAgain;
    private Toolbar toolbar;
    private TextView sendforgotEmailText;
    private RadioButton signIn, signUp;
    /**
     * Name of the request waiting for a reply, either "Update" or "validate"; the empty start
     * value matches no case in onSuccess, so such a reply is ignored.
     */
    private String mRetryApi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated views take its styles.
        setTheme(R.style.signtheme);
        // set view layout resource
        setContentView(R.layout.activity_reset_password);
        mAntivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(this);
        // get deeplink information
        getDeeplinkInfo();
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        //init objects
        loginManager = LoginManager.getInstance();
        // init must run before setRemoteConfigValues and the listener setup below, because both
        // use the views it looks up.
        init();
        //setting remoteconfig values
        setRemoteConfigValues();
        //OnClick Listeners
        resetPasswordLayout.setOnClickListener(this);
        resetNextLayout.setOnClickListener(this);
        backArrow.setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so the fields are re-read from the current
        // launch intent's data.
        getResetPasswordDetail();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * <h1> getDeeplinkInfo</h1>
     * Here take deeplink intent info
     */
    public void getDeeplinkInfo() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // This is null when the intent carried no dynamic link, and then nothing
                        // else happens.
                        if (pendingDynamicLinkData == null) {
                            return;
                        }
                        Uri deepLink = pendingDynamicLinkData.getLink();
                        FirebaseAppInvite invite = FirebaseAppInvite.getInvitation(pendingDynamicLinkData);
                        if (invite != null) {
                            invite.getInvitationId();
                        }
                        if (deepLink != null) {
                            // The resolved link is opened again as an ACTION_VIEW intent limited
                            // to this app's package, so one of this app's activities that handles
                            // it receives the link; getResetPasswordDetail then re-reads
                            // parameters from this activity's own intent.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setPackage(getPackageName());
                            intent.setData(deepLink);
                            startActivity(intent);
                            getResetPasswordDetail();

                        }
                    }
                }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * <h1>getResetPasswordDetail</h1>
     * This method is used to taking deeplink information and storing into local variables
     */
    public void getResetPasswordDetail() {

        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                String urlString = getIntent().getData().toString();
                HttpUrl url = HttpUrl.parse(urlString);
                if (url != null) {
                    clientId = url.queryParameter("client");
                    token = url.queryParameter("token");
                    acccessToken = url.queryParameter("access_token");
                    userEmail = url.queryParameter("email");

                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetPasswordSaveLayout:
                // click on save button layout
                resetPasswordApiCall();
                break;

            case R.id.resetNextLayout:
                // Click on next button layout after success of changing password
                clickNextFromSuccessReset();
                break;

            case R.id.reset_back_arrow:
                // Click on back arrow button layout
                Intent intent_2 = new Intent(ResetPasswordActivity.this, SingDetailActivity.class);
                startActivity(intent_2);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * <h1>clickNextFromSuccessReset</h1>
     */
    private void clickNextFromSuccessReset() {
        // Reached only from the next button, which becomes visible after a successful password
        // change.
        Intent intent_2 = new Intent(ResetPasswordActivity.this, SingDetailActivity.class);
        startActivity(intent_2);
        finish();

    }

    /**
     * <h1>resetPasswordApiCall</h1>
     * This method validates the entered passwords and calls the update password API
     */
    private void resetPasswordApiCall() {
        // Errors from an earlier attempt are cleared, so only the first failing check below shows
        // an error.
        newPasswordAgain.setError(null);
        newPassword.setError(null);
        newPasswordAgainText = newPasswordAgain.getText().toString().trim();
        newPassWordText = newPassword.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        // Check empty password and valid password, then the confirm password
        if (TextUtils.isEmpty(newPassWordText)) {
            newPassword.setError(getString(R.string.emty_pwd));
            focusView = newPassword;
            cancel = true;
        } else if (!loginManager.isPasswordValid(newPassWordText)) {
            newPassword.setError(getString(R.string.invalid_pwd));
            focusView = newPassword;
            cancel = true;
        } else if (TextUtils.isEmpty(newPasswordAgainText)) {
            newPasswordAgain.setError(getString(R.string.emty_pwd));
            focusView = newPasswordAgain;
            cancel = true;
        } else if (!loginManager.isPasswordsMatched(newPassWordText, newPasswordAgainText)) {
            // The mismatch error goes on the first password field, not on the confirmation field.
            newPassword.setError(getString(R.string.not_matc_pwd));
            focusView = newPassword;
            cancel = true;
        }

        if (cancel) {
            // Every branch that sets cancel also sets focusView, so focusView is not null here.
            focusView.requestFocus();
        } else {
            Util.showProgressDialog(this);
            // This is set before the request is sent, so its reply is routed to updatePassword.
            mRetryApi = "Update";
            RetrofitApiCall.updatePasswordApiService(ResetPasswordActivity.this, acccessToken, userEmail, newPassWordText, this);

        }
    }

    @Override
    public void onSuccess(Object result) {
        // The dialog is dismissed first; the branches that send another request show it again.
        Util.dismissProgressDialog();
        switch (mRetryApi) {
            case "validate": {
                validateResponse(result);

            }
            break;
            case "Update":
                updatePassword(result);
                break;

        }

    }

    /**
     * A result of another type throws a ClassCastException, which is caught and printed, leaving
     * the dialog dismissed and the form unchanged.
     */
    private void updatePassword(Object result) {
        try {
            ResetPasswordModel updatePasswordModel = (ResetPasswordModel) result;
            if (updatePasswordModel != null) {
                // Code 0 means success, 1 opens a wrong-password alert, and 200 or 207 start
                // validation; any other code changes nothing on screen.
                if (updatePasswordModel.getReturnCode() == 0) {
                    String resultMessage = updatePasswordModel.getResultMessage();
                    String resultDescription = updatePasswordModel.getResultDescription();
                    passwordChangedSuccess();
                } else if (updatePasswordModel.getReturnCode() == 1) {
                    String resultMessage = updatePasswordModel.getResultMessage();
                    String resultDescription = updatePasswordModel.getResultDescription();
                    String resultDetail = updatePasswordModel.getResult_detail();
                    PasswordAlertDialogue.showAlertWrongPassword(this, updatePasswordModel.getReturnCode(), resultMessage, resultDetail);

                } else if (updatePasswordModel.getReturnCode() == 207 || updatePasswordModel.getReturnCode() == 200) {
                    // for 207 or 200 validate the login first
                    mRetryApi = "validate";
                    callValidateApi();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On return code 0 the method stores the new access and refresh tokens and the email, then
     * sends the update again using the stored access token instead of the one from the link. A
     * null result or any other code ends here with no message.
     */
    private void validateResponse(Object result) {
        try {
            LoginValidationModel loginValidationModel = (LoginValidationModel) result;
            if (loginValidationModel != null && loginValidationModel.getReturnCode() == 0) {
                mAntivirusPreferenceManager.setAccessToken(loginValidationModel.getAccess_token());
                mAntivirusPreferenceManager.setRefreshToken(loginValidationModel.getRefresh_token());
                AntivirusPreferenceManager.getPreferenceManager(this).setLoginnedEmail(userEmail);
                Util.showProgressDialog(this);
                mRetryApi = "Update";
                RetrofitApiCall.updatePasswordApiService(ResetPasswordActivity.this, mAntivirusPreferenceManager.getAccessToken(), userEmail, newPassWordText, this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }

    /**
     * Sends the stored access and refresh tokens; this activity receives the reply as the
     * Uilistener.
     */
    private void callValidateApi() {
        Util.showProgressDialog(this);
        RetrofitApiCall.loginValidationService(mAntivirusPreferenceManager.getAccessToken(), mAntivirusPreferenceManager.getRefreshToken(), this, ResetPasswordActivity.this);

    }


    @Override
    public void onFailure(Object result) {
        // A failure of either request shows one generic toast; mRetryApi keeps its value.
        Util.dismissProgressDialog();
        Toast.makeText(this, getString(R.string.smthng_wrong), Toast.LENGTH_SHORT).show();
    }


    /**
     * The new password is stored encrypted through KeystoreUtil; the form, save button and prompt
     * are then hidden, and the success info and next button are shown.
     */
    private void passwordChangedSuccess() {
        //savePassword to local
        AntivirusPreferenceManager.getPreferenceManager(ResetPasswordActivity.this).setLoginnedPassword(KeystoreUtil.encrypt(getApplicationContext(), newPassWordText));

        forgotPasswordEmailInfo.setVisibility(View.VISIBLE);
        resetPasswordLayout.setVisibility(View.GONE);
        plz_enter_cr.setVisibility(View.GONE);
        resetNextLayout.setVisibility(View.VISIBLE);
        forgot_passwordchange_layout.setVisibility(View.GONE);
    }
    private void applyRemoteConfiguration() {
        // getString throws JSONException for a missing key, so the keys after it are never read;
        // any other exception, such as a null remoteString, is caught by the second handler.
        JSONObject remoteString = Util.applyRemoteConfig();
        try {
            // save is a fixed literal rather than a config value, so setRemoteConfigValues can
            // always upper-case it.
            save = "save";
            pwd_chng = remoteString.getString("pwd_chng");
            cl_nxt = remoteString.getString("cl_nxt");
            new_pswd = remoteString.getString("new_pswd");
            new_pswd_ag = remoteString.getString("new_pswd_ag");
            fr_em_snt = remoteString.getString("fr_em_snt");
            chck_mail = remoteString.getString("chck_mail");
            snd_agn = remoteString.getString("snd_agn");
            plz_enter_pwd = remoteString.getString("plz_enter_pwd");
            next = remoteString.getString("next");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Assigns each config string to a view; for example, pwd_chng goes to email_instruction and
     * cl_nxt goes to checkmail.
     */
    private void setRemoteConfigValues() {
        newPassword.setHint(new_pswd);
        newPasswordAgain.setHint(new_pswd_ag);
        plz_enter_cr.setText(plz_enter_pwd);
        sendforgotEmailText.setText(save.toUpperCase());
        nextText.setText(next);
        email_instruction.setText(pwd_chng);
        checkmail.setText(cl_nxt);

    }

    //Initialize objects
    private void init() {
        newPassword = findViewById(R.id.forgot_newpaswd);
        newPasswordAgain = findViewById(R.id.forgot_cnfrmnew_password);
        resetPasswordLayout = findViewById(R.id.resetPasswordSaveLayout);
        resetNextLayout = findViewById(R.id.resetNextLayout);
        forgotPasswordEmailInfo = findViewById(R.id.forgotPasswordEmailInfo);
        forgot_passwordchange_layout = findViewById(R.id.forgot_passwordchange_layout);
        sendforgotEmailText = findViewById(R.id.sendforgotEmailText);
        plz_enter_cr = findViewById(R.id.plz_enter_cr);
        nextText = findViewById(R.id.nextText);
        email_instruction = findViewById(R.id.email_instruction);
        checkmail = findViewById(R.id.checkmail);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        backArrow = findViewById(R.id.reset_back_arrow);
        newPassword.setTransformationMethod(new MyPasswordTransformationMethod());
        newPasswordAgain.setTransformationMethod(new MyPasswordTransformationMethod());


    }


    @Override
    public void onBackPressed() {
        // Back always opens the sign-in and sign-up screen and finishes this activity; the default
        // back handling is never called.
        Intent intent = new Intent(ResetPasswordActivity.this, SingDetailActivity.class);
        startActivity(intent);
        finish();
    }
}
