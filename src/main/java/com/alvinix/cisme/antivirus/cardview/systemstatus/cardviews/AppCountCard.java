/*
 * Builds a plain summary card for a scanned item: getView inflates the scanned-app layout, tags
 * the root with the item and fills the name and summary text. No click listener is attached, and
 * init does nothing.
 */
package com.alvinix.cisme.antivirus.cardview.systemstatus.cardviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.AbstractCardView;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;

public class AppCountCard extends AbstractCardView {

    private final ScannableItemInfo info;
    private final Context context;

    public AppCountCard(ScannableItemInfo info, Context context) {
        this.info = info;
        this.context = context;
        init();
    }

    @Override
    protected void init() {

    }

    @Override
    public View getView() {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with a null parent means the root's layout parameters are not applied until
        // the caller adds the view to a container.
        View cardItem = layoutInflater.inflate(R.layout.scan_result_scanned_app_content, null);
        // Tagging the root with the item lets code holding only the view recover the item it
        // shows.
        cardItem.setTag(info);

        //color design elements
        TextViewCustom appName = cardItem.findViewById(R.id.textViewAppName);
        TextViewCustom summary = cardItem.findViewById(R.id.textViewSummary);

        appName.setText(info.getAppName());
        summary.setText(info.getSummary());
        return cardItem;

    }

}
