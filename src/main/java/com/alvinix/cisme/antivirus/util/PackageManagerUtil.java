package com.alvinix.cisme.antivirus.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alvinix.cisme.antivirus.application.ComodoApplication;

import java.io.File;

/**
 * Package lookups: an installed package's APK, an APK's package name.
 */
public final class PackageManagerUtil {

    private PackageManagerUtil() {
    }

    /** The installed package's APK, or null when it is not installed. */
    public static File getApplicationAPK(String packageName) {
        String path = getPackagePathByPackageName(ComodoApplication.getContext(), packageName);
        return path == null ? null : new File(path);
    }

    /** The package name an APK file declares, or null when it is no readable APK. */
    public static String getPackageNameByApk(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    /** The installed package's APK path, or null when it is not installed. */
    public static String getPackagePathByPackageName(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.sourceDir;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return null;
        }
    }

    /** Whether the package is installed. */
    public static boolean controlAppState(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
