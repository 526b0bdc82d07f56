package com.alvinix.cisme.antivirus.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;

import java.io.File;

/**
 * What the user can do with a scanned item: install a checked APK, uninstall an app, delete a
 * file. For a file item the package name holds the file's path.
 */
public final class ApplicationOperations {

    private ApplicationOperations() {
    }

    /**
     * Hands the APK at the given path to the system installer: from Android 7 on as a content URI
     * of the app's file provider, which the installer may read.
     */
    public static void installPackage(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        File apk = new File(apkPath);
        intent.setData(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk) : Uri.fromFile(apk));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** Asks the system to uninstall the item's package. */
    public static void uninstallPackage(ScannableItemInfo item, Context context) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.getPkgName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Deletes the file at the given path and its stored result; false when nothing was deleted. */
    public static boolean deleteFile(Context context, String path) {
        File file = new File(path);
        if (!file.exists() || !file.delete()) {
            return false;
        }
        new AntivirusScanResultDao(context).deleteItem("scanresultapps", path);
        return true;
    }

    public static boolean deleteFile(ScannableItemInfo item, Context context) {
        return deleteFile(context, item.getPkgName());
    }

    /** As deleteFile, then tells the handler (the item as the message's object). */
    public static void deleteFile(ScannableItemInfo item, Context context, Handler handler) {
        if (deleteFile(item, context) && handler != null) {
            handler.sendMessage(Message.obtain(handler, 0, item));
        }
    }
}
