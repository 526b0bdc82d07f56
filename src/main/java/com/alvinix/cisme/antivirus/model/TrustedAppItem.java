package com.alvinix.cisme.antivirus.model;

import android.graphics.drawable.Drawable;

import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;

/**
 * An app on the trusted list: package name, label, version and icon. No summary is set, so the
 * lists hide the summary line.
 */
public class TrustedAppItem extends BaseItemModel {

    private String pkgName;
    private String name;
    private String version;
    private Drawable icon;
    private String appSummary;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getAppSummary() {
        return appSummary;
    }
}
