/*
 * Lock screen that asks the user to confirm the device PIN, pattern or password before continuing.
 * The try-again link opens the system credential prompt under request code
 * INTENT_MAIN_AUTHENTICATE. A successful result records the time, then sends the user to the
 * dashboard, the intro or the license screen according to the stored disclaimer and license flags,
 * and closes this screen.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.util.Util;

import org.json.JSONObject;

public class AuthenticationVerification extends AppCompatActivity{
    final static public int INTENT_MAIN_AUTHENTICATE=100;
    TextView txt_appname_lock, txt_desc;
    TextView txt_try_again;
    ImageView img_lock;
    String tr_ag,unlck_ver,locked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_verification);
        applyRemoteConfiguration();
        txt_appname_lock = findViewById(R.id.txt_appname_lock);
        txt_desc = findViewById(R.id.txt_desc);
        txt_try_again = findViewById(R.id.txt_try_again);
        img_lock = findViewById(R.id.img_lock);
        txt_desc.setText(unlck_ver);
        // Wrapping the label in <u> tags underlines the link text.
        txt_try_again.setText(Html.fromHtml("<u>" + tr_ag + "</u>"));
        txt_appname_lock.setText(getResources().getString(R.string.app_name)+" "+locked);
        txt_try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prompt opens only on Lollipop or later and only when the device has a secure
                // lock; otherwise the tap does nothing.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    KeyguardManager mKeyguardManager=(KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                    if(mKeyguardManager.isKeyguardSecure()){
                        Intent intent=mKeyguardManager.createConfirmDeviceCredentialIntent(getResources().getString(R.string.app_name), " ");
                        startActivityForResult(intent,INTENT_MAIN_AUTHENTICATE);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==INTENT_MAIN_AUTHENTICATE){
            // A cancelled or failed prompt leaves this screen open, so the user can try again.
            if(resultCode==RESULT_OK){
                System.out.println(">>>>>>>>>>>>>>>>>User enterred correct passcode now");
                AntivirusPreferenceManager preferenceManager = AntivirusPreferenceManager.getPreferenceManager(AuthenticationVerification.this);
                // The success time is stored before routing, whichever screen follows.
                preferenceManager.setLastAuthenticationSuccessTime(System.currentTimeMillis());
                // When both flags are set the dashboard opens, clearing any activities above it in
                // the stack. When only the license is missing the license screen opens. In the
                // remaining cases, neither flag set or only the disclaimer missing, the intro
                // opens.
                if(preferenceManager.isDisclaimerAccepted() && preferenceManager.isLicenseActivate()) {
                    Intent dashboardIntent = new Intent(AuthenticationVerification.this, NavigationDrawerActivity.class);
                    dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(dashboardIntent);
                }else if(!preferenceManager.isLicenseActivate() && !preferenceManager.isDisclaimerAccepted()){
                    Intent intent = new Intent(this, IntroActivityNew.class);
                    startActivity(intent);
                }else if(!preferenceManager.isLicenseActivate() && preferenceManager.isDisclaimerAccepted()){
                    Intent intent = new Intent(this, LicenseActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(this, IntroActivityNew.class);
                    startActivity(intent);
                }
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the lock screen without authenticating.
        finish();
    }

    private void applyRemoteConfiguration(){

        JSONObject remoteConfig = Util.applyRemoteConfig();
        try {

            // A missing key stops the rest from loading, and those texts fall back to defaults.
            tr_ag = remoteConfig.getString("tr_ag");
            unlck_ver = remoteConfig.getString("unlck_ver");
            locked = remoteConfig.getString("locked");


        } catch (Exception e) {
            e.printStackTrace();
            // Only fields still null get defaults, so values read before the failing key are kept.
            if (tr_ag == null) tr_ag = "Try again";
            if (unlck_ver == null) unlck_ver = "";
            if (locked == null) locked = "";
        }

    }
}
