/*
 * Click listener for a promoted-app card's action button: on click it passes the card's package
 * name and referrer to PackageUtil.checkAppOpenOrDownload, then records a click event for either
 * of the two package names that PromotedAppProvider makes cards for.
 */
package com.alvinix.cisme.antivirus.cardview.promotedapp;

import android.view.View;

import com.alvinix.cisme.antivirus.cardview.AbstractOnClickListener;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.comodolib.util.PackageUtil;

public class PromotedAppAction extends AbstractOnClickListener {

    public PromotedAppAction(PromotedAppCardModel cardModel) {
        this.mCardModel = cardModel;
    }

    @Override
    public void onClick(View view) {
        // The context is read from the model at click time, not stored when the listener is built.
        mContext = mCardModel.getItemContext();
        PackageUtil.checkAppOpenOrDownload(mContext,
                ((PromotedAppCardModel) mCardModel).getPackageName(),
                ((PromotedAppCardModel) mCardModel).getReferrer());


        // Any other package name logs no event.
        if (((PromotedAppCardModel) mCardModel).getPackageName().equals("com.alvinix.cisme.applock")) {
            LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_pr_al_ac"));

        } else if (((PromotedAppCardModel) mCardModel).getPackageName().equals("com.alvinix.mobile.comodoantitheft")) {
            LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_pr_at_ac"));

        }
    }
}
