/*
 * Starts sharing and rating flows through intents. Sharing uses a plain-text share chooser. Rating
 * opens a store page through a market URI, or through the web store link when nothing handles the
 * market scheme.
 */
package com.alvinix.cisme.comodolib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

public class ShareUtil {
    private static final String TAG = ShareUtil.class.getName();

    private ShareUtil() {
    }

    public static void shareApp(Context context, String chooserTitle, String title) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The title parameter is sent as the shared text body, and chooserTitle labels the
        // chooser.
        intent.putExtra(Intent.EXTRA_TEXT, title);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public static void rateTheApp(Context context, String packageName) {
        final Intent rateIntent = new Intent(Intent.ACTION_VIEW);

        try {
            String marketURI = getMarketURI(context, packageName);
            rateIntent.setData(Uri.parse(marketURI));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        // This check is needed because getMarketURI returns an empty string when no store handler
        // exists. The activity starts only when something matches the intent.
        if (context.getPackageManager().queryIntentActivities(rateIntent, 0).size() > 0)
            context.startActivity(rateIntent);
    }

    /**
     * Unlike the version in PackageUtil, this adds no referrer and returns an empty string on
     * failure instead of a web link. The Exception thrown inside is caught here, so callers
     * receive "" rather than an exception.
     */
    public static String getMarketURI(Context context, String packageName) throws Exception {
        String marketURI = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            marketURI = "market://details?id=" + packageName;
            String playStoreMarketURI = "https://play.google.com/store/apps/details?id=" + packageName;
            Uri marketUri = Uri.parse(marketURI);
            Uri playStoreMarketUri = Uri.parse(playStoreMarketURI);

            Intent marketItent = new Intent(Intent.ACTION_VIEW)
                    .setData(marketUri);
            if (marketItent.resolveActivity(packageManager) == null) {
                marketItent.setData(playStoreMarketUri);
                if (marketItent.resolveActivity(packageManager) == null)
                    throw new Exception();
                else {
                    marketURI = playStoreMarketURI;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            marketURI = "";
        }

        return marketURI;
    }
}
