/*
 * Turns a package broadcast into an in-process "UN Install" broadcast whose message is Success
 * when EXTRA_DATA_REMOVED is true and Failure otherwise.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent broadcastIntent = new Intent("UN Install");
        Bundle bundle = intent.getExtras();
        // getBoolean returns false when the extra is absent, so that case is reported as Failure.
        boolean value = bundle.getBoolean(Intent.EXTRA_DATA_REMOVED);

        if (value) {
            broadcastIntent.putExtra("message", "Success");
        } else {
            broadcastIntent.putExtra("message", "Failure");
        }
        // LocalBroadcastManager delivers only to receivers registered inside this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }
}
