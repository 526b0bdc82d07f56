/*
 * Builds the view for a missing-permission card from its model. It fills the title, the summary,
 * the list of missing permissions and the small title icon, and attaches the model's primary
 * action to the action text. Each getView call inflates a new view.
 */
package com.alvinix.cisme.antivirus.cardview.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.AbstractCardView;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;

public class MissingPermissionCard extends AbstractCardView {

    private final MissingPermissionCardModel model;
    private final Context context;

    public MissingPermissionCard(MissingPermissionCardModel model, Context context) {
        this.model = model;
        this.context = context;
        init();
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.card_view_permission, null);
        // Tagging the view with its model lets code that holds only the view get the card model
        // back.
        view.setTag(model);

        TextViewCustom tvCardTitle = view.findViewById(R.id.cardTitle);
        TextViewCustom tvDesc = view.findViewById(R.id.cardDescription);
        TextViewCustom tvCardActionName = view.findViewById(R.id.cardAction);
        TextView tvCardContext = view.findViewById(R.id.tvMissingPermissions);
        ImageView ivTitleImage = view.findViewById(R.id.cardTitleImage);

        tvCardTitle.setText(model.getCardTitle());
        tvDesc.setText(model.getCardDescription());
        // Shows the bullet list built by MissingPermissionProvider; if the card context was never
        // set it is null, which a TextView shows as empty text.
        tvCardContext.setText(model.getCardContext());
        ivTitleImage.setImageResource(model.getCardSmallIconId());

        tvCardActionName.setOnClickListener(model.getPrimaryAction());
        return view;
    }

    @Override
    protected void init() {

    }
}
