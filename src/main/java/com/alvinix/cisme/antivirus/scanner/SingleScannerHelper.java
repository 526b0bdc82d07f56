/*
 * Scans one path or app as soon as it is constructed and reacts to the result. The constructor
 * picks an engine, wraps the item in a one-element list and runs it through a single-scanner
 * builder with an inner callback. That callback shows a notification for apps. For unclean items
 * it may open the real-time-protection pop-up and starts an AppKiller thread. For clean items it
 * optionally installs the package, then starts the scanner service on the next path from
 * RecursiveFileObserver's queue. The isFromInstaller flag, fixed at construction, is read by both
 * the callback and the pop-up logic.
 */
package com.alvinix.cisme.antivirus.scanner;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.applicationoperation.AppKiller;
import com.alvinix.cisme.antivirus.cache.SingleScanCache;
import com.alvinix.cisme.antivirus.db.helper.SecureBrowsingFiltersDaoHelper;
import com.alvinix.cisme.antivirus.logger.SingleScanLogger;
import com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.scanner.engine.CompositeEngine;
import com.alvinix.cisme.antivirus.scanner.engine.FLSV4Engine;
import com.alvinix.cisme.antivirus.scanner.engine.IEngine;
import com.alvinix.cisme.antivirus.scanner.engine.LocalEngine;
import com.alvinix.cisme.antivirus.scanner.engine.LocalTVLEngine;
import com.alvinix.cisme.antivirus.ui.activity.RealTimeProtectionPopUpActivity;
import com.alvinix.cisme.antivirus.util.ApplicationOperations;
import com.alvinix.cisme.antivirus.util.NotificationUtil;
import com.alvinix.cisme.antivirus.util.VirusScanUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleScannerHelper {
    private static final String TAG = SingleScannerHelper.class.getSimpleName();
    private final Context mContext;
    /**
     * Set once in the constructor; when true, a clean result installs the package, and the pop-up
     * skips the preference check and carries the INSTALL_PACKAGE action.
     */
    private final boolean isFromInstaller;
    public SingleScannerHelper(Context context, String  path, ScannableItemType scannableItemType, boolean isFromInstaller) {
        IEngine engine;
        Log.e(TAG, "SingleScannerHelper");
        mContext = context;
        SingleScanCallback singleScanCallback = new SingleScanCallback();
        this.isFromInstaller = isFromInstaller;
        // The current time in milliseconds serves as this scan's id and is handed to the builder.
        long scanId = System.currentTimeMillis();
        ScannableItemInfo scanableItemInfo = ScannerProvider.getScanableItemInfo(scannableItemType, path);
        // With cloud scanning available the item goes through a composite of three engines, added
        // in the order local, FLSV4, local TVL; otherwise ScannerProvider supplies one engine
        // chosen by the item type.
        if (VirusScanUtils.isCloudScanAvailable(context)) {
            CompositeEngine cEngine = new CompositeEngine();
            cEngine.addEngine(LocalEngine.getInstance(context));
            cEngine.addEngine(new FLSV4Engine(context));
            cEngine.addEngine(LocalTVLEngine.getInstance(context));
            engine = cEngine;
        } else {
            IEngine lEngine = ScannerProvider.getEngine(scannableItemType);
            engine = lEngine;
        }

        List<ScannableItemInfo> list = new ArrayList<ScannableItemInfo>();
        list.add(scanableItemInfo);
        // The logger, cache and callback are created fresh for each helper, and startScan() is
        // called right after build(), so scanning begins inside the constructor.
        long scannerId = ScannerProvider.SingleScannerBuilder(scannableItemType).setScannableItemInfoList(list).setEngine(engine).setLogger(
                new SingleScanLogger(mContext)).setCacheOrganizer(new SingleScanCache(mContext)).setScanId(scanId).setVirusScanCallBack(
                singleScanCallback).build().startScan();
        // A returned id of 0 is taken as a failed start and is only logged.
        if (scannerId == 0) {
            Log.e(TAG, "missing parameters on ScannerBuilder");
            return;
        }
    }

    /**
     * Receives results from the scanner; only onScanCallback acts, while the start, end and cancel
     * hooks are empty, isCanceled always reports false and no binder is returned.
     */
    class SingleScanCallback implements IVirusScanServiceCallback {

        @Override
        public void onScanStart() throws RemoteException {

        }

        @Override
        public void onScanCallback(ScannableItemInfo itemInfo, int scanProcess) throws RemoteException {
            // URL results are dropped entirely, with no notification or dialog, when a
            // secure-browsing filter exists for the item's app type.
            if (itemInfo.getScannableItemType() == ScannableItemType.URL) {
                if (SecureBrowsingFiltersDaoHelper.fetchFilter(mContext, itemInfo.getAppType()) != null) {
                    return;
                }
            }

            // App items get the real-time-protection notification whether they are clean or not.
            if (itemInfo.getScannableItemType().equals(ScannableItemType.APP)) {
                NotificationUtil.showNotificationForRealTimeProtection(mContext, itemInfo);
            }

            // For an unclean item the pop-up is requested first; an app is then killed on its own
            // thread, so this callback returns without waiting for AppKiller.
            if (!itemInfo.isItemClean()) {
                showDialogForRTP(itemInfo);
                if (itemInfo.getScannableItemType().equals(ScannableItemType.APP)) {
                    Log.e(TAG, itemInfo.getPkgName() + " -- will be killed");
                    AppKiller killer = new AppKiller(mContext, itemInfo);
                    Thread thread = new Thread(killer);
                    thread.start();
                }

            } else {
                // Only a clean item from the installer flow is installed here.
                if (isFromInstaller) {
                    ApplicationOperations.installPackage(mContext, itemInfo.getPkgName());
                }
                // Each clean result pulls the next queued path, if any, and starts the scanner
                // service on it; an unclean result does not pull from the queue.
                String path = RecursiveFileObserver.getFileFromQueue();
                if (path != null) {
                    RecursiveFileObserver.startScannerService(mContext, path);
                }
            }
        }

        @Override
        public void onScanEnd(int resultCode, long scanId) throws RemoteException {

        }

        @Override
        public void cancel() throws RemoteException {

        }

        @Override
        public boolean isCanceled() throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    private void showDialogForRTP(ScannableItemInfo info) {
        // Returns early only when the preferences hide the action and the scan did not come from
        // the installer; installer scans pass this check whatever the preferences say.
        if (!isRTPActionVisible(info, mContext) && !isFromInstaller) {
            return;
        }

        int appType = info.getAppType();

        // Only app types 1 and 2 open the pop-up; any other type ends here without UI.
        if (appType == 1 || appType == 2) {
            Intent intent = new Intent(mContext, RealTimeProtectionPopUpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Installer scans tell the pop-up to INSTALL_PACKAGE; other scans pass an empty
            // action.
            intent.putExtra("action", isFromInstaller ? "INSTALL_PACKAGE" : "");

            intent.putExtra("app_name", info.getAppName());
            intent.putExtra("package_name", info.getPkgName());
            intent.putExtra("type", info.getAppType());
            intent.putExtra("verdict", info.getVerdict());
            intent.putExtra("is_sd_card_file", info.getScannableItemType().equals(ScannableItemType.SDCARD_FILE));
            mContext.startActivity(intent);
        }
    }

    /**
     * True unless the item's type has its protection switched off: apps need real-time protection
     * active, SD card files need SD protection active, and every other type passes. For example, a
     * URL item is visible even with both switches off, while an APP item with real-time protection
     * off gives false.
     */
    public static boolean isRTPActionVisible(ScannableItemInfo info, Context context) {
        return (AntivirusPreferenceManager.getPreferenceManager(context).isRealTimeProtectionActive() || !info.getScannableItemType().equals(ScannableItemType.APP)) &&
                (AntivirusPreferenceManager.getPreferenceManager(context).isRealTimeProtectionSDActive() || !info.getScannableItemType().equals(ScannableItemType.SDCARD_FILE));
    }
}
