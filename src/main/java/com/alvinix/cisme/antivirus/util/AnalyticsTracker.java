/*
 * Static helpers that each log one Firebase Analytics event. A screen view goes out as
 * "screen_view" with the screen name. An action goes out as an event named by the action, carrying
 * category, label and value.
 */
package com.alvinix.cisme.antivirus.util;

import android.content.Context;
import android.os.Bundle;

import com.alvinix.cisme.analytics.AnalyticsEvent;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Screen and action events of the older screens, logged through Firebase Analytics.
 */
public final class AnalyticsTracker {

  private AnalyticsTracker() {
  }

  public static void track(Context context, String screenName) {
    Bundle bundle = new Bundle();
    bundle.putString("current_screen", screenName);
    FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
  }

  public static void trackScreen(Context context, String screenName) {
    track(context, screenName);
  }

  public static void track(AnalyticsEvent event, String action, String label, long value) {
    // The label is the event's screen joined directly to the given label, with no separator:
    // screen "Home" and label "_scan" give "Home_scan".
    track(event.category, action, event.screen + label, value);
  }

  public static void track(String category, String action, String label, long value) {
    Bundle bundle = new Bundle();
    bundle.putString("category", category);
    bundle.putString("label", label);
    bundle.putLong("value", value);
    FirebaseAnalytics.getInstance(ComodoApplication.getContext()).logEvent(action, bundle);
  }
}
