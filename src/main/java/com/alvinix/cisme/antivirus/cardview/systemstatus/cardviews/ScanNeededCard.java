/*
 * Builds the status card that asks for a new scan. getView inflates the shared system-status
 * layout, tags the root with the item, fills the name and summary, sets the scan images and the
 * intro6_bg background, and makes the summary text trigger the item's primary action. init is
 * empty, and each getView call inflates a fresh view.
 */
package com.alvinix.cisme.antivirus.cardview.systemstatus.cardviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.AbstractCardView;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;

public class ScanNeededCard extends AbstractCardView {

    private final ScannableItemInfo info;
    private final Context context;

    public ScanNeededCard(ScannableItemInfo info, Context context) {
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
        View cardItem = layoutInflater.inflate(R.layout.scan_result_system_status_view, null);
        cardItem.setTag(info);

        //color design elements
        TextViewCustom textViewAppName = cardItem.findViewById(R.id.textViewAppName);
        TextViewCustom textViewSummary = cardItem.findViewById(R.id.textViewSummary);
        ImageView imageViewAppIcon = cardItem.findViewById(R.id.imageViewAppIcon);
        ImageView imageViewTitleIcon = cardItem.findViewById(R.id.imageViewTitleIcon);
        View layoutContent = cardItem.findViewById(R.id.layoutContent);

        textViewAppName.setText(info.getAppName());
        textViewSummary.setText(info.getSummary());
        imageViewAppIcon.setImageResource(R.drawable.scan_list_image);
        imageViewTitleIcon.setImageResource(R.drawable.scan_icon);
        layoutContent.setBackgroundColor(context.getResources().getColor(R.color.intro6_bg));

        // Only the summary text carries the listener, and unlike RealTimeProtectionCard no root
        // view is handed to the action.
        textViewSummary.setOnClickListener(info.getPrimaryAction());
        return cardItem;
    }

}
