/*
 * Builds the Android view for one promoted-app card from a PromotedAppCardModel. Each getView call
 * inflates a fresh layout, tags it with the model and copies the model's title, description,
 * action label, images and background colour into it. The model's primary action becomes the click
 * listener of the action text, so a tap runs PromotedAppAction.
 */
package com.alvinix.cisme.antivirus.cardview.promotedapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.AbstractCardView;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;

public class PromotedAppCard extends AbstractCardView {

    private final Context context;
    private final PromotedAppCardModel model;

    public PromotedAppCard(final PromotedAppCardModel model, final Context context) {
        this.model = model;
        this.context = context;
        init();
    }

    @Override
    public View getView() {
        // Inflated with a null parent, so the layout parameters of the root element are not
        // applied until a container adds the view.
        final View view = LayoutInflater.from(context).inflate(R.layout.card_view_promoted_apps, null);
        view.setTag(model);

        final TextViewCustom title = view.findViewById(R.id.cardTitle);
        final TextViewCustom description = view.findViewById(R.id.cardDescription);
        final TextViewCustom action = view.findViewById(R.id.cardAction);

        final ImageView image = view.findViewById(R.id.cardImage);
        final ImageView titleImage = view.findViewById(R.id.cardTitleImage);
        final View imageLayout = view.findViewById(R.id.rlCardImage);

        title.setText(model.getCardTitle());
        description.setText(model.getCardDescription());
        action.setText(model.getCardPrimaryActionName());

        image.setImageResource(model.getCardImageResourceId());
        titleImage.setImageResource(model.getCardSmallIconId());

        // The model holds a colour resource id, not a colour value, so it is resolved here; one
        // provider card uses the transparent system colour.
        imageLayout.setBackgroundColor(context.getResources().getColor(model.getCardImageBackgroundColorId()));
        action.setOnClickListener(model.getPrimaryAction());
        return view;
    }

    @Override
    protected void init() {
    }
}
