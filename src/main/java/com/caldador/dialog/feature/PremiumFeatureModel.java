/*
 * Text shown by the premium feature dialog: title, description and confirm label.
 */
package com.caldador.dialog.feature;

public class PremiumFeatureModel {
    public String title;
    public String desc;
    public String ok;
}
