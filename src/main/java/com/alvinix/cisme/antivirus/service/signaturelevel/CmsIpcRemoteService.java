/*
 * Bound service that exposes ICmsIpcAidlInterface to clients: start a scan, query its status, read
 * the system status and fetch activity logs. Scans run in VirusScanService through
 * IVirusScanService. When that service is not yet bound, scan returns a time-based placeholder id
 * and starts binding. On connection, it runs the scan and stores in preferences a mapping from
 * every placeholder to the real id. getScanStatus then uses that mapping as a fallback. Scan
 * completion is announced by a permission-guarded broadcast from CoheScanCallBack.
 */
package com.alvinix.cisme.antivirus.service.signaturelevel;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.db.helper.AntivirusLogDaoHelper;
import com.alvinix.cisme.antivirus.model.IVirusScanService;
import com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback;
import com.alvinix.cisme.antivirus.model.RecentActivitiesItem;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.service.VirusScanService;
import com.alvinix.cisme.antivirus.signaturelevel.ICmsIpcAidlInterface;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatus;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatusHelper;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

public class CmsIpcRemoteService extends Service {

    private static final String TAG = "CmsIpcRemoteService";
    private static Random random = null;
    /**
     * Set on connection and cleared on disconnection; whether it is null decides between scanning
     * directly and the bind-then-scan path.
     */
    private IVirusScanService mScanBinder;

    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives the same stub, so the scanId field and pendingScanIds are shared
        // across all callers.
        return mBinder;
    }

    private final ICmsIpcAidlInterface.Stub mBinder = new ICmsIpcAidlInterface.Stub() {
        // The last id handed out; onServiceConnected reads it before doScan overwrites it.
        private long scanId;
        // Placeholders handed out while unbound, all mapped to the real id on connect.
        private final List<Long> pendingScanIds = new ArrayList<>();
        @Override
        public long scan() throws RemoteException {
            return doScan();
        }

        // The preference chooses the scan: full scan when the SD card is included, quick scan
        // otherwise. Returns 0 if the bound call throws, and -1 if starting the binding throws.
        // Each unbound call issues a new placeholder and another bindService request.
        private long doScan() {
            long scanId = 0;
            try {
                CoheScanCallBack callBack = new CoheScanCallBack();
                if (mScanBinder != null) {
                    Log.e(TAG, "mScanBinder not null");
                    if(AntivirusPreferenceManager.getPreferenceManager(CmsIpcRemoteService.this).isIncludeSdCard()){
                        scanId = mScanBinder.fullScan(callBack);
                    }else{
                        scanId = mScanBinder.quickScan(callBack);
                    }

                    this.scanId = scanId;

                } else {
                    Log.e(TAG, "mScanBinder null");
                    // Example: an unbound call at time T returns T. After connection, T is mapped
                    // to the real id R, so getScanStatus(T) resolves to R.
                    this.scanId = System.currentTimeMillis();
                    try {
                        Intent serviceIntent = new Intent(CmsIpcRemoteService.this, VirusScanService.class);
                        serviceIntent.putExtra("scan_id", this.scanId);
                        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                        scanId = this.scanId;
                        // Locked because binder calls may add ids while onServiceConnected
                        // iterates and clears the list.
                        synchronized (pendingScanIds) {
                            pendingScanIds.add(scanId);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                        scanId = -1;
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }

            return scanId;
        }

        private final ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mScanBinder = IVirusScanService.Stub.asInterface(service);
                // doScan overwrites the pending id, so keep it for the mapping
                long pendingScanId = scanId;
                // mScanBinder is now set, so doScan takes the bound path and returns the real id.
                long newScanId = doScan();
                // Persists the mapping from each placeholder id to real id, so getScanStatus can
                // resolve ids handed out before binding.
                synchronized (pendingScanIds) {
                    // Makes sure the id read before doScan is mapped even if it is not in the
                    // list.
                    if (!pendingScanIds.contains(pendingScanId)) {
                        pendingScanIds.add(pendingScanId);
                    }
                    for (Long id : pendingScanIds) {
                        // Every placeholder maps to the same new id, so several requests made
                        // before binding all resolve to one scan.
                        AntivirusPreferenceManager.getPreferenceManager(CmsIpcRemoteService.this).setScanId(id, newScanId);
                    }
                    // Cleared so a later reconnection does not remap old placeholders to a newer
                    // scan.
                    pendingScanIds.clear();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mScanBinder = null;
            }
        };

        @Override
        public int getScanStatus(long scanId) throws RemoteException {
            // -1 is returned when unbound or on error.
            int status = -1;
            try {
                if (mScanBinder != null) {
                    status = mScanBinder.getScanStatus(scanId);
                    // -1 from a direct lookup is taken to mean the id is a placeholder, so a
                    // second lookup uses the stored mapped id.
                    if(status==-1){
                        status = mScanBinder.getScanStatus(AntivirusPreferenceManager.getPreferenceManager(CmsIpcRemoteService.this).getScanId(scanId));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
            return status;
        }


        @Override
        public int getSystemStatus() throws RemoteException {
            // SAFE, RISKY and DANGER map to 0, 1 and 2. Any other value, or an exception, leaves
            // -1.
            int systemStatus = -1;
            try {
                SystemStatus cheSystemStatus = SystemStatusHelper.getSystemStatus();
                if(cheSystemStatus == SystemStatus.SAFE){
                    systemStatus = 0;
                }else if(cheSystemStatus == SystemStatus.RISKY){
                    systemStatus = 1;
                }else if (cheSystemStatus == SystemStatus.DANGER){
                    systemStatus = 2;
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
            return systemStatus;
        }

        // Returns a JSON array holding each activity item's toString, or null if fetching or
        // building fails.
        @Override
        public String getLogs(long scanId) throws RemoteException {
            JSONArray jsonArray;
            try {
                List<RecentActivitiesItem> activitiesItemList = AntivirusLogDaoHelper.fetchAllActivitiesLog(ComodoApplication.getContext(),scanId);
                jsonArray = new JSONArray();
                for(RecentActivitiesItem item : activitiesItemList){
                    jsonArray.put(item.toString());
                }
                return jsonArray.toString();
            }catch (Exception e){
                Log.e(TAG, e.getMessage(), e);
            }
            return null;
        }

    };

    /**
     * Creates the shared SHA1PRNG instance on first use. If the algorithm is unavailable, it logs
     * the error and returns whatever the static field holds, null if never set.
     */
    private Random getRandomInstance() {
        try {
            if (random == null) {
                random = SecureRandom.getInstance("SHA1PRNG");
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "getRandomInstance: ", e);
        }

        return random;

    }

    /**
     * Only onScanEnd does anything; cancel is empty and isCanceled always reports false.
     */
    class CoheScanCallBack extends IVirusScanServiceCallback.Stub {

        public CoheScanCallBack() {
        }

        @Override
        public IBinder asBinder() {
            return super.asBinder();
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public void cancel() throws RemoteException {
        }

        @Override
        public boolean isCanceled() throws RemoteException {
            return false;
        }

        @Override
        public void onScanStart() throws RemoteException {

        }

        @Override
        public void onScanCallback(ScannableItemInfo info, int count) throws RemoteException {

        }

        @Override
        public void onScanEnd(int totalCount, long scanId) throws RemoteException {
            Log.e(TAG, "scan endsssssss"+scanId);
            Intent intent = new Intent();
            intent.setAction("com.alvinix.cisme.antivirus.broadcast.client.ScanStatus");
            intent.putExtra("scanId",scanId);
            intent.putExtra("statusId","Finished");
            // Only receivers holding the named permission get the broadcast, which carries the
            // finished scan's id and the status "Finished".
            sendBroadcast(intent,"com.alvinix.cisme.antivirus.permission.RECEIVE_SCAN_BROADCAST");
        }
    }
}
