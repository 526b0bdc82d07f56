/*
 * Pairs an Android ApplicationInfo with two per-app flags that record whether Wi-Fi and mobile
 * data are blocked, so both flags travel with the app record. The constructor sets all three
 * values, and each value has a plain getter and setter. Nothing links the two flags to each other
 * or to the ApplicationInfo.
 */
package com.alvinix.cisme.antivirus.model;

import android.content.pm.ApplicationInfo;

public class ApplicationInfoWrapper {
    /**
     * Stored as given; the constructor does not check it for null, so readers of
     * getApplicationInfo must allow for null.
     */
    private ApplicationInfo applicationInfo;
    private boolean isWifiBlocked;
    private boolean isMobileDataBlocked;

    public ApplicationInfoWrapper(ApplicationInfo applicationInfo, boolean isWifiBlocked, boolean isMobileDataBlocked) {
        this.applicationInfo = applicationInfo;
        this.isWifiBlocked = isWifiBlocked;
        this.isMobileDataBlocked = isMobileDataBlocked;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public boolean isWifiBlocked() {
        return isWifiBlocked;
    }

    public void setWifiBlocked(boolean wifiBlocked) {
        isWifiBlocked = wifiBlocked;
    }

    public boolean isMobileDataBlocked() {
        return isMobileDataBlocked;
    }

    public void setMobileDataBlocked(boolean mobileDataBlocked) {
        isMobileDataBlocked = mobileDataBlocked;
    }
}
