/*
 * Wi-Fi and WorkManager helpers bound to one context. The constructor captures the connection info
 * and the active network once, and the SSID and BSSID getters read only that capture, so later
 * changes need a new instance. The connected and enabled checks query the system afresh. startWork
 * enqueues a job only when none with its tag is running or queued.
 */
package cms.com.wifisecurity.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class CommonUtil {
    private final Context mContext;
    private final WifiInfo connectionInfo;
    private final NetworkInfo networkInfo;
    /**
     * Keeps the last SSID read by getCurrentSsid between calls.
     */
    String ssid;
    private ProgressDialog mProgressDialog;


    public CommonUtil(Context context) {
        mContext = context;
        ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        connectionInfo = wifiManager.getConnectionInfo();
        networkInfo = connManager.getActiveNetworkInfo();
    }


    /**
     * Replaces any earlier dialog reference, so only the latest dialog can be dismissed here.
     */
    public void showProgressDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("Connecting...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.hide();
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null without an active network. Otherwise it strips one pair of surrounding quotes,
     * so "Home" gives Home. If no SSID was ever read, the null field throws, the error is logged
     * and null is returned.
     */
    public String getCurrentSsid() {
        if (networkInfo == null)
            return null;

        if (networkInfo.isConnected()) {
            if (connectionInfo != null) {
                ssid = connectionInfo.getSSID();

            }
        }
        String ssid = null;
        try {
            ssid = this.ssid.replaceAll("^\"|\"$", "");
        } catch (Exception e) {
            Log.e("NUll", "Null");
            e.printStackTrace();
        }
        return ssid;

    }

    /**
     * Null unless the captured network is connected and connection info exists.
     */
    public String getCurrentBssid() {
        if (networkInfo == null)
            return null;
        String bssid = null;

        if (networkInfo.isConnected()) {
            if (connectionInfo != null) {
                bssid = connectionInfo.getBSSID();

            }
        }

        return bssid;

    }

    public boolean isConnectedOrnot() {
        ConnectivityManager connManager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return mWifi != null && mWifi.isConnected();
    }

    public boolean isEnableOrNot() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();

    }

    private void cancelWork(String TAG) {
        WorkManager.getInstance(mContext).cancelAllWorkByTag(TAG);
    }

    /**
     * Does nothing while a job with this tag is running or enqueued. Otherwise it cancels the
     * tagged jobs and enqueues the request with the tag as its unique name. A request without that
     * tag is invisible to the check.
     */
    public void startWork(String workTag, OneTimeWorkRequest workRequest) {

        if (!isWorkScheduled(workTag)) {
            cancelWork(workTag);
            WorkManager.getInstance(mContext).enqueueUniqueWork(workTag, ExistingWorkPolicy.REPLACE, workRequest);
        }
    }

    /**
     * Blocks the calling thread until WorkManager returns the list. Any RUNNING or ENQUEUED job
     * gives true; a failed or interrupted wait gives false.
     */
    private boolean isWorkScheduled(String tag) {
        ListenableFuture<List<WorkInfo>> statuses = WorkManager.getInstance(mContext).getWorkInfosByTag(tag);
        boolean running = false;
        try {
            List<WorkInfo> workInfoList = statuses.get();
            for (WorkInfo workInfo : workInfoList) {
                WorkInfo.State state = workInfo.getState();
                running |= state == WorkInfo.State.RUNNING | state == WorkInfo.State.ENQUEUED;
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return running;
    }


    /**
     * Only Open counts here, not WEP. A match stores open and returns true; otherwise the stored
     * state becomes an empty string.
     */
    public boolean checkOpenNetwork(WifiManager wifiManager, String ssid) {

        boolean isOpenNetwork = false;
        List<ScanResult> configs = wifiManager.getScanResults();
        /** Checking Open Network or not **/
        for (ScanResult result : configs) {
            String networkName = "\"" + result.SSID + "\"";
            if (networkName.equals(ssid)) {
                String security = getScanResultSecurity(result);
                if (security.equalsIgnoreCase(OPEN)) {
                    isOpenNetwork = true;
                    break;
                }
            }
        }

        if (isOpenNetwork) {
            WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).setWifiState("open");
            return true;
        } else WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).setWifiState("");
        return false;
    }

    private final String PSK = "PSK";

    private final String WEP = "WEP";

    private final String OPEN = "Open";

    private String getScanResultSecurity(ScanResult scanResult) {
        final String cap = scanResult.capabilities;
        // PSK is tested before WEP; capabilities with neither, such as [ESS], give Open.
        final String[] securityModes = {WEP, PSK};
        for (int i = securityModes.length - 1; i >= 0; i--) {
            if (cap.contains(securityModes[i])) {
                return securityModes[i];
            }
        }

        return OPEN;
    }


}
