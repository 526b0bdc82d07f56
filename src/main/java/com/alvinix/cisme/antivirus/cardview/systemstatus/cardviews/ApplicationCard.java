/*
 * Builds the result card for a flagged app or storage file. getView inflates the layout and fills
 * in the name, verdict and malware descriptions. It then picks the title text and buttons by item
 * type, and the icon and colour by threat level. The item's primary action becomes the
 * uninstall/remove button's listener and its secondary action the ignore button's, and both
 * actions receive the inflated root view. Each getView call inflates a new view.
 */
package com.alvinix.cisme.antivirus.cardview.systemstatus.cardviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.AbstractCardView;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.scanner.malwaretype.MalwareDescription;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;
import com.alvinix.cisme.antivirus.util.Util;

public class ApplicationCard extends AbstractCardView {

    private final ScannableItemInfo info;
    private final Context context;

    public ApplicationCard(ScannableItemInfo info, Context context) {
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
        View cardItem = layoutInflater.inflate(R.layout.scan_result_app_view, null);
        cardItem.setTag(info);

        //color design elements
        TextViewCustom title = cardItem.findViewById(R.id.textViewCustomTitle);
        ImageView titleIcon = cardItem.findViewById(R.id.imageViewTitleIcon);
        TextViewCustom appName = cardItem.findViewById(R.id.textViewAppName);
        ImageView appIcon = cardItem.findViewById(R.id.imageViewAppIcon);

        //buttons and action decisions are here
        TextViewCustom uninstallButton = cardItem.findViewById(R.id.textViewUninstall);
        TextViewCustom ignoreButton = cardItem.findViewById(R.id.textViewIgnore);
        TextViewCustom typeName = cardItem.findViewById(R.id.textViewTypeName);
        View colorArea = cardItem.findViewById(R.id.LinerLayoutColorArea);
        TextViewCustom description = cardItem.findViewById(R.id.textViewDesc1);

        appName.setText(info.getAppName());

        // The verdict is wrapped in square brackets and substituted into the classification_type
        // format string.
        typeName.setText(String.format(context.getResources().getString(R.string.classification_type), "[" + info.getVerdict() + "]"));

        setDescriptions(description);
        // The title stays empty for item types other than APP and SDCARD_FILE, so it shows no text
        // in that case.
        String titleText = "";

        switch (info.getScannableItemType()) {
            case APP:

                // Any level other than NEEDS_ATTENTION, RISK included, gets the risk title.
                titleText = info.getScannableItemThreatLevel().equals(ScannableItemThreatLevel.NEEDS_ATTENTION) ?
                        context.getResources().getString(R.string.needs_attention_scan_result) :
                        context.getResources().getString(R.string.risk_scan_result);

                ignoreButton.setVisibility(View.VISIBLE);
                uninstallButton.setText(context.getResources().getString(R.string.uninstall));
                break;
            case SDCARD_FILE:
                titleText = info.getScannableItemThreatLevel().equals(ScannableItemThreatLevel.NEEDS_ATTENTION) ?
                        context.getResources().getString(R.string.needs_attention_scan_result_sd) :
                        context.getResources().getString(R.string.risk_scan_result_sd);

                // Files get no ignore button, and the uninstall button is relabelled as remove.
                ignoreButton.setVisibility(View.GONE);
                uninstallButton.setText(context.getResources().getString(R.string.remove));
                break;
            default:
                break;
        }

        title.setText(titleText);
        // Both listeners are set even when the ignore button is GONE; a GONE view receives no
        // clicks, so the secondary action is reachable only on app cards.
        uninstallButton.setOnClickListener(info.getPrimaryAction());
        ignoreButton.setOnClickListener(info.getSecondaryAction());

        // Levels other than RISK and NEEDS_ATTENTION keep the layout's default title icon and
        // colour area background.
        switch (info.getScannableItemThreatLevel()) {
            case RISK:
                titleIcon.setImageResource(R.drawable.risk_scan_resut);
                colorArea.setBackgroundColor(context.getResources().getColor(R.color.dangerous_primary));
                break;
            case NEEDS_ATTENTION:
                titleIcon.setImageResource(R.drawable.update_icon);
                colorArea.setBackgroundColor(context.getResources().getColor(R.color.risky_primary));
                break;
            default:
                break;
        }

        // The icon view is made visible even when no drawable is found; it then keeps whatever
        // image the layout sets.
        Drawable drawable = Util.getAppIcon(context, info.getPkgName());
        appIcon.setVisibility(View.VISIBLE);
        if (drawable != null) {
            appIcon.setImageDrawable(drawable);
        }

        //set rootview to actions
        info.getPrimaryAction().setRootCardView(cardItem);
        info.getSecondaryAction().setRootCardView(cardItem);

        return cardItem;

    }

    /**
     * sets description text from malware provider for classification, if any.
     * @param description
     */
    protected void setDescriptions(TextViewCustom description) {
        // Each entry is followed by a newline, so entries "A" and "B" give "A\nB\n". A null array
        // leaves the text empty.
        String[] descriptions = MalwareDescription.getMalwareDescriptionProvider(context).
                getMalwareDescriptions(info.getVerdict());
        String descriptionStr = "";
        if (descriptions != null) {
            for (String desc : descriptions) {
                descriptionStr += desc + "\n";
            }
        }

        // A null view skips setting the text, though the descriptions are still fetched and
        // joined.
        if (description != null) {
            description.setText(descriptionStr);
        }
    }
}
