/*
 * Reads battery facts from the sticky ACTION_BATTERY_CHANGED broadcast, which each public method
 * fetches afresh through batteryStatus; a null broadcast gives the "unknown" answer.
 */
package com.alvinix.cisme.antivirus.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.alvinix.cisme.antivirus.application.ComodoApplication;

/**
 * Battery level and charger state, read from the sticky battery broadcast.
 */
public final class BatteryManagerUtil {

    private BatteryManagerUtil() {
    }

    private static Intent batteryStatus(Context context) {
        // With a null receiver nothing is registered; the call only returns the last sticky
        // battery Intent, or null.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** The charge in percent, or "" when unknown. */
    public static String batteryLevel() {
        Intent status = batteryStatus(ComodoApplication.getContext());
        if (status == null) {
            return "";
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The level is scaled to a percent with integer division: level 3 of scale 5 gives 300 / 5
        // = "60".
        return level < 0 || scale <= 0 ? "" : String.valueOf(level * 100 / scale);
    }

    public static boolean isDevicePluggedIn(Context context) {
        Intent status = batteryStatus(context);
        return status != null && status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
