/*
 * Builds a JSON report about one app from its package data and the device settings, then POSTs it
 * as UTF-8 JSON on a new thread. The two steps are separate calls: getJson produces the body, and
 * sendFalsePositiveMailJson sends whatever object it is handed to the given URL. No result reaches
 * the caller; the outcome only appears in the log.
 */
package com.alvinix.cisme.antivirus.webservicecall;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.alvinix.cisme.antivirus.util.DeviceUtil;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Reports an app the user marked as safe (a false detection) to the mail web service, which
 * mails it to the analysts.
 */
public class FalsePositiveMailSender {

    private static final String TAG = "FalsePositiveMailSender";
    /**
     * Milliseconds. The same 20-second limit is used for connecting and for reading the answer.
     */
    private static final int TIMEOUT = 20000;

    /** The report: the app's name, package, file hash and version, with the device and language. */
    public JSONObject getJson(Context context, String appName, String packageName) {
        JSONObject json = new JSONObject();
        // If any put throws, the keys added before it are kept and the partial object is still
        // returned, so the caller never gets null.
        try {
            json.put("op", "falsepositive");
            json.put("appName", appName);
            json.put("packageName", packageName);
            json.put("sha1", VirusFileUtil.getFileSha1(context, packageName));
            json.put("appVersion", DeviceUtil.getAppVersion(context, packageName));
            json.put("device", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            json.put("lang", Locale.getDefault().getLanguage());
        } catch (JSONException e) {
            Log.e(TAG, "getJson", e);
        }
        return json;
    }

    /** POSTs the report off the calling thread; the answer is only logged. */
    public void sendFalsePositiveMailJson(final String url, final JSONObject json, Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    // Try-with-resources closes the stream, so the request body is complete before
                    // the response status is requested.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(json.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // getResponseCode waits for the server's answer. Only the status is logged;
                    // the response body is never read.
                    Log.i(TAG, "false-positive mail: HTTP " + connection.getResponseCode());
                    connection.disconnect();
                } catch (IOException e) {
                    Log.e(TAG, "false-positive mail not sent", e);
                }
            }
        }, TAG).start();
    }
}
