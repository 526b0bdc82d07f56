/*
 * Static helpers that open other apps: a share chooser for a link, a viewer for a URL, and the
 * store page for a package. The store helper prefers the store app and falls back to the web page.
 * Every method except shareApp starts from the application context with FLAG_ACTIVITY_NEW_TASK.
 */
package com.alvinix.cisme.antivirus.fcm.handler.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.alvinix.cisme.antivirus.application.ComodoApplication;

import java.util.List;

public class ClickListenerUtil {

    private static final String TAG = "ClickListenerUtil";

    private ClickListenerUtil() {
    }

    /**
     * Sends appLink as plain text through a chooser with the given title. No
     * FLAG_ACTIVITY_NEW_TASK is added and nothing is caught, so context must be able to start an
     * activity directly, for example an Activity.
     */
    public static void shareApp(Context context, String title, String appLink) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, appLink);
        share.setType("text/plain");
        context.startActivity(Intent.createChooser(share, title));
    }

    public static void redirectToUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            ComodoApplication.getContext().startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "onClick: ", e);
        }
    }

    /**
     * The intent is started only when at least one activity resolves it. So when getMarketURI
     * finds no handler and returns an empty string, nothing happens and no
     * ActivityNotFoundException is thrown.
     */
    public static void goToAppInMarket(String appPackage) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String uriString = "";

        try {
            uriString = getMarketURI(ComodoApplication.getContext(), appPackage);
            intent.setData(Uri.parse(uriString));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        List<ResolveInfo> activities = ComodoApplication.getContext().getPackageManager()
                .queryIntentActivities(intent, 0);
        if (activities.size() > 0) {
            ComodoApplication.getContext().startActivity(intent);
        }
    }

    /**
     * Returns the market URI when some app handles it, otherwise the web URL when that resolves,
     * otherwise an empty string. For example, for com.example.app on a device with a browser but
     * no store app, the web URL is returned.
     */
    private static String getMarketURI(Context context, String appPackage) throws Exception {
        String uriString = "";
        try {
            PackageManager pm = context.getPackageManager();
            uriString = "market://details?id=" + appPackage;
            String webUrl = "https://play.google.com/store/apps/details?id=" + appPackage;
            // Fall back to the web URL when no app can handle the market URI.
            Uri marketUri = Uri.parse(uriString);
            Uri webUri = Uri.parse(webUrl);
            final Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(marketUri);

            if (intent.resolveActivity(pm) == null) {
                intent.setData(webUri);
                if (intent.resolveActivity(pm) == null) {
                    throw new Exception();
                }
                uriString = webUrl;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            uriString = "";
        }
        return uriString;

    }
}
