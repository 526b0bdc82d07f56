/*
 * Builds the home screen's state at construction. It parses the cached remote-config JSON into the
 * private Texts holder, falling back to an empty Texts when parsing throws or yields null. From
 * that holder it makes the eight GridModel tiles and copies the security-level labels. Every tile
 * starts INACTIVE, and only boost is marked upcoming. The observable fields start false or empty
 * and are set later by callers, which updates any views bound to them.
 */
package com.alvinix.cisme.antivirus.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.alvinix.cisme.antivirus.R;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Model of the home screen: the eight feature tiles, the premium badge, the VPN location and the
 * security level texts. Texts come from the remote configuration (cms_main). A tile's icon also
 * tells which feature it opens; its disabled icon is shown while the feature is off.
 */
public class MainModel {

    /**
     * Public tiles, each filled once in the constructor by tile().
     */
    public GridModel appLock, vpn, safeBrowsing, firewall, wifi, vault, idProtection, boost;

    /**
     * Observable, so layouts bound to it refresh when a caller sets it.
     */
    public ObservableBoolean premiumStatus = new ObservableBoolean(false);
    public ObservableBoolean visibleLocation = new ObservableBoolean(false);
    public ObservableBoolean visibleOverlay = new ObservableBoolean(false);
    public ObservableField<String> vpnCountry = new ObservableField<>("");

    /**
     * Plain strings set once here; they are not observable, so later reassignment does not reach
     * bound views.
     */
    public String securityLevel, low, fair, average, good, excellent;

    public MainModel() {
        Texts texts = null;
        // Any exception while parsing, such as malformed JSON, is printed and swallowed, so the
        // screen still builds.
        try {
            texts = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), Texts.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson returns null for null or empty input, so a missing config also lands here; with an
        // empty Texts every title and label is null.
        if (texts == null) {
            texts = new Texts();
        }
        appLock = tile(false, texts.appLock, R.drawable.ic_app_lock, R.drawable.ic_app_lock_d, texts);
        vpn = tile(false, texts.vpn, R.drawable.vpn, R.drawable.ic_vpn_d, texts);
        safeBrowsing = tile(false, texts.safeBrowsing, R.drawable.ic_safe_browsing, R.drawable.ic_safe_browsing_d, texts);
        firewall = tile(false, texts.firewall, R.drawable.ic_firewall, R.drawable.ic_firewall_d, texts);
        wifi = tile(false, texts.wifi, R.drawable.ic_wifi_security, R.drawable.ic_wifi_security_d, texts);
        vault = tile(false, texts.vault, R.drawable.ic_vault, R.drawable.ic_vault_d, texts);
        idProtection = tile(false, texts.idProtection, R.drawable.ic_id_protection, R.drawable.ic_id_protection_d, texts);
        // Boost is the only tile passed upcoming true.
        boost = tile(true, texts.boost, R.drawable.ic_boost, R.drawable.ic_boost_d, texts);
        securityLevel = texts.securityLevel;
        low = texts.low;
        fair = texts.fair;
        average = texts.average;
        good = texts.good;
        excellent = texts.excellent;
    }

    /**
     * Every tile gets false as its third argument, status INACTIVE and the same new and upcoming
     * labels; only the upcoming flag, the title and the two icons differ between tiles.
     */
    private static GridModel tile(boolean upcoming, String title, int icon, int iconDisable, Texts texts) {
        return new GridModel(upcoming, title, false, GridModel.FeatureStatus.INACTIVE, icon, texts.newKey,
                texts.upcoming, iconDisable);
    }

    /**
     * The texts of cms_main that the home screen shows.
     */
    private static class Texts {
        /**
         * Keys are the JSON names used in cms_main; a key missing from the JSON leaves its field
         * null.
         */
        @SerializedName("applock_t")
        String appLock;
        @SerializedName("vpn_t")
        String vpn;
        @SerializedName("sb_t")
        String safeBrowsing;
        @SerializedName("fw")
        String firewall;
        @SerializedName("ws")
        String wifi;
        @SerializedName("vault")
        String vault;
        @SerializedName("idp_t")
        String idProtection;
        @SerializedName("boost_t")
        String boost;
        @SerializedName("new_f")
        String newKey;
        @SerializedName("soon")
        String upcoming;
        @SerializedName("sec_lvl")
        String securityLevel;
        @SerializedName("sc_low")
        String low;
        @SerializedName("sc_fair")
        String fair;
        @SerializedName("sc_avg")
        String average;
        @SerializedName("sc_good")
        String good;
        @SerializedName("sc_exc")
        String excellent;
    }
}
