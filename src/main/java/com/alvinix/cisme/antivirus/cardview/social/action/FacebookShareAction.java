/*
 * Handles a tap on the Facebook share card: it opens FacebookPostSendingActivity, marks the card's
 * preference as tried so the next provider init skips the card, posts the card model to the
 * model's handler, and logs a click event.
 */
package com.alvinix.cisme.antivirus.cardview.social.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.social.SocialCardModel;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.ui.activity.FacebookPostSendingActivity;

public class FacebookShareAction extends AbstractSocialPostClickAction {

    private static final String TAG = "FacebookShareAction";

    public FacebookShareAction(SocialCardModel socialCardModel) {
        super(socialCardModel);
    }

    @Override
    public void onClick(View view) {
        this.mContext = mCardModel.getItemContext();
        mContext.startActivity(new Intent(mContext, FacebookPostSendingActivity.class));
        // The cast fails when the item context is not an Activity; the activity has already been
        // started, so only the transition is skipped and the error is logged.
        try {
            ((Activity) mContext).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } catch (Exception e) {
            Log.e(TAG, "onClick: ", e);
        }

        AntivirusPreferenceManager.getPreferenceManager(mContext).setFeatureTried(mCardModel.getPreferenceId(), true);

        // Obtaining the message from the handler makes that handler its target.
        final Message msg = mCardModel.getHandler().obtainMessage();
        msg.what = 19;
        msg.obj = mCardModel;
        sendMessageWithAnimation(mCardModel.getHandler(), msg);

        LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_so_fb_ac"));
    }
}
