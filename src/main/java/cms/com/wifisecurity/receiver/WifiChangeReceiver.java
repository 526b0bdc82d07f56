/*
 * Reacts to Wi-Fi broadcasts, but only while a non-empty "access_token" is stored and the
 * offer-wall check passes. When the supplicant reaches COMPLETED, it stops ARP scanning and
 * compares the connection's BSSID with the stored network, then sends a local
 * "REFRESH_WIFI_SECURITY" broadcast with the quoted SSID. For a different network, and only with
 * GPS on, it checks the latest scan results for open or WEP security. With the protection switch
 * on, it then either opens ChangeNetworkDialogActivity or schedules an ARP ping scan five seconds
 * later. A Wi-Fi on/off change, with the switch on, stops scanning and is re-sent locally as
 * "enable" or "disable". The context and ssid fields are set in onReceive before the helpers read
 * them.
 */
package cms.com.wifisecurity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cms.com.wifisecurity.dialog.ChangeNetworkDialogActivity;
import cms.com.wifisecurity.utils.ARPmonitor;
import cms.com.wifisecurity.utils.CommonUtil;
import cms.com.wifisecurity.utils.WifiSecuirtyPreferenceClass;

import com.caldador.utils.PreferenceUtil;

public class WifiChangeReceiver extends BroadcastReceiver {

    /**
     * Recreated on every broadcast; checkOpenNetworkOrNot reads the switch state through it.
     */
    private WifiSecuirtyPreferenceClass prefernceManager;
    /**
     * These labels are both the substrings searched for in scan capabilities and the values
     * getScanResultSecurity returns.
     */
    public final String PSK = "PSK";
    public final String WEP = "WEP";
    public final String OPEN = "Open";
    public String WIFI_WORK = "WIFISCAN";
    private Context context;
    /**
     * Quoted SSID of the current connection; set only on the COMPLETED path and passed on to the
     * dialog.
     */
    private String ssid;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        String action = intent.getAction();
        prefernceManager = new WifiSecuirtyPreferenceClass(context);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // With no stored token, every broadcast is ignored.
        if (!sharedPreferences.getString("access_token", "").isEmpty()) {
            if (PreferenceUtil.isOfferWallAvailable(context)) {
                if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
                    SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                    if (SupplicantState.isValidState(state)) {
                        if (state == SupplicantState.COMPLETED) {
                            ARPmonitor.getArPmonitor().stopScanning();
                            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo info = wifi.getConnectionInfo();
                            // getSSID returns the name in double quotes, e.g. "\"Home\"", which is
                            // why checkOpenNetworkOrNot adds quotes before comparing scan results.
                            ssid = info.getSSID();
                            String currentBssid = info.getBSSID();
                            Intent message = new Intent("REFRESH_WIFI_SECURITY");
                            message.putExtra("ssid", ssid);
                            // When no BSSID is reported, nothing is broadcast.
                            if (currentBssid != null) {
                                // If the BSSID differs but GPS is off, the broadcast still goes
                                // out with "ssid" and no "message" extra, and no security check
                                // runs.
                                if (currentBssid.equals(WifiSecuirtyPreferenceClass.getPreferenceManager(context).getConnectedNetwork())) {
                                    //Still connected to the stored network.
                                    message.putExtra("message", "same_network");
                                } else if (checkLocationPermission()) {
                                    checkOpenNetworkOrNot(wifi, ssid, context);
                                    message.putExtra("message", "different_network");
                                    // Clearing the stored BSSID means later COMPLETED events
                                    // compare against an empty string, so a real BSSID counts as a
                                    // different network.
                                    WifiSecuirtyPreferenceClass.getPreferenceManager(context).setConnectedNetwork("");
                                }
                                LocalBroadcastManager.getInstance(context).sendBroadcast(message);

                            }

                        }
                    }

                } else {
                    if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                        //Wifi was switched on or off
                        if (prefernceManager.getWifiButtonStatus()) {
                            ARPmonitor.getArPmonitor().stopScanning();
                            CommonUtil commonUtil = new CommonUtil(context);
                            Intent message = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION);
                            // The extra carries CommonUtil's verdict as "enable" or "disable".
                            if (commonUtil.isEnableOrNot()) {
                                message.putExtra("new_key", "enable");
                            } else {
                                message.putExtra("new_key", "disable");
                            }
                            LocalBroadcastManager.getInstance(context).sendBroadcast(message);
                        }
                    }
                }
            }
        }
    }

    private void checkOpenNetworkOrNot(WifiManager wifiManager, String currentSSID, Context context) {
        boolean isOpenNetwork = false;
        String quotedSSId = currentSSID;
        // Uses the most recent scan results. If several access points share the SSID, one open or
        // WEP entry is enough to mark the network open.
        for (ScanResult scanResult : wifiManager.getScanResults()) {
            String quoted = "\"" + scanResult.SSID + "\"";
            if (quoted.equals(quotedSSId)) {
                String results = getScanResultSecurity(scanResult);
                // WEP is treated the same as an open network.
                if (results.equalsIgnoreCase(OPEN) || results.equalsIgnoreCase(WEP)) {
                    isOpenNetwork = true;
                    break;
                }
            }
        }
        // With the switch off, neither the stored state nor the open-network flag is changed.
        if (prefernceManager.getWifiButtonStatus()) {
            if (isOpenNetwork) {
                Log.e("open from receiver", "open from receiver");
                WifiSecuirtyPreferenceClass.getPreferenceManager(context).setWifiState("open");
                wifiOpenNwAlertFromReceiver();
            } else {
                Log.e("scan from receiver", "scan from receiver");
                WifiSecuirtyPreferenceClass.getPreferenceManager(context).setWifiState("");
                // Resets the flag so that a "yes" given on an earlier open network does not carry
                // over.
                WifiSecuirtyPreferenceClass.getPreferenceManager(context).setOpenNetworkAction(false);
                wifiScanFromReceiverWhenNwChange();
            }
        }
    }

    private void wifiOpenNwAlertFromReceiver() {
        // A receiver context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start the
        // dialog; the SSID is sent quoted and the dialog strips the quotes.
        Intent intent = new Intent(context, ChangeNetworkDialogActivity.class);
        intent.putExtra("security", "(Open)");
        intent.putExtra("wifi_name", ssid);
        intent.putExtra("from", "receiver");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                Intent.FLAG_FROM_BACKGROUND);
        context.startActivity(intent);
    }

    private void wifiScanFromReceiverWhenNwChange() {

        // The Handler uses the current thread's looper, which is the main thread for onReceive.
        // The start time passed on is taken when the task runs, five seconds after the change.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("ScanStart", "ScanStart");
                ARPmonitor.getArPmonitor().startPingService(context, System.currentTimeMillis());
            }
        }, 5000);


    }

    /**
     * Scans the modes from the end of the array, so the order tried is SAE, EAP, PSK, then WEP,
     * and the first substring found wins. For example, "[WPA2-PSK-CCMP][ESS]" gives PSK,
     * "[RSN-PSK+SAE-CCMP]" gives SAE, "[WEP][ESS]" gives WEP, and "[ESS]" falls through to Open.
     */
    private String getScanResultSecurity(ScanResult scanResult) {
        final String cap = scanResult.capabilities;
        final String[] securityModes = {WEP, PSK, "EAP", "SAE"};
        for (int i = securityModes.length - 1; i >= 0; i--) {
            if (cap.contains(securityModes[i])) {
                return securityModes[i];
            }
        }
        return OPEN;
    }

    /**
     * Reports only whether the GPS provider is enabled; no runtime permission is examined.
     */
    private boolean checkLocationPermission() {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled;
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gpsEnabled ? true : false;

    }

}
