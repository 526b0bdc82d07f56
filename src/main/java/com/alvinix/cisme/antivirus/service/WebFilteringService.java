/*
 * Polls the browser's history once per second on a main-thread Handler and hands newly seen URLs
 * to SingleScannerHelper as URL items. Each tick reads the latest history entry and checks it with
 * shouldScan against the previous entry, which is kept in a static field. onCreate reads the entry
 * once before the first tick. That way, a URL already at the top of history when the service
 * starts compares equal and is not scanned. onDestroy removes the pending tick, which ends the
 * loop.
 */
package com.alvinix.cisme.antivirus.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.model.VisitedUrl;
import com.alvinix.cisme.antivirus.observer.BrowserHistoryReader;
import com.alvinix.cisme.antivirus.scanner.SingleScannerHelper;
import com.alvinix.cisme.antivirus.util.DateUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

/**
 * This service will help to fetch information from browser history.
 */
public class WebFilteringService extends Service {

    private Handler handler;
    private Runnable runnable;
    private Context context;
    private static VisitedUrl lastVisitedUrl;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        handler = new Handler();
        //Every second service will scan last visited url.
        runnable = new Runnable() {
            public void run() {
                // A fresh reader is built on every tick, so each pass queries the current history
                // rather than cached data.
                VisitedUrl visitedUrl = new BrowserHistoryReader(context).retrieveLastVisitedUrlWithDateFromBrowserHistory();
                if (visitedUrl != null) {
                    if (shouldScan(visitedUrl)) {
                        if (!TextUtils.isEmpty(visitedUrl.getUrl())) {
                            String fetchedUrl = visitedUrl.getUrl();
                            Log.e("URL", "Scan this url: " + fetchedUrl);
                            // The helper instance is not kept; only its construction with the URL
                            // and type URL takes place here.
                            new SingleScannerHelper(context, fetchedUrl, ScannableItemType.URL, false);
                        }
                    }
                }
                // The previous entry is replaced even when this read returned null. The next
                // non-null entry then passes shouldScan through its null branch, without the age
                // or equality checks.
                lastVisitedUrl = visitedUrl;
                // The runnable reschedules itself, which keeps polling going; removeCallbacks in
                // onDestroy is the only place the chain is cut.
                handler.postDelayed(runnable, 1000);
            }
        };

        lastVisitedUrl = new BrowserHistoryReader(context).retrieveLastVisitedUrlWithDateFromBrowserHistory();
        handler.post(runnable);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    /**
     * Returns the host part of the URL, or null when the string cannot be parsed as a URL.
     */
    private String getHostFromUrl(String location) {
        String host = null;
        try {
            URL url = new URL(location);
            host = url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }

    /**
     * Checks run in order: an empty URL or a null date gives false. With no previous entry, the
     * result is true regardless of age. An entry more than 5 seconds old by DateUtil gives false.
     * A URL equal to the previous one gives false. Anything else gives true. Example: a new URL
     * dated 3 s ago is scanned once; on the next tick it equals the stored entry and is skipped.
     */
    private boolean shouldScan(VisitedUrl visitedUrl) {
        if (!TextUtils.isEmpty(visitedUrl.getUrl())) {
            if (visitedUrl.getDate() != null) {
                if (lastVisitedUrl == null) {
                    Log.e("URL", "lastVisitedUrl is null");
                    return true;
                }

                Date date = new Date();
                long currentTimeInMillis = date.getTime();
                long lastVisitedUrlTimeInMillis = visitedUrl.getDate().getTime();

                long differenceInSeconds = DateUtil.getDifferenceInSeconds(currentTimeInMillis,
                        lastVisitedUrlTimeInMillis);

                //We will scan only if url log date is at most 5 seconds older than the current date.
                if (differenceInSeconds > 5) {
                    return false;
                }

                String url1 = visitedUrl.getUrl();
                String url2 = lastVisitedUrl.getUrl();
                if (url1 != null && url2 != null && url1.equals(url2)) {
                    return false;
                }
                Log.e("URL", url1 + " is not equal " + url2);
                return true;
            }
        }
        return false;
    }
}
