/*
 * Persists the app's settings, flags, counters, timestamps and account values in the default
 * shared preferences through one lazily created instance. Callers get that instance from
 * getPreferenceManager and then use paired getters and setters. Every getter passes its own
 * default for when the key is absent. Every setter writes through one shared editor and ends with
 * commit, which is synchronous and sometimes returns its success, or apply, which is asynchronous.
 * Most keys are string constants declared here; others come from string resources, literal strings
 * or the caller.
 */
package com.alvinix.cisme;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.alvinix.cisme.antivirus.systemstatus.SystemStatus;
import com.alvinix.cisme.antivirus.util.DateUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no cached copies of values: every getter reads the preferences object directly, so a value
 * written with apply is visible to the next read in the same process even before it reaches disk.
 */
public final class AntivirusPreferenceManager {

    /**
     * Log tag used only when building the JSON form of a push message throws.
     */
    private static final String TAG = "AntivirusPrefManager";

    /**
     * Created by the first getPreferenceManager call and then kept for the life of the process;
     * reads and writes of this field happen under the class lock.
     */
    private static AntivirusPreferenceManager mInstance;
    /**
     * Used only to resolve string-resource keys, looked up again on every call, so those entry
     * names follow the current resource values.
     */
    private final Context mContext;
    /**
     * Default preferences for the context passed on first creation; every getter in the class
     * reads from this one object.
     */
    private final SharedPreferences mSharedPreference;
    /**
     * One editor shared by every setter. Puts collect in it until the next commit or apply, and
     * that call writes every put pending in this editor at that moment, not only the caller's.
     */
    private final SharedPreferences.Editor mEditor;

    /**
     * These strings are the stored entry names. Renaming one leaves values saved under the old
     * name unread, so the matching getter falls back to its default.
     */
    private static final String KEY_APP_INSTALL_TIME = "antivirus_install_time";
    private static final String KEY_APP_LOCK_PASSWORD = "passwordPattern";
    public static final String KEY_APP_DISABLED_START_TIME = "max_attempt_count_exceeded_start";

    private static final String KEY_IS_SHOULD_CHECK_LOCAL_UPDATE = "cmc_is_local_db_update";

    private static final String KEY_LICENSE_STATE = "is_license_state";
    private static final String KEY_IS_FIRST_SCAN_COMPLETED = "first_scan_completed";
    private static final String KEY_IS_FIRST_RUN = "is_first_run";
    private static final String KEY_IS_CMC_UPDATED = "cmc_is_updated";
    private static final String KEY_IS_CMC_REGISTERED = "cmc_is_registered";
    private static final String KEY_DATE_LAST_UPDATE_CHECK = "com.alvinix.update.last_check_date";
    private static final String KEY_VPN_USERNAME = "vpnUserName";
    private static final String KEY_VPN_PASSWORD = "vpnPassword";
    private static final String KEY_VPN_COUNTRY = "vpncountry";
    private static final String KEY_VPN_PROTOCOL = "vpnProtocol";
    private static final String KEY_LAST_AUTO_CHECK_APK_VERSION = "com.alvinix.update.autocheck.last_apk_version";
    private static final String KEY_LAST_AUTO_CHECK_VB_VERSION = "com.alvinix.update.autocheck.last_vb_version";
    public static final String KEY_UNKNOWN_NUMBERS_BLOCKED = "unknown_numbers_blocked";
    public static final String KEY_PRIVATE_NUMBERS_BLOCKED = "private_numbers_blocked";
    public static final String KEY_PRIVATE_NUMBERS_BLOCKED_TIME = "private_numbers_blocked_time";
    private static final String KEY_SINGLE_SCAN = "single_scan";
    private static final String KEY_ENGINE_INIT_STATE = "is_engine_initialized";
    private static final String KEY_SCAN_RESULT = "scan_result";
    public static final String VPNAUTODISABLE = "vpnautodisable";

    private static final String KEY_DISCLAIMER_STATE = "is_accepted_disclamer";
    public static final String KEY_VIRUS_DB_UP_TO_DATE = "virus_db_up_to_date";
    private static final String KEY_AUTO_START = "is_auto_start";
    private static final String KEY_BATTERY_SAVER = "is_battery_saver";
    /**
     * Entry holding the name() text of a SystemStatus constant, written by the four
     * setSystemStatus methods.
     */
    private static final String KEY_SYSTEM_STATE = "system_state";
    private static final String LOGIN_TYPE = "login_type";
    private static final String SUBSCRIPTION_TYPE = "subscription_type";
    private static final String FCM_REG_ID = "fcm_registration_id";
    public static final String KEY_DB_UPDATE_ATTEMPT_COUNT = "db_update_attempt_count";
    public static final String KEY_DATE_CHANGED_BY_USER = "date_changed_by_user";
    private static final String CALL_BLOCKING_CHECKED = "call_block_checked";
    private static final String NEW_NOTIFY = "new_notification";
    private static final String NOTIFY_USER_LOGIN_DELETE = "user_login_delete";
    private static final String NOTIFY_SAFE_BROWSE_DELETE = "safebrowse_delete";
    private static final String NOTIFY_VPN_DELETE = "vpn_delete";
    private static final String NOTIFY_APPLOCK_DELETE = "applock_delete";
    private static final String VIRUS_DB_UPDATE = "virus_db_update";
    private static final String ID_PRODUCT_NOTIFY = "id_product_notify";
    private static final String SAFE_BROWSE_NOTIFY = "safe_browse_notify";
    private static final String MANUAL_SCAN_NOTIFY = "manual_scan_notify";
    private static final String MANUAL_SCAN_DELETE = "manual_scan_clicked";
    private static final String SAFE_BROWSE_CLICKED = "safe_browse_clicked";
    private static final String ID_PRODUCT_CLICKED = "id_product_clicked";
    private static final String WHATS_NEW = "whats_new";
    private static final String SCAN_COMPLETE_TIME = "scan_complete_time";
    private static final String CODE = "code";
    private static final String CLICK_ACTION = "click_action";
    private static final String KEY_SCREEN_LOCK = "screen_lock";
    private static final String FIRST_TIME_SCREEN_LOCK = "first_time_screen_lock";
    private static final String DEVICE_SCANED_IN_BACKGROUND = "device_scnaned_in_background";
    private static final String KEY_VPN_ACCESS_TOKEN = "vpn_access_token";
    public static final String KEY_LOGGED_IN = "logged_in";
    public static final String KEY_APP_FIRST_OPEN = "app_first_open";
    public static final String KEY_FULL_SCAN_NEEDED = "full_scan_needed";
    public static final String KEY_QUICK_SCAN_NEEDED = "quick_scan_needed";
    public static final String KEY_FIRST_SCAN_NEEDED = "first_scan_needed";
    public static final String KEY_LAST_SCAN_DATE = "last_scan_date";
    public static final String KEY_LICENCE_REMAINING_DAYS = "licence_remaining_days";
    private static final String ACCESS_TOKEN = "access_token";
    public static final String UUID = "uid";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String PROFILE_IMG_URI = "profile_image_uri";
    private static final String KEY_BREACH_IDS = "breachIds";

    private static final String KEY_UPLOAD_FILE_ON_SATELLITE = "upload_file_satellite";
    public static final String KEY_UPLOAD_LARGE_FILE_USING_MOBILE_DATA = "upload_file_using_mobile_data";
    private static final String KEY_SCAN_SETTING_FILE_UPLOAD_WIFI = "file_upload_wifi";

    private static final String KEY_SCAN_SETTING_CLOUD_SCAN_WIFI = "cloud_scan_wifi";
    private static final String KEY_SETTING_AUTO_UPDATE_CONN_TYPE_WIFI = "auto_update_wifi";
    private static final String KEY_SCAN_SETTING_CLOUD_SCAN_ALWAYS = "cloud_scan_always";
    public static final String KEY_FILE_UPLOAD_ALWAYS = "file_upload_always";

    public static final String FACEBOOK_SHARE_CLICK_KEY = "facebook_share_click";

    public static final String KEY_IS_SECURE_BROWSING_CATEGORIES_ADDED_TO_DB = "is_categories_added";

    public static final String KEY_MISSING_PERMISSIONS_ASKED_BEFORE = "is_missing_permissions_asked_before";

    private static final String KEY_LAST_FCM_MESSAGE = "last_fcm_msg";
    private static final String KEY_FIRST_TIME_OFFERWALL = "first_offerwall_click";

    public static final String CLEAR_SCAN_RESULT_APP = "clear_scan_result_app";

    public static final String LAST_VERSION = "last_version";
    public static final String KEY_WIFI_FIRST_TIME = "app_wifi_open";

    private static final String KEY_SCAN_SETTING_CLOUD_SCAN = "cloud_scan";

    public static final String KEY_SHOW_SCAN_RESULT_PAGE = "show_scan_result_page";
    public static final String KEY_LAST_SCAN_TOTAL_APP_COUNT = "last_scan_total_app_count";
    public static final String KEY_LAST_SCAN_TOTAL_RISKY_ITEM_COUNT = "last_scan_total_risky_item_count";
    public static final String KEY_LAST_SCAN_TOTAL_NEEDS_ATTENTION_ITEM_COUNT = "last_scan_total_needs_attention_item_count";

    public static final String KEY_GUEST_EMAIL = "guest_email";
    public static final String KEY_GUEST_PWD = "guest_password";
    public static final String KEY_LAST_TIME_DB_CHECK = "last_time_db_check";
    private static final String LAST_AUTHENTICATION_SUCCESS_TIME = "last_authentication_success_time";

    public static final String KEY_SCAN_ON_RESUME = "scan_on_resume";

    private static final String KEY_SCHEDULE_SCAN_AVALIABLE = "schedule_scan_prop";
    private static final String KEY_SCHEDULE_SCAN = "schedule_scan";
    private static final String KEY_SCHEDULE_FULL_SCAN = "schedule_scan_kind";

    public static final String KEY_SCAN_STATUS = "scam_status";
    public static final String KEY_SCHECDULE_STATUS = "schedule_status";
    public static final String KEY_LOGINNED_EMAIL = "loginned_email";
    public static final String KEY_LOGINNED_PASSWORD = "loginned_password";
    public static final String KEY_FREE_USER = "notification_for_free_user";
    public static final String KEY_GOOGLE_PLAY_BADGE_DATE = "google_play_badge";
    public static final String KEY_FREE_USER_NOTIFY = "notification_sent_for_free_user";
    public static final String KEY_APP_NUMBER_OF_LICENCE_ACTIVATION_ATTEMPT = "attempt_count";
    public static final String KEY_DEVICE_ID = "device_id_number";
    private static final String LAST_LOGIN_EMAIL = "last_login_email";

    /**
     * Keys that fit setFeatureTried and isFeatureTried, which store a boolean under whatever key
     * the caller supplies.
     */
    public static final String FIRE_WALL_TRIAL_KEY = "fire_wall_try";
    public static final String SECURE_BROWSING_TRIAL_KEY = "secure_browsing_try";

    /**
     * Entry for the counter read and written by getAntiVirusCommandCount and
     * setAntiVirusCommandCount.
     */
    public static final String ALERT_DIALOG_COUNT = "alert_dialog_count";

    /**
     * Private, so instances come only from getPreferenceManager. The editor is created once here
     * and reused by every setter for the life of the instance.
     */
    private AntivirusPreferenceManager(Context context) {
        mContext = context;
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        mEditor = mSharedPreference.edit();
    }

    /**
     * Builds the instance on the first call under the class lock, so two threads can't each create
     * one. The context from that first call is kept; contexts passed later are ignored. Because
     * the static field holds it, whatever context is passed first stays reachable for the life of
     * the process.
     */
    public static AntivirusPreferenceManager getPreferenceManager(Context context) {
        synchronized (AntivirusPreferenceManager.class) {
            if (mInstance == null) {
                mInstance = new AntivirusPreferenceManager(context);
            }
            return mInstance;
        }
    }

    /**
     * False until setDisclaimerAccepted stores a value.
     */
    public boolean isDisclaimerAccepted() {
        return mSharedPreference.getBoolean(KEY_DISCLAIMER_STATE, false);
    }

    public void setDisclaimerAccepted(boolean disclaimerAccepted) {
        mEditor.putBoolean(KEY_DISCLAIMER_STATE, disclaimerAccepted).commit();
    }

    public boolean isLicenseActivate() {
        return mSharedPreference.getBoolean(KEY_LICENSE_STATE, false);
    }

    /**
     * commit writes to storage before returning; its boolean result is dropped here, as in most
     * void setters of this class.
     */
    public void setLicenseActivate(boolean setValue) {
        mEditor.putBoolean(KEY_LICENSE_STATE, setValue).commit();
    }

    public boolean isAutoStart() {
        return mSharedPreference.getBoolean(KEY_AUTO_START, false);
    }

    public void setAutoStart(boolean value) {
        mEditor.putBoolean(KEY_AUTO_START, value).commit();
    }

    public boolean isBatterySaver() {
        return mSharedPreference.getBoolean(KEY_BATTERY_SAVER, false);
    }

    public void setBatterySaver(boolean value) {
        mEditor.putBoolean(KEY_BATTERY_SAVER, value).commit();
    }

    public void setEngineInitState(boolean setValue) {
        mEditor.putBoolean(KEY_ENGINE_INIT_STATE, setValue).commit();
    }

    /**
     * Unlike most flags here this defaults to true, so an install that never called
     * setEngineInitState reads as initialised.
     */
    public boolean isEngineInit() {
        return mSharedPreference.getBoolean(KEY_ENGINE_INIT_STATE, true);
    }

    /**
     * 0 means no install time has been stored yet.
     */
    public long getAntivirusAppInstallTime() {
        return mSharedPreference.getLong(KEY_APP_INSTALL_TIME, 0);
    }

    public void setAntivirusAppInstallTime(long time) {
        mEditor.putLong(KEY_APP_INSTALL_TIME, time).commit();
    }

    /**
     * Takes no argument and can only store false; getIsFirstRun keeps returning its default true
     * until this has run once.
     */
    public void setIsFirstRun() {
        mEditor.putBoolean(KEY_IS_FIRST_RUN, false).commit();
    }

    public boolean getIsFirstRun() {
        return mSharedPreference.getBoolean(KEY_IS_FIRST_RUN, true);
    }

    /**
     * Returns an empty string, not null, when nothing is stored; the guest credential getters
     * below behave the same.
     */
    public String getLoginnedEmail() {
        return mSharedPreference.getString(KEY_LOGINNED_EMAIL, "");
    }

    public void setLoginnedEmail(String email) {
        mEditor.putString(KEY_LOGINNED_EMAIL, email).commit();
    }

    public String getGuestEmail() {
        return mSharedPreference.getString(KEY_GUEST_EMAIL, "");
    }

    public void setGuestEmail(String email) {
        mEditor.putString(KEY_GUEST_EMAIL, email).commit();
    }

    public String getGuestPassword() {
        return mSharedPreference.getString(KEY_GUEST_PWD, "");
    }

    public void setGuestPassword(String password) {
        mEditor.putString(KEY_GUEST_PWD, password).commit();
    }


    /**
     * The entry name comes from a string resource, so any component using that same resource
     * string reads and writes this entry. Notifications default to on.
     */
    public boolean isSystemNotificationOn() {
        return mSharedPreference.getBoolean(mContext.getString(R.string.setting_system_notification_key),
                true);
    }

    public void setSystemNotificationOn(boolean set) {
        mEditor.putBoolean(mContext.getString(R.string.setting_system_notification_key),
                set).commit();
    }

    /**
     * External storage is left out of scans until this is set true.
     */
    public boolean isIncludeSdCard() {
        return mSharedPreference.getBoolean(mContext.getString(R.string.setting_include_sd_key),
                false);
    }

    public void setIncludeSdCard(boolean set) {
        mEditor.putBoolean(mContext.getString(R.string.setting_include_sd_key),
                set).commit();
    }

    /**
     * These setters return commit's result: true once the value is written to storage, false if
     * the write failed.
     */
    public boolean setScanSettingCloudScan(boolean val) {
        return mEditor.putBoolean(KEY_SCAN_SETTING_CLOUD_SCAN, val).commit();
    }

    /**
     * Cloud scanning defaults to on.
     */
    public boolean isScanSettingCloudScan() {
        return mSharedPreference.getBoolean(KEY_SCAN_SETTING_CLOUD_SCAN, true);
    }

    public boolean setFileUploadOnSatellite(boolean val) {
        return mEditor.putBoolean(KEY_UPLOAD_FILE_ON_SATELLITE, val).commit();
    }

    public boolean isFileUploadOnSatellite() {
        return mSharedPreference.getBoolean(KEY_UPLOAD_FILE_ON_SATELLITE, false);
    }

    public boolean setFileUploadWiFi(boolean val) {
        return mEditor.putBoolean(KEY_SCAN_SETTING_FILE_UPLOAD_WIFI, val).commit();
    }

    /**
     * File upload over Wi-Fi and "always" default to true, while the cloud-scan Wi-Fi and
     * auto-update Wi-Fi flags default to false. Changing a default changes behaviour for every
     * install that never stored the value.
     */
    public boolean isFileUploadWifi() {
        return mSharedPreference.getBoolean(KEY_SCAN_SETTING_FILE_UPLOAD_WIFI, true);
    }

    public boolean setFileUploadAlways(boolean val) {
        return mEditor.putBoolean(KEY_FILE_UPLOAD_ALWAYS, val).commit();
    }

    public boolean isFileUploadAlways() {
        return mSharedPreference.getBoolean(KEY_FILE_UPLOAD_ALWAYS, true);
    }

    public boolean setScanSettingCloudScanWiFi(boolean val) {
        return mEditor.putBoolean(KEY_SCAN_SETTING_CLOUD_SCAN_WIFI, val).commit();
    }

    public boolean isScanSettingCloudScanWifi() {
        return mSharedPreference.getBoolean(KEY_SCAN_SETTING_CLOUD_SCAN_WIFI, false);
    }

    public boolean setVirusDbAutoUpdateSettingConnectionTypeWiFi(boolean val) {
        return mEditor.putBoolean(KEY_SETTING_AUTO_UPDATE_CONN_TYPE_WIFI, val).commit();
    }

    public boolean isVirusDbAutoUpdateConnTypeWifi() {
        return mSharedPreference.getBoolean(KEY_SETTING_AUTO_UPDATE_CONN_TYPE_WIFI, false);
    }

    public boolean setScanSettingCloudScanAlways(boolean val) {
        return mEditor.putBoolean(KEY_SCAN_SETTING_CLOUD_SCAN_ALWAYS, val).commit();
    }

    public boolean isScanSettingCloudScanAlways() {
        return mSharedPreference.getBoolean(KEY_SCAN_SETTING_CLOUD_SCAN_ALWAYS, true);
    }

    /**
     * Each of the four status setters stores a SystemStatus constant's name(), so the stored text
     * follows the enum names; renaming a constant leaves text stored earlier unmatched.
     */
    public void setSystemStatusNoState() {
        mEditor.putString(KEY_SYSTEM_STATE, SystemStatus.NO_STATE.name()).commit();
    }

    public void setSystemStatusDangerous() {
        mEditor.putString(KEY_SYSTEM_STATE, SystemStatus.DANGER.name()).commit();
    }

    public void setSystemStatusRisky() {
        mEditor.putString(KEY_SYSTEM_STATE, SystemStatus.RISKY.name()).commit();
    }

    public void setSystemStatusSafe() {
        mEditor.putString(KEY_SYSTEM_STATE, SystemStatus.SAFE.name()).commit();
    }

    /**
     * Returns the stored name, or NO_STATE's name when nothing is stored. Compare it with
     * SystemStatus.X.name(), or convert it with SystemStatus.valueOf, which throws on text that
     * matches no constant.
     */
    public String getSystemStatus() {
        return mSharedPreference.getString(KEY_SYSTEM_STATE, SystemStatus.NO_STATE.name());
    }

    /**
     * Defaults to true: the database counts as current until false is stored.
     */
    public boolean isVirusDbUpToDate() {
        return mSharedPreference.getBoolean(KEY_VIRUS_DB_UP_TO_DATE, true);
    }

    public void setVirusDbUpToDate(boolean isUpToDate) {
        mEditor.putBoolean(KEY_VIRUS_DB_UP_TO_DATE, isUpToDate).commit();
    }

    public void setRealTimeProtectionActivationState(boolean set) {
        mEditor.putBoolean(mContext.getString(R.string.setting_real_time_protection_key),
                set).commit();
    }

    /**
     * Real-time protection defaults to on; its SD-card variant below defaults to off.
     */
    public boolean isRealTimeProtectionActive() {
        return mSharedPreference.getBoolean(mContext.getString(R
                .string.setting_real_time_protection_key), true);
    }

    public boolean isRealTimeProtectionSDActive() {
        return mSharedPreference.getBoolean(mContext.getString(R
                .string.setting_real_time_protection_sd_key), false);
    }

    public void setRealTimeProtectionSDActive(boolean set) {
        mEditor.putBoolean(mContext.getString(R.string.setting_real_time_protection_sd_key),
                set).commit();
    }

    /**
     * -1 when nothing is stored, which tells "no date recorded" apart from a stored time of 0.
     */
    public long getLastScanDate() {
        return mSharedPreference.getLong(KEY_LAST_SCAN_DATE, -1);
    }

    public void setLastScanDate(long time) {
        mEditor.putLong(KEY_LAST_SCAN_DATE, time).commit();
    }

    /**
     * The quick, first and full scan flags all default to true, so a fresh install reports each
     * scan as needed until its setter stores false.
     */
    public boolean quickScanNeeded() {
        return mSharedPreference.getBoolean(KEY_QUICK_SCAN_NEEDED, true);
    }

    public void setQuickScanNeeded(boolean needed) {
        mEditor.putBoolean(KEY_QUICK_SCAN_NEEDED, needed).commit();
    }

    public boolean isFirstScanNeeded() {
        return mSharedPreference.getBoolean(KEY_FIRST_SCAN_NEEDED, true);
    }

    public void setFirstScanNeeded(boolean needed) {
        mEditor.putBoolean(KEY_FIRST_SCAN_NEEDED, needed).commit();
    }

    public boolean fullScanNeeded() {
        return mSharedPreference.getBoolean(KEY_FULL_SCAN_NEEDED, true);
    }

    public void setFullScanNeeded(boolean needed) {
        mEditor.putBoolean(KEY_FULL_SCAN_NEEDED, needed).commit();
    }

    /**
     * 0 when no update check time has been stored.
     */
    public long getLastDateCheckForUpdate() {
        return mSharedPreference.getLong(KEY_DATE_LAST_UPDATE_CHECK, 0);
    }

    public void setLastDateCheckForUpdate(long time) {
        mEditor.putLong(KEY_DATE_LAST_UPDATE_CHECK, time).commit();
    }

    public void setAutomaticallyUpdate(boolean set) {
        mEditor.putBoolean(mContext.getString(R.string.setting_auto_update_key), set).commit();
    }

    /**
     * Automatic updates default to on.
     */
    public boolean isAutomaticallyUpdateEnabled() {
        return mSharedPreference.getBoolean(mContext.getString(R.string
                .setting_auto_update_key), true);
    }

    /**
     * Reads a resource-named entry that is separate from KEY_SCHEDULE_SCAN, which isScheduleScan
     * reads; the two booleans are stored independently.
     */
    public boolean isScheduledScan() {
        return mSharedPreference.getBoolean(mContext.getString(R.string
                .setting_scheduled_scan_key), false);
    }

    public void setScheduledScan(boolean set) {
        mEditor.putBoolean(mContext.getString(R.string.setting_scheduled_scan_key), set).commit();
    }

    /**
     * Versions are stored as floats and 0 means none recorded. A float keeps only about seven
     * significant digits, so a long version number may not come back exactly as written.
     */
    public float getLastAutoCheckApkVersion() {
        return mSharedPreference.getFloat(KEY_LAST_AUTO_CHECK_APK_VERSION, 0);
    }

    public void setLastAutoCheckApkVersion(float version) {
        mEditor.putFloat(KEY_LAST_AUTO_CHECK_APK_VERSION, version).commit();
    }

    public float getLastAutoCheckVBVersion() {
        return mSharedPreference.getFloat(KEY_LAST_AUTO_CHECK_VB_VERSION, 0);
    }

    public void setLastAutoCheckVBVersion(float version) {
        mEditor.putFloat(KEY_LAST_AUTO_CHECK_VB_VERSION, version).commit();
    }


    /**
     * KEY_SCHEDULE_SCAN_AVALIABLE, KEY_SCHEDULE_SCAN and KEY_SCHEDULE_FULL_SCAN are three separate
     * booleans, all defaulting to false.
     */
    public boolean isScheduleScanProp() {
        return mSharedPreference.getBoolean(KEY_SCHEDULE_SCAN_AVALIABLE, false);
    }

    public void setScheduleScanProp(boolean val) {
        mEditor.putBoolean(KEY_SCHEDULE_SCAN_AVALIABLE, val).commit();
    }

    public boolean isScheduleScan() {
        return mSharedPreference.getBoolean(KEY_SCHEDULE_SCAN, false);
    }

    public void setScheduleScan(boolean val) {
        mEditor.putBoolean(KEY_SCHEDULE_SCAN, val).commit();
    }


    public boolean isSingleScan() {
        return mSharedPreference.getBoolean(KEY_SINGLE_SCAN, false);
    }

    public void setSingleScan(boolean val) {
        mEditor.putBoolean(KEY_SINGLE_SCAN, val).commit();
    }


    /**
     * Reads the flag written by setScheduleScanFullScan; the names differ, but both use
     * KEY_SCHEDULE_FULL_SCAN.
     */
    public boolean isFullScan() {
        return mSharedPreference.getBoolean(KEY_SCHEDULE_FULL_SCAN, false);
    }

    public void setScheduleScanFullScan(boolean val) {
        mEditor.putBoolean(KEY_SCHEDULE_FULL_SCAN, val).commit();
    }

    public boolean isLoggedIn() {
        return mSharedPreference.getBoolean(KEY_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean isLoggedIn) {
        mEditor.putBoolean(KEY_LOGGED_IN, isLoggedIn).commit();
    }

    /**
     * Secure Wi-Fi defaults to on.
     */
    public boolean isSecuredWifi() {
        return mSharedPreference
                .getBoolean(mContext.getString(R.string.setting_secure_wifi_key), true);
    }

    public void setSecuredWifi(boolean set) {
        mEditor.putBoolean(mContext
                .getString(R.string.setting_secure_wifi_key), set).commit();
    }

    /**
     * 0 when no count has been stored.
     */
    public int getAntiVirusCommandCount() {
        return mSharedPreference.getInt(ALERT_DIALOG_COUNT, 0);
    }

    public void setAntiVirusCommandCount(int value) {
        mEditor.putInt(ALERT_DIALOG_COUNT, value).commit();
    }

    /**
     * Secure browsing defaults to off; call-blocking notifications below default to on.
     */
    public boolean isSecureBrowsingEnabled() {
        return mSharedPreference
                .getBoolean(mContext.getString(R.string.setting_secure_browsing_key), false);
    }

    public void setSecureBrowsingEnabled(boolean set) {
        mEditor.putBoolean(mContext
                .getString(R.string.setting_secure_browsing_key), set).commit();
    }

    public boolean isCallBlockingNotificationEnabled() {
        return mSharedPreference
                .getBoolean(mContext.getString(R.string.settings_call_blocking_notification_key),
                        true);
    }

    public void setCallBlockingNotificationEnabled(boolean set) {
        mEditor.putBoolean(mContext
                .getString(R.string.settings_call_blocking_notification_key), set).commit();
    }

    /**
     * Stores id under the decimal text of scanId. For example, scanId 42 writes key "42", and
     * getScanId(42) reads it back, or returns 0 when absent. Because the key is only digits, any
     * other entry whose name is the same number shares the slot.
     */
    public void setScanId(long scanId, long id) {
        mEditor.putLong(String.valueOf(scanId), id).commit();
    }

    /**
     * The entry name is the firewall string resource itself; defaults to off.
     */
    public boolean isFirewallEnabled() {
        return mSharedPreference
                .getBoolean(mContext.getString(R.string.firewall), false);
    }

    public void setFirewallEnabled(boolean enable) {
        mEditor.putBoolean(mContext
                .getString(R.string.firewall), enable).commit();

    }

    public long getScanId(long scanId) {
        return mSharedPreference.getLong(String.valueOf(scanId), 0);
    }

    /**
     * When nothing is stored, the default is computed by DateUtil.getYesterday on every read, so
     * the unset value changes as days pass.
     */
    public long getGooglePlayBadgeDate() {
        return mSharedPreference.getLong(KEY_GOOGLE_PLAY_BADGE_DATE, DateUtil.getYesterday());
    }

    public void setGooglePlayBadgeDate(long date) {
        mEditor.putLong(KEY_GOOGLE_PLAY_BADGE_DATE, date).commit();
    }

    public boolean isDateChangedByUser() {
        return mSharedPreference.getBoolean(KEY_DATE_CHANGED_BY_USER, false);
    }

    public void setDateChangedByUser(boolean val) {
        mEditor.putBoolean(KEY_DATE_CHANGED_BY_USER, val).commit();
    }

    /**
     * Licence activation attempts; 0 when none are stored.
     */
    public int getNumberOfAttempt() {
        return mSharedPreference.getInt(KEY_APP_NUMBER_OF_LICENCE_ACTIVATION_ATTEMPT, 0);
    }

    public void setNumberOfAttempt(int numberOfAttempt) {
        mEditor.putInt(KEY_APP_NUMBER_OF_LICENCE_ACTIVATION_ATTEMPT, numberOfAttempt).commit();
    }

    /**
     * Reads the stored count and commits it plus one. For example, 2 becomes 3, and an unset count
     * becomes 1. At Integer.MAX_VALUE the addition wraps to Integer.MIN_VALUE.
     */
    public void increaseNumberOfAttempt() {
        setNumberOfAttempt(getNumberOfAttempt() + 1);
    }

    /**
     * 0 when no start time has been stored.
     */
    public long getMaxAttemptCountStartTime() {
        return mSharedPreference.getLong(KEY_APP_DISABLED_START_TIME, 0);
    }

    public void setMaxAttemptCountStartTime(long time) {
        mEditor.putLong(KEY_APP_DISABLED_START_TIME, time).commit();
    }

    public boolean isUnknownNumbersBlocked() {
        return mSharedPreference.getBoolean(KEY_UNKNOWN_NUMBERS_BLOCKED, false);
    }

    public void setUnknownNumbersBlocked(boolean unknownNumbersBlocked) {
        mEditor.putBoolean(KEY_UNKNOWN_NUMBERS_BLOCKED, unknownNumbersBlocked).commit();
    }

    public boolean isPrivateNumbersBlocked() {
        return mSharedPreference.getBoolean(KEY_PRIVATE_NUMBERS_BLOCKED, false);
    }

    public void setPrivateNumbersBlocked(boolean privateNumbersBlocked) {
        mEditor.putBoolean(KEY_PRIVATE_NUMBERS_BLOCKED, privateNumbersBlocked).commit();
    }

    /**
     * Falls back to the current time in milliseconds when nothing is stored, so an unset value
     * reads as "now" and differs on every call.
     */
    public long getPrivateNumbersBlockedTime() {
        return mSharedPreference.getLong(KEY_PRIVATE_NUMBERS_BLOCKED_TIME,
                new Date().getTime());
    }

    public void setPrivateNumbersBlockedTime(long time) {
        mEditor.putLong(KEY_PRIVATE_NUMBERS_BLOCKED_TIME, time).commit();
    }

    /**
     * Null, not empty, when nothing is stored, so callers must check for null before using the
     * text.
     */
    public String getLicenceRemainingDays() {
        return mSharedPreference.getString(KEY_LICENCE_REMAINING_DAYS, null);
    }

    public void setLicenceRemainingDays(String remaininDay) {
        mEditor.putString(KEY_LICENCE_REMAINING_DAYS, remaininDay).commit();
    }

    public boolean isScanOnResume() {
        return mSharedPreference.getBoolean(KEY_SCAN_ON_RESUME, false);
    }

    public void setScanOnResume(boolean value) {
        mEditor.putBoolean(KEY_SCAN_ON_RESUME, value).commit();
    }

    /**
     * Stores a boolean under any caller-given key, such as FIRE_WALL_TRIAL_KEY or
     * SECURE_BROWSING_TRIAL_KEY. A key equal to another entry's name overwrites that entry.
     */
    public void setFeatureTried(String key, boolean value) {
        mEditor.putBoolean(key, value).commit();
    }

    /**
     * False for any key that has never been set.
     */
    public boolean isFeatureTried(String key) {
        return mSharedPreference.getBoolean(key, false);
    }

    public void setShowScanResultPageOnRestart(boolean value) {
        mEditor.putBoolean(KEY_SHOW_SCAN_RESULT_PAGE, value).commit();
    }

    public boolean isShowScanResultPage() {
        return mSharedPreference.getBoolean(KEY_SHOW_SCAN_RESULT_PAGE, false);
    }

    /**
     * Stored under KEY_LAST_SCAN_TOTAL_APP_COUNT; all three last-scan counts default to 0.
     */
    public int getTotalLastScanItemCount() {
        return mSharedPreference.getInt(KEY_LAST_SCAN_TOTAL_APP_COUNT, 0);
    }

    public void setTotalLastScanItemCount(int count) {
        mEditor.putInt(KEY_LAST_SCAN_TOTAL_APP_COUNT, count).commit();
    }

    public int getTotalLastScanRiskyItemCount() {
        return mSharedPreference.getInt(KEY_LAST_SCAN_TOTAL_RISKY_ITEM_COUNT, 0);
    }

    public void setTotalLastScanRiskyItemCount(int count) {
        mEditor.putInt(KEY_LAST_SCAN_TOTAL_RISKY_ITEM_COUNT, count).commit();
    }

    public int getTotalLastScanNeedsAttentionItemCount() {
        return mSharedPreference.getInt(KEY_LAST_SCAN_TOTAL_NEEDS_ATTENTION_ITEM_COUNT, 0);
    }

    public void setTotalLastScanNeedsAttentionItemCount(int count) {
        mEditor.putInt(KEY_LAST_SCAN_TOTAL_NEEDS_ATTENTION_ITEM_COUNT, count).commit();
    }

    /**
     * False until the categories are recorded as added.
     */
    public boolean getSecureBrowsingFilterAddedToDatabase() {
        return mSharedPreference.getBoolean(KEY_IS_SECURE_BROWSING_CATEGORIES_ADDED_TO_DB, false);
    }

    public void setSecureBrowsingFilterAddedToDatabase(boolean value) {
        mEditor.putBoolean(KEY_IS_SECURE_BROWSING_CATEGORIES_ADDED_TO_DB, value).commit();
    }

    public boolean isMissingPermissionsAskedBefore() {
        return mSharedPreference.getBoolean(KEY_MISSING_PERMISSIONS_ASKED_BEFORE, false);
    }

    public void setMissingPermissionsAskedBefore(boolean value) {
        mEditor.putBoolean(KEY_MISSING_PERMISSIONS_ASKED_BEFORE, value).commit();
    }

    public boolean isCmcRegistered() {
        return mSharedPreference.getBoolean(KEY_IS_CMC_REGISTERED, false);
    }

    public void setCmcRegistered(boolean registered) {
        mEditor.putBoolean(KEY_IS_CMC_REGISTERED, registered).commit();
    }

    /**
     * Defaults to true, while the registered flag above defaults to false.
     */
    public boolean isCmcUpdated() {
        return mSharedPreference.getBoolean(KEY_IS_CMC_UPDATED, true);
    }

    public void setCmcUpdated(boolean updated) {
        mEditor.putBoolean(KEY_IS_CMC_UPDATED, updated).commit();
    }

    /**
     * Local database update checks default to on.
     */
    public boolean isCheckLocalVirusDbUpdate() {
        return mSharedPreference.getBoolean(KEY_IS_SHOULD_CHECK_LOCAL_UPDATE, true);
    }

    public void setCheckLocalVirusDbUpdate(boolean value) {
        mEditor.putBoolean(KEY_IS_SHOULD_CHECK_LOCAL_UPDATE, value).commit();
    }

    /**
     * This class has no setter for this resource-named entry, so it returns true unless a value is
     * stored under that key by other code.
     */
    public boolean isFalsePositiveDetectionEnabled() {
        return mSharedPreference.getBoolean(mContext
                .getString(R.string.setting_report_false_detection_key), true);
    }

    /**
     * Returns the stored JSON text or plain message. Returns null when nothing is stored or when
     * setLastFcmMessage(String) cleared it with empty text.
     */
    public String getLastFcmMessage() {
        return mSharedPreference.getString(KEY_LAST_FCM_MESSAGE, null);
    }

    /**
     * Copies five named bundle entries into a JSON object and stores its text. A missing entry
     * gives null from bundle.get, and org.json's put with a null value leaves that name out, so a
     * bundle holding only id "7" stores {"id":"7"}. If a put throws, the error is logged and the
     * fields added so far are still stored.
     */
    public void setLastFcmMessage(Bundle bundle) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", bundle.get("id"));
            object.put("messageType", bundle.get("messageType"));
            object.put("contentKey", bundle.get("contentKey"));
            object.put("positiveButtonAction", bundle.get("positiveButtonAction"));
            object.put("negativeButtonAction", bundle.get("negativeButtonAction"));
        } catch (JSONException e) {
            Log.e(TAG, "setLastFcmMessage: ", e);
        }
        mEditor.putString(KEY_LAST_FCM_MESSAGE, object.toString()).commit();
    }

    /**
     * Null or empty text stores null, which SharedPreferences treats as removing the key, so
     * getLastFcmMessage then returns its null default.
     */
    public void setLastFcmMessage(String msg) {
        mEditor.putString(KEY_LAST_FCM_MESSAGE, TextUtils.isEmpty(msg) ? null : msg).commit();
    }

    public void setIsFirstScanCompleted(boolean value) {
        mEditor.putBoolean(KEY_IS_FIRST_SCAN_COMPLETED, value).commit();
    }

    /**
     * False until the first scan is marked complete.
     */
    public boolean isFirstScanCompleted() {
        return mSharedPreference.getBoolean(KEY_IS_FIRST_SCAN_COMPLETED, false);
    }

    /**
     * Large uploads over mobile data default to off.
     */
    public boolean isUploadLargeFileUsingMobileData() {
        return mSharedPreference.getBoolean(KEY_UPLOAD_LARGE_FILE_USING_MOBILE_DATA, false);
    }

    public void setUploadLargeFileUsingMobileData(boolean value) {
        mEditor.putBoolean(KEY_UPLOAD_LARGE_FILE_USING_MOBILE_DATA, value).commit();
    }

    public void setCleanScanResultApp(boolean val) {
        mEditor.putBoolean(CLEAR_SCAN_RESULT_APP, val).commit();
    }

    /**
     * Reads the flag written by setCleanScanResultApp; false when unset.
     */
    public boolean iscleanScanResultApp() {
        return mSharedPreference.getBoolean(CLEAR_SCAN_RESULT_APP, false);
    }

    /**
     * Version code kept as text; "0" when nothing is stored. Compared as strings, "10" sorts
     * before "9", so parse the value before ordering versions.
     */
    public String getLastVersionCode() {
        return mSharedPreference.getString(LAST_VERSION, "0");
    }

    public void setLastVersionCode(String value) {
        mEditor.putString(LAST_VERSION, value).commit();
    }

    public void setIsCallBlockingChecked(boolean value) {
        mEditor.putBoolean(CALL_BLOCKING_CHECKED, value).commit();
    }

    public boolean isCallBlockingChecked() {
        return mSharedPreference.getBoolean(CALL_BLOCKING_CHECKED, false);
    }

    /**
     * False until a background scan is recorded.
     */
    public boolean isDeviceScannedInBackground() {
        return mSharedPreference.getBoolean(DEVICE_SCANED_IN_BACKGROUND, false);
    }

    public void setDeviceScannedInBackground(boolean scanned) {
        mEditor.putBoolean(DEVICE_SCANED_IN_BACKGROUND, scanned).commit();
    }

    /**
     * Empty string when nothing is stored.
     */
    public String getLoginnedPassword() {
        return mSharedPreference.getString(KEY_LOGINNED_PASSWORD, "");
    }

    public void setLoginnedPassword(String password) {
        mEditor.putString(KEY_LOGINNED_PASSWORD, password).commit();
    }

    /**
     * "-1" when no device id has been stored.
     */
    public String getDeviceId() {
        return mSharedPreference.getString(KEY_DEVICE_ID, "-1");
    }

    public void setDeviceId(String deviceId) {
        mEditor.putString(KEY_DEVICE_ID, deviceId).commit();
    }

    /**
     * The profile fields use resource-named entries and default to empty strings.
     */
    public String getFirstName() {
        return mSharedPreference
                .getString(mContext.getString(R.string.edit_profile_first_name_key), "");
    }

    public void setFirstName(String value) {
        mEditor.putString(mContext
                .getString(R.string.edit_profile_first_name_key), value).commit();
    }

    public String getLastname() {
        return mSharedPreference.getString(mContext
                .getString(R.string.edit_profile_last_name_key), "");
    }

    public void setLastname(String value) {
        mEditor.putString(mContext
                .getString(R.string.edit_profile_last_name_key), value).commit();
    }

    public String getPhoneNumber() {
        return mSharedPreference.getString(mContext
                .getString(R.string.edit_profile_phone_number), "");
    }

    public void setPhoneNumber(String value) {
        mEditor.putString(mContext
                .getString(R.string.edit_profile_phone_number), value).commit();
    }

    public String getAddress() {
        return mSharedPreference.getString(mContext
                .getString(R.string.edit_profile_address), "");
    }

    public void setAddress(String value) {
        mEditor.putString(mContext
                .getString(R.string.edit_profile_address), value).commit();
    }

    public String getCountry() {
        return mSharedPreference.getString(mContext
                .getString(R.string.edit_profile_country), "");
    }

    public void setCountry(String value) {
        mEditor.putString(mContext
                .getString(R.string.edit_profile_country), value).commit();
    }

    /**
     * Empty when no registration id is stored.
     */
    public String getFcmRegistrationId() {
        return mSharedPreference.getString(FCM_REG_ID, "");
    }

    public void setFcmRegistrationId(String value) {
        mEditor.putString(FCM_REG_ID, value).commit();
    }

    /**
     * The access, uid and refresh token getters return an empty string when unset.
     */
    public String getAccessToken() {
        return mSharedPreference.getString(ACCESS_TOKEN, "");
    }

    public void setAccessToken(String value) {
        mEditor.putString(ACCESS_TOKEN, value).commit();
    }

    public String getUUID() {
        return mSharedPreference.getString(UUID, "");
    }

    public void setUUID(String value) {
        mEditor.putString(UUID, value).commit();
    }

    public String getRefreshToken() {
        return mSharedPreference.getString(REFRESH_TOKEN, "");
    }

    public void setRefreshToken(String value) {
        mEditor.putString(REFRESH_TOKEN, value).commit();
    }

    /**
     * Stored as an int and boxed on return, so the result is never null; 0 when unset.
     */
    public Integer getLoginType() {
        return mSharedPreference.getInt(LOGIN_TYPE, 0);
    }

    /**
     * The argument is unboxed, so passing null throws NullPointerException before anything is
     * stored.
     */
    public void setLoginType(Integer value) {
        mEditor.putInt(LOGIN_TYPE, value).commit();
    }

    public String getProfileImageUrl() {
        return mSharedPreference.getString(PROFILE_IMG_URI, "");
    }

    public void setProfileImageUrl(String value) {
        mEditor.putString(PROFILE_IMG_URI, value).commit();
    }

    public Integer getSubscriptionType() {
        return mSharedPreference.getInt(SUBSCRIPTION_TYPE, 0);
    }

    /**
     * Unboxes the argument like setLoginType; null throws NullPointerException.
     */
    public void setSubscriptionType(Integer value) {
        mEditor.putInt(SUBSCRIPTION_TYPE, value).commit();
    }

    /**
     * Returns commit's result. The flag lives under KEY_SCAN_RESULT, which isScanProgress reads
     * with default false.
     */
    public boolean setScanProgress(boolean value) {
        return mEditor.putBoolean(KEY_SCAN_RESULT, value).commit();
    }

    public boolean isScanProgress() {
        return mSharedPreference.getBoolean(KEY_SCAN_RESULT, false);
    }

    /**
     * Start and end values go under literal key names, so any reader must use the same literals.
     */
    public void setSubscriptionStart(String value) {
        mEditor.putString("offerWallStartDay", value).commit();
    }

    public void setSubscriptionEnd(String value) {
        mEditor.putString("offerWallEndDay", value).commit();
    }

    public boolean isKeyFirstTimeOfferwall() {
        return mSharedPreference.getBoolean(KEY_FIRST_TIME_OFFERWALL, false);
    }

    public void setKeyFirstTimeOfferwall(boolean value) {
        mEditor.putBoolean(KEY_FIRST_TIME_OFFERWALL, value).commit();
    }

    /**
     * The three counts also use literal key names that readers must match exactly.
     */
    public void setIPAllEmailCount(int val) {
        mEditor.putInt("IPAllEmailCount", val).commit();
    }

    public void setIPCcCount(int val) {
        mEditor.putInt("IPCcCount", val).commit();
    }

    public void setIPEmailCount(int val) {
        mEditor.putInt("IPEmailCount", val).commit();
    }

    /**
     * Stores the given pattern text under KEY_APP_LOCK_PASSWORD exactly as passed.
     */
    public void setAppLockPassword(String passwordPattern) {
        mEditor.putString(KEY_APP_LOCK_PASSWORD, passwordPattern).commit();
    }

    public void setVpnUserName(String userName) {
        mEditor.putString(KEY_VPN_USERNAME, userName).commit();
    }

    /**
     * The VPN username, password, country and protocol getters return an empty string when unset.
     */
    public String getVpnUsername() {
        return mSharedPreference.getString(KEY_VPN_USERNAME, "");
    }

    public String getVpnPassword() {
        return mSharedPreference.getString(KEY_VPN_PASSWORD, "");
    }

    public void setVpnPassword(String password) {
        mEditor.putString(KEY_VPN_PASSWORD, password).commit();
    }

    public String getKeyVpnCountry() {
        return mSharedPreference.getString(KEY_VPN_COUNTRY, "");
    }

    public void setKeyVpnCountry(String country) {
        mEditor.putString(KEY_VPN_COUNTRY, country).commit();
    }

    public String getKeyVpnProtocol() {
        return mSharedPreference.getString(KEY_VPN_PROTOCOL, "");
    }

    public void setKeyVpnProtocol(String protocol) {
        mEditor.putString(KEY_VPN_PROTOCOL, protocol).commit();
    }

    /**
     * VPN auto-disable defaults to off.
     */
    public boolean isVpnAutoDisable() {
        return mSharedPreference.getBoolean(VPNAUTODISABLE, false);
    }

    public void setVpnAutoDisable(boolean autoDisable) {
        mEditor.putBoolean(VPNAUTODISABLE, autoDisable).commit();
    }

    /**
     * Reads a literal key with default false; this class has no setter for it.
     */
    public boolean isFirewallPopupEnabled() {
        return mSharedPreference.getBoolean("firewallPopup", false);
    }

    public String getVpnAccessToken() {
        return mSharedPreference.getString(KEY_VPN_ACCESS_TOKEN, "");
    }

    public void setVpnAccessToken(String token) {
        mEditor.putString(KEY_VPN_ACCESS_TOKEN, token).commit();
    }

    /**
     * The notification-dismissal flags below all default to false.
     */
    public boolean isUserLoginedNotificationDelete() {
        return mSharedPreference.getBoolean(NOTIFY_USER_LOGIN_DELETE, false);
    }

    public void setUserLoginedNotificationDelete(boolean delete) {
        mEditor.putBoolean(NOTIFY_USER_LOGIN_DELETE, delete).commit();
    }

    public boolean isSafeBrowseNotificationDelete() {
        return mSharedPreference.getBoolean(NOTIFY_SAFE_BROWSE_DELETE, false);
    }

    public void setSafeBrowseNotificationDelete(boolean delete) {
        mEditor.putBoolean(NOTIFY_SAFE_BROWSE_DELETE, delete).commit();
    }

    public boolean isVpnNotificationDelete() {
        return mSharedPreference.getBoolean(NOTIFY_VPN_DELETE, false);
    }

    public void setVpnNotificationDelete(boolean delete) {
        mEditor.putBoolean(NOTIFY_VPN_DELETE, delete).commit();
    }

    public boolean isApplockNotificationDelete() {
        return mSharedPreference.getBoolean(NOTIFY_APPLOCK_DELETE, false);
    }

    public void setApplockNotificationDelete(boolean delete) {
        mEditor.putBoolean(NOTIFY_APPLOCK_DELETE, delete).commit();
    }

    public boolean isNewNotificationReceived() {
        return mSharedPreference.getBoolean(NEW_NOTIFY, false);
    }

    public void setNewNotificationReceived(boolean received) {
        mEditor.putBoolean(NEW_NOTIFY, received).commit();
    }

    public boolean isVirusDBUpdateDelete() {
        return mSharedPreference.getBoolean(VIRUS_DB_UPDATE, false);
    }

    public void setVirusDBUpdateDelete(boolean delete) {
        mEditor.putBoolean(VIRUS_DB_UPDATE, delete).commit();
    }

    /**
     * Defaults to false even on a first launch; it returns true only after true has been stored.
     */
    public boolean isAppOpenFirstTime() {
        return mSharedPreference.getBoolean(KEY_APP_FIRST_OPEN, false);
    }

    public void setAppOpenFirstTime(boolean isFirstTime) {
        mEditor.putBoolean(KEY_APP_FIRST_OPEN, isFirstTime).commit();
    }

    public boolean isWifiSecurityFirstTime() {
        return mSharedPreference.getBoolean(KEY_WIFI_FIRST_TIME, false);
    }

    public void setWifiSecurityFirstTime(boolean isFirstTime) {
        mEditor.putBoolean(KEY_WIFI_FIRST_TIME, isFirstTime).commit();
    }

    /**
     * Empty when nothing is stored; the layout of the stored text is chosen by callers.
     */
    public String getBreachIds() {
        return mSharedPreference.getString(KEY_BREACH_IDS, "");
    }

    /**
     * Uses apply rather than commit: the in-memory value updates at once and the disk write
     * happens in the background, so no success result is available.
     */
    public void setBreachIds(String breachIds) {
        mEditor.putString(KEY_BREACH_IDS, breachIds).apply();
    }

    /**
     * Returns a boxed Boolean that is never null, because the stored value or default is a
     * primitive.
     */
    public Boolean getScheduleScanStatus() {
        return mSharedPreference.getBoolean(KEY_SCHECDULE_STATUS, false);
    }

    public void setScheduleScanStatus(boolean statusVal) {
        mEditor.putBoolean(KEY_SCHECDULE_STATUS, statusVal).commit();
    }

    public Boolean getScanStatus() {
        return mSharedPreference.getBoolean(KEY_SCAN_STATUS, false);
    }

    /**
     * Takes a Boolean and unboxes it, so passing null throws NullPointerException.
     */
    public void setScanStatus(Boolean scamStatus) {
        mEditor.putBoolean(KEY_SCAN_STATUS, scamStatus).commit();
    }

    public String getScanCompleteTime() {
        return mSharedPreference.getString(SCAN_COMPLETE_TIME, "");
    }

    /**
     * Written with apply; getScanCompleteTime returns an empty string when unset.
     */
    public void setScanCompleteTime(String time) {
        mEditor.putString(SCAN_COMPLETE_TIME, time).apply();
    }

    /**
     * Both free-user notification flags default to false.
     */
    public boolean getPushNotifyForFreeUser() {
        return mSharedPreference.getBoolean(KEY_FREE_USER, false);
    }

    public void setPushNotifyForFreeUser(boolean value) {
        mEditor.putBoolean(KEY_FREE_USER, value).commit();
    }

    public boolean isPushNotifySentForFreeUser() {
        return mSharedPreference.getBoolean(KEY_FREE_USER_NOTIFY, false);
    }

    public void setPushNotifySentForFreeUser(boolean value) {
        mEditor.putBoolean(KEY_FREE_USER_NOTIFY, value).commit();
    }

    /**
     * These notification and click flags are written with apply and read as false when unset.
     */
    public void setIdProductionNotification(boolean value) {
        mEditor.putBoolean(ID_PRODUCT_NOTIFY, value).apply();
    }

    public boolean getIdProductionNotification() {
        return mSharedPreference.getBoolean(ID_PRODUCT_NOTIFY, false);
    }

    public void setSafeBrowsingNotification(boolean value) {
        mEditor.putBoolean(SAFE_BROWSE_NOTIFY, value).apply();
    }

    public boolean getSafeBrowsingNotification() {
        return mSharedPreference.getBoolean(SAFE_BROWSE_NOTIFY, false);
    }

    public void setManualScanNotification(boolean value) {
        mEditor.putBoolean(MANUAL_SCAN_NOTIFY, value).apply();
    }

    public boolean getManualScanNotification() {
        return mSharedPreference.getBoolean(MANUAL_SCAN_NOTIFY, false);
    }

    public void setManualScanClicked(boolean value) {
        mEditor.putBoolean(MANUAL_SCAN_DELETE, value).apply();
    }

    public boolean getManualScanClicked() {
        return mSharedPreference.getBoolean(MANUAL_SCAN_DELETE, false);
    }

    public void setSafeBrowseClicked(boolean value) {
        mEditor.putBoolean(SAFE_BROWSE_CLICKED, value).apply();
    }

    public boolean getSafeBrowseClicked() {
        return mSharedPreference.getBoolean(SAFE_BROWSE_CLICKED, false);

    }

    public void setIdProtectionClicked(boolean value) {
        mEditor.putBoolean(ID_PRODUCT_CLICKED, value).apply();
    }

    public boolean getIdProtectionClicked() {
        return mSharedPreference.getBoolean(ID_PRODUCT_CLICKED, false);
    }

    /**
     * The text is returned by getWhatsNew, which gives an empty string when nothing is stored.
     */
    public void setWhatsNewPopup(String input) {
        mEditor.putString(WHATS_NEW, input).apply();
    }

    public String getWhatsNew() {
        return mSharedPreference.getString(WHATS_NEW, "");
    }

    /**
     * Stored under the key named by CODE; getCampaignCode returns an empty string when unset.
     */
    public void setCampaignCode(String input) {
        mEditor.putString(CODE, input).apply();
    }

    public String getCampaignCode() {
        return mSharedPreference.getString(CODE, "");
    }

    /**
     * Returns commit's result, true once the value has been written to storage.
     */
    public boolean setScreenLockEnable(boolean value) {
        return mEditor.putBoolean(KEY_SCREEN_LOCK, value).commit();
    }

    public boolean isScreenLockEnable() {
        return mSharedPreference.getBoolean(KEY_SCREEN_LOCK, false);
    }

    public boolean setFirstTimeLockEnable(boolean value) {
        return mEditor.putBoolean(FIRST_TIME_SCREEN_LOCK, value).commit();
    }

    public boolean isFirstTimeLockEnable() {
        return mSharedPreference.getBoolean(FIRST_TIME_SCREEN_LOCK, false);
    }

    /**
     * Written with apply; the getter returns 0 when no time is stored.
     */
    public void setLastAuthenticationSuccessTime(long val) {
        mEditor.putLong(LAST_AUTHENTICATION_SUCCESS_TIME, val).apply();
    }

    public long getLastAuthenticationSuccessTime() {
        return mSharedPreference.getLong(LAST_AUTHENTICATION_SUCCESS_TIME, 0);
    }

    /**
     * Written with apply; the getter returns 0 when unset.
     */
    public void setClickAction(int value) {
        mEditor.putInt(CLICK_ACTION, value).apply();
    }

    public int getClickAction() {
        return mSharedPreference.getInt(CLICK_ACTION, 0);
    }

    /**
     * Written with commit; the getter returns 0 when unset.
     */
    public int getDBUpdateAttemptCount() {
        return mSharedPreference.getInt(KEY_DB_UPDATE_ATTEMPT_COUNT, 0);
    }

    public void setDBUpdateAttemptCount(int value) {
        mEditor.putInt(KEY_DB_UPDATE_ATTEMPT_COUNT, value).commit();
    }

    /**
     * 0 when no database check time has been stored.
     */
    public long getLastTimeDBCheck() {
        return mSharedPreference.getLong(KEY_LAST_TIME_DB_CHECK, 0);
    }

    public void setLastTimeDBCheck(long value) {
        mEditor.putLong(KEY_LAST_TIME_DB_CHECK, value).commit();
    }

    /**
     * Null, not empty, when nothing is stored, unlike most string getters here, which default to
     * an empty string.
     */
    public String getLastLoginEmail() {
        return mSharedPreference.getString(LAST_LOGIN_EMAIL, null);
    }

    public void setLastLoginEmail(String email) {
        mEditor.putString(LAST_LOGIN_EMAIL, email).commit();
    }

}
