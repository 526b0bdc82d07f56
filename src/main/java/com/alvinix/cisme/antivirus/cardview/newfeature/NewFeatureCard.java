/*
 * Builds the view for a new-feature card. It inflates the card layout and fills the title,
 * description, action text, main image, small title icon and image background color from the
 * model. The model's primary action is bound to the action text and given the inflated view as its
 * root card view.
 */
package com.alvinix.cisme.antivirus.cardview.newfeature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.AbstractCardView;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;

/**
 * Card implementation for new feature
 * @see com.alvinix.cisme.antivirus.cardview.AbstractCardModel
 *
 */
public class NewFeatureCard extends AbstractCardView {

    private final NewFeatureCardModel model;
    private final Context context;

    public NewFeatureCard(NewFeatureCardModel model, Context context) {
        this.model = model;
        this.context = context;
        init();
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.card_view_new_feature, null);
        // Tagging the view with its model lets code that holds only the view get the card model
        // back.
        view.setTag(model);

        TextViewCustom tvCardTitle = view.findViewById(R.id.cardTitle);
        TextViewCustom tvDesc = view.findViewById(R.id.cardDescription);
        TextViewCustom tvCardActionName = view.findViewById(R.id.cardAction);

        ImageView ivCardImage = view.findViewById(R.id.cardImage);
        ImageView ivTitleImage = view.findViewById(R.id.cardTitleImage);

        View llCardImage = view.findViewById(R.id.rlCardImage);

        tvCardTitle.setText(model.getCardTitle());
        tvDesc.setText(model.getCardDescription());
        tvCardActionName.setText(model.getCardPrimaryActionName());

        ivCardImage.setImageResource(model.getCardImageResourceId());
        ivTitleImage.setImageResource(model.getCardSmallIconId());
        // The model holds a color resource id, which is resolved through the context's resources
        // before it is applied.
        llCardImage.setBackgroundColor(context.getResources().getColor(model.getCardImageBackgroundColorId()));

        tvCardActionName.setOnClickListener(model.getPrimaryAction());
        // The action object belongs to the model, so each call to getView points it at the newest
        // inflated view.
        model.getPrimaryAction().setRootCardView(view);
        return view;
    }

    /**
     * Nothing to prepare here; the constructor calls it, and every view is built in getView.
     */
    @Override
    protected void init() {

    }

}
