/*
 * Card model for the missing-permission card that adds one extra text, the card context, on top of
 * the shared card fields.
 */
package com.alvinix.cisme.antivirus.cardview.permission;

import com.alvinix.cisme.antivirus.cardview.AbstractCardModel;
import com.alvinix.cisme.antivirus.model.CardViewItemType;

public class MissingPermissionCardModel extends AbstractCardModel {

    /**
     * Free text shown under the description, null until setCardContext is called, e.g. a dash, the
     * storage permission name and a newline.
     */
    private String mCardContext;

    public MissingPermissionCardModel(String cardTitle, String cardDescription, CardViewItemType cardViewItemType) {
        this.cardTitle = cardTitle;
        this.cardDescription = cardDescription;
        this.cardViewItemType = cardViewItemType;
    }

    public String getCardContext() {
        return mCardContext;
    }

    public void setCardContext(String mCardContext) {
        this.mCardContext = mCardContext;
    }

}
