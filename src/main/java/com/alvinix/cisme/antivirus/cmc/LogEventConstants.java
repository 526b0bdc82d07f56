package com.alvinix.cisme.antivirus.cmc;

/**
 * Wire strings for CMC event JSON. KEY_ constants are JSON field names, and VALUE_ constants are
 * the strings placed under them. Changing a value changes what the receiving side gets.
 */
public class LogEventConstants {

    public  static final String KEY_PRODUCT_IDENTIFIER = "product_identifier";
    public static final String KEY_MACHINE_CODE = "machine_code";
    public static final String KEY_GCM_IDENTIFIER = "gcm_id";
    public static final String KEY_EVENTS = "events";
    public static final String KEY_GLOBAL_MACHINE_CODE = "global_machine_code";
    public static final String KEY_GLOBAL_VALUES_ARRAY = "global_values_array";
    public static final String KEY_APPLICATION_IDENTIFIER = "application_identifier" ;
    public static final String KEY_APPLICATION_VALUES = "application_values_array";
    /**
     * Every event object carries these two identifiers plus KEY_VALUES_ARRAY, a list of name/value
     * pair objects.
     */
    public static final String KEY_EVENT_GROUP_IDENTIFIER = "event_group_identifier";
    public static final String KEY_EVENT_IDENTIFIER = "event_identifier";
    public static final String KEY_VALUES_ARRAY = "values_array";
    /**
     * Each values-array entry holds the parameter name under "param_name" and its value under
     * "value".
     */
    public static final String KEY_PARAM_NAME = "param_name";
    public static final String KEY_PARAM_VALUE = "value";

    //event group identifier
    public static final String VALUE_INSTALL_EVENT_GROUP_IDENTIFIER = "eg_ac";
    /**
     * ClickLogEvent uses the post-install group and identifier, and InstallLogEvent uses the
     * install pair.
     */
    public static final String VALUE_POST_INSTALL_EVENT_GROUP_IDENTIFIER = "eg_da";

    //event identifier
    public static final String VALUE_INSTALL_EVENT_IDENTIFIER = "ei_ac";
    /**
     * LifecycleLogEvent passes VALUE_INSTALL_EVENT_IDENTIFIER to the base constructor, so "ei_ac"
     * also appears as an ev_for_hashing value.
     */
    public static final String VALUE_POST_INSTALL_EVENT_IDENTIFIER = "ei_da";

    //event for hashing
    public static final String VALUE_INSTALL_EVENT_FOR_HASHING = "eh_pist";
    public static final String VALUE_UPGRADE_EVENT_FOR_HASHING = "eh_pupd";
    public static final String VALUE_APP_LAUNCHED_EVENT_FOR_HASHING = "eh_pu";
    public static final String VALUE_HEARTBEAT_EVENT_FOR_HASHING = "eh_hb";
    /**
     * ClickLogEvent always sends this as its ev_for_hashing value, and InstallLogEvent always
     * sends VALUE_INSTALL_EVENT_FOR_HASHING.
     */
    public static final String VALUE_CLICK_EVENT_FOR_HASHING = "eh_cl";

    //application identifier
    public static final String VALUE_APPLICATION_IDENTIFIER ="cms";

    /**
     * Window id values. ClickLogEvent sends whatever window id it is given under the param name
     * VALUE_WINDOW_ID.
     */
    public static final String VALUE_WINDOW_ID_SPLASH = "sc_ap_en";
    public static final String VALUE_WINDOW_ID_HOME_PAGE = "sc_hm_pg";
    public static final String VALUE_WINDOW_ID_SCAN_RESULTS = "sc_sn_rs";
    public static final String VALUE_WINDOW_ID_SCHEDULE_SCAN = "sc_sh_sn";
    public static final String VALUE_WINDOW_ID_FIREWALL = "sc_ap_fw";
    public static final String VALUE_WINDOW_ID_SETTINGS = "sc_ap_st";
    public static final String VALUE_WINDOW_ID_CALL_BLOCKING = "sc_ca_bl";
    public static final String VALUE_WINDOW_ID_ABOUT = "sc_ap_ab";
    public static final String VALUE_WINDOW_ID_FCM_POPUP = "sc_fc_pp";
    public static final String VALUE_WINDOW_ID_FCM_NOTIFICATION = "sc_fc_nf";

    /* Param names */
    public static final String VALUE_WINDOW_ID="sc_id";
    /**
     * ClickLogEvent always sends its description under this name, and InstallLogEvent does so only
     * when the description is not null.
     */
    public static final String VALUE_EVENT_DESCRIPTION="el_id";
    public static final String VALUE_APP_OPEN = "cl_ap_st";
    /**
     * Battery level, hashing value, memory usage and timestamp are the four parameters
     * AbstractLogEvent adds to every event.
     */
    public static final String VALUE_BATTERY_LEVEL = "bat";
    public static final String VALUE_EV_FOR_HASHING = "ev_for_hashing";
    public static final String VALUE_MEMORY_USAGE = "mem";
    /**
     * The timestamp value is milliseconds since the epoch, written as a decimal string.
     */
    public static final String VALUE_TIMESTAMP = "iu_ts";
    public static final String VALUE_TIMEZONE = "iu_tz";
    public static final String VALUE_OPERATING_SYSTEM = "op_sy";
    public static final String VALUE_PRODUCT_VERSION = "pr_ve";
    public static final String VALUE_ANDROID_VERSION = "op_ve";
    public static final String VALUE_DEVICE_BRAND = "br_na";
    public static final String VALUE_DEVICE_MODEL = "br_mo";
    public static final String VALUE_CHANNEL_ID = "ch_id";
    /**
     * ClickLogEvent writes the click result under this name as a JSON number, and only when the
     * result is not -1.
     */
    public static final String VALUE_CLICK_RESULT = "cl";

    /**
     * Declared as an int, unlike the string values around it, so it must be converted before it
     * can go in a string value.
     */
    public static final int VALUE_CHANNEL_ID_NUMBER = 33510001;

    /* Comodo Firewall */
    public static final String VALUE_CLICK_FIREWALL_SWITCH = "cl_fw_ac_sw";
    /* Diagnostic Tools/Secure WiFi */
    public static final String VALUE_CLICK_SECURE_WIFI = "cl_st_sc_wi";
    /* Diagnostic Tools/Secure Browsing */
    public static final String VALUE_CLICK_SECURE_BROWSING = "cl_st_sc_br";
    /* Clicked a category in Secure Browsing's Filter By Category */
    public static final String VALUE_CLICK_SECURE_BROWSING_FILTER_CAT = "cl_st_sc_fi";
    /* Diagnostic Tools/Cloud Scan */
    public static final String VALUE_CLICK_CLOUD_SCAN = "cl_st_cl_sn";
    /* Diagnostic Tools/System Messages */
    public static final String VALUE_CLICK_SYSTEM_NOTIF = "cl_st_sy_nf";
    /* Diagnostic Tools/Check For File Upload Status */
    public static final String VALUE_CLICK_FILE_UPLOAD = "cl_st_fu_st";
    /* Diagnostic Tools/Report False Detection */
    public static final String VALUE_CLICK_REPORT_FALSE_DETECTION = "cl_st_rp_fl";
    /* Diagnostic Tools/DB Update */
    public static final String VALUE_CLICK_DB_UPDATE = "cl_st_db_up";
    /* Diagnostic Tools/Scan SD Card */
    public static final String VALUE_CLICK_SCAN_SD_CARD = "cl_st_sn_sd";
    /* Schedule Scan/Scan SD Card */
    public static final String VALUE_CLICK_SCHEDULE_SCAN_SD_CARD = "cl_sh_sn_sd";
    /* Diagnostic Tools/Notify Realtime Scan SD Card */
    public static final String VALUE_CLICK_SD_REAL_TIME_PROTECTION = "cl_st_rl_sd";
    /* Diagnostic Tools/Notify Realtime Protection */
    public static final String VALUE_CLICK_REAL_TIME_PROTECTION = "cl_st_rl_tm";
    /* Diagnostic Tools/Call Blocking Notification */
    public static final String VALUE_CLICK_CALL_BLOCKING_NOTIF = "cl_st_cl_bl";
    /* New Feature/Firewall */
    public static final String VALUE_CLICK_NEW_FEATURE_FIREWALL = "cl_nf_fi_ac";
    /* New Feature/Secure Browsing */
    public static final String VALUE_CLICK_NEW_FEATURE_SECURE_BROWSING = "cl_nf_sb_ac";
    /* Social/Facebook */
    public static final String VALUE_CLICK_SOCIAL_FACEBOOK = "cl_so_fb_ac";
    /* Promoted App/Antitheft */
    public static final String VALUE_CLICK_PROMOTED_APP_ANTITHEFT = "cl_pr_at_ac";
    /* Promoted App/AppLock */
    public static final String VALUE_CLICK_PROMOTED_APP_APPLOCK = "cl_pr_al_ac";
    /* Left Side Slide Menu/ Recent Activity */
    public static final String VALUE_CLICK_NAV_ITEM_RECENT_ACT = "cl_nv_rc_ac";
    /* Left Side Slide Menu/Scan Logs */
    public static final String VALUE_CLICK_NAV_ITEM_SCAN_LOGS = "cl_nv_sn_lg";
    /* Left Side Slide Menu/Safe List */
    public static final String VALUE_CLICK_NAV_ITEM_SAFE_LIST = "cl_nv_sf_li";
    /* Left Side Slide Menu/Firewall */
    public static final String VALUE_CLICK_NAV_ITEM_FIREWALL = "cl_nv_fi_wl";
    /* Left Side Slide Menu/Call Blocking*/
    public static final String VALUE_CLICK_NAV_ITEM_CALL_BLOCKING = "cl_nv_cl_bl";
    /* Left Side Slide Menu/Settings*/
    public static final String VALUE_CLICK_NAV_ITEM_SETTINGS = "cl_nv_ap_st";
    /* Left Side Slide Menu/Schedule Scan*/
    public static final String VALUE_CLICK_NAV_ITEM_SCHEDULED_SCAN = "cl_nv_sh_sn";
    /* Left Side Slide Menu/Help and Feedback */
    public static final String VALUE_CLICK_NAV_ITEM_HELP = "cl_nv_hl_fd";
    /* Left Side Slide Menu/Terms of Service */
    public static final String VALUE_CLICK_NAV_ITEM_TERMS_AND_SERVICE = "cl_nv_tr_se";
    /* Left Side Slide Menu/Terms And Conditions */
    public static final String VALUE_CLICK_NAV_ITEM_TERMS_AND_CONDS = "cl_nv_tr_cd";
    /* Left Side Slide Menu/Privacy Policy */
    public static final String VALUE_CLICK_NAV_ITEM_PRIVACY_POLICY = "cl_nv_pr_po";
    /* About Dialog/ Facebook button */
    public static final String VALUE_CLICK_ABOUT_FB_BUTTON = "cl_ab_fb_bt";
    /* About Dialog/ Google + button */
    public static final String VALUE_CLICK_ABOUT_GPLUS_BUTTON = "cl_ab_gp_bt";
    /* About Dialog/ Localization Button */
    public static final String VALUE_CLICK_ABOUT_LOCALIZATION_BUTTON = "cl_ab_lc_bt";
    /* About Dialog/ Share button */
    public static final String VALUE_CLICK_ABOUT_SHARE_BUTTON = "cl_ab_sh_bt";

    /* About Dialog/ Support button */
    public static final String VALUE_CLICK_ABOUT_SUPPORT_BUTTON = "cl_ab_sp_bt";

    /* About Dialog/ Rate Us button */
    public static final String VALUE_CLICK_ABOUT_RATE_US_BUTTON = "cl_ab_ru_bt";

    /* Home Page: Click Fix All Button in status bar */
    public static final String VALUE_CLICK_FIX_ALL_BUTTON = "cl_sr_fa";

    /* Home Page: Any Dialog action positive button */
    public static final String VALUE_CLICK_DIALOG_ACTION_POSITIVE = "cl_fa_di_ok";

    /* Home Page: Any Dialog action negative button */
    public static final String VALUE_CLICK_DIALOG_ACTION_NEGATIVE = "cl_fa_di_cn";

    /* Home Page: Click the Scan Button */
    public static final String VALUE_CLICK_SCAN_BUTTON = "cl_sc";

    /* Home Page: Scanning and clicks back button to stops it */
    public static final String VALUE_CLICK_BACK_BUTTON_DURING_SCAN = "cl_sc_bc";

    /* Home Page & Scan Result Page: Clicks System status view */
    public static final String VALUE_CLICK_SYSTEM_STATUS_BUTTON = "cl_ss";

    /* Home Page: Clicks the Needs Scan dialog view from system status when in "Needs Scan" state*/
    public static final String VALUE_CLICK_SYSTEM_STATUS_SCAN_NEEDED = "cl_ss_sn_ac";

    /* Home Page: Clicks the DB update dialog view from system status when in "Needs DB Update" state*/
    public static final String VALUE_CLICK_SYSTEM_STATUS_DB_UPDATE = "cl_ss_db_ac";

    /* Home Page: Click Risky Item -> Add item to Safe List */
    public static final String VALUE_CLICK_IGNORE_ON_RISKY_ITEM = "cl_ri_ap_ig";

    /* Home Page: Click Risky Item -> Uninstall this item */
    public static final String VALUE_CLICK_UNINSTALL_ON_RISKY_ITEM = "cl_ri_ap_un";

    /* Home Page: Click Risky Item -> Delete this item */
    public static final String VALUE_CLICK_DELETE_ON_RISKY_ITEM = "cl_ri_fi_de";

    /* Home Page: Click Needs Attention Item -> Add item to Safe List */
    public static final String VALUE_CLICK_IGNORE_ON_NEEDS_ATTENTION_ITEM = "cl_na_ap_ig";

    /* Home Page: Click Needs Attention Item -> Uninstall this item */
    public static final String VALUE_CLICK_UNINSTALL_ON_NEEDS_ATTENTION_ITEM = "cl_na_ap_un";

    /* Home Page: Click Needs Attention Item -> Delete this item */
    public static final String VALUE_CLICK_DELETE_ON_NEEDS_ATTENTION_ITEM = "cl_na_fi_de";

    /* Call Blocking Page: Add number from manual input*/
    public static final String VALUE_CLICK_BLOCK_ADD_NUMBER_FROM_MANUAL = "cl_bl_ad_mn";

    /* Call Blocking Page: Add number from contact list*/
    public static final String VALUE_CLICK_BLOCK_ADD_NUMBER_FROM_CONTACTS = "cl_bl_ad_cn";

    /* Call Blocking Page: Block private numbers*/
    public static final String VALUE_CLICK_BLOCK_PRIVATE_NUMBERS = "cl_bl_pr_nm";

    /* Fcm Notification: Cancel notification */
    public static final String VALUE_CLICK_FCM_CANCEL = "cl_fc_nf_cn";

    /* Fcm Notification: Go to market */
    public static final String VALUE_CLICK_FCM_REDIRECT_TO_MARKET = "cl_fc_re_mk";

    /* Fcm Notification: Go to a link */
    public static final String VALUE_CLICK_FCM_REDIRECT_TO_URL = "cl_fc_re_ur";

    /**
     * Private constructor, so the class only holds constants and is never instantiated.
     */
    private LogEventConstants() {

    }
}
