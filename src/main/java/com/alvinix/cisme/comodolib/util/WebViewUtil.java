/*
 * Opens links and email drafts through chooser intents, catching and logging failures instead of
 * passing them on. openInMailClient gets an intent from getResolvableMailIntent, then adds a
 * subject and, on request, a device-info body from getEmailBody.
 */
package com.alvinix.cisme.comodolib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.alvinix.cisme.comodolib.R;

public class WebViewUtil {

    private static final String TAG = "WebViewUtil";

    private WebViewUtil() {
    }

    public static void openInBrowser(Context context, String weblink) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(weblink));
            context.startActivity(Intent.createChooser(browserIntent, ""));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void openInMailClient(Context context, String emailAddress, String emailSubject, boolean addDeviceInfo) {
        try {
            // Throws rather than returning null when no mail app exists, so the catch below
            // handles that case.
            Intent emailIntent = getResolvableMailIntent(context, emailAddress);
            if (emailIntent != null) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                // Add device information to the body if necessary
                emailIntent.putExtra(Intent.EXTRA_TEXT, addDeviceInfo ? getEmailBody(context) : null);
                context.startActivity(Intent.createChooser(emailIntent, ""));
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static String getEmailBody(Context context) {
        // Produces three lines shaped "[label]: value". The labels come from string resources, and
        // the values are the Build release, model and manufacturer.
        return "[" + context.getString(R.string.os_version) + "]: " + Build.VERSION.RELEASE + "\n"
                + "[" + context.getString(R.string.device_model) + "]: " + Build.MODEL + "\n"
                + "[" + context.getString(R.string.device_vendor) + "]: " + Build.MANUFACTURER;
    }

    /**
     * Prefers a SENDTO mailto intent that carries the address in its URI. If nothing resolves it,
     * this switches to a SEND intent with type message/rfc822 and the address in EXTRA_EMAIL. If
     * neither resolves, a plain Exception is thrown, which openInMailClient catches and logs, so
     * no mail client opens.
     */
    public static Intent getResolvableMailIntent(Context context, String emailAddress) throws Exception {
        Intent emailIntent = null;

        emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null));

        Intent backupIntent = new Intent(Intent.ACTION_SEND); // In case no activity matches the intent
        backupIntent.setType("message/rfc822");
        backupIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});

        PackageManager packageManager = context.getPackageManager();

        if (emailIntent.resolveActivity(packageManager) == null) emailIntent = backupIntent;
        if (emailIntent.resolveActivity(packageManager) == null) throw new Exception();

        return emailIntent;
    }
}
