/*
 * Holds one scan result, whether app, file or status card, with two threat levels that
 * getScannableItemThreatLevel merges into one effective level. The is-checks, the static counter
 * and addItemToListViaMalwareType all use that merged level, and the last of these routes the item
 * into shared result lists in AntivirusConstants. Equality and hashing rest on sourceDir alone.
 * Only appName, pkgName and sourceDir cross a Parcel; every other field comes back at its default.
 */
package com.alvinix.cisme.antivirus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvinix.cisme.antivirus.AntivirusConstants;
import com.alvinix.cisme.antivirus.cardview.AbstractCardModel;

import java.util.ArrayList;
import java.util.List;

public class ScannableItemInfo extends AbstractCardModel implements Parcelable, Cloneable {

    public static final int THREAD_LEVEL_CLEAN_VALUE = 0;
    public static final int THREAD_LEVEL_RISKY_VALUE = 5;
    public static final int THREAD_LEVEL_MAX_VALUE = 10;

    private String title;
    private String date;
    private String appName;
    private String summary;
    private String pkgName;
    private String sourceDir;
    private int titleColorResId;
    private int scanIndex;
    private ScannableItemType scannableItemType = ScannableItemType.NONE;
    private ScannableItemThreatLevel scannableItemThreatLevel = ScannableItemThreatLevel.CLEAN;
    /**
     * Second threat level that can override the stored one. Its NEEDS_ATTENTION default, with the
     * stored CLEAN default, makes a freshly built item report NEEDS_ATTENTION until a setter
     * changes either level.
     */
    private ScannableItemThreatLevel tvlThreatLevel = ScannableItemThreatLevel.NEEDS_ATTENTION;
    private String mVerdict = "";
    private String mVerdictLevel = "";
    private String mVerdictName = "";
    private int appType = 0;

    public int type = 4;
    public long time = 0;
    public String result;
    List<String> appSignCertSha1s = new ArrayList<>();

    /**
     * Counts items by their effective level, not the stored one, so an item stored as RISK with a
     * CLEAN TVL level counts as CLEAN. An empty list gives 0.
     */
    public static int getOnlyGivenItemTypeItemsSize(List<ScannableItemInfo> scannableList, ScannableItemThreatLevel scannableItemThreatLevel) {
        int size = 0;
        for (ScannableItemInfo scannableItemInfo : scannableList) {
            if (scannableItemInfo.getScannableItemThreatLevel() == scannableItemThreatLevel) {
                size++;
            }
        }
        return size;
    }

    public String getVerdict() {
        return mVerdict;
    }

    public void setVerdict(String mVerdict) {
        this.mVerdict = mVerdict;
    }

    public String getVerdictLevel() {
        return mVerdictLevel;
    }

    public void setVerdictLevel(String mVerdictLevel) {
        this.mVerdictLevel = mVerdictLevel;
    }

    public String getVerdictName() {
        return mVerdictName;
    }

    public void setVerdictName(String mVerdictName) {
        this.mVerdictName = mVerdictName;
    }

    /**
     * Besides storing the card type, each call forces scannableItemType to SYSTEM_STATUS_ITEM and
     * overwrites any type set earlier. Call setScannableItemType afterwards to change it.
     */
    @Override
    public void setCardViewItemType(CardViewItemType cardViewItemType) {
        this.scannableItemType = ScannableItemType.SYSTEM_STATUS_ITEM;
        this.cardViewItemType = cardViewItemType;
    }

    public ScannableItemType getScannableItemType() {
        return scannableItemType;
    }

    public void setScannableItemType(ScannableItemType scannableItemType) {
        this.scannableItemType = scannableItemType;
    }

    /**
     * A CLEAN TVL level wins outright; otherwise a stored CLEAN paired with a NEEDS_ATTENTION TVL
     * level gives NEEDS_ATTENTION; any other pair returns the stored level. For example, stored
     * RISK with TVL CLEAN gives CLEAN, stored RISK with TVL NEEDS_ATTENTION gives RISK, and stored
     * CLEAN with TVL FAIL gives CLEAN.
     */
    public ScannableItemThreatLevel getScannableItemThreatLevel() {
        if (tvlThreatLevel.equals(ScannableItemThreatLevel.CLEAN)) {
            return ScannableItemThreatLevel.CLEAN;
        } else if (scannableItemThreatLevel.equals(ScannableItemThreatLevel.CLEAN) && tvlThreatLevel.equals(ScannableItemThreatLevel.NEEDS_ATTENTION)) {
            return ScannableItemThreatLevel.NEEDS_ATTENTION;
        }
        return scannableItemThreatLevel;
    }

    public void setTvlThreatLevel(ScannableItemThreatLevel tvlThreatLevel) {
        this.tvlThreatLevel = tvlThreatLevel;
    }

    /**
     * Returns the raw TVL level, without the merge that getScannableItemThreatLevel applies.
     */
    public ScannableItemThreatLevel getTVLThreatLevel() {
        return tvlThreatLevel;
    }

    public void setScannableItemThreatLevel(ScannableItemThreatLevel scannableItemThreatLevel) {
        this.scannableItemThreatLevel = scannableItemThreatLevel;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTitleColorResId() {
        return titleColorResId;
    }

    public void setTitleColorResId(int titleColorResId) {
        this.titleColorResId = titleColorResId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public int getScanIndex() {
        return scanIndex;
    }

    public void setScanIndex(int scanIndex) {
        this.scanIndex = scanIndex;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through this
     * item.
     */
    public void setAppSignCertSha1s(List<String> appSignCertSha1s) {
        this.appSignCertSha1s = appSignCertSha1s;
    }

    public List<String> getAppSignCertSha1s() {
        return appSignCertSha1s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly three strings, then two one-element boolean arrays, and the Parcel
     * constructor must read them back in this same order. A null string is written as an empty
     * one, so after a round trip a null field reads back as an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName == null ? "" : appName);
        dest.writeString(pkgName == null ? "" : pkgName);
        dest.writeString(sourceDir == null ? "" : sourceDir);
        // Both arrays carry a constant false; the reader discards them and only consumes them to
        // stay aligned.
        dest.writeBooleanArray(new boolean[]{false});
        dest.writeBooleanArray(new boolean[]{false});
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((sourceDir == null) ? 0 : sourceDir.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ScannableItemInfo other = (ScannableItemInfo) obj;
        if (sourceDir == null) {
            if (other.sourceDir != null)
                return false;
        } else if (!sourceDir.equals(other.sourceDir))
            return false;
        return true;
    }

    public ScannableItemInfo() {
    }

    /**
     * Reads in the order writeToParcel wrote. The shared ret array has length one to match each
     * written array, and the values read into it are dropped.
     */
    public ScannableItemInfo(Parcel in) {
        boolean[] ret = {false};
        appName = in.readString();
        pkgName = in.readString();
        sourceDir = in.readString();
        in.readBooleanArray(ret);
        in.readBooleanArray(ret);
    }

    public static final Creator<ScannableItemInfo> CREATOR = new Creator<ScannableItemInfo>() {
        public ScannableItemInfo createFromParcel(Parcel in) {
            return new ScannableItemInfo(in);
        }

        public ScannableItemInfo[] newArray(int size) {
            return new ScannableItemInfo[size];
        }
    };

    /**
     * All three is-checks compare the merged level, so with default levels an item is neither
     * clean nor risky but needs attention.
     */
    public boolean isItemClean() {
        return getScannableItemThreatLevel().equals(ScannableItemThreatLevel.CLEAN);
    }

    public boolean isItemRisky() {
        return getScannableItemThreatLevel().equals(ScannableItemThreatLevel.RISK);
    }

    public boolean isItemNeedsAttantion() {
        return getScannableItemThreatLevel().equals(ScannableItemThreatLevel.NEEDS_ATTENTION);
    }

    /**
     * Adds this item to the shared needs-attention list when its effective level is
     * NEEDS_ATTENTION, or to the risky list when it is RISK, and returns that level. CLEAN and
     * FAIL add nothing and both return CLEAN. The method does not check whether the item is
     * already in a list, so every call adds it again.
     */
    public ScannableItemThreatLevel addItemToListViaMalwareType() {
        if (getScannableItemThreatLevel().equals(ScannableItemThreatLevel.NEEDS_ATTENTION) ||
                (getScannableItemThreatLevel().equals(ScannableItemThreatLevel.CLEAN) &&
                        getTVLThreatLevel().equals(ScannableItemThreatLevel.NEEDS_ATTENTION))) {

            AntivirusConstants.finishScanNeedsAttentionShowList.add(this);
            return ScannableItemThreatLevel.NEEDS_ATTENTION;

        } else if (getScannableItemThreatLevel().equals(ScannableItemThreatLevel.RISK)) {
            AntivirusConstants.finishScanRiskyShowList.add(this);
            return ScannableItemThreatLevel.RISK;
        }
        return ScannableItemThreatLevel.CLEAN;
    }

    @Override
    public ScannableItemInfo clone() {
        ScannableItemInfo info = null;
        try {
            info = (ScannableItemInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return info;
    }
}
