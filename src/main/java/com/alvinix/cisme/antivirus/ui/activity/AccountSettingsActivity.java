/*
 * Account screen that loads its labels from remote config, fills the name fields from stored
 * preferences, and requests the user's subscription list to show the plan length, a status badge
 * and the start and end dates. Replies come back through onSuccess and onFailure. The shared field
 * mRequestString tells onSuccess whether a reply is the subscription list or a token validation.
 * When the list reply carries return code 207 or 200, the stored tokens are sent for validation; a
 * successful validation saves new tokens and requests the list again. Saving sends the edited
 * names to the server and stores them locally, while going back opens one of two screens and
 * finishes this one.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.retrofit.pojo.LoginValidationModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.Subscription;
import com.alvinix.cisme.antivirus.retrofit.pojo.SubscriptionsModel;
import com.alvinix.cisme.antivirus.retrofit.service.Uilistener;
import com.alvinix.cisme.antivirus.retrofit.support.RetrofitApiCall;
import com.alvinix.cisme.antivirus.util.LoginManager;
import com.alvinix.cisme.antivirus.util.PasswordAlertDialogue;
import com.alvinix.cisme.antivirus.util.Util;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's account details and current subscription,
 * and lets the user update the name or change the password.
 */

public class AccountSettingsActivity extends AppCompatActivity implements  View.OnClickListener , Uilistener {

    //Related to Xml object
    private EditText nameSetting,surnameSetting;
    private TextView nameLable,lastNameLabel;
    private TextView typeOfSubscription,type,start_date_active,end_date_active;
    private TextView startDateAccountSub,endDateAccountSub;
    private ImageView subscriptionStatusImage,back_arrow_settings,accountSettingSubmit;
    private RelativeLayout nameLayout,subscriptionsLayout,changePasswordLayout,surnameLayout;
    private TextView subscriptionStatusText,subscriptions_text,toolbar_title,changePassword;

    /**
     * general_error_msg is the text onFailure shows for any failed call; it stays null if remote
     * config loading stopped at an earlier key.
     */
    private String nameS,general_error_msg;
    private String surnameS;
    /**
     * Tag of the request in flight, which onSuccess reads to decide how to cast the reply, so it
     * must be set before each call is made; the initial empty value matches neither branch.
     */
    private String mRequestString="";
    private String startdate,enddate,devicecount,monthly,yearly;

    private LoginManager loginManager;
    private AntivirusPreferenceManager antivirusPreferenceManager;
    /**
     * Label texts read from remote config by applyRemoteConfiguration and put on views by
     * setRemoteConfigString or by the subscription reply.
     */
    private String typeText,name,lastName,country,address,subs_t,toolbarTitle,ct_num,ct,changePasswordValue,premium,pro,week;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.signtheme);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.account_settings);

        // Remote config has to be read after setContentView, because applyRemoteConfiguration
        // looks up a view of this layout, and before setRemoteConfigString, which needs its fields
        // filled.
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();

        loginManager= LoginManager.getInstance();
        antivirusPreferenceManager=AntivirusPreferenceManager.getPreferenceManager(this);

        back_arrow_settings = findViewById(R.id.back_arrow_settings);
        accountSettingSubmit = findViewById(R.id.action_ok);

        nameLayout = findViewById(R.id.account_settings_name_layout);
        surnameLayout = findViewById(R.id.account_settings_surname_layout);

        nameSetting = findViewById(R.id.account_settings_name);
        surnameSetting = findViewById(R.id.account_settings_surname);

        typeOfSubscription = findViewById(R.id.subscrition_type);

        startDateAccountSub = findViewById(R.id.start_date_active_value);
        endDateAccountSub = findViewById(R.id.end_date_active_value);

        type = findViewById(R.id.type);
        start_date_active = findViewById(R.id.start_date_active);
        end_date_active = findViewById(R.id.end_date_active);
        subscriptions_text = findViewById(R.id.subscriptions_text);
        toolbar_title = findViewById(R.id.toolbar_title);

        changePasswordLayout = findViewById(R.id.changePasswordLayout);

        nameLable = findViewById(R.id.name_settings);
        lastNameLabel = findViewById(R.id.surname_settings);
        changePassword = findViewById(R.id.changePassword);

        subscriptionStatusImage = findViewById(R.id.subscriptions_status_image);
        subscriptionStatusText = findViewById(R.id.subscription_status_text);
        subscriptionsLayout = findViewById(R.id.subscriptions_layout);


        // Runs only after every view lookup above, since it writes the remote texts into those
        // views.
        setRemoteConfigString();

        back_arrow_settings.setOnClickListener(this);
        accountSettingSubmit.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.getString("deviceCount");
        }

        // The list request is asynchronous; meanwhile the name fields are filled straight from
        // preferences.
        getSubscriptionList();
        setUserInfo();
    }

    private void setUserInfo() {
        nameSetting.setText(antivirusPreferenceManager.getFirstName());
        surnameSetting.setText(antivirusPreferenceManager.getLastname());
    }

    private void getSubscriptionList() {
        // The tag is set before the call so the reply goes to the subscription branch; this also
        // resets the tag when validateResponse asks for the list again after a token refresh.
        mRequestString="subscriptionlist";
        Util.showProgressDialog(this);
        RetrofitApiCall.subscriptionList(this,this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_ok:
                accountUpdateApiCall();
                break;

            case R.id.back_arrow_settings:
                moveToAccountPremium();
                break;
            case R.id.changePasswordLayout:
                AnalyticEvents.sendSuccess(this, "Open_ChangePasswordScr", "AccountSettingsScr");
                moveToForgotPassWord();
                break;
        }
    }

    private void accountUpdateApiCall() {

        // Earlier field errors are cleared, then the fields are saved locally before anything is
        // sent.
        nameSetting.setError(null);
        surnameSetting.setError(null);
        getuserAccountInformation();
        // An empty name is sent as a single space, but the local copy stored by
        // getuserAccountInformation keeps the empty text, so an empty first name is saved as ""
        // and sent as " ".
        if(nameS==null || nameS.length()==0)
            nameS=" ";
        if(surnameS==null || surnameS.length()==0)
            surnameS=" ";
        RetrofitApiCall.updateUserinformation(this,nameS,surnameS);
    }


    private void getuserAccountInformation() {
        nameS = nameSetting.getText().toString();
        surnameS = surnameSetting.getText().toString();

        antivirusPreferenceManager.setFirstName(nameS);
        antivirusPreferenceManager.setLastname(surnameS);

    }


    private void moveToAccountPremium(){
        checkExpiry();
    }

    /**
     * Both branches finish this activity, so going back never returns here; the offer-wall check
     * picks the premium account screen, otherwise the user profile opens.
     */
    private void checkExpiry() {

        if (PreferenceUtil.isOfferWallAvailableExceptPro(this)) {
            startActivity(new Intent(this, AccountPremiumActivity.class));

            finish();
        } else {
            startActivity(new Intent(this, Userprofile.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        moveToAccountPremium();
    }

    @Override
    public void onSuccess(Object object) {
        Util.dismissProgressDialog();
        // The tag, not the reply's type, decides how the object is cast, so a reply must match the
        // request tagged last.
        if(mRequestString.equals("subscriptionlist")){
            Subscription subscription= (Subscription)object;

            if(subscription!=null) {

                if (subscription.getReturn_code() == 0) {

                    // Only the first subscription in the list is shown; an empty list hides the
                    // subscription block instead.
                    if (!subscription.getSubscriptions().isEmpty()) {

                        String startdate=subscription.getSubscriptions().get(0).getStartDate();
                        String enddate=subscription.getSubscriptions().get(0).getEndDate();
                        String productId=subscription.getSubscriptions().get(0).getProductId();
                        int subscriptionType=subscription.getSubscriptions().get(0).getSubscriptionType();

                        if(productId!=null) {
                            // A product id outside these cases leaves the type text unchanged.
                            switch (productId) {
                                case "cms_pro_weekly":
                                case "com.cms.one_week":
                                    typeOfSubscription.setText(week);
                                    break;
                                case "cms_pro_monthly":
                                case "com.cms.one_month":
                                case "com.cms.one_month2":
                                    typeOfSubscription.setText(monthly);//monthly
                                    break;
                                case "cms_pro_yearly":
                                case "com.cms.one_year":
                                case "com.cms.one_year2":
                                    typeOfSubscription.setText(yearly);    //yearly
                                    break;
                            }
                        }

                        // Type 7 shows the premium badge and type 10 the pro badge; any other type
                        // hides the subscription block, while the dates below are still filled.
                        if (subscriptionType == 7){

                            subscriptionStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_premium_set));
                            subscriptionStatusText.setText(premium);
                            subscriptionStatusText.setTextColor(getResources().getColor(R.color.bg_premium));

                        }else if (subscriptionType == 10){

                            subscriptionStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_pro_set));
                            subscriptionStatusText.setText(pro);
                            subscriptionStatusText.setTextColor(getResources().getColor(R.color.enable_bg));

                        }else {

                            subscriptionsLayout.setVisibility(View.INVISIBLE);

                        }

                        if (startdate != null && enddate != null) {
                            // Only the text before the first space is kept, so a value "A B" is
                            // shown and stored as "A", and a value with no space is kept whole;
                            // the trimmed dates are also saved to preferences.
                            String start = startdate.split(" ")[0];
                            String end = enddate.split(" ")[0];
                            startDateAccountSub.setText(start);
                            endDateAccountSub.setText(end);
                            antivirusPreferenceManager.setSubscriptionEnd(end);
                            antivirusPreferenceManager.setSubscriptionStart(start);

                        }

                    } else {

                        subscriptionsLayout.setVisibility(View.INVISIBLE);

                    }
                } else if (subscription.getReturn_code() ==207 ||subscription.getReturn_code() ==200){
                    // Token expired: refresh it, then reload the subscription list
                    Util.showProgressDialog(this);
                    // Tagging this request sends its reply to validateResponse.
                    mRequestString = "validate";
                    RetrofitApiCall.loginValidationService(antivirusPreferenceManager.getAccessToken(), antivirusPreferenceManager.getRefreshToken(), this, this);
                }
            }
        } else if(mRequestString.equals("validate")){
            validateResponse(object);
        }
    }
    private void validateResponse(Object object){
        // On return code 0 both new tokens are stored before the list is requested again; any
        // other code or a null model ends the flow, with the progress dialog already dismissed at
        // the top of onSuccess.
        LoginValidationModel login=(LoginValidationModel)object;
        if(login!=null){

            if(login.getReturnCode()==0){
                antivirusPreferenceManager.setRefreshToken(login.getRefresh_token());
                antivirusPreferenceManager.setAccessToken(login.getAccess_token());
                getSubscriptionList();
            }
        }
    }
    @Override
    public void onFailure(Object object) {
        // Every failure, whichever request was tagged, shows the same general error alert.
        Util.dismissProgressDialog();
        PasswordAlertDialogue.showAlertCommon(this, general_error_msg);
    }

    private void moveToForgotPassWord(){

        // Opens the sign detail screen with a "changepassword" extra and finishes this one.
        Intent intent = new Intent(this, SingDetailActivity.class);
        intent.putExtra("changepassword", "changepassword");
        startActivity(intent);
        finish();

    }

    private void applyRemoteConfiguration(){

        // Keys are read in order, so one missing key throws and leaves it and every later field
        // null; the catch only logs.
        JSONObject remoteConfig = Util.applyRemoteConfig();
        try {

            typeText = remoteConfig.getString("type");
            name = remoteConfig.getString("name");
            lastName = remoteConfig.getString("surname");

            country= remoteConfig.getString("Country");
            address = remoteConfig.getString("Address");

            startdate= remoteConfig.getString("startdate");
            enddate= remoteConfig.getString("enddate");
            devicecount= remoteConfig.getString("devicecount");
            subs_t= remoteConfig.getString("subs_t");

            toolbarTitle= remoteConfig.getString("account_s");
            general_error_msg=remoteConfig.getString("general_error_msg");
            ct_num=remoteConfig.getString("ct_num");
            ct=remoteConfig.getString("ct");
            changePasswordValue=remoteConfig.getString("chnge_pswd");

            monthly=remoteConfig.getString("monthly");
            yearly=remoteConfig.getString("yearly");
            week = remoteConfig.getString("week");
            premium = remoteConfig.getString("premium");
            pro = remoteConfig.getString("pro");

            String gi_t= remoteConfig.getString("gi_t");
            // The "gi_t" text goes straight onto its view here, which needs setContentView to have
            // run first.
            TextView general=findViewById(R.id.general);
            general.setText(gi_t);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void setRemoteConfigString(){

        // The name texts serve as both field hints and labels.
        nameSetting.setHint(name);
        surnameSetting.setHint(lastName);

        nameLable.setText(name);
        lastNameLabel.setText(lastName);

        subscriptions_text.setText(subs_t);

        toolbar_title.setText(toolbarTitle);
        type.setText(typeText);

        start_date_active.setText(startdate);
        end_date_active.setText(enddate);
        changePassword.setText(changePasswordValue);


    }
}
