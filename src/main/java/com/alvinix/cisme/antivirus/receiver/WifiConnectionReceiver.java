/*
 * Finds the saved Wi-Fi configuration whose SSID matches the current connection and classifies its
 * key management. It then launches the secure Wi-Fi pop-up for non-WPA-PSK networks. The whole
 * check is skipped when the secure-Wi-Fi setting, which defaults to true, is off. A static
 * last-seen SSID stops the pop-up from showing again for the same network. That SSID is not
 * cleared when the device leaves Wi-Fi, so reconnecting to the same network shows nothing.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alvinix.cisme.AppPreferences;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.SecureWifiPopUpActivity;

import java.util.List;

/**
 * Shows the secure Wi-Fi pop-up when the device connects to a new Wi-Fi network whose
 * security type calls for it.
 */
public class WifiConnectionReceiver extends BroadcastReceiver {
  /**
   * Stays -1 when no saved configuration matches, so the pop-up is suppressed for networks of
   * unknown security.
   */
  private int securityType = -1;

  /**
   * Static, so it persists across receiver instances while the process lives.
   */
  private static String lastConnectedSsid = "";

  @Override public void onReceive(Context context, Intent intent) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
    List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();

    WifiConfiguration activeConfig = null;
    // get active wifi Configuration
    if (connectionInfo != null && connectionInfo.getSSID() != null
        && configuredNetworks != null) {
      // The first saved configuration with an equal SSID wins. No match leaves activeConfig null.
      for (int i = 0; i < configuredNetworks.size(); i++) {
        if (connectionInfo.getSSID().equals(configuredNetworks.get(i).SSID)) {
          activeConfig = configuredNetworks.get(i);
          break;
        }
      }
    }
    AppPreferences appPrefs = AppPreferences.getInstance(context);

    /** Allow user to disable this feature **/
    if (appPrefs.preferences.getBoolean(appPrefs.context.getString(R.string.setting_secure_wifi_key),
        true)) {

      // getActiveNetworkInfo can return null when there is no connection. Only Wi-Fi continues
      // past this point.
      if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

        /**
         * Find the security type of the current WiFi.
         */
        if (activeConfig != null) {
          // Checks run in order, PSK first. Example: a config allowing only WPA_EAP gives 1. One
          // with no key management bits and no first WEP key gives 3, and both of these show the
          // pop-up.
          securityType = activeConfig.allowedKeyManagement.get(KeyMgmt.WPA_PSK) ? 0 // WPA-PSK
              : activeConfig.allowedKeyManagement.get(KeyMgmt.WPA_EAP)
                  || activeConfig.allowedKeyManagement.get(KeyMgmt.IEEE8021X) ? 1 // EAP / 802.1X
              : activeConfig.wepKeys[0] != null ? 2 // WEP
                  : 3; // OPEN
        }
        /* 0 (WPA-PSK) and -1 (unknown) show no pop-up */
        if (securityType != 0 && securityType != -1) {
          // The same SSID as the last recorded one suppresses a repeat, for example on several
          // broadcasts for one connection.
          if (!lastConnectedSsid.equals(connectionInfo.getSSID())) {
            SecureWifiPopUpActivity.launch(context, connectionInfo.getSSID());
          }
        }
        if (connectionInfo != null) {
          // A null SSID is stored as an empty string, so the equals call above never meets null.
          lastConnectedSsid = connectionInfo.getSSID() == null ? "" : connectionInfo.getSSID();
        }
      }
    }
  }
}
