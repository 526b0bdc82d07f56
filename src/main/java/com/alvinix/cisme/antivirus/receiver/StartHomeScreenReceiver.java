/*
 * Opens NavigationDrawerActivity on its home tab with the scan result shown when a broadcast with
 * START_HOME_ACTION arrives; other actions are ignored.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;

import java.util.Objects;

public class StartHomeScreenReceiver extends BroadcastReceiver {
    
    public static String START_HOME_ACTION = "StartHomeScreenReceiver_start_home_action";
    
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without an action throws a NullPointerException here rather than being
        // ignored.
        if (Objects.requireNonNull(action).equals(START_HOME_ACTION)) {
            Intent homeIntent = new Intent(context, NavigationDrawerActivity.class);
            homeIntent.putExtra("bottomNavigationKey", "home");
            homeIntent.putExtra("show_scan_result", true);
            // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP
            // together with SINGLE_TOP reuses an existing instance and clears the activities above
            // it.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(homeIntent);
        }
    }
}
