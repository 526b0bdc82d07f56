/*
 * Callback pair for progress outcomes; ProgressCircleView calls only onComplete, when progress
 * reaches exactly 1f.
 */
package com.caldador.utils;

public interface ProcessListener {
    void onComplete();
    void onFailure();
}
