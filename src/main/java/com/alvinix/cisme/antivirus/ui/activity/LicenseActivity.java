/*
 * Shows the license agreement screen, whose texts all come from the remote configuration JSON.
 * onCreate reads the strings into fields before binding them to the views, because the binding
 * reads those fields. Pressing Next records acceptance in AntivirusPreferenceManager and opens
 * NavigationDrawerActivity. Tapping the terms or privacy link logs an analytics event and opens a
 * bundled HTML page in WebViewActivity. As a Uilistener it also dismisses the progress dialog when
 * a registration reply arrives and shows a result dialog chosen by the return code.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.retrofit.pojo.RegistrationModel;
import com.alvinix.cisme.antivirus.retrofit.service.Uilistener;
import com.alvinix.cisme.antivirus.uilib.activity.BaseFragmentActivity;
import com.alvinix.cisme.antivirus.util.PasswordAlertDialogue;
import com.alvinix.cisme.antivirus.util.Util;
import com.caldador.utils.AnalyticEvents;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.bluecabin.textoo.Textoo;
import org.json.JSONException;
import org.json.JSONObject;

public class LicenseActivity extends BaseFragmentActivity implements Uilistener {


    private Context context;

    private TextView text_policy, welcom_comodo,nextButton;

    /**
     * Filled by applyRemoteConfiguration; pp_url and tos_url are compared with tapped link URLs,
     * and pp_us and tou_us become the web view titles.
     */
    private String next, license_info, wc_t,
            pp_url, pp_us, tos_url, tou_us,
            general_error_msg, license_welcome;

    /**
     * Dialog title and messages for return codes 201 and 0 in loginResponse.
     */
    private String xt_ml, sf_t, sc_ac;

    /**
     * Description and bold heading of the device-admin notice.
     */
    private String device_admin, dev_admin_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_license_agreement);

        context = this;

        // Runs before the strings are read through Util.applyRemoteConfig.
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        nextButton = findViewById(R.id.btn_next);
        welcom_comodo = findViewById(R.id.welcom_comodo);
        text_policy = findViewById(R.id.text_policy);
        TextView text_admin = findViewById(R.id.text_admin);
        text_admin.setText(Html.fromHtml("<b>" + dev_admin_title + "</b>" + device_admin));
        // Has to follow both applyRemoteConfiguration and the findViewById calls above, since it
        // writes the read strings into these views.
        setRemoteConfigString();
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels, and setBackground exists only from API 16, so older devices
        // keep the background from the layout.
        drawable.setCornerRadius(10);
        drawable.setColor(getResources().getColor(R.color.id_color));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            nextButton.setBackground(drawable);
        }
        // Acceptance is stored only through this button.
        nextButton.setOnClickListener(view -> navigateToHome());

        LicenseActivity activity = this;
        // Textoo sends clicks on links in the policy text here. The URL is matched against the
        // remote-config URLs, and true marks the click handled; any other URL returns false and is
        // left to Textoo.
        Textoo.config(text_policy)
                .addLinksHandler((targetView, url) -> {
                    if (tos_url.equals(url)) {
                        sendFirebaseEventsTermsOfUseScr();
                        // The remote URL only selects which bundled asset page opens; the asset
                        // path itself is fixed.
                        moveToWebView("file:///android_asset/privacy/terms.html", tou_us, activity);
                        return true;
                    } else if (pp_url.equals(url)) {
                        sendFirebaseEventsPrivacyPolicyScr();
                        moveToWebView("file:///android_asset/privacy/privacy.html", pp_us, activity);
                        return true;
                    }
                    return false;
                }).apply();


    }

    private void navigateToHome() {

        AnalyticEvents.sendSuccess(this, "Open_MainPageScr", "WelcomeScr");
        // Both flags are written before the next screen starts.
        AntivirusPreferenceManager.getPreferenceManager(getApplicationContext()).setDisclaimerAccepted(true);
        AntivirusPreferenceManager.getPreferenceManager(getApplicationContext()).setLicenseActivate(true);
        Intent intent = new Intent(this, NavigationDrawerActivity.class);
        // CLEAR_TOP removes any activities above an existing NavigationDrawerActivity in the task;
        // this activity is not finished here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);


    }

    private void moveToWebView(String weblink, String title, Context context) {

        // WebViewActivity receives the page to load and its title under these two keys.
        Bundle bundle = new Bundle();
        bundle.putString("web_view_url", weblink);
        bundle.putString("web_view_title", title);
        Intent webViewIntent = new Intent(context, WebViewActivity.class);
        webViewIntent.putExtras(bundle);
        startActivity(webViewIntent);

    }

    @Override
    public void onSuccess(Object response) {
        // The progress dialog is closed before any outcome dialog, on both success and failure.
        Util.dismissProgressDialog();

        loginResponse(response);
    }

    @Override
    public void onFailure(Object response) {

        Util.dismissProgressDialog();
        // Failures always report return code 201 with the generic error text.
        PasswordAlertDialogue.showAlertForRegistration(context, 201, wc_t, general_error_msg);
    }



    private void loginResponse(Object response) {

        // The response is cast to RegistrationModel; a null response shows no dialog.
        RegistrationModel data = (RegistrationModel) response;

        if (data != null) {
            int errorCode = data.getReturnCode();
            // For example, code 0 shows sf_t with sc_ac, 201 shows xt_ml with an empty message,
            // and any other code shows the server's getMsuccess text.
            switch (errorCode) {
                case 201:
                    PasswordAlertDialogue.showAlertForRegistration(context, data.getReturnCode(), xt_ml, "");
                    break;
                case 0:
                    PasswordAlertDialogue.showAlertForRegistration(context, data.getReturnCode(), sf_t, sc_ac);
                    break;
                default:
                    PasswordAlertDialogue.showAlertForRegistration(context, data.getReturnCode(), data.getMsuccess(), "");
                    break;

            }
        }
    }


    private void applyRemoteConfiguration () {

        // A missing key throws at its getString, leaving that field and the ones after it null;
        // both handlers only print the stack trace.
        JSONObject jsonObject = Util.applyRemoteConfig();
        try {
            next = jsonObject.getString("next");
            license_info = jsonObject.getString("license_info");
            wc_t = jsonObject.getString("wc_t");
            pp_url = jsonObject.getString("pp_url");
            pp_us = jsonObject.getString("pp_us");
            tos_url = jsonObject.getString("tos_url");
            tou_us = jsonObject.getString("tou_us");
            general_error_msg = jsonObject.getString("general_error_msg");
            license_welcome = jsonObject.getString("license_welcome");
            xt_ml = jsonObject.getString("xt_ml");
            sf_t = jsonObject.getString("sf_t");
            sc_ac = jsonObject.getString("sc_ac");
            device_admin = jsonObject.getString("d_a_d_e");
            dev_admin_title = jsonObject.getString("d_a_d_t");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRemoteConfigString () {
        nextButton.setText(next);
        welcom_comodo.setText(license_welcome);
        // license_info is rendered as HTML, and the Textoo setup in onCreate then works on this
        // text.
        text_policy.setText(Html.fromHtml(license_info));
    }


    /**
     * Both analytics events send the same parameters, naming WelcomeScr as the source screen; only
     * the event name differs.
     */
    private void sendFirebaseEventsTermsOfUseScr() {


        Bundle params = new Bundle();
        params.putString("current_screen", "WelcomeScr");
        params.putString("response", "success");
        FirebaseAnalytics.getInstance(this).logEvent("Open_TermsOfUseScr", params);

    }

    private void sendFirebaseEventsPrivacyPolicyScr() {
        Bundle params = new Bundle();
        params.putString("current_screen", "WelcomeScr");
        params.putString("response", "success");
        FirebaseAnalytics.getInstance(this).logEvent("Open_PrivacyPolicyScr", params);

    }

    @Override
    public void onToolbarItemClicked(View view) {

    }

    @Override
    public void updateToolbarToolsOnResume() {

    }
}
