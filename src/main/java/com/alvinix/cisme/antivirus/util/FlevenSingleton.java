package com.alvinix.cisme.antivirus.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue the detection logs are sent through.
 */
public final class FlevenSingleton {

    private static FlevenSingleton sInstance;
    private final RequestQueue mRequestQueue;

    private FlevenSingleton(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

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
