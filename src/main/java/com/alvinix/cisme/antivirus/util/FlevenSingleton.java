/*
 * Lazily builds one process-wide Volley RequestQueue, with its own disk cache in the app cache's
 * "fleven" folder, and starts it at once, so requests added to it run without a further start
 * call.
 */
package com.alvinix.cisme.antivirus.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The one Volley queue the detection logs are sent through.
 */
public final class FlevenSingleton {

    private static FlevenSingleton sInstance;
    private final RequestQueue mRequestQueue;

    private FlevenSingleton(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "fleven");
        mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        mRequestQueue.start();
    }

    /**
     * Synchronized so two threads cannot build two queues; the context is used only on the first
     * call.
     */
    public static synchronized FlevenSingleton getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FlevenSingleton(context);
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
