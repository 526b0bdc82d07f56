/*
 * Static helpers that each build a Bundle of parameters and log it to Firebase Analytics under an
 * event name chosen by the caller. Every method gets the FirebaseAnalytics instance from the given
 * context on each call, so nothing is kept between calls. Every bundle carries the screen name
 * under "current_screen" and an outcome under "response". The outcome is "success" or "fail",
 * except in sendFixAllItem, where the caller supplies it. The other keys differ by method, and all
 * values are strings apart from one int count and one float percentage.
 */
package com.caldador.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This event collect the analytic data from all active from app.
 * Type of events is declared per call of every method.
 */

public class AnalyticEvents {

    /**
     * Logs only the two common keys, with response "success".
     */
    public static void sendSuccess(Context context, String event, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "success");
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    /**
     * Has the same shape as sendFailiure, but the message is fixed to "cancel", so a user cancel
     * can be told apart from a real failure by the message value alone.
     */
    public static void sendCancel(Context context, String event, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "fail");
        bundle.putString("message", "cancel");
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }


    /**
     * The caller's failure text goes under "message" with response "fail".
     */
    public static void sendFailiure(Context context, String event, String screenName, String failiure) {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "fail");
        bundle.putString("message", failiure);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    /**
     * The leak count is stored with putInt, so the analytics parameter arrives as a number, not
     * text.
     */
    public static void sendNoOfLeaks(Context context, String event, String screenName, int leaks) {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "success");
        bundle.putInt("no_of_leaks", leaks);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    public static void sendVpnCountry(Context context, String event, String screenName, String country) {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "success");
        bundle.putString("selected_country", country);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    public static void sendSuccesFileType(Context context, String event, String screenName, String fileType) {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "success");
        bundle.putString("file_type", fileType);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    public static void sendSuccesChangeView(Context context, String event, String screenName, String viewType) {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "success");
        bundle.putString("view_type", viewType);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    public static void sendAutenticationType(Context context, String event, String screenName, String authenticationType) {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "success");
        bundle.putString("authentication_type", authenticationType);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    public static void sendSafeUrl(Context context, String event, String screenName, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "success");
        bundle.putString("url", url);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    /**
     * The key here is "appName", in camelCase, unlike the snake_case keys used by most other
     * methods, so reports must query it by that exact spelling.
     */
    public static void sendAppName(Context context, String event, String screenName, String appName) {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "success");
        bundle.putString("appName", appName);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    /**
     * The response is "success" even though this records a cancelled scan, and the point where the
     * scan stopped goes in as a float under "stopPercentage".
     */
    public static void sendScanCancel(Context context, String event, String screenName, float stopPercentage) {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "success");
        bundle.putFloat("stopPercentage", stopPercentage);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }


    /**
     * threatName is stored under "packageName" and uninstallType under "malwareType". This matches
     * sendUninstallApp except that the response is "fail".
     */
    public static void sendUninstallAppFail(Context context, String event, String screenName, String threatName, String uninstallType) {
        Bundle bundle = new Bundle();
        bundle.putString("malwareType", uninstallType);
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "fail");
        bundle.putString("packageName", threatName);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }


    public static void sendUninstallApp(Context context, String event, String screenName, String threatName, String uninstallType) {
        Bundle bundle = new Bundle();
        bundle.putString("malwareType", uninstallType);
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "success");
        bundle.putString("packageName", threatName);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    public static void sendIgnoreMalwareApp(Context context, String event, String screenName, String appPackageName) {

        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screenName);
        bundle.putString("response", "success");
        bundle.putString("packageName", appPackageName);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    /**
     * The argument order differs from the other methods: caseMentionString comes before the event
     * name and becomes the "response" value word for word.
     */
    public static void sendFixAllItem(Context context, String caseMentionString, String event, String screenName, String appPackageNames) {

        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screenName);
        bundle.putString("response", caseMentionString);
        bundle.putString("packageNames", appPackageNames);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    /**
     * The database version is joined into the message text, so 12 is logged as the string "DB
     * version is 12" rather than as a number.
     */
    public static void sendScanFail(Context context, String event, String screenName, int dbVersion) {

        Bundle bundle = new Bundle();
        bundle.putString("response", "fail");
        bundle.putString("current_screen", screenName);
        bundle.putString("message", "DB version is " + dbVersion);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}
