/*
 * Forwards a package named in the broadcast's data URI to VirusScanService as a single-scan
 * request with scan type 13, skipping empty names and this app's own package; any failure is
 * logged.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alvinix.cisme.antivirus.service.VirusScanService;

public class PackageInstallRequestReceiver extends BroadcastReceiver {
    private static final String TAG = "PackageInstallReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG,"Package Install Request Running");
        try {
            // A missing data URI or scheme-specific part throws here and ends in the catch below.
            String packageName = intent.getData().getSchemeSpecificPart().trim();
            if (TextUtils.isEmpty(packageName) || packageName.equals(context.getPackageName())) {
                return;
            }
            Intent prepareServiceIntent = new Intent(context, VirusScanService.class);
            prepareServiceIntent.putExtra("INTENT_PARA_KEY_SINGLE_SCAN", packageName);
            prepareServiceIntent.putExtra("INTENT_PARA_KEY_SCAN_TYPE", 13);


            // The package name and scan type travel as extras; this receiver does nothing more
            // once the start request is made.
            context.startService(prepareServiceIntent);
        } catch (Exception e) {
            Log.e(TAG, (e.getMessage() == null ? "Fail" : e.getMessage()));
        }
    }
}
