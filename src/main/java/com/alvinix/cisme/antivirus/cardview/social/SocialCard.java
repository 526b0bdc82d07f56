/*
 * Builds the view for a social share card from a SocialCardModel: title, action label and two
 * images, with the model's primary action as the click listener of the action text.
 */
package com.alvinix.cisme.antivirus.cardview.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.AbstractCardView;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;

public class SocialCard extends AbstractCardView {

    private final SocialCardModel mModel;
    private final Context mContext;

    public SocialCard(SocialCardModel model, Context context) {
        this.mModel = model;

        // Set here because FacebookShareAction reads the context from the model when tapped, to
        // start an activity and reach preferences.
        mModel.setItemContext(context);
        this.mContext = context;
        init();
    }

    @Override
    public View getView() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.card_view_social_share, null);
        view.setTag(mModel);

        final TextViewCustom title = view.findViewById(R.id.cardTitle);
        final TextViewCustom action = view.findViewById(R.id.cardAction);

        final ImageView image = view.findViewById(R.id.cardImage);
        final ImageView titleImage = view.findViewById(R.id.cardTitleImage);

        title.setText(mModel.getCardTitle());
        action.setText(mModel.getCardPrimaryActionName());

        image.setImageResource(mModel.getCardImageResourceId());
        titleImage.setImageResource(mModel.getCardSmallIconId());
        action.setOnClickListener(mModel.getPrimaryAction());
        // The action keeps the latest inflated view; this call needs the model's primary action to
        // be set, which NewSocialShareProvider does.
        mModel.getPrimaryAction().setRootCardView(view);

        return view;
    }

    @Override
    protected void init() {
    }
}
