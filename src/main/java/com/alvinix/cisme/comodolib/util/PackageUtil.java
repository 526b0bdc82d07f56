/*
 * Wraps package manager lookups and file listing: checking whether apps are installed, reading the
 * running app's version and other apps' labels, and listing a directory's files filtered by
 * extension. checkAppOpenOrDownload combines the installed check with getMarketURI. It launches an
 * installed app, or else opens the app's store page: the market scheme when a handler exists, the
 * web store link otherwise. Lookups that find no package log the exception and fall back to a
 * default value instead of throwing.
 */
package com.alvinix.cisme.comodolib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class PackageUtil {

    public static final String PACKAGE_NAME_ANTIVIRUS = "com.alvinix.cisme.antivirus";
    public static final String PACKAGE_NAME_APP_LOCK = "com.alvinix.cisme.applock";
    public static final String PACKAGE_NAME_BACKUP = "com.alvinix.cisme.backup";
    public static final String PACKAGE_NAME_ANTITHEFT = "com.alvinix.mobile.comodoantitheft";
    public static final String PACKAGE_NAME_MOBIFONE = "com.mobifone.antivirus";
    /**
     * Extensions are matched against the end of the lowercased file name in
     * fetchAllFilesInGivenPath. FILE_EXTENSION_ALL is compared as an exact string and accepts
     * every entry.
     */
    public static final String FILE_EXTENSION_PNG = ".png";
    public static final String FILE_EXTENSION_JPEG = ".jpg";
    public static final String FILE_EXTENSION_ALL = ".*";
    public static final String FILE_EXTENSION_TXT = ".txt";
    private static final String TAG = PackageUtil.class.getSimpleName();


    private PackageUtil() {
    }


    /**
     * Open the specified application if it is installed, otherwise open its store page.
     *
     * @param context     Application context
     * @param packageName target application package name
     * @param referrer    referrer added to the store link
     */
    public static void checkAppOpenOrDownload(Context context, String packageName, String referrer) {
        PackageInfo packageInfo = null;

        try {
            // A NameNotFoundException here means the package is absent. It is logged, and
            // packageInfo stays null, which selects the store path below.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        // Any exception from parsing the URI or starting an activity is caught and logged, so the
        // caller sees no error.
        try {
            if (packageInfo == null) {
                Uri uri = Uri.parse(getMarketURI(context, packageName, referrer));
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                // An installed package with no launchable activity gets a null intent, and then
                // nothing is opened.
                if (launchIntent != null) {
                    context.startActivity(launchIntent);
                }
            }
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage(), exception);
        }
    }

    private static String getMarketURI(Context context, String packageName, String source) {
        String marketURI = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            Uri marketUri = Uri.parse("market://details?id=" + packageName);
            Intent marketItent = new Intent(Intent.ACTION_VIEW)
                    .setData(marketUri);
            // Resolution is tested on the market URI without the referrer; the referrer is
            // appended only to the returned string.
            if (marketItent.resolveActivity(packageManager) != null)
                marketURI = "market://details?id=" + packageName + "&referrer=" + source;
            else {
                String playStoreMarketURI = "https://play.google.com/store/apps/details?id=" + packageName + "&referrer=" + source;
                marketURI = playStoreMarketURI;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            // Any exception falls back to the web link, so the result is not empty.
            marketURI = "https://play.google.com/store/apps/details?id=" + packageName + "&referrer=" + source;
        }

        return marketURI;
    }


    /**
     * Check whether the specified application is installed.
     *
     * @param context     Application context
     * @param packageName Application package name
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;

        try {
            // A missing package is logged as an error before false is returned.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return packageInfo != null;
    }


    public static String getAppVersion(Context context, PackageManager packageManager) {
        PackageInfo packageInfo = null;

        try {
            // Looks up the context's own package through the given manager rather than the
            // context's own manager, and returns "1.00000v" when that package is not found.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
            return "1.00000v";
        }

        return packageInfo.versionName;
    }

    /**
     * Lists the absolute paths of a directory's direct entries without descending into
     * subdirectories. A path that is not a directory, or a directory that cannot be read, yields
     * an empty list, never null.
     */
    public static ArrayList<String> fetchAllFilesInGivenPath(String toGetListOfFileFromThisPath, final String fileExtension) {
        ArrayList<String> listOfFiles = new ArrayList<>();

        File validPath = new File(toGetListOfFileFromThisPath);

        if (validPath.isDirectory()) {
            File[] arrayOfFiles = validPath.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // A null extension also accepts every entry, including directories. The file
                    // name is lowercased before comparison, so ".png" matches "A.PNG".
                    if (fileExtension == null || fileExtension.equals(FILE_EXTENSION_ALL))
                        return true;
                    else
                        return name.toLowerCase().endsWith(fileExtension);

                }
            });

            // listFiles returns null when the directory cannot be read
            if (arrayOfFiles != null) {
                for (int i = 0; i < arrayOfFiles.length; i++) {
                    listOfFiles.add(arrayOfFiles[i].getAbsolutePath());
                }
            }
        }

        return listOfFiles;
    }

    public static String getAppNameFromPackage(Context context, String packageName) {
        // Returned when the package has no ApplicationInfo.
        String appName = "(unknown)";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo applicationInfo = null;

        try {
            applicationInfo = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        if (applicationInfo != null) {
            appName = pm.getApplicationLabel(applicationInfo).toString();
        }
        return appName;
    }
}
