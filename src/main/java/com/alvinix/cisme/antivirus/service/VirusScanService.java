/*
 * Implements the IVirusScanService binder that clients use to start, cancel and query scans.
 * fullScan and quickScan each build an AbstractScanner through ScannerBuilder, giving it the
 * items, an engine chosen by cloud availability, a logger and a cache. Each then starts the scan
 * and stores the scanner in a static task map under its task id. A scan id passed in the bind
 * intent is used once by the next scan. cancelScan and cancelAllScan remove scanners from the map
 * and stop them. onUnbind cancels the last started task while its status is 1.
 */
package com.alvinix.cisme.antivirus.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.cache.QuickFullScancache;
import com.alvinix.cisme.antivirus.logger.AbstractActivityLogger;
import com.alvinix.cisme.antivirus.logger.CloudScanLogger;
import com.alvinix.cisme.antivirus.logger.FullScanLogger;
import com.alvinix.cisme.antivirus.logger.QuickScanLogger;
import com.alvinix.cisme.antivirus.model.IVirusScanService;
import com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.scanner.AbstractScanner;
import com.alvinix.cisme.antivirus.scanner.Scanner;
import com.alvinix.cisme.antivirus.scanner.builder.IScannerBuilder;
import com.alvinix.cisme.antivirus.scanner.builder.ScannerBuilder;
import com.alvinix.cisme.antivirus.scanner.engine.CompositeEngine;
import com.alvinix.cisme.antivirus.scanner.engine.FLSV4Engine;
import com.alvinix.cisme.antivirus.scanner.engine.IEngine;
import com.alvinix.cisme.antivirus.scanner.engine.LocalEngine;
import com.alvinix.cisme.antivirus.scanner.engine.LocalTVLEngine;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;
import com.alvinix.cisme.antivirus.util.VirusScanUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VirusScanService extends Service {
    private static final String TAG = "VirusScanService";
    public static final String SCAN_ID_KEY = "scan_id";
    /**
     * -1 marks "no current task". singleScan also sets it.
     */
    private final long UNKNOWN_TASK = -1;
    /**
     * A static Hashtable, so each put, get and remove is synchronized and the entries outlive the
     * service instance. Entries leave the map only through cancelScan or cancelAllScan.
     */
    private static final Map<Long, AbstractScanner> workerList = new Hashtable<>();
    /**
     * Task id of the last full or quick scan started, checked in onUnbind.
     */
    private long currentScanTaskId = UNKNOWN_TASK;
    /**
     * Set from the bind intent and consumed by the next full or quick scan.
     */
    private long scanId = 0;
    private final IVirusScanService.Stub mBinder = new IVirusScanService.Stub() {
        @Override
        public synchronized long fullScan(IVirusScanServiceCallback callback) throws RemoteException {
            long id;
            // The bind-supplied id is used once and then reset to 0. For example, a bind with 42
            // gives the first scan id 42, and later scans get a currentTimeMillis value.
            if (scanId == 0) {
                id=System.currentTimeMillis();
            }
            else {
                id=scanId;
                scanId = 0;
            }
            // The file count is refreshed before the items are collected. The list holds the app
            // items first, followed by the SD card items.
            VirusFileUtil.refreshAllFileCount(VirusScanService.this);
            List<ScannableItemInfo> scannableItemInfoList = new ArrayList<>();
            scannableItemInfoList.addAll(VirusFileUtil.loadAllAppfilterSelfAsScannableItemType(VirusScanService.this));
            scannableItemInfoList.addAll(VirusFileUtil.getScannableSDItems());
            IScannerBuilder scannerBuilder = new ScannerBuilder(VirusScanService.this)
                    .setVirusScanCallBack(callback)
                    .setScanId(id)
                    .setScannableItemInfoList(scannableItemInfoList)
                    .setEngine(getEngine())
                    .setLogger(getLogger(new FullScanLogger(VirusScanService.this)))
                    .setCacheOrganizer(new QuickFullScancache(VirusScanService.this));
            AbstractScanner worker = scannerBuilder.build();
            worker.cancelState = false;
            worker.time = System.currentTimeMillis();
            long taskId = worker.startScan();
            // A task id of 0 means the builder lacked parameters. Such a scanner is not stored,
            // yet 0 is still returned and becomes currentScanTaskId.
            if (taskId == 0) {
                Log.e(TAG, "missing parameters on ScannerBuilder");
            } else {
                workerList.put(taskId, worker);
            }
            currentScanTaskId = taskId;
            return taskId;
        }


        @Override
        public synchronized long quickScan(IVirusScanServiceCallback callback) throws RemoteException {
            long id;
            if(scanId==0)
                id=System.currentTimeMillis();
            else
            {
                id=scanId;
               scanId=0;
            }
            // Unlike fullScan, this scans app items only, skips the file-count refresh, and uses
            // QuickScanLogger as the fallback logger.
            IScannerBuilder scannerBuilder = new ScannerBuilder(VirusScanService.this)
                    .setVirusScanCallBack(callback)
                    .setScannableItemInfoList(VirusFileUtil.loadAllAppfilterSelfAsScannableItemType(VirusScanService.this))
                    .setScanId(id)
                    .setEngine(getEngine())
                    .setLogger(getLogger(new QuickScanLogger(VirusScanService.this)))
                    .setCacheOrganizer(new QuickFullScancache(VirusScanService.this));
            AbstractScanner worker = scannerBuilder.build();
            worker.cancelState = false;
            worker.time = System.currentTimeMillis();
            long taskId = worker.startScan();
            if (taskId == 0) {
                Log.e(TAG, "missing parameters on ScannerBuilder");
            } else {
                workerList.put(taskId, worker);
            }
            currentScanTaskId = taskId;
            return taskId;
        }

        @Override
        public synchronized long customScan(IVirusScanServiceCallback callback, List filePaths) throws RemoteException {
            return 0;
        }

        @Override
        public long singleScan(IVirusScanServiceCallback callback, ScannableItemInfo scannableItemInfo) throws RemoteException {
    currentScanTaskId = UNKNOWN_TASK;
    return 1;
        }

        @Override
        public synchronized void cancelScan(long scanTaskId) throws RemoteException {
            // The scanner is removed before it is stopped, so getScanStatus returns -1 for this id
            // from then on.
            AbstractScanner worker = workerList.remove(scanTaskId);
            if (worker != null) {
                worker.cancelState = true;
                worker.time = System.currentTimeMillis();
                worker.stopScanWork(1);
            }
        }
        public synchronized void cancelAllScan() throws RemoteException {
            // copy the keys so removing entries does not break the iteration
            Set<Long> keySets=new HashSet<>(workerList.keySet());
            for(long key:keySets)
            {
                // Each scanner is removed and stopped. Unlike cancelScan, its cancelState and time
                // fields are left untouched.
                AbstractScanner worker = workerList.remove(key);
                if (worker != null) {
                    worker.stopScanWork(1);
                }
            }
        }

        @Override
        public int getScanStatus(long scanTaskId) throws RemoteException {
            Log.e(TAG,""+scanTaskId+" // "+scanTaskId);
            // Yields -1 for an id that was never stored, returned 0, or has been cancelled.
            AbstractScanner worker = workerList.get(scanTaskId);
            int status;
            if (worker != null) {
                Log.e(TAG,""+scanTaskId+"//worker Exists// ");
                status=worker.getScanStatus();
            } else {
                status=-1;
                Log.e(TAG,""+scanTaskId+"//worker not Exists// ");
            }
            return status;
        }
        @Override
        public void setCallBack(IVirusScanServiceCallback callback) throws RemoteException {

            // The callback is added to the Scanner singleton only when one exists; otherwise
            // nothing happens.
            Scanner scanner= Scanner.getScanner();
            if(scanner!=null)
                scanner.addCallBack(callback);
        }
    };
    @Override
    public IBinder onBind(Intent intent) {
        if(intent!=null)
        {
            // Android calls onBind only for the first client of a given intent and caches the
            // binder. Intent equality ignores extras, so a later bind carrying a different
            // SCAN_ID_KEY does not update scanId.
            scanId=intent.getLongExtra(SCAN_ID_KEY,0);
            Log.e(TAG,"virus scan service Bind"+scanId);
        }else {
            Log.e(TAG,"virus scan service null intentBind");
        }
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        try {
            // Only a task whose status is 1 is cancelled. These calls go to the local stub, not
            // across processes.
            if (currentScanTaskId != UNKNOWN_TASK&&mBinder.getScanStatus(currentScanTaskId)==1) {
                try {
                    mBinder.cancelScan(currentScanTaskId);
                } catch (RemoteException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "onUnbind: ",  e);
        }
        // Returning super's result, false, means onRebind is not called when clients bind again.
        return super.onUnbind(intent);

    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        // This overrides Context.unbindService, so stopSelf runs when this service unbinds a
        // connection of its own, not when its clients unbind.
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent!=null)
        {
            long id;
            id=intent.getLongExtra(SCAN_ID_KEY,0);
            Log.e(TAG,"virus scan service"+id);
        }else {
            Log.e(TAG,"virus scan service null intent");

        }
        // START_REDELIVER_INTENT restarts the service after it is killed and delivers the last
        // intent again.
        return START_REDELIVER_INTENT;
    }

    /**
     * When cloud scan is available, a CompositeEngine is built from the local, FLSV4 and local TVL
     * engines, in that order. Otherwise only the local engine is used. Each call, meaning each
     * full or quick scan, also clears the schedule-scan preference.
     */
    private IEngine getEngine() {
        IEngine engine;
        if (VirusScanUtils.isCloudScanAvailable(this)) {
            engine = new CompositeEngine();
            ((CompositeEngine) engine).addEngine(LocalEngine.getInstance(this));
            ((CompositeEngine) engine).addEngine(new FLSV4Engine(this));
            ((CompositeEngine) engine).addEngine(LocalTVLEngine.getInstance(this));
        } else {
            engine = LocalEngine.getInstance(this);
        }
        AntivirusPreferenceManager.getPreferenceManager(this).setScheduleScanProp(false);
        return engine;
    }

    private AbstractActivityLogger getLogger(AbstractActivityLogger activityLogger) {
        // When cloud scan is available, the passed logger is discarded and a CloudScanLogger is
        // returned in its place.
        if (VirusScanUtils.isCloudScanAvailable(this)) {
            return new CloudScanLogger(this);
        } else {
            return activityLogger;
        }
    }
}
