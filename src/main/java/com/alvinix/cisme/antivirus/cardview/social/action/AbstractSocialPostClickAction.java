/*
 * Base click action for social cards: it stores the card model in the inherited field and does
 * nothing on click unless a subclass overrides onClick.
 */
package com.alvinix.cisme.antivirus.cardview.social.action;

import android.view.View;

import com.alvinix.cisme.antivirus.cardview.AbstractOnClickListener;
import com.alvinix.cisme.antivirus.cardview.social.SocialCardModel;

public abstract class AbstractSocialPostClickAction extends AbstractOnClickListener {

    public AbstractSocialPostClickAction(SocialCardModel cardModel) {
        this.mCardModel = cardModel;
    }

    @Override
    public void onClick(final View view) {
    }
}
