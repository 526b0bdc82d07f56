/*
 * Finds devices on the current Wi-Fi subnet and rates the network from them. startPingService
 * resets shared state and runs one task for each host address from 1 to 255 on a five-thread pool.
 * Each task pings its host, looks up its MAC in the kernel ARP table and records the host in a
 * shared map whose size drives subnetObservable. When the last host finishes, checkDuplicate
 * writes the Wi-Fi state and BSSID to preferences and rebroadcasts the refresh intent. A scan
 * timestamp lets tasks from an older scan drop out.
 */
package cms.com.wifisecurity.utils;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import androidx.databinding.ObservableInt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cms.com.wifisecurity.dialog.ChangeNetworkDialogActivity;
import cms.com.wifisecurity.model.ScanningInfo;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ARPmonitor {
    /**
     * Count of hosts finished in the current scan, set to 0 at each start and rising to 255.
     */
    public static final ObservableInt subnetObservable = new ObservableInt();
    private static final String TAG = "ARPmonitor";
    /**
     * Every host task of every scan runs here, so at most five pings run at once.
     */
    private final Scheduler scheduler = Schedulers.from(Executors.newFixedThreadPool(5));
    private static ARPmonitor arPmonitor;
    /**
     * Hosts finished in the current scan; a fresh map is made at each start.
     */
    private Map<String, String> stringMap = new ConcurrentHashMap<>();
    /**
     * Stamp of the newest scan; tasks carrying another stamp return without doing anything.
     */
    private long time;
    private CompositeDisposable disposable = new CompositeDisposable();
    WifiManager mWifiManager;
    private WifiInfo mWifiInfo;
    private WifiSecuirtyPreferenceClass prefernceManager;


    public static ARPmonitor getArPmonitor() {
        if (arPmonitor == null)
            arPmonitor = new ARPmonitor();
        return arPmonitor;
    }

    /**
     * Reads the three lowest bytes of the int as octets, lowest first: bytes 192, 168, 1 from low
     * to high give 192.168.1. The & 0xff keeps each octet in 0 to 255.
     */
    private static String getSubnetAddress(int address) {

        return String.format("%d.%d.%d", (address & 0xff), (address >> 8 & 0xff),
                (address >> 16 & 0xff));

    }


    /**
     * Stops scanning devices
     */
    public void stopScanning() {
        // Disposing the composite cancels scan subscriptions that have not yet delivered. A
        // disposed composite also disposes anything added later, which is why startPingService
        // makes a new one.
        try {
            scheduler.shutdown();
            disposable.dispose();
            disposable.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits each ARP table row on runs of spaces, with the IP in column 0 and the MAC in column
     * 3. A row counts only if that column has six two-character groups joined by colons, so the
     * header row is skipped. No match or a read error gives the sentinel 00:00:00:00.
     */
    private static String getMacAddressFromIP(String ipAddress) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] splitted = line.split(" +");
                if (splitted != null && splitted.length >= 4) {
                    // Basic sanity check
                    String ip = splitted[0];
                    String mac = splitted[3];
                    if (mac.matches("..:..:..:..:..:..")) {
                        if (ip.equalsIgnoreCase(ipAddress)) {
                            Log.e("ipmac", "ipmac:---> " + ip + "   " + mac);
                            return mac;
                        }

                    }
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("ARPmonitor", "getMacAddressFromIP: Exce ");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "00:00:00:00";
    }

    /**
     * Synchronized so two starts cannot interleave their resets. The time argument becomes the
     * scan stamp; it must differ from the previous scan's stamp for old tasks to drop out.
     */
    public synchronized void startPingService(final Context context, final long time) {


        prefernceManager = WifiSecuirtyPreferenceClass.getPreferenceManager(context);
        prefernceManager.setWifiState("scan");
        prefernceManager.setConnectedNetwork("");
        prefernceManager.setWifiScanning(true);
        this.time = time;

        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifimanager.getConnectionInfo();

        // Broadcast now and again by checkDuplicate when the scan ends; the message is set only
        // when a BSSID is known.
        Intent intent1 = new Intent("REFRESH_WIFI_SECURITY");
        if (wifiInfo.getBSSID() != null) {
            if (wifiInfo.getBSSID().
                    equals(WifiSecuirtyPreferenceClass.getPreferenceManager(context).getConnectedNetwork())) {
                intent1.putExtra("message", "same_network");
            } else
                intent1.putExtra("message", "different_network");
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
        // Old tasks still hold the previous map through their tag, so they cannot add to the new
        // count.
        stringMap = new ConcurrentHashMap<>();
        scheduler.shutdown();
        disposable.dispose();
        disposable.clear();
        disposable = new CompositeDisposable();


        scheduler.start();
        prefernceManager = WifiSecuirtyPreferenceClass.getPreferenceManager(context);

        // The five threads of the pool add to this list.
        final List<ScanningInfo> deviceInfoList = Collections.synchronizedList(new ArrayList<ScanningInfo>());
        try {
            mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mWifiInfo = mWifiManager.getConnectionInfo();

            final String subnet = getSubnetAddress(mWifiManager.getDhcpInfo().gateway);

            subnetObservable.set(0);
            // Each host gets its own tag with its number, the current map and the scan stamp.
            for (int i = 1; i <= 255; i++) {
                final ScanTag tag = new ScanTag();
                tag.number = i;
                tag.stringMap = stringMap;
                tag.time = time;

                // subscribeOn runs onSuccess on a pool thread, so the blocking ping stays off the
                // caller's thread.
                Single.just(tag).subscribeOn(scheduler).subscribe(new SingleObserver<ScanTag>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(ScanTag scanTag) {
                        try {
                            if (scanTag.time != ARPmonitor.this.time) {
                                return;
                            }
                            String host = subnet + "." + scanTag.number;


                            try {
                                // Waits up to 500 ms per host; if every host times out, five
                                // threads need 51 rounds, about 26 seconds.
                                if (InetAddress.getByName(host).isReachable(500)) {
                                    String Macaddrs = getMacAddressFromIP(host);
                                    Log.e("DeviceDiscovery1111", "Reachable Host: " + host + " and Mac : " + Macaddrs + " is reachable!");

                                    ScanningInfo localDeviceInfo = new ScanningInfo(host, Macaddrs, mWifiInfo.getSSID());


                                    // Hosts without an ARP entry never reach the duplicate check.
                                    if (!"00:00:00:00".equals(Macaddrs)) {
                                        deviceInfoList.add(localDeviceInfo);
                                    }

                                } else {

                                    Log.e("DeviceDiscovery  " + scanTag.stringMap.size(), " 1\u274C Not Reachable Host: " + host);
                                }
                            } catch (Exception e) {

                                // The host still counts as finished below, so the count can reach
                                // 255.
                                Log.e(TAG, "Exception: ");
                                e.printStackTrace();

                            }
                            // Keyed by host, so each address counts once. The map size is the
                            // number of finished hosts. Hosts finish one at a time under the
                            // map's lock, so the progress never goes back.
                            synchronized (scanTag.stringMap) {
                                scanTag.stringMap.put(host, host);

                                // Fires once, when the last of the 255 hosts lands, and runs while
                                // holding the map's lock.
                                if (scanTag.stringMap.size() >= 255) {
                                    Log.e(TAG, "onSuccess: size");
                                    checkDuplicate(deviceInfoList, context, intent1);

                                }
                                subnetObservable.set(scanTag.stringMap.size());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

            }
        } catch (Exception e) {
        }


    }

    /**
     * Counts MAC addresses across reachable hosts. A MAC on two or more IPs shows the dialog and
     * sets "not_safe"; otherwise, and for an empty list, an open or WEP network is "open" and any
     * other "safe". Afterwards it stores the BSSID, clears the scanning flag and rebroadcasts.
     */
    private void checkDuplicate(List<ScanningInfo> deviceInfoList, Context context, Intent intent) {
        Log.e(TAG, "checkDuplicate: " + deviceInfoList.size());
        // Example: MACs A, A, B give A=2 and B=1. Depending on map order, B may first set open or
        // safe; then A shows the dialog, sets not_safe and stops the loop.
        if (deviceInfoList.size() > 0) {
            Map<String, Integer> map = new HashMap<String, Integer>();
            for (ScanningInfo t : deviceInfoList) {
                Integer val = map.get(t.getStrMacAddress());
                if (val == null) {
                    map.put(t.getStrMacAddress(), 1);
                } else {
                    map.put(t.getStrMacAddress(), val + 1);
                }
            }
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                if (entry.getValue() > 1) {
                    // NEW_TASK is required when the context is not an Activity.
                    Intent dialogIntent = new Intent(context, ChangeNetworkDialogActivity.class);
                    dialogIntent.putExtra("security", "");
                    // Strips one leading and one trailing quote, so "Home" becomes Home.
                    dialogIntent.putExtra("wifi_name", mWifiInfo.getSSID().
                            replaceAll("^\"|\"$", ""));
                    dialogIntent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    | Intent.FLAG_FROM_BACKGROUND);

                    context.startActivity(dialogIntent);


                    prefernceManager.setWifiState("not_safe");
                    break;

                } else {
                    // A network without duplicates is marked "safe" only if it is neither open nor
                    // WEP; an open or WEP one is marked "open".
                    if (!checkOpenNetworkOrNot(mWifiManager, mWifiInfo.getSSID(), context)) {
                        prefernceManager.setWifiState("safe");
                    } else {
                        prefernceManager.setWifiState("open");
                    }
                }
            }


        } else {
            // With no device that has a MAC, no duplicate is possible, so only the security type
            // decides.
            prefernceManager.setWifiState(checkOpenNetworkOrNot(mWifiManager, mWifiInfo.getSSID(), context) ? "open" : "safe");
        }

        WifiSecuirtyPreferenceClass.getPreferenceManager(context).setConnectedNetwork(mWifiInfo.getBSSID());
        WifiSecuirtyPreferenceClass.getPreferenceManager(context).setWifiScanning(false);

        if (intent != null)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * True when any scan result with this SSID is open or WEP; a result with the same name but
     * other security is skipped. Scan names are wrapped in quotes to match the quoted SSID from
     * WifiInfo. No results give false.
     */
    private boolean checkOpenNetworkOrNot(WifiManager wifiManager, String ssid, Context context) {

        boolean isOpenNetwork = false;
        List<ScanResult> configs = wifiManager.getScanResults();
        /** Checking Open Network or not **/
        for (ScanResult result : configs) {
            String networkName = "\"" + result.SSID + "\"";
            if (networkName.equals(ssid)) {
                String security = getScanResultSecurity(result);
                if (security.equalsIgnoreCase(OPEN) || security.equalsIgnoreCase(WEP)) {
                    isOpenNetwork = true;
                    break;
                }
            }
        }
        return isOpenNetwork;
    }

    /**
     * The loop runs backwards, so "PSK" is tested before "WEP". Capabilities with none of the
     * listed modes yield "Open".
     */
    private String getScanResultSecurity(ScanResult scanResult) {
        final String cap = scanResult.capabilities;
        final String[] securityModes = {WEP, PSK, "EAP", "SAE"};
        // Example: [WPA2-PSK-CCMP][RSN-SAE] gives SAE, since SAE is tested first; [WPA-PSK-TKIP]
        // gives PSK.
        for (int i = securityModes.length - 1; i >= 0; i--) {
            if (cap.contains(securityModes[i])) {
                return securityModes[i];
            }
        }

        return OPEN;
    }

    public final String PSK = "PSK";
    public final String WEP = "WEP";
    public final String OPEN = "Open";


}
