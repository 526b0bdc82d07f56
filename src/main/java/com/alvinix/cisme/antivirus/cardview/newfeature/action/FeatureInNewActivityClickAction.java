/*
 * Tap action that, after the shared handling, starts the activity class stored as the model's user
 * object and logs the click.
 */
package com.alvinix.cisme.antivirus.cardview.newfeature.action;

import android.content.Intent;
import android.view.View;

import com.alvinix.cisme.antivirus.cardview.newfeature.NewFeatureCardModel;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;

/**
 * Action to start new activity. Implementation of the click listener
 * that fires a new activity.
 */
public class FeatureInNewActivityClickAction extends AbstractFeatureClickAction {

    public FeatureInNewActivityClickAction(NewFeatureCardModel mCardModel) {
        super(mCardModel);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The user object must be a Class of an activity; any other value makes this cast throw
        // ClassCastException.
        Class clazz = (Class) mCardModel.getUserObject();

        Intent launchAppIntent = new Intent(mContext, clazz);

        mContext.startActivity(launchAppIntent);
        LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_nf_fi_ac"));
    }

}
