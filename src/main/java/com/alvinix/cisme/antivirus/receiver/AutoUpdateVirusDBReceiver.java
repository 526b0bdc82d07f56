/*
 * Handles the periodic virus-database update broadcast and clock or time-zone changes, and does
 * nothing until the disclaimer has been accepted. The update action starts a check only when the
 * last check is older than the limit and Wi-Fi is connected. A clock or zone change stops and then
 * restarts the automatic update schedule, but only when automatic updates are enabled.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.update.UpdaterManager;
import com.alvinix.cisme.antivirus.util.NetworkUtil;

public class AutoUpdateVirusDBReceiver extends BroadcastReceiver {
    public static final String ACTION_VIRUSDB_UPDATE = "com.alvinix.action.ACTION_VIRUSDB_UPDATE";
    protected AntivirusPreferenceManager mAntivirusPreferenceManager;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        final String strAction = intent.getAction();
        mAntivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        if (!mAntivirusPreferenceManager.isDisclaimerAccepted()) {
            return;
        }
        if (strAction.equals(ACTION_VIRUSDB_UPDATE)) {
            // Check at most every three days, and only over Wi-Fi
            if (System.currentTimeMillis() - mAntivirusPreferenceManager.getLastDateCheckForUpdate() > 259200000L) {
                if (NetworkUtil.isWifiConnected(context)) {
                    UpdaterManager.getVirusDBUpdater(context, null, false).check();
                }
            }

        } else if (strAction.equals(Intent.ACTION_TIME_CHANGED) || strAction.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
            // With automatic updates off, a clock change is ignored.
            if (mAntivirusPreferenceManager.isAutomaticallyUpdateEnabled()) {
                UpdaterManager.stopAutoUpdateVirusDB(context);
                UpdaterManager.startAutoUpdateVirusDB(context);
            }
        }

    }
}
