/*
 * Holds one row of scan output: a display text, an icon, a malware type, a threat level and a
 * verdict name, plus the ScannableItemInfo the row came from. All values come in through the
 * constructor. The text is final and has no setter, while the other values can be replaced later.
 * The class does no checking or formatting of any value.
 */
package com.alvinix.cisme.antivirus.model;

import android.graphics.drawable.Drawable;

public class BeanClass {


    private final String text;
    private Drawable appIcon;
    private String malwareType;
    private String threatLevel;
    private String verdictName;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or assign it
     * directly as well as through getItem and setItem.
     */
    ScannableItemInfo item;

    public BeanClass(String text, Drawable appIcon, String malwareType, String threatLevel, String verdictName, ScannableItemInfo scannableItemInfo) {
        this.text = text;
        this.appIcon = appIcon;
        this.malwareType = malwareType;
        this.threatLevel = threatLevel;
        this.verdictName = verdictName;
        this.item = scannableItemInfo;

    }

    public String getText() {
        return text;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getMalwareType() {
        return malwareType;
    }

    public void setMalwareType(String malwareType) {
        this.malwareType = malwareType;
    }

    public ScannableItemInfo getItem() {
        return item;
    }

    public void setItem(ScannableItemInfo item) {
        this.item = item;
    }

    public String getThreatLevel() {
        return threatLevel;
    }

    public void setThreatLevel(String threatLevel) {
        this.threatLevel = threatLevel;
    }

    public String getVerdictName() {
        return verdictName;
    }

    /**
     * Replaces the value that getVerdictName returns.
     */
    public void setTverdictName(String tverdictName) {
        this.verdictName = tverdictName;
    }
}
