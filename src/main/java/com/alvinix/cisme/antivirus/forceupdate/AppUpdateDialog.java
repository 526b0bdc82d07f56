/*
 * A titleless dialog shows the given title and message. Its button opens this app's store page
 * through a market: link, falling back to the web page when no app handles that scheme. The force
 * flag only matters on cancel, when it finishes the host activity. The button does not dismiss the
 * dialog, so it is still shown after the user returns from the store.
 */
package com.alvinix.cisme.antivirus.forceupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.alvinix.cisme.antivirus.R;

/**
 * Tells the user that a newer version is required and sends them to the store page. A forced
 * update leaves the app when the dialog is cancelled with Back.
 */
public class AppUpdateDialog extends Dialog {

    private final Activity mActivity;
    private final String mTitle;
    private final String mMessage;
    private final boolean mForce;

    public AppUpdateDialog(Activity activity, String title, String message, boolean force) {
        super(activity);
        mActivity = activity;
        mTitle = title;
        mMessage = message;
        mForce = force;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be called before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_update);
        ((TextView) findViewById(R.id.update_title)).setText(mTitle);
        ((TextView) findViewById(R.id.update_message)).setText(mMessage);
        // The package name comes from the host activity, so both links point at this app's own
        // listing.
        findViewById(R.id.update_button).setOnClickListener(v -> {
            String pkg = mActivity.getPackageName();
            try {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
            } catch (ActivityNotFoundException e) {
                // Runs only when no installed app handles the market: link.
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            }
        });
        // Cancelling covers Back or a touch outside the dialog; a plain dismiss() does not call
        // this listener.
        setOnCancelListener(d -> {
            if (mForce) {
                mActivity.finish();
            }
        });
    }
}
