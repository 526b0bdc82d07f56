/*
 * Scans queued package entries with a pluggable engine on up to three pooled worker tasks, reports
 * each result to registered callbacks, caches every verdict except FAIL and posts one JSON
 * detection record per item through Volley. None of mScanCallBacks, threadExecutor, mEngine or
 * mCacheOrganizer is created here, so they must be set before a scan starts; items are then placed
 * in waitQueue and checkAndStartWork starts the workers. Each LoopScanTask takes an item, runs
 * scanItem and onScanCallback, and on exit frees its slot and calls checkEnd. When the push future
 * and all three worker futures are null and the scan was not cancelled, checkEnd calls
 * stopScanWork, which tears the scan down. The object's own monitor guards the queue, futures and
 * counters, while a static lock serialises engine calls in getScanResult across every instance.
 */
package com.alvinix.cisme.antivirus.scanner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.cache.AbstractCacheOrganizer;
import com.alvinix.cisme.antivirus.db.helper.CAMDPAMSUploadableFileDaoHelper;
import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.logger.AbstractActivityLogger;
import com.alvinix.cisme.antivirus.model.CamdpamsUploadableFileItem;
import com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.scanner.engine.CacheEngine;
import com.alvinix.cisme.antivirus.scanner.engine.CompositeEngine;
import com.alvinix.cisme.antivirus.scanner.engine.FLSV4Engine;
import com.alvinix.cisme.antivirus.scanner.engine.IEngine;
import com.alvinix.cisme.antivirus.scanner.engine.LocalEngine;
import com.alvinix.cisme.antivirus.service.CamdpamsFileUpload;
import com.alvinix.cisme.antivirus.util.FlevenSingleton;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;
import com.alvinix.cisme.antivirus.util.VirusScanUtils;
import com.caldador.utils.ServerOverride;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractScanner {

    private static final String TAG = AbstractScanner.class.getSimpleName();

    /**
     * Status codes passed to stopScanWork and on to onScanEnd; only SCAN_CANCELLED sets
     * isCancelled.
     */
    public static final int SCAN_CANCELLED = 1;
    public static final int SCAN_FINISHED = 2;
    public static final int STATUS_INVALID_FOR_COHE = -1;
    public static final int STATUS_CONTINUE_FOR_COHE = 1;
    public static final int STATUS_FINISHED_FOR_COHE = 2;
    /**
     * Static, so engine calls made through getScanResult are serialised across every scanner
     * object in the process, not just within one.
     */
    private static final Object localScanLock = new Object();
    /**
     * Read by getScanStatus; cleared by stopScanWork and by each LoopScanTask as it exits, and
     * never set to true in this class.
     */
    protected boolean isScannerActive;
    protected Context mContext;
    protected List<String> virusTrustedList;

    protected AtomicInteger riskyCount;
    protected AtomicInteger needsAttentionCount;
    protected List<IVirusScanServiceCallback> mScanCallBacks;
    /**
     * Pending items, always taken from the head; every access in this class happens while holding
     * the scanner's monitor, and stopScanWork empties it.
     */
    protected List<ScannableItemInfo> waitQueue=new LinkedList<>();
    protected Future<?> mPushFuture;
    protected List<ScannableItemInfo> mScannableItemInfoList = new ArrayList<>();
    protected ExecutorService threadExecutor;
    /**
     * Total passed to callbacks alongside each result; it starts at 1, not 0.
     */
    protected AtomicInteger allSize = new AtomicInteger(1);
    private String deviceId = "";
    /**
     * Set only by stopScanWork(SCAN_CANCELLED) and reset to false whenever a LoopScanTask starts;
     * while true, checkEnd skips the finish path.
     */
    private boolean isCancelled;
    /**
     * Counts results whose threat level is not FAIL; this class never resets it.
     */
    protected int scannedAppCount;
    /**
     * One future per worker slot; a slot is free when its field is null, which the task's own
     * onRelease restores.
     */
    private Future<?> mScanFuture1;
    private Future<?> mScanFuture2;
    private Future<?> mScanFuture3;
    public boolean cancelState = false;
    public long time = 0;
    /**
     * Last dot-separated part of this app's versionName, sent as "ver" in every detection log.
     */
    int appVersion;
    /**
     * Its getTag result decides the ve, ves and uv fields of each detection log; stopScanWork
     * destroys it.
     */
    protected IEngine mEngine;
    protected long scanId;
    protected AbstractCacheOrganizer mCacheOrganizer;
    protected AbstractActivityLogger mLogger;
    AntivirusPreferenceManager mAntivirusPreferenceManager;
    /**
     * Packages owning at least one launcher activity, filled once by the constructor and used for
     * the "h" flag of detection logs.
     */
    ArrayList<String> launcherAppList;
    RequestQueue requestQueue;


    /**
     * Reads the launcher list, device id and app version once; a versionName whose last part is
     * not a whole number makes this constructor throw NumberFormatException from
     * getAppVersionLastParam.
     */
    protected AbstractScanner(Context context) {
        mContext = context;
        isScannerActive = false;
        launcherActivityName();
        deviceId = getGUId();
        appVersion = getAppVersionLastParam();
        // Fetched once here; postDetectionLog fetches it again if the field is ever null.
        requestQueue = FlevenSingleton.getInstance(mContext).getRequestQueue();
        mAntivirusPreferenceManager= AntivirusPreferenceManager.getPreferenceManager(context);
    }

    public abstract long startScan();

    public int getScanStatus() {
        // 1 while a scan is active, otherwise 2.
        return isScannerActive ? 1 : 2;
    }

    public void addCallBack(IVirusScanServiceCallback callback) {

        // A callback not yet registered replaces every existing one, so this path always leaves
        // exactly one registered; adding the same callback again changes nothing.
        if (!mScanCallBacks.contains(callback)) {
            mScanCallBacks.clear();
            mScanCallBacks.add(callback);
        }


    }

    public synchronized void onScanCallback(ScannableItemInfo scannableItemInfo) {

        // FAIL results still reach callbacks but do not raise scannedAppCount.
        if (!scannableItemInfo.getScannableItemThreatLevel().equals(ScannableItemThreatLevel.FAIL)) {
            scannedAppCount++;
        }

        // This check also removes null or cancelled callbacks before the loop below runs.
        if (isActiveScanCallbackExists()) {

            for (IVirusScanServiceCallback callback : mScanCallBacks) {

                // One throwing callback is logged and the remaining callbacks still receive the
                // item.
                try {

                    callback.onScanCallback(scannableItemInfo, getAllSize());


                } catch (Exception e) {

                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Synchronized and reentrant, so checkEnd can call it while already holding the monitor.
     */
    public synchronized void stopScanWork(int status) {

        destroyEngine();

        // Only a cancel sets the flag, so when the interrupted workers exit and call checkEnd, it
        // does not call stopScanWork a second time.
        if (status == SCAN_CANCELLED) {
            isCancelled = true;
        }

        Log.e(TAG, "stopScanWork" + status);
        // With the queue empty, any worker that outlives the interrupt returns at its next
        // empty-queue check.
        waitQueue.clear();


        if (mPushFuture != null) {
            // cancel(true) interrupts a running task; LoopScanTask checks Thread.interrupted on
            // each pass and Thread.sleep throws on interrupt, so the task leaves through its
            // finally block.
            mPushFuture.cancel(true);
        }

        if (mScanFuture1 != null) {
            mScanFuture1.cancel(true);
        }

        if (mScanFuture2 != null) {
            mScanFuture2.cancel(true);
        }

        if (mScanFuture3 != null) {
            mScanFuture3.cancel(true);
        }


        isScannerActive = false;

        // onScanEnd runs while the callbacks are still registered; removeAllCallBacks then calls
        // cancel on each one before clearing the list.
        onScanEnd(status);
        removeAllCallBacks();
        // After shutdownNow the executor rejects new submissions, so threadExecutor must be
        // replaced before checkAndStartWork is used for another scan.
        threadExecutor.shutdownNow();


        // sendDetectionLog reads these flags to choose "cat", so they must be cleared once a scan ends.
        // The static FLSV4Engine.engineResult is also reset because it is shared by every scanner.
        mAntivirusPreferenceManager.setScheduleScan(false);
        mAntivirusPreferenceManager.setSingleScan(false);

        FLSV4Engine.engineResult = null;
    }

    protected abstract void onScanEnd(int status);

    public abstract void writeLogs(int isFinished);

    /**
     * Called from each worker's finally block after that worker has cleared its own future.
     */
    protected synchronized void checkEnd() {


        Log.e(TAG, "checkEnd");

        // Wakes every thread waiting on this monitor before the end check runs.
        this.notifyAll();

        // Only the last task to release finds all four futures null: with two workers, the first
        // to exit sees the other future still set and does nothing. mPushFuture must also be null,
        // so whoever sets it must clear it or the scan never ends here.
        if (mPushFuture == null && mScanFuture1 == null && mScanFuture2 == null && mScanFuture3 == null) {
            try {
                if (!isCancelled) {
                    stopScanWork(SCAN_FINISHED);

                }
                // Runs on both the finished and the cancelled paths.
                waitQueue.clear();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    protected void refreshTrustedList() {

        // Replaces the whole list; scanItem treats a null list as having no trusted entries.
        virusTrustedList = TrustedListContentHelper.getTrustedList(mContext);

    }


    /**
     * Adds workers as the backlog grows: slot 1 starts whenever it is free, slot 2 only when more
     * than 5 items wait, and slot 3 only above 30. With 31 queued and no workers running, all
     * three start; with 6, two start; with 5, only one. Each anonymous task frees its own slot
     * through onRelease.
     */
    protected synchronized void checkAndStartWork() {

        if (mScanFuture1 == null) {

            mScanFuture1 = this.threadExecutor.submit(new LoopScanTask() {
                @Override
                void onRelease() {

                    mScanFuture1 = null;
                }
            });
        }
        if (waitQueue.size() > 5 && mScanFuture2 == null) {

            mScanFuture2 = this.threadExecutor.submit(new LoopScanTask() {
                @Override
                void onRelease() {
                    mScanFuture2 = null;
                }
            });
        }
        if (waitQueue.size() > 30 && mScanFuture3 == null) {
            mScanFuture3 = this.threadExecutor.submit(new LoopScanTask() {
                @Override
                void onRelease() {
                    mScanFuture3 = null;
                }
            });
        }
    }

    /**
     * Takes an engine result that is already known, so no engine call is made here. The steps run
     * in order: trusted-list shortcut, upload queueing for single scans, detection log, JSON parse
     * into the item, then cache write; an exception skips the remaining steps and is only logged.
     */
    public synchronized void scanItem(ScannableItemInfo scannableItemInfo, String engineResult, String engineLevelResult) {
        if (scannableItemInfo == null) {
            return;
        }
        try {

        // A trusted package is forced to CLEAN and logged with the trusted flag, then returns
        // before the JSON parse and writeCache, so nothing is cached for it.
        if (virusTrustedList != null && virusTrustedList.contains(scannableItemInfo.getPkgName())) {

            scannableItemInfo.setScannableItemThreatLevel(ScannableItemThreatLevel.CLEAN);

            sendDetectionLog(scannableItemInfo,engineResult,true,engineLevelResult);

            return;
        }

            if (mAntivirusPreferenceManager.isSingleScan()){
                int engineLevelIntVal = 0;
                try {
                    // A null or non-numeric level falls back to 0, but the null check below stops
                    // a null result from counting; both "0" and a non-numeric string such as "x"
                    // pass it.
                    engineLevelIntVal = Integer.parseInt(engineLevelResult);
                }catch (Exception e){
                    engineLevelIntVal = 0;
                }
                if (engineLevelResult!=null && engineLevelIntVal==0){

                    // Any earlier record for the package is deleted before a new type 0 record is
                    // inserted with the item's source path.
                    CAMDPAMSUploadableFileDaoHelper.deleteRecord(mContext, scannableItemInfo.getPkgName());
                    CAMDPAMSUploadableFileDaoHelper.insertRecord(mContext, 0, scannableItemInfo.getPkgName(), scannableItemInfo.getSourceDir(), 0, "MOBILE");
                    boolean bWifi = AntivirusPreferenceManager.getPreferenceManager(mContext).isFileUploadWifi();
                    boolean bAlways= AntivirusPreferenceManager.getPreferenceManager(mContext).isFileUploadAlways();
                    List<CamdpamsUploadableFileItem> itemlist = CAMDPAMSUploadableFileDaoHelper.getGivenType(mContext, 0);

                    // Upload work is scheduled only when the Wi-Fi upload preference is set and at
                    // least one type 0 record exists.
                    if (bWifi && itemlist.size()>0) {

                        // Runs CamdpamsFileUpload every 4 hours and only on an unmetered network;
                        // the unique name with REPLACE means each detection replaces the pending
                        // schedule instead of adding another.
                        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                                CamdpamsFileUpload.class, 4, TimeUnit.HOURS).addTag("WIFIJOB1")
                                .setConstraints(
                                        new Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.UNMETERED).build())
                                .build();
                        // Enqueue Workmanagers
                        WorkManager.getInstance(mContext).enqueueUniquePeriodicWork("wifiJob", ExistingPeriodicWorkPolicy.REPLACE, request);
                    }
                }
            }

        // sendDetectionLog catches its own exceptions, so a result it cannot log does not stop the
        // parse and cache steps below.
        sendDetectionLog(scannableItemInfo,engineResult,false,engineLevelResult);

            VirusScanUtils.getItemFromJson(engineResult, scannableItemInfo);

            // If getItemFromJson leaves the item at FAIL, writeCache stores nothing.
            writeCache(scannableItemInfo);

        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Runs the engine itself through getScanResult, and takes the level used for upload queueing
     * and logging from the shared static FLSV4Engine.engineResult rather than from a parameter.
     */
    protected synchronized void scanItem(ScannableItemInfo scannableItemInfo) {
        if (scannableItemInfo == null) {
            return;
        }
        try {
            // The engine still runs for trusted packages because the log needs a verdict; the
            // result is then neither parsed nor cached.
            if (virusTrustedList != null && virusTrustedList.contains(scannableItemInfo.getPkgName())) {
                scannableItemInfo.setScannableItemThreatLevel(ScannableItemThreatLevel.CLEAN);

                sendDetectionLog(scannableItemInfo,getScanResult(scannableItemInfo.getSourceDir()),true);
                return;
            }

            String engineResult = getScanResult(scannableItemInfo.getSourceDir());



            if (mAntivirusPreferenceManager.isSingleScan()){
                int engineLevelIntVal = 0;
                try {
                    // Reads whatever the last engine run left in the static field; after
                    // stopScanWork sets it to null, parsing fails and the level is 0, but the null
                    // check below still excludes it.
                    engineLevelIntVal = Integer.parseInt(FLSV4Engine.engineResult);
                }catch (Exception e){
                    engineLevelIntVal = 0;
                }
                if (FLSV4Engine.engineResult!=null && engineLevelIntVal==0){

                    CAMDPAMSUploadableFileDaoHelper.deleteRecord(mContext, scannableItemInfo.getPkgName());
                    CAMDPAMSUploadableFileDaoHelper.insertRecord(mContext, 0, scannableItemInfo.getPkgName(), scannableItemInfo.getSourceDir(), 0, "MOBILE");
                    boolean bWifi = AntivirusPreferenceManager.getPreferenceManager(mContext).isFileUploadWifi();
                    boolean bAlways= AntivirusPreferenceManager.getPreferenceManager(mContext).isFileUploadAlways();
                    List<CamdpamsUploadableFileItem> itemlist = CAMDPAMSUploadableFileDaoHelper.getGivenType(mContext, 0);

                    if (bWifi && itemlist.size()>0) {

                        // Same schedule, network constraint and REPLACE policy as in the
                        // three-argument scanItem.
                        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                                CamdpamsFileUpload.class, 4, TimeUnit.HOURS).addTag("WIFIJOB1")
                                .setConstraints(
                                        new Constraints.Builder()
                                                .setRequiredNetworkType(NetworkType.UNMETERED).build())
                                .build();
                        // Enqueue Workmanagers
                        WorkManager.getInstance(mContext).enqueueUniquePeriodicWork("wifiJob", ExistingPeriodicWorkPolicy.REPLACE, request);
                    }
                }
            }

            sendDetectionLog(scannableItemInfo,engineResult,false);

            VirusScanUtils.getItemFromJson(engineResult, scannableItemInfo);

            writeCache(scannableItemInfo);

        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
        }

    }

    /**
     * Returns "" if the engine throws. A "" result makes the JSON parse in sendDetectionLog fail, so no
     * log is sent for that item.
     */
    protected String getScanResult(String sourceDir) {

        String retVal = "";

        // Held across the engine call, so at most one scan through this method runs at a time in
        // the whole process, whichever scanner calls it.
        synchronized (localScanLock){

            try {

                retVal= scanScanableItemInfo(sourceDir);

            } catch (Exception e) {

                Log.e(TAG, e.getMessage(), e);
            }

        }

        return retVal;


    }

    /**
     * Worker loop shared by the three slots: each pass takes the head of waitQueue under the
     * scanner's monitor, then scans and reports it and pauses 30 ms. It stops when the queue is
     * empty, the thread is interrupted, or no live callback remains; each subclass only says which
     * slot to free.
     */
    abstract class LoopScanTask implements Runnable {

        @Override
        public void run() {
            try {

                // Any worker that starts clears an earlier cancel, which enables checkEnd's finish
                // path again.
                isCancelled = false;

                // With no live callback the loop body never runs, and the worker goes straight to
                // its finally block, which may end the scan.
                while (!Thread.interrupted() &&
                        isActiveScanCallbackExists()
                        ) {
                    ScannableItemInfo pInfo;
                    synchronized (AbstractScanner.this) {
                        if (waitQueue.isEmpty()) {
                            return;
                        } else {
                            pInfo = waitQueue.remove(0);
                            // Threads waiting on the scanner's monitor are woken once fewer than
                            // 10 items remain; at 10 or more they are not.
                            if (waitQueue.size() < 10) {
                                AbstractScanner.this.notifyAll();
                            }
                        }

                    }
                    if (pInfo != null) {
                        // scanItem and onScanCallback are both synchronized on the scanner, so
                        // workers of one scanner never scan two items at the same moment, even
                        // with all three slots running.
                        scanItem(pInfo);
                        onScanCallback(pInfo);
                        // At 30 ms per item, one worker spends at least 3 seconds sleeping over
                        // 100 items.
                        Thread.sleep(30);

                    }

                }
            } catch (Exception e) {
                Log.e(TAG, "run: ", e);
            } finally {
                // Release, end check and flag reset happen in one monitor hold, so no other worker
                // sees this slot half released.
                synchronized (AbstractScanner.this) {
                    onRelease();
                    checkEnd();
                    isScannerActive = false;
                }
            }
        }

        abstract void onRelease();
    }

    /**
     * Removes null or cancelled callbacks and reports whether any remain; workers call it on every
     * pass, so once the last callback cancels, the scan loops stop.
     */
    protected boolean isActiveScanCallbackExists() {

        for (int i = 0; i < mScanCallBacks.size(); i++) {

            try {
                if (mScanCallBacks.get(i) == null || mScanCallBacks.get(i).isCanceled()) {

                    removeCallBack(mScanCallBacks.get(i));
                }
            } catch (Exception e) {

                Log.e(TAG, e.getMessage(), e);
            }
        }

        return !mScanCallBacks.isEmpty();
    }

    /**
     * Each callback's onScanStart runs in list order; an exception is logged and the next callback
     * still runs.
     */
    protected void onScanStart() {

        for (IVirusScanServiceCallback callback : mScanCallBacks) {

            try {

                callback.onScanStart();

            } catch (Exception e) {

                Log.e(TAG, e.getMessage(), e);

            }

        }

    }

    /**
     * cancel runs before removal, and cancelCallBack logs any error it throws, so the callback is
     * removed even if cancel fails.
     */
    protected void removeCallBack(IVirusScanServiceCallback callback) {
        cancelCallBack(callback);
        mScanCallBacks.remove(callback);
    }

    protected void removeAllCallBacks() {
        cancelAllCallbacks();
        mScanCallBacks.clear();
    }

    protected void cancelAllCallbacks() {
        for (IVirusScanServiceCallback callback : mScanCallBacks) {
            cancelCallBack(callback);
        }
    }

    private void cancelCallBack(IVirusScanServiceCallback callback) {

        try {

            callback.cancel();

        } catch (Exception e) {

            Log.e(TAG, e.getMessage(), e);

        }
    }

    /**
     * FAIL items are never cached; every other level goes to mCacheOrganizer.
     */
    public void writeCache(ScannableItemInfo scannableItemInfo) {

        if (scannableItemInfo.getScannableItemThreatLevel() != ScannableItemThreatLevel.FAIL) {

            mCacheOrganizer.writeCache(scannableItemInfo);
        }
    }

    public int getAllSize() {
        return allSize.get();
    }

    protected void destroyEngine(){
        mEngine.destroy();
    }


    /**
     * Reached from scanItem with the scanner's monitor already held and then the static lock; the
     * monitor is reentrant, so this synchronized call does not block itself.
     */
    protected synchronized String scanScanableItemInfo( String scanableItemInfo) {
        return mEngine.scan(scanableItemInfo);
    }

    /**
     * Builds one detection log entry and posts it. engineResult must be JSON with a "verdict"
     * string, or nothing is sent.
     */
    public void sendDetectionLog(ScannableItemInfo scannableItemInfo, String engineResult, boolean isPresenceTrustedList,String engineLevelResult){
        // Any failure, such as a missing verdict, a null archive info or a non-numeric level, is
        // caught below and means no log is posted for the item.
        try {

        JSONObject bodyObject = new JSONObject();
            String verdict="";
            JSONObject jsonObj = new JSONObject(engineResult);
            // getString throws when "verdict" is absent, which ends the method before any request
            // is built.
            verdict = jsonObj.getString("verdict");

            String sourcePath = scannableItemInfo.getSourceDir();

            String packageName = scannableItemInfo.getPkgName();
        File file = new File(sourcePath);

        // The SHA-1 is looked up by package name, while size and path come from the item's source
        // path.
        String fileSHA = VirusFileUtil.getFileSha1(mContext, packageName);

        PackageManager packageManager = mContext.getPackageManager();

            // getPackageArchiveInfo returns null for an archive it cannot read; the later
            // info.packageName access then throws and nothing is sent.
            PackageInfo info = packageManager.getPackageArchiveInfo(sourcePath,0);

            bodyObject.put("prd",7);
        bodyObject.put("us", deviceId);
            bodyObject.put("ver",appVersion);
        bodyObject.put("fha",fileSHA);

            // ve depends on the engine tag: for the cache engine, CLEAN gives 1 and anything else
            // 2; for the composite engine, White gives 1, Malware 2, and any other verdict the
            // numeric engineLevelResult, so "3" sends 3 and "x" throws; for the local engine,
            // Malware gives 2 and anything else 1. An engine with another tag leaves ve out.
            if  (mEngine.getTag().equals(CacheEngine.TAG)){

                if (verdict.equalsIgnoreCase("CLEAN")){
                    bodyObject.put("ve",1);
                }else{
                    bodyObject.put("ve",2);
                }

            }else if (mEngine.getTag().equals(CompositeEngine.TAG)){

                if (verdict.equalsIgnoreCase("White")){
                    bodyObject.put("ve",1);
                }else if (verdict.equalsIgnoreCase("Malware")){
                    bodyObject.put("ve",2);
                }else{
                    bodyObject.put("ve",Integer.parseInt(engineLevelResult));
                }
            }else if (mEngine.getTag().equals(LocalEngine.TAG)){

                if (verdict.equalsIgnoreCase("Malware")){
                    bodyObject.put("ve",2);
                }else{
                    bodyObject.put("ve",1);
                }
            }

            // ves is always 7 for a trusted item. Otherwise the local engine sends 0 for White and
            // 3 otherwise; the composite engine sends 1 whenever CompositeEngine.engineType is
            // FLSV4, whatever the verdict, and otherwise White 0, Malware 3 and anything else 1;
            // the cache engine sends 0 for CLEAN and 3 otherwise.
            if (isPresenceTrustedList){
                bodyObject.put("ves",7);
            }else if (mEngine.getTag().equals(LocalEngine.TAG)){
                if (verdict.equalsIgnoreCase("White")){
                    bodyObject.put("ves",0);
                }else{
                    bodyObject.put("ves",3);
                }
            }else if (mEngine.getTag().equals(CompositeEngine.TAG)){
                if (CompositeEngine.engineType.equalsIgnoreCase("FLSV4")){
                   bodyObject.put("ves",1);

                }else if (verdict.equalsIgnoreCase("White")){
                    bodyObject.put("ves",0);
                }else if (verdict.equalsIgnoreCase("Malware")){
                    bodyObject.put("ves",3);
                }else{
                    bodyObject.put("ves",1);
                }

            }else if (mEngine.getTag().equals(CacheEngine.TAG)){

                if (verdict.equalsIgnoreCase("CLEAN")){
                    bodyObject.put("ves",0);
                }else{
                    bodyObject.put("ves",3);
                }
            }


            // File.length returns 0 when the path does not exist, so an APK that has gone away is
            // still logged with size 0.
            bodyObject.put("sz", file.length());
            // The schedule flag is checked first, so with both flags set cat is 27, not 1; with
            // neither set it is 21.
            if (mAntivirusPreferenceManager.isScheduleScan()){
                bodyObject.put("cat",27);
            }else if (mAntivirusPreferenceManager.isSingleScan()){
                bodyObject.put("cat",1);
            }else{
                bodyObject.put("cat",21);
            }


            // Forward slashes become backslashes, so /data/app/x/base.apk is sent as
            // \data\app\x\base.apk.
            bodyObject.put("pa", sourcePath.replace("/","\\"));
            // h is true when the archive's package has no launcher activity in launcherAppList.
            bodyObject.put("h",launcherAppList.contains(info.packageName) ? false : true);
            bodyObject.put("t",".apk");
        bodyObject.put("en",false);
            bodyObject.put("pha","");

            boolean isExists = verifyInstallerId(info.packageName);

            // Only packages with a recorded installer get a store details address, with its
            // slashes also turned into backslashes; all others send an empty pur.
            if (isExists){
            String mPackageName= "/apps/details?id="+info.packageName;
            String str = "https://play.google.com/store"+mPackageName;
                bodyObject.put("pur",str.replace("/","\\"));
            }else{
                bodyObject.put("pur","");
            }

            bodyObject.put("ppa","");
            bodyObject.put("dip","");
            bodyObject.put("bna","");
            bodyObject.put("bv","");
            bodyObject.put("dst","2");
            bodyObject.put("ii",1);
            // uv follows the same per-engine mapping as ve, except that a trusted item always
            // sends 1.
            if (isPresenceTrustedList){
                bodyObject.put("uv",1);
            }else if (mEngine.getTag().equals(CacheEngine.TAG)){

                if (verdict.equalsIgnoreCase("CLEAN")){
                    bodyObject.put("uv",1);
                }else{
                    bodyObject.put("uv",2);
                }

            }else if (mEngine.getTag().equals(CompositeEngine.TAG)){

                if (verdict.equalsIgnoreCase("White")){
                    bodyObject.put("uv",1);
                }else if (verdict.equalsIgnoreCase("Malware")){
                    bodyObject.put("uv",2);
                }else{
                    bodyObject.put("uv",Integer.parseInt(engineLevelResult));
                }

            }else if (mEngine.getTag().equals(LocalEngine.TAG)){

                if (verdict.equalsIgnoreCase("Malware")){
                    bodyObject.put("uv",2);
                }else{
                    bodyObject.put("uv",1);
                }
            }


            bodyObject.put("ar",2);
            // Joins the certificate issuer name and the first signature's SHA-1 fingerprint with
            // "::"; a null name appears as the text "null".
            String res = getOrganizationName(packageManager,info.packageName) + "::" + getCertificateSHA1Fingerprint(packageManager,info.packageName);
            bodyObject.put("sn",res);
            bodyObject.put("eha","");
            bodyObject.put("epa","");
            bodyObject.put("tt",0);
            bodyObject.put("bt",0);

            // postDetectionLog only queues the request; its response and any error are discarded.
            postDetectionLog(bodyObject);

    } catch (JSONException jsonEx) {
        jsonEx.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
    }
   }

    /**
     * Builds the same record as the public overload, but for composite verdicts other than White
     * and Malware the level comes from the static FLSV4Engine.engineResult rather than a
     * parameter.
     */
    private void sendDetectionLog(ScannableItemInfo scannableItemInfo, String engineResult, boolean isPresenceTrustedList){
        try {

            JSONObject bodyObject = new JSONObject();

            String verdict="";
            JSONObject jsonObj = new JSONObject(engineResult);
            verdict = jsonObj.getString("verdict");

            String sourcePath = scannableItemInfo.getSourceDir();

            String packageName = scannableItemInfo.getPkgName();
            File file = new File(sourcePath);

            String fileSHA = VirusFileUtil.getFileSha1(mContext, packageName);

            PackageManager packageManager = mContext.getPackageManager();

            PackageInfo info = packageManager.getPackageArchiveInfo(sourcePath,0);

            bodyObject.put("prd",7);
            bodyObject.put("us", deviceId);
            bodyObject.put("ver",appVersion);
            bodyObject.put("fha",fileSHA);

            if  (mEngine.getTag().equals(CacheEngine.TAG)){

                if (verdict.equalsIgnoreCase("CLEAN")){
                    bodyObject.put("ve",1);
                }else{
                    bodyObject.put("ve",2);
                }

            }else if (mEngine.getTag().equals(CompositeEngine.TAG)){

                if (verdict.equalsIgnoreCase("White")){
                    bodyObject.put("ve",1);
                }else if (verdict.equalsIgnoreCase("Malware")){
                    bodyObject.put("ve",2);
                }else{
                    // A null static result makes parseInt throw; the catch below handles it and no
                    // log is sent.
                    bodyObject.put("ve",Integer.parseInt(FLSV4Engine.engineResult));
                }
            }else if (mEngine.getTag().equals(LocalEngine.TAG)){

                if (verdict.equalsIgnoreCase("Malware")){
                    bodyObject.put("ve",2);
                }else{
                    bodyObject.put("ve",1);
                }
            }

            if (isPresenceTrustedList){
                bodyObject.put("ves",7);
            }else if (mEngine.getTag().equals(LocalEngine.TAG)){
                if (verdict.equalsIgnoreCase("White")){
                    bodyObject.put("ves",0);
                }else{
                    bodyObject.put("ves",3);
                }
            }else if (mEngine.getTag().equals(CompositeEngine.TAG)){
                if (CompositeEngine.engineType.equalsIgnoreCase("FLSV4")){
                    bodyObject.put("ves",1);

                }else if (verdict.equalsIgnoreCase("White")){
                    bodyObject.put("ves",0);
                }else if (verdict.equalsIgnoreCase("Malware")){
                    bodyObject.put("ves",3);
                }else{
                    bodyObject.put("ves",1);
                }

            }else if (mEngine.getTag().equals(CacheEngine.TAG)){

                if (verdict.equalsIgnoreCase("CLEAN")){
                    bodyObject.put("ves",0);
                }else{
                    bodyObject.put("ves",3);
                }
            }


            bodyObject.put("sz", file.length());
            if (mAntivirusPreferenceManager.isScheduleScan()){
                bodyObject.put("cat",27);
            }else if (mAntivirusPreferenceManager.isSingleScan()){
                bodyObject.put("cat",1);
            }else{
                bodyObject.put("cat",21);
            }


            bodyObject.put("pa", sourcePath.replace("/","\\"));
            bodyObject.put("h",launcherAppList.contains(info.packageName) ? false : true);
            bodyObject.put("t",".apk");
            bodyObject.put("en",false);
            bodyObject.put("pha","");

            boolean isExists = verifyInstallerId(info.packageName);

            if (isExists){
                String mPackageName= "/apps/details?id="+info.packageName;
                String str = "https://play.google.com/store"+mPackageName;
                bodyObject.put("pur",str.replace("/","\\"));
            }else{
                bodyObject.put("pur","");
            }

            bodyObject.put("ppa","");
            bodyObject.put("dip","");
            bodyObject.put("bna","");
            bodyObject.put("bv","");
            bodyObject.put("dst","2");
            bodyObject.put("ii",1);
            if (isPresenceTrustedList){
                bodyObject.put("uv",1);
            }else if (mEngine.getTag().equals(CacheEngine.TAG)){

                if (verdict.equalsIgnoreCase("CLEAN")){
                    bodyObject.put("uv",1);
                }else{
                    bodyObject.put("uv",2);
                }

            }else if (mEngine.getTag().equals(CompositeEngine.TAG)){

                if (verdict.equalsIgnoreCase("White")){
                    bodyObject.put("uv",1);
                }else if (verdict.equalsIgnoreCase("Malware")){
                    bodyObject.put("uv",2);
                }else{
                    bodyObject.put("uv",Integer.parseInt(FLSV4Engine.engineResult));
                }

            }else if (mEngine.getTag().equals(LocalEngine.TAG)){

                if (verdict.equalsIgnoreCase("Malware")){
                    bodyObject.put("uv",2);
                }else{
                    bodyObject.put("uv",1);
                }
            }


            bodyObject.put("ar",2);
            String res = getOrganizationName(packageManager,info.packageName) + "::" + getCertificateSHA1Fingerprint(packageManager,info.packageName);
            bodyObject.put("sn",res);
            bodyObject.put("eha","");
            bodyObject.put("epa","");
            bodyObject.put("tt",0);
            bodyObject.put("bt",0);

            postDetectionLog(bodyObject);

        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Collects the package of each activity that answers MAIN with the LAUNCHER category; a
     * package with several launcher activities appears several times, which does not change the
     * contains check in sendDetectionLog.
     */
    private void launcherActivityName(){

        launcherAppList = new ArrayList<>();
        PackageManager pm = mContext.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        // Get a sorted list (by application name):
        Collections.sort(resolveInfoList, new ResolveInfo.DisplayNameComparator(pm));

        for (ResolveInfo info : resolveInfoList) {
            String packageName = info.activityInfo.packageName;
            launcherAppList.add(packageName);

        }


    }

    private boolean verifyInstallerId(String packageName) {
        // true if any installer is recorded for the package
        return mContext.getPackageManager().getInstallerPackageName(packageName) != null;
    }

    /**
     * Takes each signer certificate's issuer and pulls out the CN value, falling back to O when CN
     * is "Unknown". With issuer "CN=Example Signer, O=Org", the first comma is at index 17, so
     * substring(3, 17) gives "Example Signer". A later signature overwrites the value from an
     * earlier one, a parse error for one signature is logged and skipped, and a missing package
     * returns null.
     */
    public String getOrganizationName(PackageManager pm, String packageName){
        String subjectArea = null;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature signatures[] = packageInfo.signatures;
            for (Signature signature : signatures) {
                byte[] certificateBytes = signature.toByteArray(); // get certificate array of bytes
                InputStream input = new ByteArrayInputStream(certificateBytes); // convert to inputstream
                try{
                    CertificateFactory cf = CertificateFactory.getInstance("X509"); // create certificate factory instance
                    X509Certificate cert = (X509Certificate) cf.generateCertificate(input);
                    String certIssuer = cert.getIssuerDN().getName();
                    // An issuer without CN= makes indexOf return -1 and substring throw, so the
                    // catch below skips this signature.
                    subjectArea = certIssuer.substring(certIssuer.indexOf("CN="));
                    int index=subjectArea.indexOf(",");
                    if (index > 0) {
                        subjectArea= subjectArea.substring(3, index);
                    }else{
                        subjectArea= subjectArea.substring(3);
                    }
                    // Only a CN equal to Unknown, in any letter case, switches to the O= value,
                    // which is cut at its first comma in the same way.
                    if (subjectArea.equalsIgnoreCase("Unknown")){
                        String value = certIssuer.substring(certIssuer.indexOf("O="));
                        int index1=value.indexOf(",");
                        if (index1 > 0) {
                            subjectArea= value.substring(2, index1);
                        }else{
                            subjectArea= value.substring(2);
                        }
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return subjectArea;
    }

    /**
     * Uses only the first signature. It returns the SHA-1 of the DER-encoded certificate as
     * colon-separated uppercase hex, so 20 bytes give a 59-character string. A missing package
     * makes info null, and the resulting exception leaves this method to be caught by sendDetectionLog.
     */
    private String getCertificateSHA1Fingerprint(PackageManager pm, String packageName) {
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature[] signatures = info.signatures;
        byte[] cert = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = byte2HexFormatted(publicKey);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    /**
     * Formats each byte as two uppercase hex digits joined by colons. Integer.toHexString
     * sign-extends negative bytes, so -1 gives "ffffffff" and only the last two characters, "FF",
     * are kept; 10 gives "a", padded to "0A". The array {10, -1} becomes "0A:FF".
     */
    public static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1)
                h = "0" + h;
            if (l > 2)
                h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1))
                str.append(':');
        }
        return str.toString();
    }

    /**
     * Takes the text after the last dot of versionName, so "2.4.17" gives 17, and a name with no
     * dot is parsed whole. If the lookup or split fails, the placeholder left in versionLastparam
     * is not a number and parseInt throws.
     */
    private int getAppVersionLastParam(){

        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        String versionLastparam = " ";
        String result = " ";
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            result =  packageInfo.versionName;
            versionLastparam = result.substring(result.lastIndexOf(".")+1).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  Integer.parseInt(versionLastparam);
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the application context; any exception is logged
     * and the initial value is returned, which is then sent as "us".
     */
    private String getGUId(){

        String androidId = "";

        try {
            androidId = Settings.Secure.getString(ComodoApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return androidId;
    }

    /**
     * Joins each character's decimal code and reads the digits as one number: "AB" gives "65" +
     * "66" = "6566", so 6566.
     */
    private BigInteger charCodesToDecimal(String input) {
        String ret = "";
        for (char c : input.toCharArray()) {
            ret += (int) c;
        }
        return new BigInteger(ret);
    }


    /**
     * Sends the record as a UTF-8 JSON POST through the shared Volley queue, to the address
     * returned by ServerOverride.url; the call returns at once and delivery happens on Volley's
     * threads.
     */
    public void postDetectionLog(JSONObject bodyObject) {

        try {
            if (requestQueue==null){
                requestQueue = FlevenSingleton.getInstance(mContext).getRequestQueue();
            }

            String url = ServerOverride.url("https://telemetry.example/log/type11/");
            final String mRequestBody = bodyObject.toString();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Every log carries these two extra headers; the Content-Type comes from
                    // getBodyContentType, not from this map.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("description","Submitting detection log");
                    params.put("body mode","raw");
                    return params;
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // mRequestBody is the JSON text taken when the request was built, so later
                    // changes to bodyObject are not sent.
                    return mRequestBody == null ? null : mRequestBody.getBytes(StandardCharsets.UTF_8);
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String responseString = "";
                    if (response != null) {
                        // The reply bytes are decoded with the platform default charset, and the
                        // listeners above ignore the result.
                        responseString = new String(response.data);
                    }
                    return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };

            requestQueue.add(stringRequest);
        }catch (Exception e){
            e.printStackTrace();
        }


    }


}
