/*
 * Builds the home-screen view for a total-activity card from a TotalActivityCardModel: getView
 * inflates the card layout and copies the model's title and four preformatted count strings into
 * its text views. The model is attached as the view's tag.
 */
package com.alvinix.cisme.antivirus.cardview.totalactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.AbstractCardView;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;

public class TotalActivityCard extends AbstractCardView {

    private final TotalActivityCardModel mModel;

    private final Context mContext;

    public TotalActivityCard(TotalActivityCardModel cardModel, Context context) {
        mModel = cardModel;
        mContext = context;
        // init is an empty hook here; the constructor calls it after both fields are set.
        init();
    }

    @Override
    public View getView() {
        // Inflating with a null parent returns the layout's own root, not attached to anything; a
        // fresh view is built on every call.
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_view_total_activity, null);
        view.setTag(mModel);
        TextViewCustom cardTitleTv = view.findViewById(R.id.cardTitle);
        TextViewCustom cardScannedCounterTv = view.findViewById(R.id.cardNumberOfScanCountValue);
        TextViewCustom cardLastScanCounterTv = view.findViewById(R.id.cardNumberOfLastScanAppCountValue);
        TextViewCustom cardWebSiteMonitoredTv = view.findViewById(R.id.cardNumberOfWebSiteMonitoredValue);
        TextViewCustom cardThreatCaughtTv = view.findViewById(R.id.cardNumberOfThreatCaughtValue);

        cardTitleTv.setText(mModel.getCardTitle());
        cardScannedCounterTv.setText(mModel.getNumberOfTotalScanCount());
        cardLastScanCounterTv.setText(mModel.getNumberOfLastScanAppCount());
        cardWebSiteMonitoredTv.setText(mModel.getNumberOfWebsiteMonitorCount());
        cardThreatCaughtTv.setText(mModel.getNumberOfThreatsCaught());

        return view;
    }

    @Override
    protected void init() {

    }
}
