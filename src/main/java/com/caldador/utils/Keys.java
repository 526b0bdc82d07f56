/*
 * Holds preference key names and a few integer codes as static constants shared across the app.
 */
package com.caldador.utils;

/**
 * This file is used to have key names which are use to store keys in shared preference
 */
public class Keys {
    public static final String AppLockInactiveStatus = "AppLockInactiveStatus";
    public static final String AppLockInactiveTime = "AppLockInactiveStatusTime";
    public static final String IPScannerPermission = "IPScannerPermission";
    public static final String SAFE_BROWSING_DISABLE_EVENT = "sb_disable_firebase";
    public static final String IPAllEmailCount = "IPAllEmailCount";
    public static final String IPEmailCount = "IPEmailCount";
    public static final String IPCcCount = "IPCcCount";
    public static final String IPCcTodayBreach = "IPCcTodayBreach";
    public static final String IPCcTotalBreach = "IPCcTotalBreach";
    public static final String IPEmailTodayBreach = "IPEmailTodayBreach";
    public static final String IPEmailTotalBreach = "IPEmailTotalBreach";
    public static final String FIREWALL_APP = "firewallApp";
    public static final String FIREWALL_CHANNEL = "Firewall";
    public static final String FIREWALL_POPUP = "firewallPopup";
    public static final String FIREWALL_TYPE = "firewallType";
    /**
     * Both dates are read by PreferenceUtil.getOfferWallDays and parsed as yyyy-MM-dd strings.
     */
    public static final String OFFER_WALL_DAY = "offerWallStartDay";
    public static final String OFFER_WALL_END_DAY = "offerWallEndDay";
    public static final String ID_PRODUCT_NOTIFY = "id_product_clicked";
    /**
     * Vault lock codes stored under PreferenceUtil's vault lock type key, where an unset value
     * reads as 0 and so matches neither code.
     */
    public static final int PATTERN_VAULT_LOCK = 2;
    public static final int FINGER_PRINT_VAULT_LOCK = 1;
    /**
     * PreferenceUtil compares the stored subscription_type with the literals 7, 6 and 10, which
     * equal PREMIUM, INCENTIVIZED and PRO here.
     */
    public static final int SUB_TYPE_CMS_PREMIUM = 7;
    public static final int SUB_TYPE_CMS_LIMITED = 5;
    public static final int SUB_TYPE_CMS_FREE = 4;
    public static final int SUB_TYPE_CMS_INCENTIVIZED = 6;
    public static final int SUB_TYPE_CMS_PRO = 10;
}
