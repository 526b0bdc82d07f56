/*
 * Social share card model that sets only the base title, description and item type; images, action
 * and preference id are set afterwards.
 */
package com.alvinix.cisme.antivirus.cardview.social;

import com.alvinix.cisme.antivirus.cardview.AbstractCardModel;
import com.alvinix.cisme.antivirus.model.CardViewItemType;

public class SocialCardModel extends AbstractCardModel {

    public SocialCardModel(String title, String description, CardViewItemType itemType) {
        this.cardTitle = title;
        this.cardDescription = description;
        this.cardViewItemType = itemType;
    }
}
