/*
 * Checks and requests Android runtime permissions for the storage and call-log groups, and turns
 * off SD-card features when storage access is missing. Each public request method goes through one
 * of three private overloads, for an Activity, a support Fragment or a platform Fragment. Each
 * overload walks the given permissions and stops at the first one not granted. It then either
 * shows the system dialog for the whole group or opens the app's settings page, and returns false.
 * True means every permission is held, or the device is below Android 6.0. Grant results for a
 * dialog are read with verifyPermission or verifyPermissions.
 */
package com.alvinix.cisme.antivirus.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.service.SDCardControllerService;

/**
 * Utility class to obtain runtime permissions
 *      on 23+ devices
 *
 */
public class PermissionUtil {

    private static final String TAG = "PermissionUtil";

    /**
     * Request codes passed to requestPermissions, so the result callback can tell a storage-only
     * request (3) from a missing-permissions request (4).
     */
    public static final int REQUEST_CODE_MISSING_PERMISSIONS = 4;
    public static final int REQUEST_CODE_STORAGE_PERMISSION = 3;

    /**
     * Both entries must be granted for hasStoragePermission to return true.
     */
    public static final String[] PERMISSION_GROUP_STORAGE = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private PermissionUtil() {}

    /**
     * Asks the Activity for the whole permissions array, not just the missing entry, so the dialog
     * and its grant results cover the full group.
     */
    private static boolean requestPermission(Activity context, int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {

                if (!hasPermission(context, permission)) {
                    // A true rationale means the user denied the permission before without
                    // blocking further prompts, so the dialog can be shown again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                        ActivityCompat.requestPermissions(context, permissions, requestCode);
                    } else if (!AntivirusPreferenceManager.getPreferenceManager(context).isMissingPermissionsAskedBefore()) {
                        ActivityCompat.requestPermissions(context, permissions, requestCode);
                    } else {
                        // The system no longer shows the dialog here, so the user is sent to the
                        // app's settings page to grant the permission by hand.
                        openAppSettingsForPermissions();
                    }
                    // Returns false in every branch, so the caller must wait for the result
                    // callback or a later check before using the permission.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same logic as the Activity overload, but the dialog result is delivered to the support
     * Fragment, and preferences are read through the application context.
     */
    private static boolean requestPermission(Fragment fragment, int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (!hasPermission(fragment.getContext(), permission)) {
                    if (fragment.shouldShowRequestPermissionRationale(permission)) {
                        fragment.requestPermissions(permissions, requestCode);
                    } else if (!AntivirusPreferenceManager.getPreferenceManager(ComodoApplication.getContext()).isMissingPermissionsAskedBefore()) {
                        fragment.requestPermissions(permissions, requestCode);
                    } else {
                        openAppSettingsForPermissions();
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same logic again, for the platform android.app.Fragment.
     */
    private static boolean requestPermission(android.app.Fragment fragment, int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (!hasPermission(fragment.getContext(), permission)) {
                    if (fragment.shouldShowRequestPermissionRationale(permission)) {
                        fragment.requestPermissions(permissions, requestCode);
                    } else if (!AntivirusPreferenceManager.getPreferenceManager(ComodoApplication.getContext()).isMissingPermissionsAskedBefore()) {
                        fragment.requestPermissions(permissions, requestCode);
                    } else {
                        openAppSettingsForPermissions();
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Below Android 6.0 permissions are granted at install time, so it returns true at once. An
     * empty array also returns true.
     */
    private static boolean hasPermission(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static final String[] PERMISSION_GROUP_CALL_LOG = new String[]{
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG
    };

    /**
     * The call-blocking reports read and clean the call log.
     */
    public static boolean hasRequiredPermissions(Context context) {
        // Both READ_CALL_LOG and WRITE_CALL_LOG must be granted.
        return hasPermission(context, PERMISSION_GROUP_CALL_LOG);
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, PERMISSION_GROUP_STORAGE);
    }

    public static boolean requestStoragePermission(Activity context) {
        return requestPermission(context, REQUEST_CODE_STORAGE_PERMISSION, PERMISSION_GROUP_STORAGE);
    }

    /**
     * Collects only groups not yet held, and storage is the only group checked. If storage is
     * granted the array stays empty, the loop does nothing, and true is returned without any
     * dialog.
     */
    public static boolean requestMissingPermissions(Activity activity) {
        String[] permissions = new String[0];
        if (!hasStoragePermission(activity)) {
            permissions = StringUtil.concatArrays(permissions, PERMISSION_GROUP_STORAGE);
        }
        return requestPermission(activity, REQUEST_CODE_MISSING_PERMISSIONS, permissions);
    }

    public static boolean requestStoragePermission(Fragment fragment) {
        return requestPermission(fragment, REQUEST_CODE_STORAGE_PERMISSION, PERMISSION_GROUP_STORAGE);
    }

    public static boolean requestStoragePermission(android.app.Fragment fragment) {
        return requestPermission(fragment, REQUEST_CODE_STORAGE_PERMISSION, PERMISSION_GROUP_STORAGE);
    }

    /**
     * Looks only at the first result. An empty array, which a cancelled dialog yields, gives
     * false.
     */
    public static boolean verifyPermission(int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs every result to be granted. Unlike verifyPermission, an empty array gives true,
     * because the loop never runs.
     */
    public static boolean verifyPermissions(int[] grantResults) {

        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    private static void openAppSettingsForPermissions() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.alvinix.cisme.antivirus", null);
        intent.setData(uri);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComodoApplication.getContext().startActivity(intent);
    }

    /**
     * Acts only when storage is missing. It clears the SD-card scan, SD real-time protection and
     * scheduled full-scan preferences, then stops the SD card service. When storage is granted
     * nothing is re-enabled.
     */
    public static void updateSystemSettingsWithRuntimePermissions(Context context) {
        if (!hasStoragePermission(context)) { //storage permission not granted, update system
            AntivirusPreferenceManager preferenceManager = AntivirusPreferenceManager.getPreferenceManager(ComodoApplication.getContext());
            preferenceManager.setIncludeSdCard(false);
            preferenceManager.setRealTimeProtectionSDActive(false);
            preferenceManager.setScheduleScanFullScan(false);

            // A failure to stop the service is logged and swallowed, so the preference changes
            // above still take effect.
            try {
                Intent intent = new Intent(context, SDCardControllerService.class);
                context.stopService(intent);
            } catch (Exception e) {
                Log.e(TAG, "updateSystemSettingsWithRuntimePermissions: " + e.getMessage(), e);
            }
        }
    }
}
