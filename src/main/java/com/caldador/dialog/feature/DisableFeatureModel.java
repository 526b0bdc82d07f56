/*
 * Plain data bound into the confirm layouts; tag is an untyped slot for the caller's own data.
 */
package com.caldador.dialog.feature;

public class DisableFeatureModel {
    public int leftIcon;
    public String title;
    public String question;
    public String desc;
    public String cancelButton;
    public String okButton;
    public Object tag;
}
