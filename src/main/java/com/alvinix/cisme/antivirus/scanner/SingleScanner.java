/*
 * Scans an item list through one shared scanner by feeding the items one at a time into the base
 * scanner's wait queue. getScanner creates the instance once. On each call it replaces the engine,
 * logger and cache organizer and resets the counters, but keeps the current list while
 * isScannerActive is set. startScan submits a push task that refreshes the trusted list,
 * initializes the engine and signals the start. The task then queues each item with its index and
 * calls checkAndStartWork after each one.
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

public class SingleScanner extends AbstractScanner {

    private static final String TAG = SingleScanner.class.getSimpleName();
    /**
     * Typed as AbstractScanner, so every field access goes through the base class.
     */
    protected static AbstractScanner mScanner;


    private SingleScanner(Context context) {
        super(context);
        mScanCallBacks = new ArrayList<>();
    }



    public static AbstractScanner getScanner(Context context, List<ScannableItemInfo> scannableItemInfoList,
                                             IEngine engine, AbstractActivityLogger abstractActivityLogger, IVirusScanServiceCallback scanCallback, AbstractCacheOrganizer cacheOrganizer, long scanId) {
        if (mScanner == null) {
            synchronized (SingleScanner.class) {
                if (mScanner == null)
                    mScanner = new SingleScanner(context);
            }
        }
        if (scanId != 0) {
            mScanner.scanId = scanId;
        }

        if (scanCallback != null) {
            mScanner.addCallBack(scanCallback);
        }

        if (mScanner.threadExecutor == null || mScanner.threadExecutor.isShutdown()) {
            mScanner.threadExecutor = Executors.newCachedThreadPool();
        }
        mScanner.mEngine = engine;
        mScanner.mLogger = abstractActivityLogger;
        mScanner.mCacheOrganizer = cacheOrganizer;
        // A scan in progress keeps its list, so a request made meanwhile changes the engine and
        // callbacks but not the items scanned.
        if (!mScanner.isScannerActive) {
            mScanner.mScannableItemInfoList = scannableItemInfoList;
        }
        mScanner.riskyCount = new AtomicInteger();
        mScanner.needsAttentionCount = new AtomicInteger();
        mScanner.scannedAppCount = 0;

        return mScanner;
    }



    @Override
    public long startScan() {
        // Returning 0 tells the caller that nothing was started.
        if (mScanner.mEngine == null || mScanner.mLogger == null || mScanner.mCacheOrganizer == null || !isActiveScanCallbackExists())
            return 0;
        synchronized (this) {
        if (mPushFuture == null) {
            // Unlike Scanner, the trusted-list refresh and engine initialization run inside the
            // push task, off the calling thread.
            mPushFuture = threadExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshTrustedList();
                        mScanner.mEngine.initialize();
                        onScanStart();

                        if (mScannableItemInfoList != null && mScannableItemInfoList.size() != 0) {
                            allSize.set(mScannableItemInfoList.size());

                            for (int i = 0; i < mScannableItemInfoList.size(); i++) {
                                // Pushing stops when the push thread is interrupted or no callback
                                // is active. Items already in waitQueue stay there, and
                                // Thread.interrupted also clears the flag.
                                if (Thread.interrupted() || !isActiveScanCallbackExists())
                                    break;
                                ScannableItemInfo info = mScannableItemInfoList.get(i);
                                // The index is the item's list position, e.g. the third item gets
                                // 2.
                                info.setScanIndex(i);
                                synchronized (SingleScanner.this) {
                                    // Added under the scanner's monitor, the same one startScan
                                    // holds while checking mPushFuture.
                                    waitQueue.add(info);
                                }
                                checkAndStartWork();
                                // Spaces the pushes 20 ms apart, so 100 items take at least two
                                // seconds to queue. An interrupt during the sleep throws, which
                                // the catch below logs, and the push ends.
                                Thread.sleep(20);

                            }
                        }
                    } catch (Exception e) {
                        try {
                            Log.e(TAG, e.getMessage(), e);
                        } catch (Exception e1) {
                            Log.e(TAG, e1.getMessage());
                        }
                    } finally {
                        synchronized (SingleScanner.this) {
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
    public void writeLogs(int type) {
        long time = new Date().getTime();
        // As in Scanner, the first list item is the log subject, so the list must be non-empty.
        mLogger.saveScanLog(type, mScanner.mScannableItemInfoList.get(0), time, riskyCount.get(), needsAttentionCount.get(), scannedAppCount);
        mLogger.saveRecentActivity(type, mScanner.mScannableItemInfoList.get(0), mScanner.riskyCount.get(), mScanner.needsAttentionCount.get(), scannedAppCount);
    }

    @Override
    protected void onScanEnd(int type) {
        Log.e(TAG, "onScanEnd");
        writeLogs(type);
        // Each callback gets its own try, so one that throws does not stop the rest.
        for (IVirusScanServiceCallback callback : mScanCallBacks) {
            try {
                callback.onScanEnd(type, mScanner.scanId);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }
}
