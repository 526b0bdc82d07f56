package com.alvinix.applock.lockmanager;

import com.alvinix.applock.db.lockedapps.LockedApp;

/**
 * Row events of the lock list: a tap on the row, or the lock switch turned to a new state.
 */
public interface LockAppListener {

    void onItemClick(LockedApp app);

    void onStatusChanged(LockedApp app, boolean status);
}
