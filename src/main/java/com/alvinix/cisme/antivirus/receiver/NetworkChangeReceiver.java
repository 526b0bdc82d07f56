/*
 * Handles connectivity broadcasts whose networkType extra is 1 or 0. When a network is connected
 * and TrueTimeRx is not yet initialised, it runs the time provider. It then starts the firewall as
 * a foreground service if the device is connected, the offer wall is available and VPN
 * auto-disable is off, and stops the firewall otherwise.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.firewall.service.FireWallService;
import com.caldador.utils.PreferenceUtil;
import com.instacart.library.truetime.TrueTimeRx;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // A missing extra reads as 8, so a broadcast without networkType passes neither test and
        // is ignored.
        if ((intent.hasExtra("networkType") && intent.getIntExtra("networkType", 8) == 1) || intent.getIntExtra("networkType", 8) == 0) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, which both checks below
            // allow for.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (!TrueTimeRx.isInitialized() && activeNetworkInfo != null
                    && activeNetworkInfo.isConnected()) {
                PreferenceUtil preferenceUtil = new PreferenceUtil();
                // Runs only while TrueTimeRx is uninitialised, so later connections skip it once
                // time has been set up.
                preferenceUtil.timeProvider(context, null);
            }
            if (activeNetworkInfo != null
                    && activeNetworkInfo.isConnected()
                    && PreferenceUtil.isOfferWallAvailable(context)
                    && !(AntivirusPreferenceManager.getPreferenceManager(context).isVpnAutoDisable())
            ) {
                ContextCompat.startForegroundService(context, new Intent(context, FireWallService.class));
            } else {
                // Any failed condition, including no active network, stops the service, so losing
                // connectivity shuts the firewall down.
                FireWallService.stopService(context);
            }
        }
    }
}
