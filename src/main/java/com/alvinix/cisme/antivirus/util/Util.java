/*
 * Static helpers for an Android antivirus app: package lookups, APK header reading, fragment
 * navigation, a shared progress dialog, bitmap and gradient styling, Firebase Remote Config JSON
 * parsing, and date arithmetic for expiry checks. Remote config flows through one class-level
 * FirebaseRemoteConfig instance: the apply* methods read a string key and parse it as JSON,
 * returning null on failure. showProgressDialog pulls its message from the cms_main JSON through
 * applyRemoteConfiguration. The static dialog field ties showProgressDialog and
 * dismissProgressDialog together, so dismiss only affects the dialog most recently shown. Fragment
 * helpers require the given Context to be an AppCompatActivity, since they cast it to reach its
 * support FragmentManager.
 */
package com.alvinix.cisme.antivirus.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.caldador.utils.PreferenceUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.instacart.library.truetime.TrueTime;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

    private static final String TAG = Util.class.getSimpleName();
    /**
     * Filled by applyRemoteConfiguration from the cms_main JSON; in the shown code only pw is
     * read, as the progress dialog message.
     */
    private static String lim_user, ac_pre,log_ac_pre, login_user, pw;
    /**
     * One dialog is shared by every caller; each showProgressDialog call overwrites the reference,
     * so an earlier dialog still showing can no longer be dismissed through dismissProgressDialog.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Created when the class loads; FirebaseRemoteConfig.getInstance returns the default
     * singleton, the same object initializeFirebaseRemoteConfig configures.
     */
    private static final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

    /**
     * Linear scan of every installed application, stopping at the first exact package name match;
     * returns false when nothing in the list matches.
     */
    public static boolean checkAppIsHave(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> list = pm
                .getInstalledApplications(PackageManager.GET_META_DATA);
        boolean isHave = false;
        for (int i = 0; i < list.size(); i++) {
            ApplicationInfo info = list.get(i);
            if ((info.packageName).equals(packagename)) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * Reads only the first six bytes of the file and builds a 16-bit little-endian value from
     * bytes 4 and 5, for example bytes 0x10 and 0x02 give 16 + 2*256 = 528. Returns -1 when the
     * file is missing, shorter than six bytes, or unreadable.
     */
    public static long getBaseVersion(String apkFilePath) {
        File file = new File(apkFilePath);
        if (!file.exists()) {
            return -1;
        }
        long version = -1;
        InputStream input = null;
        try {
            input = new BufferedInputStream(new FileInputStream(file));
            byte[] verInfo = new byte[6];
            if (input.read(verInfo, 0, verInfo.length) == 6) {
                // Masking with 255 turns the signed bytes into 0..255 before shifting, so a byte
                // of 0xFF adds 255 rather than -1.
                version = ((long) (verInfo[4] & 255)) + ((long) (verInfo[5] & 255) << 8);
            }
        } catch (Exception e) {
            Log.e(TAG, "getBaseVersion: ", e);
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e1) {
                    Log.e(TAG, e1.getMessage(), e1);
                    return -1;
                }
            }
            return -1;
        } catch (Throwable th) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e2) {
                    Log.e(TAG, e2.getMessage(), e2);
                }
            }
            throw th;
        }
        if (input != null) {
            try {
                input.close();
            } catch (IOException e22) {
                Log.e(TAG, e22.getMessage(), e22);
            }
        }
        return version;
    }

    /**
     * Falls back to the bundled sd_malware drawable both when the package is not installed and
     * when the icon comes back null, so callers always get a drawable.
     */
    public static Drawable getAppIcon(Context context, String applicationPackageName) {
        Drawable icon;
        PackageManager pm = context.getPackageManager();
        try {
            Drawable icon2 = pm.getApplicationIcon(applicationPackageName);
            if (icon2 == null) {
                icon = context.getResources().getDrawable(R.drawable.sd_malware);
            } else {
                icon = icon2;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getAppIcon: ", e);
            icon = context.getResources().getDrawable(R.drawable.sd_malware);
        }
        return icon;
    }

    /**
     * Returns the malware type of a scanned item: 2 for risk, 1 for needs attention, -1 otherwise.
     */
    public static int getAppMalwareTypeFromCoAppInfo(ScannableItemInfo pInfo) {
        if (pInfo.getScannableItemThreatLevel().equals(ScannableItemThreatLevel.RISK)) {
            return 2;
        } else {
            return pInfo.getScannableItemThreatLevel().equals(ScannableItemThreatLevel.NEEDS_ATTENTION) ? 1 : -1;
        }
    }

    /**
     * Hash of the first signing certificate of this app's own package; any failure, including a
     * lookup failure that leaves the array empty so index 0 throws, is caught and yields -1.
     */
    public static int getSignatureHash(Context mAppContext) {
        try {
            Signature[] signatures = new Signature[0];
            try {
                signatures = mAppContext.getPackageManager()
                        .getPackageInfo(mAppContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "getSignatureHash: ", e);
            }
            // When getPackageInfo fails, signatures is still the empty array from above, so this
            // access throws and the outer catch returns -1.
            return signatures[0].hashCode();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            return -1;
        }
    }

    /**
     * True only when the current signature hash equals the given value; a failed lookup produces
     * -1, which is compared like any other value.
     */
    public static boolean compareSignatureHashes(Context mAppContext, int COMODO_SIGNATURE_HASH_CODE) {
        try {
            if (getSignatureHash(mAppContext) == COMODO_SIGNATURE_HASH_CODE) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Copies an asset into the app's private files directory under outputFileName, overwriting an
     * existing file, and returns that File, or null on any IOException.
     */
    public static File createFileFromAsset(Context context, String inputFileName, String outputFileName) {
        File outFile;
        try {
            InputStream myInput = context.getResources().getAssets().open(inputFileName);
            outFile = new File(context.getFilesDir().getAbsolutePath() + "/" + outputFileName);
            OutputStream myOutput = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while (true) {
                int length = myInput.read(buffer);
                if (length <= 0) {
                    break;
                }
                myOutput.write(buffer, 0, length);
            }
            myOutput.close();
            myInput.close();
        } catch (IOException e) {
            outFile = null;
        }
        return outFile;
    }

    /**
     * Uses the fragment's class name as the back stack entry name. If an entry with that name
     * exists, popping to it (flag 0 keeps the entry itself) restores the earlier instance and the
     * given fragment is discarded; otherwise the fragment replaces frame_layout and is pushed.
     */
    public static void replaceFragment(Fragment pFragment, Context pContext) {
        String backStateName = pFragment.getClass().getName();
        if (!((AppCompatActivity) pContext).getSupportFragmentManager().popBackStackImmediate(backStateName, 0)) {
            ((AppCompatActivity) pContext).getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, pFragment).addToBackStack(backStateName).commit();
        }
    }

    /**
     * Refreshes the cms_main fields first so the message is the current pw value; if that JSON is
     * missing or lacks the key, pw keeps its previous value, which may be null. Any exception,
     * such as a context that cannot host a dialog, is printed and swallowed.
     */
    public static void showProgressDialog(Context context) {
        try {
            applyRemoteConfiguration();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage(pw);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog was ever shown or it is already hidden.
     */
    public static void dismissProgressDialog() {
        try {
            if (mProgressDialog != null) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.hide();
                    mProgressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with corners of radius pixels made
     * transparent; the source bitmap is left unchanged.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Starts fully transparent so the area outside the rounded rectangle stays clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // This grey shape only acts as a mask; its colour never appears, because SRC_IN below
        // keeps the source pixels wherever the mask is opaque.
        canvas.drawRoundRect(rectF, (float) pixels, (float) pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Returns the value of Settings.Secure "android_id"; an empty string is returned only if the
     * lookup throws.
     */
    public static String getDeviceID(Context pContext) {
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(pContext.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return android_id;
    }

    /**
     * Same back stack lookup as replaceFragment but targets content_frame and first stores count
     * under "Fragment_Count" in the fragment's arguments.
     */
    public static void replaceFragmentMain(Fragment pFragment, Context pContext, int count) {
        Bundle bundle = new Bundle();
        bundle.putInt("Fragment_Count", count);
        pFragment.setArguments(bundle);
        String backStateName = pFragment.getClass().getName();
        if (!((AppCompatActivity) pContext).getSupportFragmentManager().popBackStackImmediate(backStateName, 0)) {
            ((AppCompatActivity) pContext).getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, pFragment).addToBackStack(backStateName).commit();
        }
    }

    /**
     * Parses the generic_parameters remote config string; returns null when it is not valid JSON,
     * including when the value is empty.
     */
    public static JSONObject applyRemoteConfigParamsFromGeneric() {
        JSONObject params = null;
        String genericParams = firebaseRemoteConfig.getString("generic_parameters");
        try {
            params = new JSONObject(genericParams);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Parses the campaign remote config string; null on any parse failure.
     */
    public static JSONObject applyRemoteConfigCampaign() {
        JSONObject params = null;
        String genericParams = firebaseRemoteConfig.getString("campaign");
        try {
            params = new JSONObject(genericParams);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * Parses the cms_main string after deleting every pair of consecutive spaces: four spaces
     * vanish entirely, while three leave one.
     */
    public static JSONObject applyRemoteConfig() {
        JSONObject params = null;
        String genericParams = firebaseRemoteConfig.getString("cms_main");
        try {
            params = new JSONObject(genericParams.replace("  ", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Parses the version_features remote config string; null on any parse failure.
     */
    public static JSONObject applyRemoteConfigParamsFromVersionFeatures() {
        JSONObject params = null;
        String versionFeatures = firebaseRemoteConfig.getString("version_features");
        try {
            params = new JSONObject(versionFeatures);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * Replaces content_frame with the fragment; the transaction goes on the back stack only when
     * tag equals "FRAGMENT_OTHER", so other tags leave nothing to pop back to. tag must not be
     * null.
     */
    public static void viewFragment(final BottomNavigationView view, final Fragment mfragment, Context context, String tag) {
        final FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, mfragment);
        fragmentManager.getBackStackEntryCount();
        if (tag.equals("FRAGMENT_OTHER")) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }


    /**
     * Like viewFragment, but also watches the back stack and clears the FRAGMENT_OTHER entries
     * once the user navigates back to the depth that existed before this call.
     */
    public static void viewFragmentScanResult(final Fragment mfragment, Context context, String tag) {
        final FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, mfragment);
        // Read before commit, which runs asynchronously, so count is the depth before this
        // transaction; with two entries, count is 2 and the stack becomes 3 after a FRAGMENT_OTHER
        // push.
        int count = fragmentManager.getBackStackEntryCount();
        if (tag.equals("FRAGMENT_OTHER")) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();

        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Fires when the depth falls back to count or below, for example from 3 back to 2,
                // then pops the FRAGMENT_OTHER entries inclusively and unregisters so it acts once
                // per call.
                if (fragmentManager.getBackStackEntryCount() <= count) {
                    fragmentManager.popBackStack("FRAGMENT_OTHER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragmentManager.removeOnBackStackChangedListener(this);
                }
            }
        });
    }

    /**
     * Assigns the five fields in order; a missing key throws at that point, so earlier fields take
     * new values while later ones keep their previous values. A null JSON object leaves all five
     * unchanged.
     */
    private static void applyRemoteConfiguration() {
        JSONObject params = applyRemoteConfig();
        try {
            lim_user = params.getString("lim_user");
            ac_pre = params.getString("ac_pre");
            log_ac_pre = params.getString("log_ac_pre");
            login_user = params.getString("login_user");
            pw = params.getString("pw");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns developer mode off and registers the XML defaults, which getString returns for any key
     * not yet fetched.
     */
    public static void initializeFirebaseRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        firebaseRemoteConfig.setConfigSettings(configSettings);
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
    }


    /**
     * Parses mTodayDate as yyyy-MM-dd at local midnight and compares it with today. Returns true
     * when it is today, otherwise whether it lies after the reference point: today's midnight from
     * TrueTime when initialised, or 23:59:59.999 today on the device clock. Any exception returns
     * true.
     */
    public static Boolean dateExpiryFun(String mTodayDate) {
        Boolean isTodayExpire;

        long millis = 0;
        Date serverDate = null;
        try {
               SimpleDateFormat androidDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat rfcDateFormat = new SimpleDateFormat("E MMM dd 00:00:00 z yyyy", Locale.ENGLISH);
            try {
                // On a parse failure serverDate stays null and millis stays 0, so the comparisons
                // below yield false.
                serverDate = androidDateFormat.parse(mTodayDate);
                millis = serverDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date date = new Date();
            long millis2 = date.getTime();

            // End of the current day
            Calendar serverTime = Calendar.getInstance();
            serverTime.set(Calendar.HOUR_OF_DAY, 23);
            serverTime.set(Calendar.MINUTE, 59);
            serverTime.set(Calendar.SECOND, 59);
            serverTime.set(Calendar.MILLISECOND, 999);

            long todayDate2 = new Date(millis).getTime();

            if (TrueTime.isInitialized()) {
                Date now = TrueTimeRx.now();
                // Formatting with the literal 00:00:00 and parsing back truncates the current
                // instant to midnight of its day in the default zone, making it comparable with
                // serverDate.
                String nowAsString = rfcDateFormat.format(now);
                Date trueTimeDate = rfcDateFormat.parse(nowAsString);

                // Example: if today is 2030-01-05, input 2030-01-05 returns true here, 2030-01-10
                // returns true via the comparison, and 2030-01-01 returns false.
                if (!trueTimeDate.equals(serverDate)) {
                    isTodayExpire = todayDate2 > trueTimeDate.getTime();
                } else {
                    isTodayExpire = true;
                }
            } else {
                // Same midnight truncation applied to the device date, but the comparison below
                // uses the end of the day instead.
                String nowAsString = rfcDateFormat.format(serverTime.getTime());
                Date utcNow  = rfcDateFormat.parse(nowAsString);
                if (!utcNow.equals(serverDate)) {
                    isTodayExpire = todayDate2 > serverTime.getTime().getTime();
                } else {
                    isTodayExpire = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return isTodayExpire;
    }

    /**
     * Adds months to a yyyy-MM-dd date; Calendar clamps the day to the target month, so 2024-01-31
     * plus one gives 2024-02-29. Negative values subtract, and unparsable input throws
     * ParseException.
     */
    public static String addMonths(String date1, int months) throws ParseException {
        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd");
        Date dateObj = formattedDate.parse(date1);
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateObj);
        cal.add(Calendar.MONTH, months);
        return formattedDate.format(cal.getTime());
    }

    /**
     * Adds days across month and year boundaries, for example 2024-12-30 plus 3 gives 2025-01-02.
     */
    public static String addDays(String fromDate, int daysToAdd) throws ParseException {
        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = formattedDate.parse(fromDate);
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, daysToAdd);
        return formattedDate.format(calendar.getTime());

    }


    /**
     * Both inputs are dd/MM/yyyy. Returns the days left including the expiry day when the current
     * date lies between the two dates inclusive, otherwise 0, and 0 on any parse failure.
     */
    public static int dateExpiryNotification(String mTodayDate, String mExpireDate) {
        int diff = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            Date firstDate = sdf.parse(mTodayDate);
            Date secondDate = sdf.parse(mExpireDate);

            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(firstDate);
            int day = cal1.get(Calendar.DAY_OF_MONTH);
            int month = cal1.get(Calendar.MONTH);
            int year = cal1.get(Calendar.YEAR);
            cal1.clear();
            cal1.setTime(secondDate);
            int day1 = cal1.get(Calendar.DAY_OF_MONTH);
            int month1 = cal1.get(Calendar.MONTH);
            int year1 = cal1.get(Calendar.YEAR);
            cal1.clear();
            // Rebuilding each date from year, month and day after clear zeroes the time fields, so
            // all three values are local midnights.
            cal1.set(year, month, day);
            long firstDateMs = cal1.getTimeInMillis();
            cal1.clear();
            cal1.set(year1, month1, day1);
            long secondDateMs = cal1.getTimeInMillis();


            cal1.clear();
            // The current date comes from PreferenceUtil.getTrueTimeNow rather than the device
            // clock.
            cal1.setTime(PreferenceUtil.getTrueTimeNow());
            int day2 = cal1.get(Calendar.DAY_OF_MONTH);
            int month2 = cal1.get(Calendar.MONTH);
            int year2 = cal1.get(Calendar.YEAR);
            cal1.clear();
            cal1.set(year2, month2, day2);
            long currentDateMS = cal1.getTimeInMillis();


            if (currentDateMS >= firstDateMs) {
                if (currentDateMS <= secondDateMs) {
                    long diffInMs = secondDateMs - currentDateMS;
                    diff = (int) TimeUnit.MILLISECONDS.toDays(diffInMs);
                    // Counts the expiry day itself: now 10/03/2030 and expiry 12/03/2030 give 2
                    // days, returned as 3; on the expiry day the result is 1.
                    diff = diff + 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Both colour arguments are resource ids resolved through the context; GradientDrawable
     * expects eight radii, an x/y pair for each corner.
     */
    public static void setTwoGradientLoginColor(Context pContext, View pgrid_logo, int pcolor1, int pColor2, float[] pcornerRadii) {
        int colors[] = {ContextCompat.getColor(pContext, pcolor1), ContextCompat.getColor(pContext, pColor2)};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TR_BL, colors);
        gd.setCornerRadii(pcornerRadii);
        pgrid_logo.setBackground(gd);
    }

    /**
     * For content URIs the size is the stream's available() count; for file URIs it is the file
     * length cast to int; any other scheme gives 0. The Uri must have a scheme, as equals is
     * called on it.
     */
    public static int getDropboxIMGSize(Uri md, Context pContext) {
        String imagePath = md.getScheme();
        int image_size = 0;

        if (imagePath.equals("content")) {
            try {
                InputStream in = pContext.getContentResolver().openInputStream(md);
                image_size = in.available();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return image_size;
        } else if (imagePath.equals("file")) {
            String FilePath = md.getPath();
            File file = null;
            try {
                file = new File(FilePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return (int) file.length();
        }
        return 0;
    }

    /**
     * Resets the vault: lock type 0, an empty stored pattern in the default shared preferences,
     * and vault disabled.
     */
    public static void clearPatternInfo(Context activity) {
        PreferenceUtil.getPreferenceManager(activity).setVaultLockType(0);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("vaultPasswordPattern", "").apply();
        PreferenceUtil.getPreferenceManager(activity).setVaultEnable(false);
    }


    /**
     * Instance method, so it needs a Util object. current_screen and response are always sent;
     * message is added only when isResponse is true.
     */
    public void sendFirebaseEvents(Context pcontext, String current_screen, String screen_action_name, String message, String eventName, boolean isResponse) {
        Bundle bundle1 = new Bundle();
        if (isResponse) {
            bundle1.putString("current_screen", current_screen);
            bundle1.putString("response", screen_action_name);
            bundle1.putString("message", message);
        } else {
            bundle1.putString("current_screen", current_screen);
            bundle1.putString("response", screen_action_name);

        }
        FirebaseAnalytics.getInstance(pcontext).logEvent(eventName, bundle1);
    }
}
