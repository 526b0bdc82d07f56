package com.alvinix.cisme.comodolib.report.builder;

import android.content.Context;

import com.alvinix.cisme.comodolib.report.reporter.Reporter;

/**
 * Holds what every reporter of a chain is built with: the context and the reporter that comes
 * next (null for the last one).
 */
public abstract class ReporterBuilder {

    protected final Context context;
    protected final Reporter nextReporter;

    public ReporterBuilder(Context context, Reporter nextReporter) {
        this.context = context;
        this.nextReporter = nextReporter;
    }
}
