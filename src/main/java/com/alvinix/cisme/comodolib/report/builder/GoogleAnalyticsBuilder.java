/*
 * Collects the settings for one Google Analytics reporter through chained setters, each returning
 * this builder. build() hands them, with the inherited context and next reporter, to a new
 * GoogleAnalyticsReporter. Values never set reach the reporter as null, or as 0 for value.
 */
package com.alvinix.cisme.comodolib.report.builder;

import android.content.Context;

import com.alvinix.cisme.comodolib.report.reporter.GoogleAnalyticsReporter;
import com.alvinix.cisme.comodolib.report.reporter.Reporter;

public class GoogleAnalyticsBuilder extends ReporterBuilder implements IReportBuilder{

    private String trackingId;
    private String screenName;
    private String categoryId;
    private String actionId;
    private String labelId;
    private long value;

    /**
     * nextReporter is the reporter the built one forwards each call to; null ends the chain.
     */
    public GoogleAnalyticsBuilder(Context context, Reporter nextReporter) {
        super(context, nextReporter);
    }

    public GoogleAnalyticsBuilder setTrackingId(String trackingId) {
        this.trackingId = trackingId;
        return this;
    }

    public GoogleAnalyticsBuilder setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    public GoogleAnalyticsBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public GoogleAnalyticsBuilder setActionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    public GoogleAnalyticsBuilder setLabelId(String labelId) {
        this.labelId = labelId;
        return this;
    }

    public GoogleAnalyticsBuilder setValue(long value) {
        this.value = value;
        return this;
    }

    @Override
    public Reporter build() {
        // Each call makes a new reporter from the current values, so changing a setter between
        // builds gives reporters with different data.
        return new GoogleAnalyticsReporter(context, trackingId, screenName, categoryId, actionId, labelId, value, nextReporter);
    }
}
