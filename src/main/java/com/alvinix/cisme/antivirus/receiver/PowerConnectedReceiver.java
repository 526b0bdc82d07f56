/*
 * Starts the upload procedure of the shared UploadableFileRequestSender whenever this receiver
 * gets a broadcast; the intent's action and extras are not read.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvinix.cisme.antivirus.webservicecall.UploadableFileRequestSender;

public class PowerConnectedReceiver extends BroadcastReceiver {
    
    private static final String TAG = "PowerConnectedReceiver";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        UploadableFileRequestSender.getInstance(context).startProcedure();
    }
    
}
