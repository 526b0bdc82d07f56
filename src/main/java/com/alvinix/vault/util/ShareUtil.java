/*
 * Groups static helpers and one instance method. shareApp sends one vault file through a chooser
 * using a FileProvider URI. A single static ProgressDialog is shown and dismissed by the other two
 * static methods. showAlertForSafeBrowse is an instance method that shows a one-button alert.
 */
package com.alvinix.vault.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.alvinix.vault.manager.FileModel;

import java.io.File;

/**
 * Sends a vault file to other apps, and shows the alerts and progress of the add-to-vault sheet.
 */
public class ShareUtil {
    /**
     * Holds only the dialog from the latest showProgressDialog call; dismissProgressDialog acts on
     * that one.
     */
    private static ProgressDialog progressDialog;

    /**
     * The file goes out as a content URI of the app's FileProvider with read permission granted.
     */
    public static void shareApp(Context context, String chooserTitle, FileModel model) {
        File file = new File(model.path);
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared in the manifest; getUriForFile throws IllegalArgumentException for files
        // outside its configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An unknown or missing extension falls back to the wildcard type.
        intent.setType(type != null ? type : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public void showAlertForSafeBrowse(Activity activity, String title, String message, String ok) {
        // Nothing is shown for a null or finishing activity, whose window can no longer host a
        // dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showProgressDialog(Activity activity, String message) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
