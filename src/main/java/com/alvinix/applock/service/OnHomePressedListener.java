/*
 * Callbacks for home-key presses; LockScreenService registers itself with HomeWatcher as one.
 */
package com.alvinix.applock.service;

public interface OnHomePressedListener {

    public void onHomePressed();

    public void onHomeLongPressed();
}
