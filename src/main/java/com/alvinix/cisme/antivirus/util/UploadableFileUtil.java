/*
 * Records apps and files for later cloud upload once the first scan is done and cloud scanning is
 * enabled. The package name is read from the APK at the given path, and the path is stored through
 * one of two DAO helpers. Separate checks decide when uploads may run: cloud-scan or
 * false-positive settings, together with a charger connection and Wi-Fi. createItemList and
 * isItemListValid read stored records back by type.
 */
package com.alvinix.cisme.antivirus.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.db.helper.CAMDPAMSUploadableFileDaoHelper;
import com.alvinix.cisme.antivirus.db.helper.UploadableFileDaoHelper;
import com.alvinix.cisme.antivirus.model.UploadableFileItem;

import java.util.List;

public class UploadableFileUtil {

    private static final String TAG = "UploadableFileUtil";

    private UploadableFileUtil() {
    }

    public static void storeType7Application(@NonNull Context context, String apkPath) {
        Log.i(TAG, "storeType7Application: request arrived for " + apkPath);
        if (isSettingEnabled(context)) {
            // Resolves the package name from the APK file itself, not from installed packages.
            String packageName = getPackageNameFromPath(context, apkPath);
            persistApplication(context, packageName, apkPath);
        }
    }

    public static void storeCamdpamsFile(@NonNull Context context, String filePath) {
        Log.i(TAG, "storeCamdpamsFile: request arrived for " + filePath);
        if (isSettingEnabled(context)) {
            String packageName = getPackageNameFromPath(context, filePath);
            persistCAMDPAMSData(context, packageName, filePath);
        }
    }

    /**
     * Always false until the first scan is done; after that it follows the cloud-scan preference.
     */
    private static boolean isSettingEnabled(@NonNull Context context) {
        if (AntivirusPreferenceManager.getPreferenceManager(context).isFirstScanNeeded()) {
            return false;
        }
        return AntivirusPreferenceManager.getPreferenceManager(context).isScanSettingCloudScan();
    }

    private static String getPackageNameFromPath(@NonNull Context context, String path) {
        return PackageManagerUtil.getPackageNameByApk(context, path);
    }

    private static void persistApplication(Context context, String packageName, String filePath) {
        // A null context, or a null or empty package name or path, skips the insert silently. The
        // record is stored with type 1.
        if (context != null && !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(filePath)) {
            UploadableFileDaoHelper.insertRecord(context, 1, packageName, filePath);
        }
    }

    private static void persistCAMDPAMSData(Context context, String packageName, String filePath) {
        if (context != null && !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(filePath)) {
            CAMDPAMSUploadableFileDaoHelper.insertRecord(context, 0, packageName, filePath,
                    0, "MOBILE");
        }
    }

    /**
     * Needs the cloud-scan gate above plus the device being plugged in and on Wi-Fi.
     */
    public static boolean checkFLSv4Type7Conditions(Context context) {
        return isSettingEnabled(context) && checkWifiAndPowerConditions(context);
    }

    /**
     * Gated by its own false-positive preference rather than the first-scan and cloud-scan check,
     * but still needs charger and Wi-Fi.
     */
    public static boolean checkFalsePositiveConditions(Context context) {
        return AntivirusPreferenceManager.getPreferenceManager(context).isFalsePositiveDetectionEnabled() && checkWifiAndPowerConditions(context);
    }

    private static boolean checkWifiAndPowerConditions(Context context) {
        return BatteryManagerUtil.isDevicePluggedIn(context) && NetworkUtil.isWifiConnected(context);
    }

    public static List<UploadableFileItem> createItemList(Context context, int type) {
        // Reads records of the given type only from the UploadableFileDaoHelper store, not from
        // the CAMDPAMS one.
        return UploadableFileDaoHelper.getGivenType(context, type);
    }

    public static boolean isItemListValid(List<UploadableFileItem> items) {
        // Null and empty lists are both treated as invalid.
        return items != null && !items.isEmpty();
    }
}
