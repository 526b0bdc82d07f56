/*
 * Keeps one process-wide URL scanner that is reconfigured on every getScanner call and feeds items
 * to the inherited work queue. getScanner creates the instance once, then overwrites its engine,
 * logger, cache organizer and counters, appends the callback and recreates the executor when
 * needed. startScan submits at most one push task at a time; that task initializes the engine,
 * reports the start, and adds each item with its index to waitQueue before calling
 * checkAndStartWork. onScanEnd writes the scan log and recent activity from the first item, then
 * notifies every callback.
 */
package com.alvinix.cisme.antivirus.scanner;

import android.content.Context;
import android.util.Log;

import com.alvinix.cisme.antivirus.cache.AbstractCacheOrganizer;
import com.alvinix.cisme.antivirus.logger.AbstractActivityLogger;
import com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.scanner.engine.IEngine;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class UrlScanner extends AbstractScanner {
    private final static String TAG = UrlScanner.class.getSimpleName();

    /**
     * The single shared instance, created lazily under the class lock in getScanner.
     */
    protected static AbstractScanner mScanner;
    private UrlScanner(Context context) {
        super(context);
        mScanCallBacks = new ArrayList<IVirusScanServiceCallback>();
    }

    public static AbstractScanner getScanner(Context context, List<ScannableItemInfo> scannableItemInfoList, IEngine engine,
        AbstractActivityLogger logger, IVirusScanServiceCallback callback, AbstractCacheOrganizer organizer, long scanId) {

        // Checked again inside the lock so two threads racing here create only one instance.
        if (mScanner == null) {
            synchronized (UrlScanner.class) {
                if (mScanner == null)
                    mScanner = new UrlScanner(context);
            }
        }

        // A scanId of 0 leaves the previous id in place.
        if (scanId != 0) {
            mScanner.scanId = scanId;
        }

        // Callbacks accumulate on the shared instance across calls; a null callback is ignored.
        if (callback != null) {
            mScanner.addCallBack(callback);
        }
        // The engine, logger and organizer are replaced on every call, even while a scan
        // is running. The executor is kept until it has been shut down.
        if (mScanner.threadExecutor == null || mScanner.threadExecutor.isShutdown()) {
            mScanner.threadExecutor = Executors.newCachedThreadPool();
        }

        mScanner.mEngine = engine;

        mScanner.mLogger = logger;

        mScanner.mCacheOrganizer = organizer;

        // A list passed while a scan is active is ignored, so the running scan keeps its items.
        if (!mScanner.isScannerActive) {
            mScanner.mScannableItemInfoList = scannableItemInfoList;
        }

        // Counters are reset on every call, including while a scan is active.
        mScanner.riskyCount = new AtomicInteger();
        mScanner.needsAttentionCount = new AtomicInteger();
        mScanner.scannedAppCount = 0;

        return mScanner;
    }

    @Override
    public long startScan() {
        // Returns 0 instead of a scan id when any collaborator is missing or
        // isActiveScanCallbackExists reports false.
        if (mScanner.mEngine == null || mScanner.mLogger == null || mScanner.mCacheOrganizer == null || !isActiveScanCallbackExists()) {
            return 0;
        }

        synchronized (this) {
        // Only one push task exists at a time; if one is still pending, this call returns the scan
        // id without queuing the items again.
        if (mPushFuture == null) {
            mPushFuture = threadExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshTrustedList();
                        mScanner.mEngine.initialize();

                        onScanStart();
                        // A missing or empty list ends after onScanStart, with no items queued.
                        if (mScannableItemInfoList == null || mScannableItemInfoList.size() == 0) {
                            return;
                        }
                        allSize.set(mScannableItemInfoList.size());
                        for (int i = 0; i < mScannableItemInfoList.size(); i++) {
                            // Stops pushing when the thread is interrupted or no active callback
                            // remains; Thread.interrupted also clears the interrupt flag.
                            if (Thread.interrupted() || !isActiveScanCallbackExists()) {
                                return;
                            }
                            ScannableItemInfo itemInfo = mScannableItemInfoList.get(i);
                            itemInfo.setScanIndex(i);
                            synchronized (UrlScanner.this) {
                                waitQueue.add(itemInfo);
                            }
                            checkAndStartWork();
                            // An interrupt during this pause throws InterruptedException, which
                            // the catch below logs, ending the loop.
                            Thread.sleep(20);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    } finally {
                        // Cleared under the same lock startScan holds while checking it, so the
                        // next startScan sees either this task or none and can submit a fresh one.
                        synchronized (UrlScanner.this) {
                            mPushFuture = null;
                        }
                    }
                }
            });
        }
        }
        return scanId;
    }

    @Override
    public void writeLogs(int result) {
        long logCreationDate = new Date().getTime();
        // The first item in the list stands for the whole scan in both log entries; only the scan
        // log gets the creation timestamp.
        mLogger.saveScanLog(result, mScanner.mScannableItemInfoList
            .get(0), logCreationDate, riskyCount.get(), needsAttentionCount.get(), scannedAppCount);
        mLogger.saveRecentActivity(result, mScanner
            .mScannableItemInfoList.get(0), mScanner.riskyCount.get(), mScanner.needsAttentionCount.get(), scannedAppCount);
    }

    @Override
    protected void onScanEnd(int result) {
        Log.e(TAG, "onScanEnd");
        writeLogs(result);
        // Logs are written before any callback hears of the end; a failing callback is logged and
        // the rest are still notified.
        for (IVirusScanServiceCallback callback : mScanCallBacks) {
            try {
                callback.onScanEnd(result, mScanner.scanId);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

}
