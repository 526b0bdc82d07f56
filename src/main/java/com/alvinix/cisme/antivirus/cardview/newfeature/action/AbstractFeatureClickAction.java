/*
 * Shared tap handling for new-feature cards. On click it reads the context and handler from the
 * card model, records the feature as tried under the model's preference id, and posts the model to
 * the handler through sendMessageWithAnimation. Subclasses call super.onClick first, so mContext
 * is set before their own steps.
 */
package com.alvinix.cisme.antivirus.cardview.newfeature.action;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.cardview.AbstractOnClickListener;
import com.alvinix.cisme.antivirus.cardview.newfeature.NewFeatureCardModel;

/**
 * Abstract super class for new feature click actions.
 *
 */
public abstract class AbstractFeatureClickAction extends AbstractOnClickListener {

    protected Handler mResultOperationsHandler;

    public AbstractFeatureClickAction(NewFeatureCardModel mCardModel) {
        this.mCardModel = mCardModel;
    }

    @Override
    public void onClick(View v) {
        // The model must already carry its item context and handler when tapped, since both are
        // read here and not in the constructor.
        mContext = mCardModel.getItemContext();

        mResultOperationsHandler = mCardModel.getHandler();

        AntivirusPreferenceManager.getPreferenceManager(mContext).setFeatureTried(mCardModel.getPreferenceId(),true);

        Message message = mResultOperationsHandler.obtainMessage();
        message.what = 18;
        message.obj = mCardModel;
        sendMessageWithAnimation(mResultOperationsHandler, message);
    }
}
