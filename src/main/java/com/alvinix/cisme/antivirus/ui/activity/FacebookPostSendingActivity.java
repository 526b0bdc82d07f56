/*
 * Opens the Facebook share dialog with a link to the app's store page, titled with the app name,
 * and closes itself once sharing ends. A CallbackManager is registered with the dialog, and
 * onActivityResult forwards results to it so the share callbacks fire. Success, cancel and error
 * all end in kill.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.uilib.activity.BaseFragmentActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookPostSendingActivity extends BaseFragmentActivity {

    private final String TAG = "FacebookShare";
    /**
     * Holds this activity itself, set when the instance is constructed.
     */
    private final Context mContext = this;
    private CallbackManager mCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_post_sending);
        try {
            ShareDialog shareDialog = new ShareDialog(FacebookPostSendingActivity.this);
            mCallbackManager = CallbackManager.Factory.create();
            // Every outcome closes the screen, so the user goes back to the calling screen whether
            // or not the post went out.
            shareDialog.registerCallback(
                    mCallbackManager,
                    new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            Log.d(TAG, "onSuccess() called with: result = [" + result + "]");
                            kill();
                        }

                        @Override
                        public void onCancel() {
                            Log.d(TAG, "onCancel() called with: ");
                            kill();
                        }

                        @Override
                        public void onError(FacebookException error) {
                            Log.d(TAG, "onError() called with: error = [" + error + "]");
                            kill();
                        }
                    });
            // The link is shared only when the dialog reports that it can show link content.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentTitle(mContext.getResources().getString(R.string.app_name))
                        .setContentDescription(
                                "")
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.alvinix.cisme.antivirus"))
                        .build();

                shareDialog.show(content);
            }
        } catch (Exception e) {
            Log.e(TAG, "Facebook Share Error", e);
            kill();
        }
    }

    @Override
    public void onToolbarItemClicked(View view) {
        // intentionally empty
    }

    @Override
    public void updateToolbarToolsOnResume() {
        // intentionally empty
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data closes the screen directly; otherwise the callback manager decides
        // which share callback runs.
        if (data == null) {
            kill();
        } else {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void kill() {
        finish();
        // Called right after finish so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
