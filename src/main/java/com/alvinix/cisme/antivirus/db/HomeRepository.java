/*
 * Reads and writes app lock, safe browsing and VPN-related flags in the app's default
 * SharedPreferences for the given context. Each setter saves with apply(), which writes to disk in
 * the background.
 */
package com.alvinix.cisme.antivirus.db;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class HomeRepository {

    private final SharedPreferences preferences;
    private final Context context;
    private static final String APP_LOCK_STATUS = "lockStatus";
    private static final String SAFE_BROWSING_STATUS = "safe_browsing_status";

    public HomeRepository(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Lock counts as on only when the flag, which defaults to true, is set and a non-empty
     * "passwordPattern" is stored. With no pattern saved, this returns false whatever the flag
     * says.
     */
    public boolean getAppLockStatus() {
        String passwordPattern = preferences.getString("passwordPattern", "");
        return preferences.getBoolean(APP_LOCK_STATUS, true)
                && (passwordPattern != null && !passwordPattern.isEmpty());
    }

    public boolean getSafeBrowsingStatus() {
        return preferences.getBoolean(SAFE_BROWSING_STATUS, false);
    }

    public void setSafeBrowsingStatus(boolean status) {
        preferences.edit().putBoolean(SAFE_BROWSING_STATUS, status).apply();
    }

    public void setAppLockStatus(boolean status) {
        preferences.edit().putBoolean(APP_LOCK_STATUS, status).apply();
    }

    public String getVpnCountryCode() {
        return preferences.getString("vpnCountryCode","");
    }
    public void setVpnAutoConnect(boolean status) {
        preferences.edit().putBoolean("vpnautodisable",status).apply();
    }
    /**
     * Reads the "sb_disable_firebase" key, which defaults to true when it has never been set.
     */
    public boolean isSafeBrowsingEventEnable(){
        return preferences.getBoolean("sb_disable_firebase",true);
    }
    public void setSafeBrowsingEventEnable(boolean status){
        preferences.edit().putBoolean("sb_disable_firebase",status).apply();
    }
}
