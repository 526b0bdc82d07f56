/*
 * Gathers the items a virus scan works on (installed apps other than this one, .apk files found
 * under external storage roots, and URLs) and wraps each as a ScannableItemInfo.
 * refreshAllFileCount searches every root from getSDCardRootPaths, refills the shared static
 * scanFilePaths list and saves the total of apps plus found files through VirusScanUtils.
 * getScannableSDItems later turns that list into items, so it reflects only the most recent
 * refresh. For apps, getSha gives the SHA-1 of the first signing certificate as colon-separated
 * hex, and the colons are stripped before storing. Other helpers hash files, size them in
 * megabytes and locate removable storage from the storage APIs or the mount table.
 */
package com.alvinix.cisme.antivirus.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.alvinix.cisme.antivirus.model.CardViewItemType;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.service.search.SearchController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Utility helper to parse file and apk
 */
public final class VirusFileUtil {

    private static final String TAG = VirusFileUtil.class.getSimpleName();

    /**
     * Shared mutable list of found file paths: refreshAllFileCount clears and refills it,
     * scanDirCount appends to it, and getScannableSDItems reads it, so callers must refresh before
     * reading.
     */
    public static List<String> scanFilePaths = new ArrayList<>();

    Set<String> res;

    private VirusFileUtil() {
        // cannot instantiate this class
    }

    /**
     * query all installed packages except this app.
     *
     * @param context application context
     * @return scannable infos of the installed apps
     */
    public static List<ScannableItemInfo> loadAllAppfilterSelfAsScannableItemType(Context context) {

        // Uses the application context's PackageManager, so a short-lived context passed in is not
        // what the manager is tied to.
        PackageManager pm = context.getApplicationContext().getPackageManager();
        List<ScannableItemInfo> returnedAppInforList = new ArrayList<>();
        // try to find all package installed by others.
        List<ApplicationInfo> appInfoList = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        // A null or empty package list yields an empty, non-null result.
        if (null != appInfoList && !appInfoList.isEmpty()) {
            for (ApplicationInfo appInfo : appInfoList) {
                // Every package except the calling app is wrapped; the check compares package
                // names, not labels.
                if (!context.getPackageName().equals(appInfo.packageName)) {
                    ScannableItemInfo scannableItemInfo = new ScannableItemInfo();
                    scannableItemInfo.setSourceDir(appInfo.sourceDir);
                    try {
                        // Falls back to the ApplicationInfo name when the label resource cannot be
                        // found.
                        scannableItemInfo.setAppName(appInfo.loadLabel(pm).toString());
                    } catch (Resources.NotFoundException e) {
                        scannableItemInfo.setAppName(appInfo.name);
                    }
                    scannableItemInfo.setPkgName(appInfo.packageName);
                    scannableItemInfo.setCardViewItemType(CardViewItemType.SCANNED_ITEM);
                    scannableItemInfo.setScannableItemType(ScannableItemType.APP);
                    // getSha returns colon-separated hex, e.g. "0A:FF" becomes "0AFF", and an
                    // unknown package gives "".
                    String sha1 = getSha(context, appInfo.packageName).replace(":", "");
                    List<String> Al = new ArrayList<>();
                    Al.add(sha1);
                    scannableItemInfo.setAppSignCertSha1s(Al);
                    returnedAppInforList.add(scannableItemInfo);
                }
            }
            return returnedAppInforList;
        } else {
            return returnedAppInforList;
        }
    }

    /**
     * Returns the PackageManager's own list with the calling app's entry removed; the loop stops
     * after the first match, since a package name appears once.
     */
    public static List<ApplicationInfo> loadAllAppfilterSelf(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        List<ApplicationInfo> appList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        if (null != appList && !appList.isEmpty()) {
            Iterator<ApplicationInfo> it = appList.iterator();
            while (it.hasNext()) {
                if (context.getPackageName().equals(it.next().packageName)) {
                    it.remove();
                    break;
                }
            }
            return appList;
        } else {
            return appList;
        }

    }

    /**
     * Number of files to scan on the SD card
     *
     * @param context
     */

    public static void refreshAllFileCount(Context context) {
        // Loads every app, including its certificate hash, only to add the app count to the saved
        // total.
        List<ScannableItemInfo> scannableItemInfoList = loadAllAppfilterSelfAsScannableItemType(context);
        AtomicInteger sdCardfileCount = new AtomicInteger();
        Set<String> theRootPaths = getSDCardRootPaths(context);
        Iterator<String> it = theRootPaths.iterator();
        // Cleared before searching so the list holds only paths from this refresh, not those from
        // earlier runs.
        scanFilePaths.clear();
        while (it.hasNext()) {
            // A failing search on one root is logged and skipped, so the other roots are still
            // searched and counted.
            try {
                // One search per root for names matching ".apk"; its results are both appended to
                // the shared list and added to the count.
                SearchController lc = new SearchController(it.next(), ".apk", 20);
                lc.startSearch();
                scanFilePaths.addAll(lc.searchResult);
                sdCardfileCount.addAndGet(lc.searchResult.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Stored total is found files plus installed apps, e.g. 12 .apk files and 80 apps save 92.
        VirusScanUtils.saveFullScanFileCount(context, sdCardfileCount.intValue() + scannableItemInfoList.size());
    }

    /**
     * Builds one SD-card item per path from the last refresh; a path whose file has since vanished
     * yields a blank item.
     */
    public static List<ScannableItemInfo> getScannableSDItems() {
        List<ScannableItemInfo> returnedAppInforList = new ArrayList<ScannableItemInfo>();
        for (String file : scanFilePaths) {
            returnedAppInforList.add(getScannableSDFileInfo(file));
        }
        return returnedAppInforList;
    }

    /**
     * transform the package name to scannable file info.
     *
     * @param context     context
     * @param packageName package name
     * @return scannable file infomation.
     */
    public static ScannableItemInfo getScannableAppInfo(Context context, String packageName) {
        ScannableItemInfo scannableItemInfo = new ScannableItemInfo();
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        String sha1 = null;
        // If the package is not installed, the lookup throws before any field is set, so the
        // returned item stays blank.
        try {
            info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            // Same colon-stripped certificate SHA-1 as used for the full app list, stored as a
            // one-element list.
            sha1 = getSha(context, packageName).replace(":", "");

            List<String> al = new ArrayList<>();
            al.add(sha1);

            scannableItemInfo.setAppSignCertSha1s(al);

            scannableItemInfo.setSourceDir(info.sourceDir);
            try {
                scannableItemInfo.setAppName(info.loadLabel(pm).toString());
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "getScannableAppInfo: ", e);
                scannableItemInfo.setAppName(info.name);
            }
            scannableItemInfo.setPkgName(info.packageName);
            scannableItemInfo.setCardViewItemType(CardViewItemType.SCANNED_ITEM);
            scannableItemInfo.setScannableItemType(ScannableItemType.APP);

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getScannableAppInfo: ", e);
        }
        return scannableItemInfo;
    }

    /**
     * transform the sd card file to scannable file info.
     *
     * @param filePath file
     * @return scannable file infomation.
     */
    public static ScannableItemInfo getScannableSDFileInfo(String filePath) {
        ScannableItemInfo ScannedItemInfo = new ScannableItemInfo();
        File file = new File(filePath);
        // A missing file produces an item with no fields set rather than null.
        if (!file.exists()) {
            return ScannedItemInfo;
        }

        ScannedItemInfo.setSourceDir(filePath);
        // The full path stands in as package name, so SD-card items are identified by path while
        // the display name is just the file name.
        ScannedItemInfo.setPkgName(filePath);
        ScannedItemInfo.setAppName(file.getName());
        ScannedItemInfo.setCardViewItemType(CardViewItemType.SCANNED_ITEM);
        ScannedItemInfo.setScannableItemType(ScannableItemType.SDCARD_FILE);

        return ScannedItemInfo;
    }

    /**
     * transform the url path to scannable path info.
     *
     * @param url app url
     * @return scannable file infomation.
     */
    public static ScannableItemInfo getScannableUrlInfo(String url) {
        ScannableItemInfo scannableItemInfo = new ScannableItemInfo();
        // The URL fills source, name and package fields alike, and the type URL tells
        // VirusScanUtils to read the result as an app type number.
        scannableItemInfo.setSourceDir(url);
        scannableItemInfo.setAppName(url);
        scannableItemInfo.setPkgName(url);
        scannableItemInfo.setCardViewItemType(CardViewItemType.SCANNED_ITEM);
        scannableItemInfo.setScannableItemType(ScannableItemType.URL);
        return scannableItemInfo;
    }

    /**
     * Walks the tree from recentPath, counting and recording each file whose extension is apk or
     * dex.
     */
    private static void scanDirCount(String recentPath, AtomicInteger sdCardfileCount) {
        try {
            File root = new File(recentPath);
            if (!root.exists()) {
                return;
            }
            // Directories and files without an apk or dex extension both go through list(); for a
            // plain file list() returns null, so the branch returns.
            if (root.isDirectory() || !isApkOrDex(root.getName())) {
                String[] fileNames = root.list();
                if (null == fileNames || fileNames.length == 0) {
                    return;
                }
                for (String subfileName : fileNames) {
                    // Each child gets a trailing separator; java.io.File drops it again, so for a
                    // file getName still returns its last name.
                    scanDirCount(recentPath + subfileName + File.separator, sdCardfileCount);
                }
            } else {
                // Counter and shared list grow together, one entry per matching file.
                sdCardfileCount.incrementAndGet();
                scanFilePaths.add(root.getAbsolutePath());
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * get file size.
     *
     * @param filePath
     * @return file size
     */
    public static int getFileSizeInMb(String filePath) {
        int filesizeinmb = 0;
        try {
            File file = new File(filePath);
            // Integer division truncates, e.g. 3.5 MB gives 3 and 500 KB gives 0.
            filesizeinmb = (int) (file.length() / (1024 * 1024));
        } catch (Exception e) {
            Log.e(TAG, "getFileSizeInMb: ", e);
        }
        // Zero is raised to 1, so any file, including an empty or missing one whose length is 0,
        // reports at least 1 MB.
        return (filesizeinmb == 0) ? 1 : filesizeinmb;
    }

    /**
     * get file extension.
     *
     * @param fileName file name
     * @return file extension.
     */
    public static String getFileExtension(String fileName) {
        String extension = "";
        // Spaces are removed before both lookups; a null result leaves the empty string.
        if (MimeTypeMap.getFileExtensionFromUrl(fileName.replace(" ", "")) != null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(fileName.replace(" ", ""));
        }
        return extension;
    }

    /**
     * get certificates sha1
     *
     * @param context  context
     * @param pckName package name
     * @return certificates sha1.
     */
    public static String getSha(Context context, String pckName) {
        // Takes the package's first signature, parses it as an X.509 certificate, hashes the
        // certificate's encoding with SHA-1 and formats it through byte2HexFormatted.
        PackageManager pm = context.getPackageManager();
        String certificate = null;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(pckName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getSha: ", e);
            // An uninstalled package returns "" rather than null.
            return "";
        }
        Signature sig = packageInfo.signatures[0];
        byte[] cert = sig.toByteArray();

        InputStream input = new ByteArrayInputStream(cert);

        // A factory or parsing failure is only logged and leaves c null, which falls through to an
        // empty digest.
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            Log.e(TAG, "getSha: ", e);
        }
        X509Certificate c = null;
        try {
            if (cf != null) {
                c = (X509Certificate) cf.generateCertificate(input);
            }
        } catch (CertificateException e) {
            Log.e(TAG, "getSha: ", e);
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey;
            if (c != null) {
                publicKey = md.digest(c.getEncoded());
            } else {
                // With no certificate the digest is empty, so the formatted result is "".
                publicKey = new byte[0];
            }
            // This lowercase hex string only feeds the debug log; the returned value comes from
            // byte2HexFormatted.
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Adding 0x100 forces three hex digits before dropping the first, e.g. byte 10
                // gives 266, "10a", then "0a".
                String appendString = Integer.toString((publicKey[i] & 0xff) + 0x100, 16)
                        .substring(1);
                hexString.append(appendString);
            }
            Log.d(TAG, "getSha: + " + hexString.toString());
            // A missing SHA1 algorithm or a certificate encoding error leaves certificate null,
            // which is returned.
            certificate = byte2HexFormatted(publicKey);
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            Log.e(TAG, "getSha: ", e);

        }
        return certificate;
    }

    /**
     * format certificates sha1
     *
     * @param arr sha1
     * @return certificates sha1.
     */
    public static String byte2HexFormatted(byte[] arr) {
        // Formats bytes as uppercase two-digit hex joined by colons, with no colon after the last
        // byte.
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // toHexString sign-extends negative bytes, e.g. -1 gives "ffffffff"; keeping the last
            // two characters yields "ff".
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            // A single digit is left-padded, e.g. 10 gives "a" then "0a"; so {10, -1} formats as
            // "0A:FF".
            if (l == 1) {
                h = "0" + h;
            }
            if (l > 2) {
                h = h.substring(l - 2, l);
            }
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) {
                str.append(':');
            }
        }
        return str.toString();
    }

    /**
     * check file is apk or dex.
     *
     * @param fileName file name
     * @return apk or dex.
     */
    public static boolean isApkOrDex(String fileName) {
        String extension = getFileExtension(fileName);
        // Compares against lowercase "apk" and "dex" exactly.
        return "apk".equals(extension) || "dex".equals(extension);
    }

    /**
     * Returns the root paths of the primary and the secondary external storages.
     */
    public static Set<String> getSDCardRootPaths(Context context) {
        // A set, so a root reported twice is searched once.
        Set<String> theRootPaths = new HashSet<>();

        // Always included as a root, whether or not the storage APIs report it.
        theRootPaths.add("/mnt/sdcard/");

        String paths[] = getStorageDirectories(context);
        for (String em : paths) {
            // Each storage directory gets a trailing slash to match the form of the fixed root.
            theRootPaths.add(em + "/");
        }

        return theRootPaths;
    }

    /**
     * Utility method to get multiple external storage directories. Before API 19 the paths are
     * read from the SECONDARY_STORAGE environment variable.
     */
    public static String[] getStorageDirectories(Context context) {
        // SECONDARY_STORAGE may be unset, leaving null; both branches check for that.
        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final List<String> rv = new ArrayList<String>();
            // One entry per external volume; an entry is null when that volume is unavailable,
            // hence the skip below.
            final File[] externalDirs = context.getExternalFilesDirs(null);
            for (final File file : externalDirs) {
                if (file == null) {
                    continue;
                }
                // Cuts the app-specific suffix to get the volume root, e.g.
                // "/storage/sdcard1/Android/data/<pkg>/files" becomes "/storage/sdcard1".
                final String path = file.getPath().split("/Android")[0];
                // && binds tighter than ||, so a root is kept if it is removable on Lollipop or
                // later, or if it appears in SECONDARY_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Environment.isExternalStorageRemovable(file)
                        || secondaryStorage != null && secondaryStorage.contains(path)) {
                    rv.add(path);
                }
            }
            return rv.toArray(new String[0]);
        } else {
            final Set<String> rv = new HashSet<String>();

            // Before KitKat only the environment variable is used, split on the platform path
            // separator; an empty or unset variable gives an empty array.
            if (!TextUtils.isEmpty(secondaryStorage)) {
                // Secondary storage paths are separated by the path separator.
                Collections.addAll(rv, secondaryStorage.split(File.pathSeparator));
            }
            return rv.toArray(new String[rv.size()]);
        }
    }

    /**
     * Streams the file in 8 KB chunks into SHA-1 and returns the raw 20-byte digest; I/O errors
     * propagate to the caller.
     */
    public static byte[] fileSha(String inputfile) throws IOException {
        byte[] md;
        try {
            MessageDigest sha = MessageDigest.getInstance("sha-1");

            int readBytes = 0;
            InputStream input = new FileInputStream(inputfile);
            try {
                byte[] buffer = new byte[8192];
                // Loops until read returns -1; a zero-length read is skipped so no empty update is
                // made.
                while (readBytes != -1) {
                    readBytes = input.read(buffer);

                    if (readBytes > 0) {
                        sha.update(buffer, 0, readBytes);
                    }
                }
            } finally {
                // Closed in finally so a read error does not leave the file open.
                input.close();
            }
            md = sha.digest();

            return md;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "fileSha: ", e);
        }
        // Reached only when SHA-1 is unavailable, in which case null is returned.
        return null;
    }

    /**
     * Reads the output of the mount command and returns the first read-write vold mount point
     * whose path contains "ext" or "rem", or "" if none is found.
     */
    public static String getExternalStoragePath() {
        String result = "";
        String mountDbDumpString = "";
        // Case-insensitive match for lines mentioning vold, then one of the listed filesystem
        // types, then rw.
        String pattern = "(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*";
        List<String> fileStoragesStrings = new ArrayList<String>();
        try {
            // stderr is merged into stdout so error text is read along with the mount table; if
            // the command fails the output stays empty and "" is returned.
            Process mountProcess = new ProcessBuilder().command("mount").redirectErrorStream(true).start();
            InputStream is = mountProcess.getInputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = is.read(buffer)) != -1) {
                mountDbDumpString = mountDbDumpString + new String(buffer, 0, n);
            }
            is.close();
            mountProcess.waitFor();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        String[] lines = mountDbDumpString.split("\n");
        for (String line : lines) {
            // Lines mentioning asec are skipped whatever their case.
            if (!line.toLowerCase(Locale.US).contains("asec")) {// Asec stands for the Android secure
                // Match positive lines:
                if (line.matches(pattern)) {
                    String[] parts = line.split(" ");
                    // Separate out the mount point and add it to the list
                    for (String part : parts) {
                        // Tokens starting with "/" are paths; those containing vold are device
                        // nodes, so the rest are mount points, e.g. "/dev/block/vold/179:97
                        // /mnt/extSdCard vfat rw" keeps "/mnt/extSdCard".
                        if (part.startsWith("/"))
                            if (!part.toLowerCase(Locale.US).contains("vold"))
                                fileStoragesStrings.add(part);
                    }
                }
            }
        }

        if (!fileStoragesStrings.isEmpty()) {
            for (int i = 0; i < fileStoragesStrings.size(); i++) {
                // Only the first mount point containing "ext" or "rem" is returned; other matches
                // are ignored.
                if (fileStoragesStrings.get(i).contains("ext") || fileStoragesStrings.get(i).contains("rem")) {
                    result = fileStoragesStrings.get(i);
                    break;
                }
            }
            return result;
        } else {
            return "";
        }
    }

    /**
     * Hashes the APK file of the named package and returns 40 lowercase hex characters, or null on
     * any I/O or algorithm error.
     */
    public static String getFileSha1(Context context, String pckName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo p = pm.getPackageInfo(pckName, 0);
            String publicSourceDir = p.applicationInfo.sourceDir;
            Log.d(TAG, "getFileSha1: " + publicSourceDir);
            // When the package is found, its source path replaces the name; otherwise the argument
            // itself is opened as a file path.
            pckName = publicSourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("yourtag", "Error Package name not found ", e);
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            int nread = 0;
            InputStream fis = new FileInputStream(pckName);
            try {
                byte[] buffer = new byte[8192];
                while (nread != -1) {
                    nread = fis.read(buffer);
                    if (nread > 0) {
                        md.update(buffer, 0, nread);
                    }
                }
            } finally {
                fis.close();
            }
            byte[] bdata = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < bdata.length; i++) {
                // Same three-digit trick as in getSha, giving two lowercase hex digits per byte
                // with no separators.
                String appendString = Integer.toString((bdata[i] & 0xff) + 0x100, 16).substring(1);
                hexString.append(appendString);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "getFileSha1: ", e);
        } catch (IOException e1) {
            Log.e(TAG, "getFileSha1: ", e1);

        }
        return null;
    }
}
