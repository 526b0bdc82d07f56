package com.alvinix.applock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the screen for the app lock. While the screen is off no app is checked; turning it off
 * ends every unlock ("until screen off"), so the app in front is asked for the pattern again.
 */
public class ScreenLockBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            LockScreenService.screenLocked = true;
            LockScreenService.lockedApp.clear();
            LockScreenService.mLastPackageName = "";
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            LockScreenService.screenLocked = false;
        }
    }
}
