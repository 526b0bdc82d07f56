package com.alvinix.cisme.comodolib.report.reporter;

/**
 * One link in a chain of reporters. Each implementation handles a call and hands it on to the
 * next reporter of the chain.
 */
public abstract class Reporter {

    public abstract void initialize();

    public abstract void sendView();

    public abstract void sendEvent();
}
