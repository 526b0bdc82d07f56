/*
 * Runs a batch scan of an item list through one shared scanner and reports the results to
 * registered callbacks. getScanner creates the instance once, and on every call replaces the
 * engine, logger, cache organizer and list and resets the counters, so it has to run before
 * startScan. startScan submits a push task to threadExecutor. That task either passes the whole
 * list to a CompositeEngine or schedules each item on a fixed pool sized to the processor count.
 * In the per-item path, each finished item updates the counts through onScanCallback, and the last
 * item to finish writes logs and sends onScanEnd(2) to every callback.
 */
package com.alvinix.cisme.antivirus.scanner;

import android.content.Context;
import android.util.Log;

import com.alvinix.cisme.antivirus.cache.AbstractCacheOrganizer;
import com.alvinix.cisme.antivirus.logger.AbstractActivityLogger;
import com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.scanner.engine.CompositeEngine;
import com.alvinix.cisme.antivirus.scanner.engine.IEngine;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Scanner extends AbstractScanner {

    private static final String TAG = Scanner.class.getSimpleName();
    /**
     * Set by the first getScanner call with arguments; getScanner() returns null until then.
     */
    protected static Scanner mScanner;

    /**
     * Per-item scans run here, at most one per processor at a time. threadExecutor runs only the
     * push task.
     */
    private final ExecutorService service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    private Scanner(Context context) {
        super(context);
        mScanCallBacks = new ArrayList<>();
    }

    @Override
    public synchronized void onScanCallback(final ScannableItemInfo itemInfo) {
        switch (itemInfo.addItemToListViaMalwareType()) {
            case RISK:
                riskyCount.incrementAndGet();
                break;

            case NEEDS_ATTENTION:
                needsAttentionCount.incrementAndGet();
                break;
        }
      super.onScanCallback(itemInfo);
    }

    public static Scanner getScanner() {
        return mScanner;
    }

    public static AbstractScanner getScanner(Context context, List<ScannableItemInfo> scannableItemInfoList,
                                             IEngine engine, AbstractActivityLogger abstractActivityLogger, IVirusScanServiceCallback scanCallback, AbstractCacheOrganizer cacheOrganizer, long scanId) {
        // The second check inside the class lock keeps two first callers from building two
        // instances. The context from the first call is the one kept.
        if (mScanner == null) {
            synchronized (Scanner.class) {
                if (mScanner == null)
                    mScanner = new Scanner(context);
            }
        }
        // Zero means no new id, so the previous id stays and is what startScan returns.
        if (scanId != 0) {
            mScanner.scanId = scanId;
        }

        // Callbacks are added on each call and none are removed here.
        if (scanCallback != null) {
            mScanner.addCallBack(scanCallback);
        }

        // A shut-down executor rejects new tasks, so a new cached pool replaces it.
        if (mScanner.threadExecutor == null || mScanner.threadExecutor.isShutdown()) {
            mScanner.threadExecutor = Executors.newCachedThreadPool();
        }
        mScanner.mEngine = engine;
        mScanner.mLogger = abstractActivityLogger;
        mScanner.mCacheOrganizer = cacheOrganizer;
        mScanner.mScannableItemInfoList = scannableItemInfoList;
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
        // Runs on the calling thread on every call, even when a push task is already running and
        // no new one is started.
        mScanner.mEngine.initialize();
        synchronized (this) {
        // Non-null while a push task runs, in which case this call only returns the current
        // scanId.
        if (mPushFuture == null) {
            refreshTrustedList();
            mPushFuture = threadExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        onScanStart();
                        if (mScannableItemInfoList != null && mScannableItemInfoList.size() != 0) {
                            // The whole list and this scanner go to the CompositeEngine. On that
                            // path, this method sends no end signal of its own.
                            if (mScanner.mEngine instanceof CompositeEngine) {
                                allSize.set(mScannableItemInfoList.size());
                                ((CompositeEngine) mScanner.mEngine).scan(mScannableItemInfoList,mScanner);
                            } else {

                               allSize.set(mScannableItemInfoList.size());
                               // Items finished in this push task, compared with its own list to
                               // fire onScanEnd(2); a later scan starts its own count.
                               final List<ScannableItemInfo> items = mScannableItemInfoList;
                               final AtomicInteger count = new AtomicInteger();
                                for (final ScannableItemInfo info : items) {
                                    // Each item is its own Single on the processor-sized pool, so
                                    // the push task returns once everything is scheduled and does
                                    // not wait for results.
                                    Single.just(info).subscribeOn(Schedulers.from(service))
                                            .subscribe(new SingleObserver<ScannableItemInfo>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                }

                                                @Override
                                                public void onSuccess(ScannableItemInfo mScannableItemInfo) {
                                                    // A cancelled item returns before the counter below.
                                                    // If cancellation reaches any remaining item, count
                                                    // never reaches items.size() and onScanEnd(2) is not
                                                    // sent from here.
                                                    if (mScanner.cancelState)
                                                        return;
                                                    try {
                                                        String scanResultInfo = mScanner.mEngine.scan(mScannableItemInfo.getSourceDir());
                                                        // The raw engine result is applied to info with the
                                                        // fixed argument "4" before callbacks see the item.
                                                        scanItem(info,scanResultInfo,"4");
                                                        Log.e("Tester Local",mScannableItemInfo.getPkgName() + " ----- " + scanResultInfo);
                                                        onScanCallback(mScannableItemInfo);
                                                    } catch (Exception x) {
                                                        x.printStackTrace();
                                                    }
                                                    try {
                                                        // Items whose scan throws are still counted toward
                                                        // this total.
                                                        if (count.incrementAndGet() == items.size()) {
                                                            // With three items, whichever completion moves count
                                                            // from 2 to 3 runs this once, on that pool thread.
                                                            onScanEnd(2);
                                                        }
                                                    } catch (Exception x) {
                                                        x.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }
                                            });


                                }

                            }
                        }

                    } catch (Exception e) {
                        try {
                            Log.e(TAG, e.getMessage(), e);
                        } catch (Exception e1) {
                            Log.e(TAG, e1.getMessage());
                        }
                    } finally {
                        synchronized (Scanner.this) {
                            // Cleared whether the task finished or threw, so a later startScan can
                            // push again. In the per-item path this happens as soon as items are
                            // scheduled, while scans may still be running.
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
        // The first list item is the log subject, so the list must be non-empty. The counts come
        // from the fields that getScanner resets.
        mLogger.saveScanLog(type, mScanner.mScannableItemInfoList.get(0), time, riskyCount.get(), needsAttentionCount.get(), scannedAppCount);
        mLogger.saveRecentActivity(type, mScanner.mScannableItemInfoList.get(0), mScanner.riskyCount.get(), mScanner.needsAttentionCount.get(), scannedAppCount);
    }

    @Override
    public void onScanEnd(int type) {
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
