/*
 * Card model for new-feature cards; it sets only the title, description and item type, and
 * NewFeatureProvider fills in images, colors, preference id and tap action through inherited
 * setters.
 */
package com.alvinix.cisme.antivirus.cardview.newfeature;

import com.alvinix.cisme.antivirus.cardview.AbstractCardModel;
import com.alvinix.cisme.antivirus.model.CardViewItemType;

/**
 * Model implementation for new feature cards.
 *
 * @see com.alvinix.cisme.antivirus.cardview.newfeature.NewFeatureCard
 */
public class NewFeatureCardModel extends AbstractCardModel {

    public NewFeatureCardModel(String cardTitle, String cardDescription, CardViewItemType cardViewItemType) {
        this.cardTitle = cardTitle;
        this.cardDescription = cardDescription;
        this.cardViewItemType = cardViewItemType;
    }

}
