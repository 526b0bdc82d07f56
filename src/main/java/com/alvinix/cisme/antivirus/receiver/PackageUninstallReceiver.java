/*
 * Cleans up after an app is removed. For any package name other than this app's own, and only when
 * the removal is not part of a replace, it does several things in order. It logs a recent-activity
 * entry and reports an analytics event if the package is in the stored app scan results. It then
 * deletes the package from those results and from the firewall table, recomputes the system status
 * and lifts an AppKiller block held for that package. All the work sits inside one try block, so
 * any failure is only logged.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.applicationoperation.AppKiller;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.db.helper.AntivirusLogDaoHelper;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatus;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatusHelper;
import com.alvinix.cisme.antivirus.util.NotificationUtil;
import com.alvinix.firewall.utils.Utils;
import com.caldador.utils.AnalyticEvents;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PackageUninstallReceiver extends BroadcastReceiver {
    
    private static final String TAG = "PckgUninstallReceiver";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The package name arrives as the scheme-specific part of the intent's data URI; a
            // missing data URI throws here and ends in the catch below.
            String packageName = intent.getData().getSchemeSpecificPart().trim();
            // We don't accept empty package names or our self
            if (!TextUtils.isEmpty(packageName) && !packageName.equals(context.getPackageName())
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                AntivirusLogDaoHelper.saveRecentActivity(context,
                        String.format(context.getResources().getString(R.string.uninstalled_app), packageName), -1, 5);
                // Send analytics event
                AntivirusScanResultDao dao = new AntivirusScanResultDao(context);
                // The analytics event is sent once for each stored row whose package name matches
                // without regard to case, and this happens before that row is deleted below.
                List<ScannableItemInfo> items = dao.getScanResultItems("scanresultapps");
                for (int i = 0; i < items.size(); i++) {
                    String pkgName = items.get(i).getPkgName();
                    if (pkgName.equalsIgnoreCase(packageName)) AnalyticEvents.sendUninstallApp(context,
                            "Uninstall_MalwareApp",
                            "RiskReportScr",
                            pkgName,
                            "installedApp");
                }
                // Delete package from db
                new AntivirusScanResultDao(context).deleteItem("scanresultapps", packageName);
                //Update firewall database
                Completable.create(emitter -> {
                    // The firewall delete runs on an IO-scheduler thread, so onReceive returns
                    // without waiting for it.
                    Utils.getDatabase(context).getFireWallDao().delete(packageName);
                }).subscribeOn(Schedulers.io()).subscribe();
                // Update status icon
                if (!new AntivirusScanResultDao(context).isMalwareExists() && !new AntivirusScanResultDao(context).isRiskyExists()) {
                    // The status is forced to SAFE and the status notification icon refreshed only
                    // when no malware and no risky entries remain.
                    SystemStatusHelper.setSystemStatus(SystemStatus.SAFE);
                    NotificationUtil.showSystemNotificationIcon(context);
                }
                // The no-argument call runs on every accepted uninstall, whether or not the SAFE
                // branch above ran.
                SystemStatusHelper.setSystemStatus();
                
                // This lifts the block AppKiller holds when it was for the removed package.
                if (packageName.equals(AppKiller.getPackageName())) {
                    AppKiller.setAppUnblocked();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onReceive: ", e);
        }
    }
    
}
