/*
 * Handles a package broadcast whose data URI names a package other than this app. Only after the
 * disclaimer has been accepted does it flag a single scan and pass the package to
 * SingleScannerHelper as an APP item; when real-time protection is off, it also marks a quick scan
 * as needed. Any exception, including one from a missing data URI, is logged and swallowed.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.scanner.SingleScannerHelper;

public class PackageInstallReceiver extends BroadcastReceiver {
    private static final String TAG = PackageInstallReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            if (intent.getData().getSchemeSpecificPart() == null) {
                return;
            }
            // Trimming comes after the null test, so a name made only of spaces becomes empty and
            // is rejected below.
            String packageName = intent.getData().getSchemeSpecificPart().trim();
            if (packageName == null || packageName.equals("") || packageName.equals(context.getPackageName())) {
                return;
            }

            if (AntivirusPreferenceManager.getPreferenceManager(context).isDisclaimerAccepted()) {
                // Real-time protection off means a quick scan is marked as needed in addition to
                // the single scan.
                if (!AntivirusPreferenceManager.getPreferenceManager(context).isRealTimeProtectionActive()) {
                    AntivirusPreferenceManager.getPreferenceManager(context).setQuickScanNeeded(true);
                }
                AntivirusPreferenceManager.getPreferenceManager(context).setSingleScan(true);
                // setSingleScan(true) is stored before the helper is constructed with the package
                // name, the APP type and false.
                SingleScannerHelper singleScannerHelper = new SingleScannerHelper(context, packageName, ScannableItemType.APP,false);
            }

        } catch (Exception e) {
            Log.e(TAG, (e.getMessage() == null ? "Fail" : e.getMessage()));
        }
    }
}
