package com.alvinix.cisme.antivirus.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.model.ScannableItemType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility helper for scan results and scan settings.
 */

public final class VirusScanUtils {

    public static final String KEY_STATUS = "status";
    public static final String KEY_THREAT_LEVEL = "threat_level";
    public static final String KEY_RESULTS = "results";
    public static final String KEY_VERDICT = "verdict";
    public static final String VALUE_OK = "ok";
    public static final String VALUE_FAIL = "fail";

    private static final String TAG = VirusScanUtils.class.getSimpleName();

    /**
     * Static and shared across calls. A response without results or "verdictlevel" keeps the
     * previous item's values.
     */
    private static String verdictName = "";
    private static String verdictLevel = "0";

    private VirusScanUtils() {
        // can't instantiate this class
    }

    /**
     * Number of files to scan on the SD card.
     *
     * @return maximum number of files to scan
     */
    public static int getFullScanFileCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(
                "sdcard_file_count", 50000);
    }

    /**
     * Sets the number of files to scan on the sd card.
     *
     * @param count file count
     */
    public static void saveFullScanFileCount(Context context, int count) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        editor.putInt("sdcard_file_count", count);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * update scannable item information including cloud scan information, virus level, verdict name and verdict level.
     *
     * @param result
     * @param scannableItemInfo
     */
    public static void getItemFromJson(String result, ScannableItemInfo scannableItemInfo) {
        // URL results are a plain integer string, not JSON. Non-numeric text throws
        // NumberFormatException.
        if (scannableItemInfo.getScannableItemType() == ScannableItemType.URL) {
            scannableItemInfo.setAppType(Integer.valueOf(result));
        } else {
            int threatLevel = 0;
            String verdict = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString(KEY_STATUS).equals(VALUE_OK)) {
                    verdict = jsonObject.getString(KEY_VERDICT);

                    // The threat level comes from the first results entry unless the verdict
                    // equals CLEAN's name, ignoring case. A missing or empty results array throws
                    // JSONException, which is caught and marks the item FAIL.
                    if (!ScannableItemThreatLevel.CLEAN.toString().equalsIgnoreCase(verdict)) {
                        threatLevel = jsonObject.getJSONArray(KEY_RESULTS).getJSONObject(0).getInt(KEY_THREAT_LEVEL);
                    }

                    JSONArray resultsArray = null;
                    if (jsonObject.has(KEY_RESULTS)) {
                        resultsArray = jsonObject.getJSONArray(KEY_RESULTS);

                        if (resultsArray != null) {
                            // The last entry wins. A top-level "verdictlevel" then overrides its
                            // level.
                            for (int i = 0; i < resultsArray.length(); i++) {
                                JSONObject result_in = resultsArray.getJSONObject(i);
                                verdictName = result_in.getString(KEY_VERDICT);
                                String threatLevels = result_in.getString("threat_level");
                                verdictLevel = threatLevels;
                            }
                        }
                    }

                    if (jsonObject.has("verdictlevel")) {
                        verdictLevel = jsonObject.getString("verdictlevel");
                    }

                } else if (jsonObject.getString(KEY_STATUS).equals(VALUE_FAIL)) {
                    scannableItemInfo.setScannableItemThreatLevel(ScannableItemThreatLevel.FAIL);
                    return;
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
                scannableItemInfo.setScannableItemThreatLevel(ScannableItemThreatLevel.FAIL);
                return;
            }
            // Reached when status is neither ok nor fail. That leaves threatLevel
            // 0, so the item is marked CLEAN.
            if (verdict != null) {
                verdict = getVerdict(verdict);
            }
            // 0 is CLEAN. Anything up to 5, negatives included, is NEEDS_ATTENTION with app type
            // 1. Above 5 is RISK with app type 2.
            if (threatLevel == 0) {
                scannableItemInfo.setScannableItemThreatLevel(ScannableItemThreatLevel.CLEAN);
            } else if (threatLevel <= 5) {
                scannableItemInfo.setScannableItemThreatLevel(ScannableItemThreatLevel.NEEDS_ATTENTION);
                scannableItemInfo.setAppType(1);

                scannableItemInfo.setVerdict(verdict);
                scannableItemInfo.setVerdictName(verdictName);
                scannableItemInfo.setVerdictLevel(verdictLevel);
            } else if (threatLevel > 5) {
                scannableItemInfo.setScannableItemThreatLevel(ScannableItemThreatLevel.RISK);
                scannableItemInfo.setAppType(2);

                scannableItemInfo.setVerdict(verdict);
                scannableItemInfo.setVerdictName(verdictName);
                scannableItemInfo.setVerdictLevel(verdictLevel);
            }
        }
    }

    /**
     * Returns the second dot-separated segment: "Malware.Trojan.X" gives "Trojan". A verdict
     * without dots is returned unchanged.
     */
    private static String getVerdict(String verdict) {
        String[] parts = verdict.split("\\.");
        if (parts.length > 1) {
            return parts[1];
        } else {
            return verdict;
        }
    }

    /**
     * Returns is cloud scan is available of not.
     *
     * @return true if cloud scan can be run
     */
    public static boolean isCloudScanAvailable(Context context) {
        // Checked in order: first scan pending, then cloud scan enabled, then Wi-Fi-only versus
        // always.
        if (AntivirusPreferenceManager.getPreferenceManager(context).isFirstScanNeeded()) {
            return false;
        }

        if (!AntivirusPreferenceManager.getPreferenceManager(context).isScanSettingCloudScan()) {
            return false;
        }

        if (AntivirusPreferenceManager.getPreferenceManager(context).isScanSettingCloudScanWifi()) {
            return NetworkUtil.canCloudScanDoWithWifi(context);
        } else {
            return AntivirusPreferenceManager.getPreferenceManager(context).isScanSettingCloudScanAlways() && NetworkUtil.isNetworkAvailable(context);
        }
    }
}
