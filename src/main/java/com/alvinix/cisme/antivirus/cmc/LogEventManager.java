/*
 * Process-wide singleton that buffers log events in memory and writes them in one batch. add
 * queues events while the log-events feature flag is on, remove drops one, and persist hands the
 * whole buffer to CmcLogDaoHelper and then clears it.
 */
package com.alvinix.cisme.antivirus.cmc;

import android.util.Log;

import com.alvinix.cisme.antivirus.FeatureToggler;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.db.helper.CmcLogDaoHelper;

import java.util.ArrayList;
import java.util.List;

public class LogEventManager {

    private static final String TAG = "LogEventManager";

    private static final LogEventManager ourInstance = new LogEventManager();
    private final List<AbstractLogEvent> logEventList = new ArrayList<>();

    public static LogEventManager getInstance() {
        return ourInstance;
    }

    private LogEventManager() {
    }

    public void add(final AbstractLogEvent logEventObj) {
        new FeatureToggler(R.bool.feature_log_events_for_cmc, ComodoApplication.getContext()) {
            @Override
            public void onFeatureActive() {
                if (logEventObj != null) {
                    logEventList.add(logEventObj);
                }
            }
            @Override
            public void onFeatureInActive() {

            }
        };
    }

    public void remove(AbstractLogEvent aLogEvent) {
        if (aLogEvent != null) {
            try {
                // The shown event classes don't override equals, so only the same instance is
                // removed.
                logEventList.remove(aLogEvent);
            } catch (Exception e) {
                Log.e(TAG, "remove: ", e);
            }
        }
    }

    /*
     * Persists the events which are added to log event list using add method.
     */
    public void persist() {
        if (logEventList == null || logEventList.isEmpty()) {
            return;
        }
        CmcLogDaoHelper.insertMultipleRecords(ComodoApplication.getContext(), logEventList);
        // Runs only after the insert returns; if the insert throws, the buffered events are kept
        // for the next call.
        logEventList.clear();
    }

    public int getUnpersistedLogCount() {
        return logEventList != null ? logEventList.size() : 0;
    }
}
