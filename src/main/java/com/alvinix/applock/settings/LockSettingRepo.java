/*
 * Reads and writes the inactivity-lock switch and its timeout in the app's default shared
 * preferences; each setter saves asynchronously with apply().
 */
package com.alvinix.applock.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LockSettingRepo {

    private final SharedPreferences preferences;

    public LockSettingRepo(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


    public boolean isInactiveEnabled() {
        return preferences.getBoolean("AppLockInactiveStatus", false);
    }

    public void setEnableInactive(boolean value) {
        preferences.edit().putBoolean("AppLockInactiveStatus", value).apply();
    }

    /**
     * Defaults to 5 when nothing is stored; the settings screen stores only 5, 30, 60 or 1000.
     */
    public int getInactiveTime() {
        return preferences.getInt("AppLockInactiveStatusTime", 5);
    }

    public void setInactiveTime(int time) {
        preferences.edit().putInt("AppLockInactiveStatusTime", time).apply();
    }
}
