/*
 * Sends screen views and events to Google Analytics and forms one link in a chain of reporters.
 * initialize, sendView and sendEvent each do this reporter's work and then make the same call on
 * nextReporter in a finally block. A failure here is therefore logged and does not stop the rest
 * of the chain. All hit data is fixed at construction, so every view carries the same screen name
 * and every event the same category, action, label and value. Trackers are created lazily and
 * cached per TrackerName.
 */
package com.alvinix.cisme.comodolib.report.reporter;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GoogleAnalyticsReporter extends Reporter {

    private final String TAG = GoogleAnalyticsReporter.class.getSimpleName();

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
    /**
     * Filled by getTracker; a name maps to null when no tracker was made for it.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    private Context context;
    private String trackingId;
    private String screenName;
    private String categoryId;
    private String actionId;
    private String labelId;
    private long value;
    private Reporter nextReporter;

    public GoogleAnalyticsReporter(Context context, String trackingId, String screenName, String categoryId, String actionId, String labelId, long value, Reporter nextReporter) {
        this.context = context;
        this.trackingId = trackingId;
        this.screenName = screenName;
        this.categoryId = categoryId;
        this.actionId = actionId;
        this.labelId = labelId;
        this.value = value;
        this.nextReporter = nextReporter;
    }

    @Override
    public void initialize() {
        try {
            // Exceptions from the analytics library are logged rather than thrown, and the finally
            // block still passes initialize down the chain.
            GoogleAnalytics.getInstance(context).newTracker(trackingId);

        } catch (Exception e) {
            Log.e(TAG, "ERROR", e);
        } finally {
            if (nextReporter != null) {
                nextReporter.initialize();
            }
        }
    }

    @Override
    public void sendView() {
        try {
            Tracker t = getTracker(TrackerName.APP_TRACKER);
            // Nothing is sent when no tracker could be made.
            if (t != null) {
                // Set screen name.
                t.setScreenName(screenName);

                // Send a screen view.
                t.send(new HitBuilders.AppViewBuilder().build());
            }
        } catch (Exception e) {
            Log.e(TAG, "ERROR", e);
        } finally {
            if (nextReporter != null) {
                nextReporter.sendView();
            }
        }
    }

    @Override
    public void sendEvent() {

        try {
            Tracker t = getTracker(TrackerName.APP_TRACKER);
            if (t != null) {
                // Build and send an Event.
                t.send(new HitBuilders.EventBuilder()
                        .setCategory(categoryId)
                        .setAction(actionId)
                        .setLabel(labelId)
                        .setValue(value)
                        .build());
            }
        } catch (Exception e) {
            Log.e(TAG, "ERROR", e);
        } finally {
            if (nextReporter != null) {
                nextReporter.sendEvent();
            }
        }

    }

    /**
     * synchronized keeps the check-then-put on mTrackers consistent across threads. Only
     * APP_TRACKER gets a real tracker; GLOBAL_TRACKER and ECOMMERCE_TRACKER are cached as null.
     * Because containsKey tests the key and not the value, that null is returned from then on
     * without a new attempt.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {

        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            Tracker t = null;
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(trackingId);
            }
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }
}
