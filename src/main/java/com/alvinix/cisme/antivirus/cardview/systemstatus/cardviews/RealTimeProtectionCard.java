/*
 * Builds the status card that offers to turn on real-time protection. getView inflates the shared
 * system-status layout, tags the root with the item, fills the name and summary, sets the
 * protection images and the intro2_bg background, and makes the summary text trigger the item's
 * primary action. It uses the same layout and view ids as the database-update and scan cards, and
 * differs from them in its images, its colour and its root-view hand-off.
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

public final class RealTimeProtectionCard extends AbstractCardView {

    private final ScannableItemInfo info;
    private final Context context;

    public RealTimeProtectionCard(ScannableItemInfo info, Context context) {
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
        imageViewAppIcon.setImageResource(R.drawable.rtp_list_image);
        imageViewTitleIcon.setImageResource(R.drawable.rtp_icon);
        layoutContent.setBackgroundColor(context.getResources().getColor(R.color.intro2_bg));

        textViewSummary.setOnClickListener(info.getPrimaryAction());

        // Hands the root view to the primary action, which the database-update and scan cards do
        // not do. Because this runs on every getView, the action holds the most recently built
        // view.
        info.getPrimaryAction().setRootCardView(cardItem);
        return cardItem;
    }

}
