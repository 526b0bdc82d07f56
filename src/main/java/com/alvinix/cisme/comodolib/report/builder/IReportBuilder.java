/*
 * Declares a single factory method that returns the Reporter an implementation assembles.
 */
package com.alvinix.cisme.comodolib.report.builder;

import com.alvinix.cisme.comodolib.report.reporter.Reporter;

public interface IReportBuilder {

    Reporter build();
}
