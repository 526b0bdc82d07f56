/*
 * Plain public String fields with no logic, filled by Gson from the cms_main JSON by matching each
 * field's name to a key. Any key absent from that JSON leaves its field null, so every reader has
 * to allow for null text.
 */
package com.alvinix.cisme.antivirus.model;

/**
 * Texts of the premium (billing) screen, read with Gson from the remote-config key cms_main; each
 * field is named as its key.
 */
public class PremiumModel {
    public String affAlertEnterCode;
    public String affAlertFailed;
    public String affAlertInvalidCode;
    public String affAlertLogin;
    public String affAlertRecordFailed;
    public String affButtonUseDiscount;
    public String affEndDate;
    public String affHeaderDiscountCode;
    public String affHintEdittext;
    public String affMessageSuccessDialog;
    public String applockDesc;
    public String applockTitle;
    public String apply;
    public String cancel;
    public String enhancedPlan;
    public String firewall;
    public String firewallDesc;
    public String full;
    public String idProtectionDesc;
    public String idProtectionTitle;
    public String invalidPurchaseToken;
    public String keyAlertEnterKey;
    public String keyAlertExpiredKey;
    public String keyAlertInvalidKey;
    public String keyAlertReachedKey;
    public String keyButtonActivate;
    public String keyHeaderLicenseKey;
    public String keyHintEdittext;
    public String keyMessageSuccessDialog;
    /**
     * Gson looks these up by their exact spelling, so the snake_case names here (mnth_sub,
     * nd_campaign_monthly, yr_sub and the rest) must not be converted to camelCase like their
     * neighbours, or they stop receiving values.
     */
    public String mnth_sub;
    public String month;
    public String monthly;
    public String nd_campaign_monthly;
    public String nd_campaign_yearly;
    public String premium;
    public String success;
    public String unlockPremium;
    public String vaultDesc;
    public String vaultTitle;
    public String vpnDesc;
    public String vpnTitle;
    public String wifiSecurityDesc;
    public String wifiSecurityTitle;
    public String year;
    public String yearly;
    public String yr_sub;
}
