/*
 * Shows a warning about the named Wi-Fi network as a translucent full-screen dialog over a
 * transparent activity. From there the user can go to a second dialog that can open the system
 * Wi-Fi picker. launch starts the activity with the network name as an extra. onCreate builds the
 * first dialog and wires its buttons, and that dialog's left button builds the second dialog on
 * demand. The activity has no screen of its own, so the button, back-key, dismiss and onStop
 * handlers end in finish().
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.data.db.EventLogger;
import com.alvinix.cisme.antivirus.util.AnalyticsTracker;
import com.alvinix.cisme.antivirus.uilib.activity.BaseActivity;

import java.util.Date;

public class SecureWifiPopUpActivity extends BaseActivity{
    Dialog alertDialog;
    /**
     * Created only when the first dialog's left button is pressed, so it stays null until then;
     * onBackPressed and onStop check for null before touching it.
     */
    Dialog scanResultDialog;
    String ssid;

    /**
     * Throws NullPointerException instead of starting anything when either argument is null.
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a context that is not an activity.
     */
    public static void launch(Context context,String ssid) throws NullPointerException {
        if(context==null||ssid==null)
            throw new NullPointerException();
        Intent intent=new Intent(context,SecureWifiPopUpActivity.class);
        // The key must match the one read back in onCreate.
        intent.putExtra("key_ssid",ssid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_transparent_black);
		// Tracking
		AnalyticsTracker.trackScreen(this, "SecureWifiPopUpActivity");
        Intent intent=getIntent();
        ssid=intent.getStringExtra("key_ssid");
        alertDialog=new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        alertDialog.setContentView(R.layout.secure_wifi_alert);
        TextView tv_name=alertDialog.findViewById(R.id.wifi_name);
        // When the name is empty or the layout has no such view, the layout's own text is left in
        // place.
        if(!TextUtils.isEmpty(ssid)&&tv_name!=null){
            tv_name.setText(ssid);
        }
        alertDialog.findViewById(R.id.left_Button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanResultDialog=new Dialog(SecureWifiPopUpActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                scanResultDialog.setContentView(R.layout.secure_wifi_scan_result);
                scanResultDialog.findViewById(R.id.left_Button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the system Wi-Fi network picker by its action string, in a new
                        // task, and then closes this dialog, which in turn finishes the activity.
                        Intent intent=new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        scanResultDialog.dismiss();
                    }
                });
                scanResultDialog.findViewById(R.id.right_Button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        scanResultDialog.dismiss();
                    }
                });
                // However this dialog goes away, whether by either button or otherwise, the
                // activity finishes with it.
                scanResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                // The second dialog is shown before the first is dismissed. The first dialog has
                // no dismiss listener, so dismissing it here does not finish the activity.
                scanResultDialog.show();
                alertDialog.dismiss();
                // Records the event with the current time in milliseconds and the network name.
                EventLogger.logEvent(SecureWifiPopUpActivity.this,15,new Date().getTime(),0,0,ssid,0);
            }
        });
        alertDialog.findViewById(R.id.right_Button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                boolean result = true;

                // Acts only on the release of a back press that was not canceled, so one press is
                // handled once. Returning false for every other key leaves it to the dialog's
                // normal handling.
                if ((keyCode == KeyEvent.KEYCODE_BACK)&&(keyEvent.getAction() == KeyEvent.ACTION_UP) && !keyEvent.isCanceled()) {
                    dialogInterface.dismiss();
                    finish();
                }
                else {
                    result = false;
                }

                return result;
            }
        });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Does not call super; it closes any open dialog and finishes the activity itself.
        Log.d("SecureWifiPopUpActivity", "onBackPressed() called");
        // Dismiss both dialogs before finishing the activity.
        if(alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if(scanResultDialog != null && scanResultDialog.isShowing()) {
            scanResultDialog.dismiss();
        }
        finish();
    }

    @Override
    protected void onStop() {
        // Finishing here means the activity does not survive going to the background, for example
        // when the Wi-Fi picker opens. The dialogs are dismissed first so neither stays attached
        // to a finishing activity.
        super.onStop();
        // As in onBackPressed(), dismiss the dialogs before finishing.
        if(alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if(scanResultDialog != null && scanResultDialog.isShowing()) {
            scanResultDialog.dismiss();
        }
        finish();
    }


}
