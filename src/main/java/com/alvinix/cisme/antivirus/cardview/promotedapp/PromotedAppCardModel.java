/*
 * Card model for a promoted app that adds the app's package name and referrer string to the base
 * card fields; both are fixed at construction and read by PromotedAppAction when the card is
 * tapped.
 */
package com.alvinix.cisme.antivirus.cardview.promotedapp;

import com.alvinix.cisme.antivirus.cardview.AbstractCardModel;
import com.alvinix.cisme.antivirus.model.CardViewItemType;

public class PromotedAppCardModel extends AbstractCardModel {

    private final String packageName;
    private final String referrer;

    public PromotedAppCardModel(String title, String description, String packageName, String referrer, CardViewItemType itemType) {
        this.cardTitle = title;
        this.cardDescription = description;
        this.packageName = packageName;
        this.referrer = referrer;
        this.cardViewItemType = itemType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReferrer() {
        return referrer;
    }
}
