/*
 * Texts, icon resource and tag bound into the disable-feature sheet; DisableFeatureDialog acts
 * specially on tag 1.
 */
package com.alvinix.cisme.antivirus.dialog.feature;

import androidx.annotation.DrawableRes;

public class DisableFeatureModel {
    public String title;
    public String desc;
    public String question;
    public String okButton;
    public String cancelButton;
    public int tag;

    @DrawableRes
    public int leftIcon;
}
