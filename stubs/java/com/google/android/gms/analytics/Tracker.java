// Stand-in for Google Analytics' Tracker (com.google.android.gms:play-services-analytics, whose API classes
// are not served here): adds its tracking id and screen name to each hit and logs it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> full = new HashMap<>(hit);
        full.put("&tid", trackingId);
        if (screenName != null) {
            full.put("&cd", screenName);
        }
        Log.d("GoogleAnalytics", "hit " + full);
    }
}
