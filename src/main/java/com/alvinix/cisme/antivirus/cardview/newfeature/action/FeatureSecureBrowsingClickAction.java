/*
 * Tap action that turns secure browsing on. After the shared handling it records an entry in
 * recent activity, runs the accessibility service check, sets the secure-browsing preference and
 * logs the click.
 */
package com.alvinix.cisme.antivirus.cardview.newfeature.action;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.newfeature.NewFeatureCardModel;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.db.helper.AntivirusLogDaoHelper;
import com.caldador.applockcontrollers.AccessibilityServiceChecker;

public class FeatureSecureBrowsingClickAction extends AbstractFeatureClickAction {

    public FeatureSecureBrowsingClickAction(NewFeatureCardModel mCardModel) {
        super(mCardModel);
    }

    @Override
    public void onClick(View v) {
        // super.onClick sets mContext, which every later step uses.
        super.onClick(v);
        String msg = mContext.getResources().getString(R.string.enabled);

        AntivirusLogDaoHelper.saveRecentActivity(
                mContext,
                msg,
                -1,
                1006);

        // The card's context must also be a LifecycleOwner, such as an AndroidX activity, or this
        // cast throws ClassCastException.
        AccessibilityServiceChecker mAccessibilityController = new AccessibilityServiceChecker(mContext, (LifecycleOwner) mContext);
        mAccessibilityController.doOperation();

        /* Enable secure browsing after operation */
        AntivirusPreferenceManager.getPreferenceManager(mContext).setSecureBrowsingEnabled(true);

        LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_nf_sb_ac"));
    }
}
