/*
 * Hosts the app's main screen: a drawer, a bottom navigation bar and a single content_frame
 * container. Its fragment is swapped by Util.viewFragment or by direct fragment transactions, and
 * the static toolbar views are reset for each screen. onCreate binds VirusScanService, loads
 * remote-config strings, replays a pending purchase, restores VPN state and routes the launch
 * intent. onNewIntent, onResume and the drawer callbacks later drive the same navigation and
 * settings flows. Account work goes through RetrofitApiCall with this activity as listener, and
 * onSuccess dispatches each result by the apiString value set just before the call. The
 * subscription type kept in AntivirusPreferenceManager is read and normalised throughout to show
 * or hide the upgrade entries.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cms.com.wifisecurity.utils.WifiSecuirtyPreferenceClass;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.Protocol;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alvinix.applock.service.LockScreenService;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.AntivirusConstants;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.db.helper.SecurityLevelDaoHelper;
import com.alvinix.cisme.antivirus.fcm.handler.factory.HandlerFactoryMethod;
import com.alvinix.cisme.antivirus.forceupdate.AppUpdateDialog;
import com.alvinix.cisme.antivirus.listener.IVirusScanListener;
import com.alvinix.cisme.antivirus.model.AutoRenewalModel;
import com.alvinix.cisme.antivirus.model.HomeViewModel;
import com.alvinix.cisme.antivirus.model.IVirusScanService;
import com.alvinix.cisme.antivirus.model.MainModel;
import com.alvinix.cisme.antivirus.model.NotificationListModel;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.retrofit.pojo.LoginValidationModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.RegistrationModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.SigninModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.SubscriptionAddResponseModel;
import com.alvinix.cisme.antivirus.retrofit.service.Uilistener;
import com.alvinix.cisme.antivirus.retrofit.support.RetrofitApiCall;
import com.alvinix.cisme.antivirus.service.AutoVirusDbUpdaterService;
import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;
import com.alvinix.cisme.antivirus.service.SDCardControllerService;
import com.alvinix.cisme.antivirus.service.VirusScanService;
import com.alvinix.cisme.antivirus.ui.fragment.AboutFragmentNew;
import com.alvinix.cisme.antivirus.ui.fragment.HomeFragment;
import com.alvinix.cisme.antivirus.ui.fragment.NewBillingClient;
import com.alvinix.cisme.antivirus.ui.fragment.NotificationFragment;
import com.alvinix.cisme.antivirus.ui.fragment.SafeListFragment;
import com.alvinix.cisme.antivirus.ui.fragment.ScanResultRiskyFragment;
import com.alvinix.cisme.antivirus.ui.fragment.SuccessSafeFragment;
import com.alvinix.cisme.antivirus.ui.fragment.WebViewFragment;
import com.alvinix.cisme.antivirus.util.DateUtil;
import com.alvinix.cisme.antivirus.util.GlideCircleTransformation;
import com.alvinix.cisme.antivirus.util.InAppDatabase;
import com.alvinix.cisme.antivirus.util.NetworkUtil;
import com.alvinix.cisme.antivirus.util.NotificationUtil;
import com.alvinix.cisme.antivirus.util.PasswordAlertDialogue;
import com.alvinix.cisme.antivirus.util.PermissionUtil;
import com.alvinix.cisme.antivirus.util.PurchasePojo;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.cisme.antivirus.vpn.DeleteVpnAccount;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.activity.BaseNavigationDrawerLibActivity;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.model.NavigationDrawerItem;
import com.alvinix.cisme.comodolib.util.ShareUtil;
import com.alvinix.firewall.service.FireWallService;
import com.alvinix.firewall.utils.Utils;
import com.alvinix.vault.activity.VaultEmptyScreenActivity;
import com.alvinix.vpn.home.VpnUtil;
import com.caldador.dialog.userconfirm.NetworkConfirmDialog;
import com.caldador.dialog.userconfirm.UserConfirmDialog;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.keystore.KeystoreUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.instacart.library.truetime.TrueTime;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is for setting up views for
 * Navigation Drawer and Main page which will
 * show list of fragments based on navigation items.
 */

public class NavigationDrawerActivity extends BaseNavigationDrawerLibActivity
        implements IVirusScanListener, Uilistener, PurchasesUpdatedListener {
    private static final String TAG = "NavigationDrawer";
    private static final String FB_RC_KEY_DESCRIPTION = "androidVersionCheck";
    /**
     * Static so fragments and helpers elsewhere can reach the toolbar views without a reference to
     * this activity. onCreate reassigns them each time the activity is created, so they point at
     * the views of the most recently created instance.
     */
    public static Toolbar baseToolbar;
    public static TextView toolbarTitle;
    public static RelativeLayout sign_in_toolbar;
    public static RelativeLayout home_tool_bar_layout;
    public static RelativeLayout center_toolbar;
    public static TextView upgrade;
    public static RelativeLayout upgradeLayout;
    /**
     * Shared flag observed in onCreate: posting true while the stored fragment field holds a
     * HomeFragment opens the scan results. onScanFinish posts true, while onCreate and checkScan
     * reset it to false.
     */
    public static MutableLiveData<Boolean> showRiskPage = new MutableLiveData<>();
    /**
     * Labels and settings filled by applyRemoteConfiguration from remote-config JSON. Drawer items
     * and the click and switch handlers match on these same strings, so they must be loaded before
     * initNavigationDrawerItems builds the list.
     */
    private static String scr_lck, sl_s, cs_s, rt_s, sdc_s, rate_us,
            share_us, about_us, help_us, help_us_url, tou_us, pp_url, tos_url,
            pp_us, noti, url_help, clickhere, signinorsignup, ug, schedule_scan, ws_pwr_sv,
            general_error_msg, gp_s;
    /**
     * unlock_prm keeps its default text when reading remote config throws, because the catch block
     * of applyRemoteConfiguration writes the same literal back.
     */
    private static String ntf_aftr_instl_hrs, text1, unlock_prm = "Unlock Premium";
    private ImageView backArrow;
    private boolean guestUser;
    /**
     * These fields hold the arguments of the most recent addSubScriptionApi call. validateResponse
     * resends the same subscription from them after a token refresh when retryApi is "sub".
     */
    private int mPaymentType;
    private String mStartDate = "", mEndDate = "", mPurchaseToken = "", mProductId = "", mOrderId = "";
    /**
     * Starts at 4 and is overwritten only when an authorize response carries at least one
     * subscription; otherwise the previous value is written back to preferences unchanged.
     */
    private int apiSubscriptionType = 4;
    private TextView uesrName, userPlace;
    private ImageView openNavigationHome, userProfileImage;
    private BottomNavigationView bottomNavigationView;
    /**
     * Names the request to repeat after a successful token validation: "sub", "auto" or "uuid".
     * validateResponse clears it after acting on it.
     */
    private String retryApi = "";
    private InAppDatabase db;
    /**
     * Pending action to resume when the network returns: "user_profile" or "premium_update".
     * checkNetworkAvailable reads and clears it.
     */
    private String networkValue = "";
    /**
     * Campaign switch read from the campaign remote-config object. It gates the campaign dialog
     * and picks which monthly product price readPremiumFeaturePrice shows.
     */
    private boolean status;
    private BillingClient billingClient;
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;
    SecurityLevelDaoHelper securityLevelHelper;

    /**
     * Receiver for communication between LocalBroadcastManager and views
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {
            // Handles the local "NEWNOTIFICATION_NURD" broadcast registered in onStart. The
            // "notification_status" extra decides which icon the second bottom navigation item
            // shows and what the new-notification preference stores.
            Bundle message = intent.getExtras();
            final String notificationStatus = message.getString("notification_status");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only an exact case-insensitive "false" clears the flag. "true" and every
                    // other value set it and show the bell icon, so an unexpected status reads as
                    // a new notification.
                    if (notificationStatus.equalsIgnoreCase("true")) {
                        mAntivirusPreferenceManager.setNewNotificationReceived(true);
                        bottomNavigationView.getMenu().getItem(1).setIcon(R.drawable.bell_notification);
                    } else if (notificationStatus.equalsIgnoreCase("false")) {
                        mAntivirusPreferenceManager.setNewNotificationReceived(false);
                        bottomNavigationView.getMenu().getItem(1).setIcon(R.drawable.bottom_notification_select);
                    } else {
                        mAntivirusPreferenceManager.setNewNotificationReceived(true);
                        bottomNavigationView.getMenu().getItem(1).setIcon(R.drawable.bell_notification);

                    }
                }
            });
        }
    };
    private AntivirusPreferenceManager mAntivirusPreferenceManager;
    private NaviationActViewModel viewModel;
    private RelativeLayout content;
    /**
     * Tag for the API call currently in flight; onSuccess turns it into a response branch. Because
     * it is a single field, a result is routed by whatever tag was set last, so each caller sets
     * it immediately before issuing its call.
     */
    private String apiString = "";
    private String mnth_sub, yr_sub, wk_sub;
    private ConstraintLayout clUnlockPrem;

    private String whatsNewString, whatsDesc, oneUpdate, twoUpdates;
    private String next;
    private String month, year;
    private String nd_campaign_t, nd_campaign_d, nd_campaign_e, nd_campaign_monthly, nd_campaign_yearly, nd_campaign_trynow;

    private String pro_year, pro_month, pro_week;
    private HomeViewModel mainHomeModel;
    private HomeFragment fragment;
    private String code;
    /**
     * True until the first auto-renewal response arrives. subscribeValidate uses it so the
     * auto-renewal check runs at most once before falling back to the login notification.
     */
    private boolean firstTime = true;
    private String perhap;
    /**
     * Holds the result of Util.dateExpiryFun for the subscription end date, or false when the
     * authorize response lists no subscriptions. It is passed to subscribeValidate.
     */
    private boolean expiryInfo = true;
    private String startDate = "", endDate = "";
    private String pr_user, lim_user, ac_pre, log_ac_pre, login_user, ac_pr_acc;
    TextView textView29;
    private String up_pre, wl_pre;
    /**
     * Main-thread handler that connectVpn uses to delay reconnecting by 100 ms.
     */
    Handler handler = new Handler();
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    private final boolean isScanning = false;
    private final String verifyEmail = "";
    public MainModel mainModel = new MainModel();
    /**
     * Guest credentials built by callRegisterApi and reused by authorizeApi after registration
     * succeeds, so both must stay unchanged between the two calls.
     */
    private String uniqueKey = "";
    private String uniquePass = "";

    /**
     * Connection to the virus scan service; starts a pending scheduled scan once bound
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            viewModel.setmScanBinder(IVirusScanService.Stub.asInterface(binder));
            // The scheduled scan runs on the home screen only; another screen in front leaves it.
            if (viewModel.startScan && currentFragment() instanceof HomeFragment) {
                viewModel.startScan = false;
                AntivirusPreferenceManager.getPreferenceManager(NavigationDrawerActivity.this).setScheduleScanStatus(true);
                ((HomeFragment) currentFragment()).startScan();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the binder cleared, onResume defers a due scheduled scan through
            // viewModel.startScan instead of calling into the lost service.
            viewModel.setmScanBinder(null);
        }
    };

    /**
     * Accessor for the HomeViewModel created at the start of onCreate; onDestroy releases it.
     */
    public HomeViewModel getMainHomeModel() {
        return mainHomeModel;
    }

    /**
     * When we get a Intent reference with setType() which will be used
     * for image sharing - single / multiple
     *
     * @param newIntent Intent pushed by android.
     */

    long scheduledDate = 0;

    /**
     * Handles an intent delivered to the running activity. It repeats the push-notification
     * routing of onCreate and also refreshes scheduledDate, which onResume checks after this
     * returns.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        getIntentAction(newIntent);

        String bottomNavigationKey = newIntent.getStringExtra("bottomNavigationKey");
        String notificationKey = newIntent.getStringExtra("notificationKey");
        // Zero when the extra is absent, which makes onResume skip the scheduled-scan check.
        scheduledDate = newIntent.getLongExtra("scheduledScanTime", new Long(0));
        String afClass = newIntent.getType();

        // The intent's MIME type field carries the push action name here. getIntentAction has
        // already handled share types, and unknown values fall through without effect.
        if (afClass != null)
            switch (afClass) {
                case "scheduleScan": {
                    checkScan();
                }
                break;
                case "db_update": {
                    callAboutFragment();
                }
                break;
                case "premium": {
                    sendAppsFlyerKey("af_hours_after_install");
                    moveToPremium();
                }
                break;
                case "safebrowse": {
                    sendSafeBrowsingEvent();

                    mAntivirusPreferenceManager.setSafeBrowsingNotification(false);
                }
                break;
                case "manualscan": {
                    sendManualScanEvent();
                    mAntivirusPreferenceManager.setManualScanNotification(false);
                }
                break;
            }
        // Navigation keys are ignored while a scan result screen is showing, so a notification tap
        // cannot replace the risky or safe result fragment. In that case, or when no key is given,
        // the home item is just marked checked.
        if (bottomNavigationKey != null && !(currentFragment() instanceof ScanResultRiskyFragment) && !(currentFragment() instanceof SuccessSafeFragment)) {
            switch (bottomNavigationKey) {
                case "premium": {
                    Fragment fragment = new NewBillingClient();
                    Bundle bundle = new Bundle();
                    // The billing fragment reads "Fragment_Count", copied from the new intent's
                    // "type" extra with a default of 0.
                    bundle.putInt("Fragment_Count", newIntent.getIntExtra("type", 0));
                    fragment.setArguments(bundle);
                    Util.viewFragment(bottomNavigationView, fragment, NavigationDrawerActivity.this, "FRAGMENT_OTHER");
                }
                break;
                case "profile": {
                    bottomNavigationView.setSelectedItemId(R.id.menu_identity);
                }
                break;
                case "home": {
                    if (!(currentFragment() instanceof HomeFragment))
                        Util.viewFragment(bottomNavigationView, new HomeFragment(), NavigationDrawerActivity.this, "FRAGMENT_HOME");
                }
                break;
                case "notification": {
                    Util.viewFragment(bottomNavigationView, new NotificationFragment(), NavigationDrawerActivity.this, "FRAGMENT_OTHER");
                }
                break;
                case "about":
                    callAboutFragment();
                    break;
                default:
                    break;
            }

        } else {
            bottomNavigationView.getMenu().getItem(0).setChecked(true);
        }

    }
    /**
     * Opens the billing fragment from a premium push and clears both free-user push flags, which
     * lets onResume schedule the free-user notification again. The count argument is read from
     * getIntent() with a default of 0.
     */
    private void moveToPremium() {
        sendFirebaseEvent("NotificationScr");
        Fragment fragment = new NewBillingClient();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("Fragment_Count", getIntent().getIntExtra("type", 0));
        fragment.setArguments(bundle1);
        String fragmentTag = fragment.getClass().getName();
        mAntivirusPreferenceManager.setPushNotifyForFreeUser(false);
        mAntivirusPreferenceManager.setPushNotifySentForFreeUser(false);
        // popBackStackImmediate with the class-name tag returns true when such an entry exists and
        // pops back to it. A second tap therefore reuses the existing billing screen instead of
        // stacking another copy.
        if (!getSupportFragmentManager()
                .popBackStackImmediate(fragmentTag, 0)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment).addToBackStack(fragmentTag).commit();
        }
    }
    /**
     * Switches the toolbar to the centered title layout with a back arrow, shows the about
     * fragment, then logs the database-update event to AppsFlyer and Firebase.
     */
    private void callAboutFragment() {
        center_toolbar.setVisibility(View.VISIBLE);
        home_tool_bar_layout.setVisibility(View.GONE);
        sign_in_toolbar.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(about_us);
        backArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_icons_back));

        Util.viewFragment(bottomNavigationView, new AboutFragmentNew(), NavigationDrawerActivity.this, "FRAGMENT_OTHER");

        // Analytics failures are caught so a tracking error cannot undo or interrupt the
        // navigation already performed above.
        try {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put(AFInAppEventParameterName.CONTENT, "af_new_db_update");
            eventValue.put(AFInAppEventParameterName.CLASS, NavigationDrawerActivity.class);
            AppsFlyerLib.getInstance().trackEvent(mContext, "af_new_db_update", eventValue);
            if (mContext != null) {
                Bundle bundle = new Bundle();
                bundle.putString("af_content", "af_new_db_update");
                bundle.putString("af_class", NavigationDrawerActivity.class.getName());

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.logEvent("af_new_db_update", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reports a tap on the safe-browsing notification to both analytics services under the same
     * event name; exceptions are printed and dropped.
     */
    private void sendSafeBrowsingEvent() {
        try {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put(AFInAppEventParameterName.CONTENT, "af_safe_browsing_notif");
            eventValue.put(AFInAppEventParameterName.CLASS, NavigationDrawerActivity.class);
            AppsFlyerLib.getInstance().trackEvent(mContext, "af_safe_browsing_notif", eventValue);

            if (mContext != null) {
                Bundle bundle = new Bundle();
                bundle.putString("af_content", "af_safe_browsing_notif");
                bundle.putString("af_class", NavigationDrawerActivity.class.getName());

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.logEvent("af_safe_browsing_notif", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same pattern as sendSafeBrowsingEvent, for the manual-scan notification.
     */
    private void sendManualScanEvent() {
        try {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put(AFInAppEventParameterName.CONTENT, "af_scan_weekly_check");
            eventValue.put(AFInAppEventParameterName.CLASS, NavigationDrawerActivity.class);
            AppsFlyerLib.getInstance().trackEvent(mContext, "af_scan_weekly_check", eventValue);

            if (mContext != null) {
                Bundle bundle = new Bundle();
                bundle.putString("af_content", "af_scan_weekly_check");
                bundle.putString("af_class", NavigationDrawerActivity.class.getName());

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.logEvent("af_scan_weekly_check", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Exceptions are swallowed, so calling this when no binding exists only prints a stack trace.
     */
    private void unBindService() {
        try {
            unbindService(serviceConnection);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * BIND_AUTO_CREATE creates the scan service if needed. serviceConnection receives the binder
     * asynchronously, which is why onResume and onServiceConnected coordinate through
     * viewModel.startScan.
     */
    void bindService() {
        try {
            bindService(new Intent(this, VirusScanService.class), serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isScanning() {
        return false;
    }

    /**
     * The receiver registered here is removed in onPause. The Firebase view action started here is
     * ended in onStop when the launch intent has ACTION_VIEW.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                (receiver), new IntentFilter("NEWNOTIFICATION_NURD"));

        if (getIntent().getAction() != null) {
            if (getIntent().getAction().equals(Intent.ACTION_VIEW)) {
                FirebaseUserActions.getInstance().start(getViewAction());
            }
        }
    }

    /**
     * Call orientation changes and life cycle callbacks
     *
     * @param savedInstanceState Bundle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These steps run before super.onCreate. The view model must exist before bindService
        // because serviceConnection dereferences it. The lifecycle callbacks are registered first
        // so fragments restored by the super call are also observed.
        mainHomeModel = new HomeViewModel(this);
        viewModel = ViewModelProviders.of(this).get(NaviationActViewModel.class);
        bindService();
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
                super.onFragmentResumed(fm, fragment);
                // The callback inspects the fragment now in content_frame, not the argument that
                // just resumed, so toolbar offset and scroll state follow whatever is on screen.
                Fragment homeFragment = currentFragment();
                setUpToolbarOffset(homeFragment instanceof HomeFragment);
                if (homeFragment instanceof HomeFragment) {
                    setScrollVisible(((HomeFragment) homeFragment).getScroll());
                } else {
                    setUpToolbarVisibility(true);
                }

                if (homeFragment instanceof HomeFragment) {
                    ((HomeFragment) homeFragment).setScrollChangeListener(NavigationDrawerActivity.this);
                }

                // Only two bottom items are checked here: the notification item for
                // NotificationFragment and the home item for every other fragment.
                if (homeFragment instanceof NotificationFragment) {
                    bottomNavigationView.getMenu().getItem(1).setChecked(true);
                } else {
                    bottomNavigationView.getMenu().getItem(0).setChecked(true);
                }
            }
        }, false);
        showRiskPage.setValue(false);
        // The fragment field is a fresh HomeFragment used by onRestart, onResume and the
        // showRiskPage observer. It is also what the first transaction below places in
        // content_frame.
        fragment = new HomeFragment();
        try {
            // Exceptions from the base drawer setup are printed and ignored, so the view lookups
            // below still run if it fails.
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Current app version code, used as the key for the "what's new" entries
        int i = 5200060;

        // Remote config is initialised and read before any label is used.
        // initNavigationDrawerItems reads it again on its own each time it rebuilds the list.
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        // The billing client is built here but connected only later, by readPremiumFeaturePrice.
        // This activity is registered as its purchases listener.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Acknowledgement results are only logged; getCacheInfo passes this listener with each
        // acknowledgement.
        acknowledgePurchaseResponseListener = billingResult -> Log.e("*** DevA Acknowledge", billingResult.getDebugMessage());
        String bottomNavigationKey = getIntent().getStringExtra("bottomNavigationKey");
        String notificationKey = getIntent().getStringExtra("notificationKey");
        home_tool_bar_layout = findViewById(R.id.home_tool_bar_layout);
        sign_in_toolbar = findViewById(R.id.sign_in_toolbar);
        center_toolbar = findViewById(R.id.center_toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        mAntivirusPreferenceManager = AntivirusPreferenceManager
                .getPreferenceManager(this);
        bottomNavigationView = findViewById(R.id.navigation);
        userProfileImage = (ImageView) findViewById(R.id.user_profile_pic);
        openNavigationHome = findViewById(R.id.open_navigaion_home);
        uesrName = findViewById(R.id.user_name);
        userPlace = (TextView) findViewById(R.id.user_place);
        upgradeLayout = findViewById(R.id.upgradeLayout);
        upgrade = findViewById(R.id.upgrade);
        baseToolbar = findViewById(R.id.base_toolbar);
        backArrow = findViewById(R.id.center_back_arrow);
        content = findViewById(R.id.content);
        // The unlock card lives inside the drawer layout, so it is looked up through
        // mDrawerLayout; a failure leaves clUnlockPrem null.
        try {
            clUnlockPrem = mDrawerLayout.findViewById(R.id.cl_unlock);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            db = InAppDatabase.getAppDatabase(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rows in the in-app table are purchases not yet reported to the server. Only the first
        // row is resent here, and subscribtionResponse deletes the rows once the server accepts
        // it.
        List<PurchasePojo> purchasePojoList = db.inAppDao().getAll();

        if (db.inAppDao().getNumberOfRows() > 0) {
            if (!purchasePojoList.isEmpty()) {
                addSubScriptionApi(mContext, purchasePojoList.get(0).getPaymentType(), (purchasePojoList.get(0).getStartDate()),
                        (purchasePojoList.get(0).getEndDate()),
                        (purchasePojoList.get(0).getSubscriptionType()),
                        (purchasePojoList.get(0).getPurchaseToken()),
                        (purchasePojoList.get(0).getProductId()),
                        (purchasePojoList.get(0).getOrderId()),
                        "google");
            }
        }
        try {
            setRemoteConfigValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // DeleteVpnAccount
        Completable.create(e -> {
            // Runs inside an RxJava Completable subscribed on the IO scheduler, so the deletion
            // stays off the main thread.
            new DeleteVpnAccount(NavigationDrawerActivity.this).delete();
        }).subscribeOn(Schedulers.io()).subscribe();

        // The broadcast reaches only receivers holding the scan-broadcast permission and carries
        // fixed scan and status id strings.
        Intent intent = new Intent();
        intent.setAction("com.alvinix.cisme.antivirus.broadcast.client.ScanStatus");
        intent.putExtra("scanId", "1");
        intent.putExtra("statusId", "2");
        sendBroadcast(intent,"com.alvinix.cisme.antivirus.permission.RECEIVE_SCAN_BROADCAST");
        // The home fragment becomes the first back stack entry, tagged with its class name, which
        // is also recorded in firstBackStateName.
        if (savedInstanceState == null || !fragment.isAdded()) {
            firstBackStateName = fragment.getClass().getName();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment).addToBackStack(firstBackStateName).commit();
        }

        scheduledDate = getIntent().getLongExtra("scheduledScanTime", new Long(0));

        try {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                setRemoteConfigValue();
            }
            // Opening the drawer refreshes the upgrade label from remote config unless a scan is
            // running.
            openNavigationHome.setOnClickListener(view -> {
                if (!mAntivirusPreferenceManager.isScanProgress()) {
                    setRemoteConfigValue();
                }
                mDrawerLayout.openDrawer(GravityCompat.START);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Types 4 and 5 show both upgrade entries; 7 and 10 hide them and refresh the home
        // fragment. Any other type leaves the layout as inflated until updateBillingInfo runs in
        // onResume.
        if (mAntivirusPreferenceManager.getSubscriptionType() == 4
                || mAntivirusPreferenceManager.getSubscriptionType() == 5
        ) {
            upgradeLayout.setVisibility(View.VISIBLE);
            clUnlockPrem.setVisibility(View.VISIBLE);
        } else if (mAntivirusPreferenceManager.getSubscriptionType() == 7 || mAntivirusPreferenceManager.getSubscriptionType() == 10) {
            upgradeLayout.setVisibility(View.GONE);
            clUnlockPrem.setVisibility(View.GONE);
            refreshHomeFragment();
        }

        try {
            // With no access token and no guest email, the user is first registered as a guest;
            // with either one, the billing fragment opens directly. Offline, "premium_update" is
            // stored so checkNetworkAvailable can resume the action.
            upgradeLayout.setOnClickListener(view -> {
                mDrawerLayout.closeDrawers();
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    sendFirebaseEvent("MainPageScr");
                    if (mAntivirusPreferenceManager.getAccessToken().equals("")) {
                        if (mAntivirusPreferenceManager.getGuestEmail().equals("")) {
                            callRegisterApi();
                        } else {
                            Util.viewFragment(bottomNavigationView, new NewBillingClient(), mContext, "FRAGMENT_OTHER");
                        }
                    } else {
                        Util.viewFragment(bottomNavigationView, new NewBillingClient(), mContext, "FRAGMENT_OTHER");
                    }

                } else {
                    // checkNetworkAvailable routes this value through checkUserLoginStatus rather
                    // than repeating the branch above.
                    networkValue = "premium_update";
                    new NetworkConfirmDialog(mContext, NetworkConfirmDialog.getNetwork(), this)
                            .setConfirmListener(() -> checkNetworkAvailable()).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same flow as the upgrade layout above, logged with a different source screen.
        try {
            clUnlockPrem.setOnClickListener(view -> {
                mDrawerLayout.closeDrawers();
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    sendFirebaseEvent("LeftSideMenu");
                    if (mAntivirusPreferenceManager.getAccessToken().equals("")) {
                        if (mAntivirusPreferenceManager.getGuestEmail().equals("")) {
                            callRegisterApi();
                        } else {
                            Util.viewFragment(bottomNavigationView, new NewBillingClient(), mContext, "FRAGMENT_OTHER");
                        }
                    } else {
                        Util.viewFragment(bottomNavigationView, new NewBillingClient(), mContext, "FRAGMENT_OTHER");
                    }
                } else {
                    networkValue = "premium_update";
                    new NetworkConfirmDialog(mContext, NetworkConfirmDialog.getNetwork(), this)
                            .setConfirmListener(() -> checkNetworkAvailable()).show();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The back arrow always shows a new HomeFragment rather than popping the back stack.
            backArrow.setOnClickListener(view -> {
                bottomNavigationView.getMenu().getItem(0).setChecked(true);
                Util.viewFragment(bottomNavigationView, new HomeFragment(), NavigationDrawerActivity.this, "FRAGMENT_HOME");
                bottomNavigationView.getMenu().getItem(0).setChecked(true);
                toolbarTitle.setVisibility(View.GONE);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        setUserName();
        View.OnClickListener userProfileClick = null;
        try {
            // One listener shared by the profile picture, name and place views. It closes the
            // drawer and opens the profile only when online.
            userProfileClick = view -> {
                        mDrawerLayout.closeDrawers();
                        if (NetworkUtil.isNetworkAvailable(mContext)) {
                            AnalyticEvents.sendSuccess(mContext, "Open_ProfileScr", "LeftSideMenu");
                            moveToUserProfile();
                        } else {
                            new NetworkConfirmDialog(mContext, NetworkConfirmDialog.getNetwork(), this).show();
                        }
                    };
        } catch (Exception e) {
            e.printStackTrace();
        }
        userPlace.setOnClickListener(userProfileClick);
        findViewById(R.id.user_profile_pic).setOnClickListener(userProfileClick);
        uesrName.setOnClickListener(userProfileClick);
        // Bottom navigation selections go through mOnNavigationItemSelectedListener. A null tint
        // list keeps the icons' own colours, so the bell drawable set by updateNotificationIcon
        // shows as drawn.
        bottomNavigationView.setOnNavigationItemSelectedListener
                (mOnNavigationItemSelectedListener);
        bottomNavigationView.setItemIconTintList(null);

        /**
         * Launch corresponding fragments based on push noti click action
         */

        String afClass = getIntent().getType();

        // Push actions arrive in the intent type. Unlike onNewIntent, the safe-browsing and
        // manual-scan cases here also store that the notification was clicked.
        if (afClass != null)
            switch (afClass) {
                case "scheduleScan": {
                    checkScan();
                }
                break;
                case "db_update": {
                    callAboutFragment();
                }
                break;
                case "premium": {
                    sendAppsFlyerKey("af_hours_after_install");
                    moveToPremium();
                }
                break;
                case "safebrowse": {
                    Log.e(TAG, "onNewIntent:222 ");

                    sendSafeBrowsingEvent();
                    mAntivirusPreferenceManager.setSafeBrowsingNotification(false);
                    mAntivirusPreferenceManager.setSafeBrowseClicked(true);
                }
                break;
                case "manualscan": {
                    sendManualScanEvent();
                    mAntivirusPreferenceManager.setManualScanNotification(false);
                    mAntivirusPreferenceManager.setManualScanClicked(true);
                }
                break;
            }

        /**
         * Launch corresponding fragments based on notification click action
         */

        if (bottomNavigationKey != null) {
            // At launch, notification taps select the matching bottom item, which triggers
            // mOnNavigationItemSelectedListener. Premium and about are the exceptions and place
            // their fragments directly.
            switch (bottomNavigationKey) {
                case "premium": {
                    Fragment fragment = new NewBillingClient();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("Fragment_Count", getIntent().getIntExtra("type", 0));
                    fragment.setArguments(bundle1);
                    String fragmentTag = fragment.getClass().getName();

                    // Reuses an existing billing entry as moveToPremium does, but without clearing
                    // the push flags.
                    if (!getSupportFragmentManager()
                            .popBackStackImmediate(fragmentTag, 0)) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.content_frame, fragment).addToBackStack(fragmentTag).commit();
                    }
                }
                break;
                case "profile":
                    bottomNavigationView.setSelectedItemId(R.id.menu_identity);
                    break;
                case "home":
                    bottomNavigationView.setSelectedItemId(R.id.menu_home);
                    break;

                case "notification":
                    bottomNavigationView.setSelectedItemId(R.id.menu_notification);
                    break;

                case "about":
                    center_toolbar.setVisibility(View.VISIBLE);
                    home_tool_bar_layout.setVisibility(View.GONE);
                    sign_in_toolbar.setVisibility(View.GONE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    toolbarTitle.setText(about_us);
                    backArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_icons_back));
                    Util.viewFragment(bottomNavigationView, new AboutFragmentNew(), NavigationDrawerActivity.this, "FRAGMENT_OTHER");
                    break;
                default:
                    break;


            }
        }
        // Fires whenever showRiskPage becomes true while the activity is at least started; null
        // and false are ignored.
        showRiskPage.observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                if (fragment instanceof HomeFragment) {
                    fragment.startScanResultsActivity(true, true);
                }
            }
        });

        // Clears the Wi-Fi-only connection setting for the automatic database update on every
        // launch.
        mAntivirusPreferenceManager.setVirusDbAutoUpdateSettingConnectionTypeWiFi(false);
        // 86400000 ms is 24 hours. A last check 25 hours ago starts the updater and resets its
        // attempt counter; one 23 hours ago does nothing.
        if (System.currentTimeMillis() - mAntivirusPreferenceManager.getLastTimeDBCheck() > 86400000L) {
            AutoVirusDbUpdaterService.checkAndStart(getApplicationContext());
            mAntivirusPreferenceManager.setDBUpdateAttemptCount(0);
        }

        mAntivirusPreferenceManager.setSystemNotificationOn(true);
        NotificationUtil.showSystemNotificationIcon(this);
        // PreferenceUtil.timeProvider is called whenever TrueTime is not yet initialised. The same
        // guard is repeated in onResume and connectVpn.
        if (!TrueTime.isInitialized()) {
            new PreferenceUtil().timeProvider(this, null);
        }
        connectVpn();
        updateNotificationIcon();
        // Opening this screen marks the disclaimer and the license as accepted.
        AntivirusPreferenceManager.getPreferenceManager(mContext).setDisclaimerAccepted(true);
        AntivirusPreferenceManager.getPreferenceManager(mContext).setLicenseActivate(true);

        // A first launch with neither an access token nor a guest email registers a guest account
        // at once.
        if (mAntivirusPreferenceManager.getAccessToken().equals("") && mAntivirusPreferenceManager.getGuestEmail().equals("")) {
            callRegisterApi();
        }

        if (NetworkUtil.isNetworkAvailable(this)) {
            // The what's-new popup shows only when online, when the stored value differs from i,
            // and when the versions JSON holds a non-empty array under that key. The popup's Next
            // button stores the key through setWhatsNewPopup.
            if (!mAntivirusPreferenceManager.getWhatsNew().equals(String.valueOf(i))) {
                try {
                    // A null or malformed text1, or a missing key, throws and is logged, so no
                    // popup appears.
                    JSONObject jsonObject = new JSONObject(text1);
                    JSONArray jsonArray = jsonObject.getJSONArray(String.valueOf(i));
                    if (jsonArray != null && jsonArray.length() != 0) {
                        whatsNewPopup(mContext);
                    }
                } catch (Exception e) {
                    Log.e("***** DevA", e.getMessage());
                }
            }
        }
        // Share intents at launch are handled after the views and preferences above exist, since
        // the share handlers use mContext and preferences.
        getIntentAction(getIntent());
        checkCampaignDialog();
        // Sets the unlock label to remote-config text, then replaces it with a live price once the
        // billing connection answers.
        readPremiumFeaturePrice();
        try {
            // Ensures the two security-level notes exist. Each is inserted only when
            // getNoteAvailable reports it missing, so repeated launches add no duplicates.
            securityLevelHelper = new SecurityLevelDaoHelper(ComodoApplication.getContext());
            if (!securityLevelHelper.getNoteAvailable("IDONE")) {
                securityLevelHelper.insertNote("IDONE");
            }
            if (!securityLevelHelper.getNoteAvailable("SAFEBROWSE")) {
                securityLevelHelper.insertNote("SAFEBROWSE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Refreshes only when the home fragment is on screen; other fragments are left alone.
     */
    private void refreshHomeFragment(){
        if(currentFragment() instanceof HomeFragment) {
            ((HomeFragment)currentFragment()).refresh();
        }
    }
    /**
     * Shows the campaign dialog only when online, for subscription types 4 or 5, with the campaign
     * status on and a campaign code different from the stored one.
     */
    private void checkCampaignDialog() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (mAntivirusPreferenceManager.getSubscriptionType() == 4 ||
                    mAntivirusPreferenceManager.getSubscriptionType() == 5
            ) {
                if (status) {
                    // The new code is stored before the dialog opens, so each code is shown once.
                    // With "A" stored and "B" remote, the dialog shows and "B" is stored; a later
                    // launch with "B" skips it.
                    if (!AntivirusPreferenceManager.getPreferenceManager(mContext).getCampaignCode().equalsIgnoreCase(code)) {
                        AntivirusPreferenceManager.getPreferenceManager(mContext).setCampaignCode(code);
                        campaignDialog(mContext);
                    }
                }
            }
        }

    }

    /**
     * ACTION_SEND with text/plain goes to handleSendText, and every other single type to
     * handleSendSingleData. ACTION_SEND_MULTIPLE with any type goes to handleSendMultipleData; a
     * null type is ignored.
     */
    private void getIntentAction(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();

            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if ("text/plain".equals(type)) {
                    handleSendText(intent); // Handle text being sent
                } else if (type.startsWith("*/")) {
                    handleSendSingleData(intent); // Handle single image being sent
                } else {
                    handleSendSingleData(intent); // Handle single image being sent
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    handleSendMultipleData(intent); // Handle multiple images being sent
                } else if (type.startsWith("*/")) {
                    handleSendMultipleData(intent); // Handle multiple images being sent
                } else {
                    handleSendMultipleData(intent); // Handle multiple images being sent
                }
            }
        }

    }

    private void updateSafeAndScanNotifyClickActionForSharedPref() {
        mAntivirusPreferenceManager.setSafeBrowsingNotification(false);
        mAntivirusPreferenceManager.setManualScanNotification(false);
    }

    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Records the shared stream URI in default SharedPreferences as a pending "single" share, then
     * asks for storage permission. callVaultFunction later consumes it, or clearSharedValues drops
     * it.
     */
    void handleSendSingleData(Intent intent) {
        Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            editor.putString("share_type", "single");
            editor.putString("share_uri", String.valueOf(imageUri));
            editor.apply();
            askPermission();
        }
    }

    /**
     * Stores all shared URIs as one Gson JSON array of strings under "share_uri", with type
     * "multiple"; for two images the value is an array of two strings. A missing list leaves
     * preferences unchanged.
     */
    void handleSendMultipleData(Intent intent) {
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (imageUris != null) {
            ArrayList<String> stringList = new ArrayList<>();
            for (int i = 0; i < imageUris.size(); i++)
                stringList.add(imageUris.get(i).toString());


            // The pending share is written before askPermission so the permission callback can
            // find it.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            Gson gson = new Gson();
            String json = gson.toJson(stringList);
            editor.putString("share_type", "multiple");
            editor.putString("share_uri", json);
            editor.apply();
            askPermission();

        }
    }

    /**
     * Request code 100 ties this request to the branch in onRequestPermissionsResult that opens
     * the vault or clears the pending share.
     */
    private void askPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Runtime requests are made only from Jelly Bean on; older versions go straight to the
            // vault flow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        100);
            } else {
                callVaultFunction();
            }
        } else {
            callVaultFunction();
        }
    }

    /**
     * Decides where a pending share leads. Without an access token, the billing screen opens and
     * the share is dropped; logged-out users with type 10 or 7 are asked to log in. With the offer
     * wall available, the vault screen opens; otherwise the share is dropped and a premium prompt
     * offers the billing screen.
     */
    private void callVaultFunction() {
        if (!mAntivirusPreferenceManager.getAccessToken().equals("")) {
            if (mAntivirusPreferenceManager.getLoginnedEmail().equals("")
                    && (mAntivirusPreferenceManager.getSubscriptionType() == 10 || mAntivirusPreferenceManager.getSubscriptionType() == 7)) {
                new UserConfirmDialog(mContext, UserConfirmDialog.getLoginModel(), this)
                        .setConfirmListener(() -> goToLogin()).show();
            } else if (PreferenceUtil.isOfferWallAvailable(mContext)) {
                // The nested checks on vault state and lock type end in the same activity start in
                // all five cases.
                if (!PreferenceUtil.isVaultEnable(mContext)) {
                    if (!PreferenceUtil.isVaultActivated(mContext)) {
                        Intent vault = new Intent(mContext, VaultEmptyScreenActivity.class);
                        startActivity(vault);
                    } else {
                        Intent vault = new Intent(mContext, VaultEmptyScreenActivity.class);
                        startActivity(vault);
                    }
                } else {
                    if (1 == PreferenceUtil.getVaultLockType(mContext) && isFingerPrintAvailable()) {
                        Intent vault = new Intent(mContext, VaultEmptyScreenActivity.class);
                        startActivity(vault);
                    } else if (2 == PreferenceUtil.getVaultLockType(mContext)) {
                        Intent vault = new Intent(mContext, VaultEmptyScreenActivity.class);
                        startActivity(vault);
                    } else {
                        Intent vault = new Intent(mContext, VaultEmptyScreenActivity.class);
                        startActivity(vault);
                    }
                }
            } else {
                // The pending share is cleared before the dialog appears, so it is discarded
                // whether or not the user goes on to buy.
                clearSharedValues();
                new UserConfirmDialog(mContext, UserConfirmDialog.getPremiumModel(
                        mainHomeModel.remoteModel.vault), this).setConfirmListener(() ->
                        Util.replaceFragmentMain(new NewBillingClient(), mContext, 1)).show();
            }
        } else {
            Util.replaceFragmentMain(new NewBillingClient(), mContext, 1);
            clearSharedValues();
        }
    }

    /**
     * Sends the user to sign-in and drops any pending share.
     */
    private void goToLogin() {
        AnalyticEvents.sendSuccess(this, "Open_ProfileScr", "LoginWarnPopup");
        startActivity(new Intent(mContext, SingDetailActivity.class));
        clearSharedValues();
    }

    /**
     * Overwrites the pending share with empty strings so a later vault open does not pick it up
     * again.
     */
    private void clearSharedValues() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();

        editor.putString("share_uri", "");
        editor.putString("share_type", "");
        editor.apply();
    }

    /**
     * True only from Android M on, when fingerprint hardware exists and at least one fingerprint
     * is enrolled; any exception gives false. onResume uses it to turn off the screen lock.
     */
    private boolean isFingerPrintAvailable() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = (FingerprintManager) mContext.getSystemService(FINGERPRINT_SERVICE);
                if (!fingerprintManager.isHardwareDetected()) {
                    return false;
                }

                return fingerprintManager.hasEnrolledFingerprints();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks hardware only, without enrollment. initNavigationDrawerItems uses it to decide
     * whether the screen-lock switch appears.
     */
    private boolean isFingerPrintHardwareAvailable() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = (FingerprintManager) mContext.getSystemService(FINGERPRINT_SERVICE);
                return fingerprintManager.isHardwareDetected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the result of a scheduled scan. The saved risky items are copied into the shared
     * systemStatusList; a non-empty list shows the risky fragment and an empty one shows the safe
     * fragment.
     */
    private void checkScan() {
        try {
            showRiskPage.setValue(false);
            AntivirusPreferenceManager.getPreferenceManager(mContext).setScanStatus(false);
            sendAppsFlyerKey("af_push_scheduled");

            AntivirusScanResultDao ascDB = new AntivirusScanResultDao(this);

            // The list is cleared first so items from an earlier scan are not mixed into this one.
            AntivirusConstants.systemStatusList.clear();
            AntivirusConstants.systemStatusList.addAll(ascDB.getScanResultItems("scanresultapps"));

            if (AntivirusConstants.systemStatusList.size() > 0) {
                ScanResultRiskyFragment fragment = new ScanResultRiskyFragment();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the "FRAGMENT_OTHER" entry and everything
                // above it are popped. The pop is queued, and the replacement transaction is not
                // added to the back stack.
                fm.popBackStack("FRAGMENT_OTHER", 1);
                transaction.commit();
            } else {
                SuccessSafeFragment fragment = new SuccessSafeFragment();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                fm.popBackStack("FRAGMENT_OTHER", 1);
                transaction.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method will send and manage register API
     */
    private void callRegisterApi() {
        // For guest registration the device id becomes the password and, with a fixed domain
        // suffix, the login email. An empty device id returns before any state is set.
        uniqueKey = Util.getDeviceID(mContext);
        if (uniqueKey.isEmpty())
            return;
        uniquePass = uniqueKey;
        uniqueKey = uniqueKey + "@cms.vendor.example";
        apiString = "register";
        // The progress dialog stays up until onSuccess or onFailure dismisses it. onSuccess routes
        // the result to registerResponse because apiString is "register".
        Util.showProgressDialog(this);
        RetrofitApiCall.loginApiCall(mContext, uniqueKey, uniquePass, "Name", "Surname", 1, 4, "True", this);

    }

    /**
     * This method will set the drawer user name
     * and manage login / register text based on authorisation
     */
    private void setUserName() {

        // Without a token or a logged-in email, the sign-in prompt is shown. Otherwise the place
        // line is hidden and the first name is shown, or the email when the first name is empty or
        // a single space.
        if (mAntivirusPreferenceManager.getAccessToken().equalsIgnoreCase("")) {
            uesrName.setText(signinorsignup);
            userPlace.setText(clickhere);
        } else if (mAntivirusPreferenceManager.getLoginnedEmail().equals("")) {
            uesrName.setText(signinorsignup);
            userPlace.setText(clickhere);
        } else {

            userPlace.setVisibility(View.GONE);
            if (mAntivirusPreferenceManager.getFirstName().equals(" ") || mAntivirusPreferenceManager.getFirstName().equals(""))
                uesrName.setText(mAntivirusPreferenceManager.getLoginnedEmail());
            else
                uesrName.setText(mAntivirusPreferenceManager.getFirstName());
        }
    }


    /**
     * onStart and onStop use this action to start and end Firebase user-action tracking.
     */
    private Action getViewAction() {
        return Actions.newView("ExampleVendor", "http://m.vendor.example/vpn.html");
    }

    /**
     * Retries the pending action once the network is available
     */
    private void checkNetworkAvailable() {
        // Consumes networkValue once online. While offline it shows the network dialog again with
        // itself as the confirm action, so each confirm retries.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (networkValue.equals("user_profile")) {
                networkValue = "";
                moveToUserProfile();
            } else if (networkValue.equals("premium_update")) {
                networkValue = "";
                checkUserLoginStatus();
            }

        } else {
            new NetworkConfirmDialog(mContext, NetworkConfirmDialog.getNetwork(), this)
                    .setConfirmListener(() -> checkNetworkAvailable()).show();

        }
    }

    private void checkUserLoginStatus() {
        // Does nothing while a scan is running; otherwise it opens sign-in without a token and the
        // billing fragment with one.
        if (!mAntivirusPreferenceManager.isScanProgress()) {
            if (mAntivirusPreferenceManager.getAccessToken().equalsIgnoreCase("")) {
                startActivity(new Intent(mContext, SingDetailActivity.class));
            } else {
                Util.viewFragment(bottomNavigationView, new NewBillingClient(), mContext, "FRAGMENT_OTHER");
            }
        }
    }


    /**
     * Navigation Bottom bar item selection listener
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Every branch returns true, so the tapped item is always shown as selected.
            int itemId = item.getItemId();
            if (itemId == R.id.menu_home) {
                home_tool_bar_layout.setVisibility(View.VISIBLE);
                sign_in_toolbar.setVisibility(View.GONE);
                center_toolbar.setVisibility(View.GONE);
                Util.viewFragment(bottomNavigationView, new HomeFragment(), mContext, "FRAGMENT_HOME" );
                return true;
            } else if (itemId == R.id.menu_notification) {
                sign_in_toolbar.setVisibility(View.GONE);
                home_tool_bar_layout.setVisibility(View.GONE);
                center_toolbar.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarTitle.setText(noti);
                Util.viewFragment(bottomNavigationView, new NotificationFragment(), mContext, "FRAGMENT_OTHER");
            } else if (itemId == R.id.menu_identity) {
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    moveToUserProfile();
                } else {
                    networkValue = "user_profile";
                    new NetworkConfirmDialog(mContext, NetworkConfirmDialog.getNetwork(), NavigationDrawerActivity.this)
                            .setConfirmListener(() -> checkNetworkAvailable()).show();
                }

                return true;
            }
            return true;
        }


    };

    /**
     * This method will set visibility for toolbar,
     * check login status and open login page / profile page
     */
    private void moveToUserProfile() {
        // Hides all three toolbar variants and checks the third bottom item before choosing
        // between sign-in and the device check.
        sign_in_toolbar.setVisibility(View.GONE);
        home_tool_bar_layout.setVisibility(View.GONE);
        center_toolbar.setVisibility(View.GONE);
        bottomNavigationView.getMenu().getItem(2).setChecked(true);
        if (mAntivirusPreferenceManager.getAccessToken().equalsIgnoreCase("")) {
            startActivity(new Intent(mContext, SingDetailActivity.class));
        } else {
            if (mAntivirusPreferenceManager.getSubscriptionType() == 4 || mAntivirusPreferenceManager.getSubscriptionType() == 5) {
                moveToLogin();
            } else {
                moveToLogin();
            }
        }
    }

    private void moveToLogin() {
        /**
         * If loggined id is blank it will go to login page,
         * else it will go to profile page
         */
        if (mAntivirusPreferenceManager.getLoginnedEmail().equals("")) {
            startActivity(new Intent(mContext, SingDetailActivity.class));
        } else {
            deviceListCheckThenRedirect();
        }
    }

    /**
     * Authorizes the logged-in user to check the device list before opening the profile
     */
    private void deviceListCheckThenRedirect() {
        // Re-authorizes the logged-in user with the stored email and the decrypted password.
        // guestUser is false here, so authorizeResponse takes the device-check branch.
        Util.showProgressDialog(this);
        apiString = "authorize";
        RetrofitApiCall.authorizeCall(this, mAntivirusPreferenceManager.getLoginnedEmail(),
                KeystoreUtil.decrypt(this, mAntivirusPreferenceManager.getLoginnedPassword()), this);
    }

    /**
     * This method will call login validation API - Validate token
     */
    private void callValidateApi() {
        // onSuccess sends the result to validateResponse, which then acts on retryApi.
        apiString = "validate";
        Util.showProgressDialog(this);
        RetrofitApiCall.loginValidationService(mAntivirusPreferenceManager.getAccessToken(), mAntivirusPreferenceManager.getRefreshToken(), mContext, this);

    }


    /**
     * Cancel scheduled scans when user switches off schedule scan settings
     */

    public void cancelScheduleScan() {
        // Rebuilds the drawer items from current preferences and reattaches the adapter so switch
        // states redraw.
        initNavigationDrawerItems();
        mAdapter.notifyDataSetChanged();
        mDrawerList.setAdapter(mAdapter);
    }

    /**
     * Interface used to notify registered listeners of
     * permission approval from user
     */

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
        // Request code 1 carries the storage group. A grant for its first permission enables SD
        // card scanning and starts the SD controller service if SD real-time protection is on.
        if (requestCode == 1 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (PermissionUtil.PERMISSION_GROUP_STORAGE[0].equals(permissions[i])) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        mAntivirusPreferenceManager.setIncludeSdCard(true);
                        if (AntivirusPreferenceManager.getPreferenceManager(this).isRealTimeProtectionSDActive()) {
                            startService(new Intent(this, SDCardControllerService.class));
                        }
                    } else {
                        Log.e(TAG, "Storage is not granted");
                    }
                }
            }
        } else if (requestCode == 100) {
            // Request code 100 comes from askPermission; a denial clears the pending share instead
            // of opening the vault.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callVaultFunction();
            } else {
                clearSharedValues();
            }
        }

        // Forwarded after local handling so fragments that requested permissions still get their
        // results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * This method will open navigation drawer
     */
    @Override
    protected void onNavigationDrawerOpened(View drawerView) {
        AnalyticEvents.sendSuccess(this, "Open_LeftSideMenu", "MainPageScr");
    }

    @Override
    protected void onNavigationDrawerClosed(View drawerView) {


    }

    @Override
    public void updateToolbarToolsOnResume() {

    }

    /**
     * This method will update profile image and
     * user name on resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The lock-screen service is stopped whenever this screen resumes.
        stopService(new Intent(this, LockScreenService.class));

        /**
         * Check if premium user changed or not
         */
        updateBillingInfo();
        /**
         * Set user name in toolbar
         */
        setUserName();

        // Posting with zero delay runs the handler after onResume returns, once the current
        // main-thread message is finished.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                new HandlerFactoryMethod().handleMessage();
            }
        }, 0);

        PermissionUtil.updateSystemSettingsWithRuntimePermissions(mContext);

        // scheduledDate comes from the launch intent or the latest new intent. A scan starts only
        // when DateUtil reports fewer than 2 seconds between it and now.
        if (scheduledDate != 0) {
            long currentTime = new Date().getTime();
            if (DateUtil.getDifferenceInSeconds(scheduledDate, currentTime) < 2) {
                // With the service bound and the home fragment showing, the scan starts at once.
                // Without a binder, startScan is set so onServiceConnected starts it.
                if (viewModel.mScanBinder != null) {
                    if (currentFragment() instanceof HomeFragment) {
                        toolbarTitle.setText("");
                        AntivirusPreferenceManager.getPreferenceManager(this).setScheduleScanStatus(true);
                        ((HomeFragment) currentFragment()).startScan();
                    }
                } else {
                    viewModel.startScan = true;
                }
            }
        }


        // Opens the pending scan results page through the stored home fragment, unless a scan is
        // still running.
        if (AntivirusPreferenceManager.getPreferenceManager(mContext).isShowScanResultPage() && !mAntivirusPreferenceManager.isScanProgress()) {
            fragment.startScanResultsActivity(true, true);
        }

        AntivirusPreferenceManager.getPreferenceManager(mContext).setShowScanResultPageOnRestart(false);

        if (!TrueTime.isInitialized()) {
            new PreferenceUtil().timeProvider(this, null);
        }
        // Without the offer wall, the VPN auto-disable setting is cleared and any VPN is
        // disconnected.
        if (!PreferenceUtil.isOfferWallAvailable(this)) {
            AntivirusPreferenceManager.getPreferenceManager(mContext).setVpnAutoDisable(false);
            VpnUtil.disconnect(this);
        }
        updateNotificationIcon();

        /**
         * Apply remote config from firebase
         */

        Util.applyRemoteConfig();
        String manufacturer = android.os.Build.MANUFACTURER;
        boolean isAutoStart = AntivirusPreferenceManager.getPreferenceManager(mContext).isAutoStart();
        // On three specific manufacturer strings, a dialog asks the user to allow background
        // running until openSettings or openSettingsForMI sets the auto-start flag. Dismissing it
        // without confirming brings it back on the next resume.
        if (!isAutoStart) {
            switch (manufacturer) {
                case "OPPO":
                    NetworkConfirmDialog showBGValemportant = new NetworkConfirmDialog(mContext, NetworkConfirmDialog.showBackground(ws_pwr_sv), this);
                    showBGValemportant.setConfirmListener(() -> openSettings()).show();
                    break;
                case "VIVO":
                    NetworkConfirmDialog showBGVal = new NetworkConfirmDialog(mContext, NetworkConfirmDialog.showBackground(ws_pwr_sv), this);
                    showBGVal.setConfirmListener(() -> openSettings()).show();
                    break;
                case "Xiaomi":
                    NetworkConfirmDialog showBGValMi = new NetworkConfirmDialog(mContext, NetworkConfirmDialog.showBackground(ws_pwr_sv), this);
                    showBGValMi.setConfirmListener(() -> openSettingsForMI()).show();
                    break;

            }
        }

        // The free-user notification is scheduled once. moveToPremium clears the flag, so it can
        // be scheduled again.
        if (!AntivirusPreferenceManager.getPreferenceManager(this).getPushNotifyForFreeUser()) {
            scheduleAnNotification(getAppInstalledTime());
            AntivirusPreferenceManager.getPreferenceManager(this).setPushNotifyForFreeUser(true);

        }

        checkAppUpdate();
        // Disk caching is off, so the profile picture is fetched again on each resume; load
        // failures show the default user icon.
        Glide.with(this)
                .asBitmap()
                .load(mAntivirusPreferenceManager.getProfileImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter()
                .error(ContextCompat.getDrawable(this, R.drawable.ic_user))
                .transform(new GlideCircleTransformation(getApplicationContext())) // applying the image transformer
                .into(userProfileImage);


        // The screen lock is switched off whenever no enrolled fingerprint is available.
        if (!isFingerPrintAvailable()){
            mAntivirusPreferenceManager.setScreenLockEnable(false);
        }

        clUnlockPrem.setVisibility(PreferenceUtil.isOfferWallAvailable(this) ? View.GONE : View.VISIBLE);
        // Unacknowledged purchases are checked only once the billing connection from
        // readPremiumFeaturePrice is ready and the offer wall is available.
        if (billingClient.isReady()) {
            if (PreferenceUtil.isOfferWallAvailable(mContext)) {
                getCacheInfo();
            }
        }
        updateUserproperties();

    }

    /**
     * Sets the Firebase property "registered" when a logged-in email exists, else "guest" when a
     * guest email does. Subscription types 4 or 5 map to "free", 7 to "premium" and 10 to "pro";
     * other types leave the property unchanged.
     */
    private void updateUserproperties() {
        if (!mAntivirusPreferenceManager.getLoginnedEmail().equals("")) {
            FirebaseAnalytics.getInstance(this).setUserProperty("login_status","registered");
        } else if (!mAntivirusPreferenceManager.getGuestEmail().equals("")) {
            FirebaseAnalytics.getInstance(this).setUserProperty("login_status","guest");
        }

        if (mAntivirusPreferenceManager.getSubscriptionType() == 4 ||
                mAntivirusPreferenceManager.getSubscriptionType() == 5
        ) {
            FirebaseAnalytics.getInstance(this).setUserProperty("subscription_type","free");
        } else if (mAntivirusPreferenceManager.getSubscriptionType() == 7) {
            FirebaseAnalytics.getInstance(this).setUserProperty("subscription_type","premium");
        } else if (mAntivirusPreferenceManager.getSubscriptionType() == 10) {
            FirebaseAnalytics.getInstance(this).setUserProperty("subscription_type","pro");
        }
    }

    /**
     * Reads cached subscription purchases and acknowledges the first one only if it is not yet
     * acknowledged; later entries in the list are not examined.
     */
    private void getCacheInfo() {
        Purchase.PurchasesResult queryPurchase1 = billingClient.queryPurchases("subs");
        if (queryPurchase1.getPurchasesList() != null && !queryPurchase1.getPurchasesList().isEmpty() && !queryPurchase1.getPurchasesList().get(0).isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(queryPurchase1.getPurchasesList().get(0).getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(params, acknowledgePurchaseResponseListener);
        }
    }

    /**
     * Logs the same event name to AppsFlyer and Firebase, with the value as content.
     */
    private void sendAppsFlyerKey(String value) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(AFInAppEventParameterName.CONTENT, value);
        eventValue.put(AFInAppEventParameterName.CLASS, "NavigationDrawerActivity");
        AppsFlyerLib.getInstance().trackEvent(this, value, eventValue);

        Bundle bundle = new Bundle();
        bundle.putString("af_content", value);
        bundle.putString("af_class", NavigationDrawerActivity.class.getName());

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent(value, bundle);
    }


    @Override
    public void onScanStart() {
        // Scan progress is stored in preferences so onBackPressed, the drawer button and onResume
        // can see it; onScanFinish clears it.
        mAntivirusPreferenceManager.setScanProgress(true);
        setTitle(R.string.scanning);
    }

    @Override
    public void onMalwareDetected(ScannableItemInfo item) {
    }

    @Override
    public void onScanFinish(int totalMalwares) {
        // Posting true to showRiskPage runs the observer in onCreate, which opens the results
        // page, unless the page is already marked to show.
        if (!AntivirusPreferenceManager.getPreferenceManager(mContext).isShowScanResultPage()) {
            showRiskPage.setValue(true);
        }
        // Copies the counts published in HomeFragment's static fields into preferences as the last
        // scan's totals.
        AntivirusPreferenceManager.getPreferenceManager(mContext).setTotalLastScanItemCount(HomeFragment.mScannedApps);
        AntivirusPreferenceManager.getPreferenceManager(mContext).setTotalLastScanRiskyItemCount(HomeFragment.mRiskyItemCount);
        AntivirusPreferenceManager.getPreferenceManager(mContext).setTotalLastScanNeedsAttentionItemCount(HomeFragment.mNeedsAttentionCount);
        mAntivirusPreferenceManager.setScanProgress(false);
        NotificationUtil.finishScanProgressBar(this);
    }

    @Override
    protected void onPlusClientSignIn() {
    }

    @Override
    protected void onPlusClientSignOut() {

    }

    @Override
    protected void onPlusClientBlockingUI(boolean show) {

    }

    @Override
    protected void onPlusClientRevokeAccess() {

    }

    @Override
    protected void updateSignStatus(boolean isSignedIn) {

    }

    /**
     * Save states of Fragments and activity
     * based on user interaction, Destroyed and recreated

     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Releases the home model and the scan service binding
     */
    @Override
    protected void onDestroy() {
        // Releases the home view model and the scan service binding made in onCreate.
        super.onDestroy();
        mainHomeModel.destroy();
        unbindService(serviceConnection);
    }

    /**
     * Sets the auto-start flag first, so the background dialog in onResume is not shown again,
     * then opens this app's details page in system settings.
     */
    private void openSettings() {
        AntivirusPreferenceManager.getPreferenceManager(mContext).setAutoStart(true);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Sets the same flag as openSettings but opens the general application list.
     */
    private void openSettingsForMI() {
        AntivirusPreferenceManager.getPreferenceManager(mContext).setAutoStart(true);
        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        startActivity(intent);
    }

    /**
     * This method will get count of malicious
     * url count on resume
     */
    private void getMaliciousCount() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NotificationFragment notificationFragment = new NotificationFragment();
                    notificationFragment.getMaliciousLink();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Shows the bell drawable on the second bottom item when a new notification is pending, else
     * the normal icon.
     */
    private void updateNotificationIcon() {
        if (!mAntivirusPreferenceManager.isNewNotificationReceived()) {
            bottomNavigationView.getMenu().getItem(1).setIcon(R.drawable.bottom_notification_select);
        } else {
            bottomNavigationView.getMenu().getItem(1).setIcon(R.drawable.bell_notification);
        }
    }

    public void hideToolbar() {
        baseToolbar.setVisibility(View.GONE);
    }


    /**
     * Restart scan activity on restart
     * and save the state till it is not active in service
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before the scan starts, so a second restart does not start it again.
        if (AntivirusPreferenceManager.getPreferenceManager(mContext).isScanOnResume()) {
            AntivirusPreferenceManager.getPreferenceManager(mContext).setScanOnResume(false);
            fragment.startScan();
        }
    }

    /**
     * Passes activity results on to the fragment in the content frame
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to whichever fragment occupies content_frame.
        getSupportFragmentManager().findFragmentById(R.id.content_frame).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Enables or disables every bottom navigation item
     */

    private void enableDisableBottomNavigation(boolean enabled) {
        // Applies the same enabled state to every bottom item.
        for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {
            bottomNavigationView.getMenu()
                    .getItem(i).setEnabled(enabled);
        }

    }

    /**
     * This method will populate the navigation drawer items
     */
    @Override
    public void initNavigationDrawerItems() {
        mAntivirusPreferenceManager = AntivirusPreferenceManager
                .getPreferenceManager(this);
        // The list is cleared and the config reread each time, so toggled switches and new labels
        // are picked up.
        navigationDrawerItems.clear();
        applyRemoteConfiguration();
        navigationDrawerItems.add(new NavigationDrawerItem(1, sl_s, R.drawable.ic_black_list_icon, true, false));
        // With fingerprint hardware, the screen-lock switch is added before cloud scan and takes
        // the extra true argument. Without the hardware, the cloud-scan item receives it instead.
        if (isFingerPrintHardwareAvailable()) {
            navigationDrawerItems.add(new NavigationDrawerItem(4, scr_lck, true, mAntivirusPreferenceManager.isScreenLockEnable()));
            navigationDrawerItems.add(new NavigationDrawerItem(4, cs_s, mAntivirusPreferenceManager.isScanSettingCloudScan()));
        } else {
            navigationDrawerItems.add(new NavigationDrawerItem(4, cs_s, true, mAntivirusPreferenceManager.isScanSettingCloudScan()));
        }
        navigationDrawerItems.add(new NavigationDrawerItem(4, sdc_s, mAntivirusPreferenceManager.isIncludeSdCard()));
        navigationDrawerItems.add(new NavigationDrawerItem(4, schedule_scan, mAntivirusPreferenceManager.isScheduledScan()));
        navigationDrawerItems.add(new NavigationDrawerItem(1, rate_us, R.drawable.ic_heart, true, false));
        navigationDrawerItems.add(new NavigationDrawerItem(1, share_us, R.drawable.ic_share_symbol));
        navigationDrawerItems.add(new NavigationDrawerItem(1, about_us, R.drawable.ic_about_us));
        navigationDrawerItems.add(new NavigationDrawerItem(1, help_us, R.drawable.ic_help));
        // Item texts, not positions, drive onNaviItemSelected and onSwitchItemSelected, so these
        // labels must all differ.
        navigationDrawerItems.add(new NavigationDrawerItem(3, tou_us, true,false));
        navigationDrawerItems.add(new NavigationDrawerItem(3, pp_us,true, false));
    }

    /**
     * This method will perform actions on text item selection
     *
     * @param view Navigation drawer item view object
     * @param positionIndex Position of the item
     */
    @Override
    public void onNaviItemSelected(View view, int positionIndex) {
        // Handlers match the tapped item's text against the remote-config labels. Safe list,
        // about, help and the two legal pages set a fragment, while rate and share act directly.
        Bundle bundle = new Bundle();
        Fragment fragment = null;
        if (!navigationDrawerItems.get(positionIndex).getmItemText().equalsIgnoreCase("")
                || !navigationDrawerItems.get(positionIndex).getmItemText().equalsIgnoreCase(null)) {

            if (navigationDrawerItems.get(positionIndex).getmItemText().equalsIgnoreCase(sl_s)) {
                center_toolbar.setVisibility(View.VISIBLE);
                home_tool_bar_layout.setVisibility(View.GONE);
                sign_in_toolbar.setVisibility(View.GONE);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarTitle.setText(sl_s);
                backArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_icons_back));
                fragment = new SafeListFragment();
                LogEventManager.getInstance().add(new ClickLogEvent("sc_hm_pg", "cl_nv_sh_sn"));
            } else if (navigationDrawerItems.get(positionIndex).getmItemText().equalsIgnoreCase(rate_us)) {
                // Rate and share leave fragment null, so only the drawer closes afterwards.
                ShareUtil.rateTheApp(mContext, "com.alvinix.cisme.antivirus");

                AnalyticEvents.sendSuccess(this, "Rate_App", "LeftSideMenu");
                LogEventManager.getInstance().add(new ClickLogEvent("sc_ap_ab", "cl_ab_ru_bt"));
            } else if (navigationDrawerItems.get(positionIndex).getmItemText().equalsIgnoreCase(share_us)) {
                ShareUtil.shareApp(mContext, getString(R.string.share_with), getString(R.string.sharing_text, "com.alvinix.cisme.antivirus"));

                AnalyticEvents.sendSuccess(this, "Share_App", "LeftSideMenu");
                LogEventManager.getInstance().add(new ClickLogEvent("sc_ap_ab", "cl_ab_sh_bt"));
            } else if (navigationDrawerItems.get(positionIndex).getmItemText().equalsIgnoreCase(about_us)) {
                center_toolbar.setVisibility(View.VISIBLE);
                home_tool_bar_layout.setVisibility(View.GONE);
                sign_in_toolbar.setVisibility(View.GONE);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarTitle.setText(about_us);
                backArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_icons_back));
                fragment = new AboutFragmentNew();

                AnalyticEvents.sendSuccess(this, "Open_AboutScr", "LeftSideMenu");
                LogEventManager.getInstance().add(new ClickLogEvent("sc_hm_pg", "sc_ap_ab"));
            } else if (navigationDrawerItems.get(positionIndex).getmItemText().equalsIgnoreCase(help_us)) {
                // The help page is remote and needs a connection. The two legal pages load bundled
                // asset files and open offline.
                if(NetworkUtil.isNetworkAvailable(mContext)) {
                    validateView(help_us);

                    bundle.putString("web_view_url", getString(R.string.url_help));
                    bundle.putString("web_view_title", help_us);
                    fragment = new WebViewFragment();
                    fragment.setArguments(bundle);

                    AnalyticEvents.sendSuccess(this, "Open_HelpScr", "LeftSideMenu");
                }else {
                    new NetworkConfirmDialog(mContext, NetworkConfirmDialog.getNetwork(), this).show();
                }
                LogEventManager.getInstance().add(new ClickLogEvent("sc_hm_pg", "cl_nv_hl_fd"));
            }

            else if (navigationDrawerItems.get(positionIndex).getmItemText().equalsIgnoreCase(tou_us)) {
                validateView(tou_us);
                bundle.putString("web_view_url", "file:///android_asset/privacy/terms.html");
                bundle.putString("web_view_title", tou_us);
                fragment = new WebViewFragment();
                fragment.setArguments(bundle);

                AnalyticEvents.sendSuccess(this, "Open_TermsOfUseScr", "LeftSideMenu");
                LogEventManager.getInstance().add(new ClickLogEvent("sc_hm_pg", "cl_nv_tr_se"));
            } else if (navigationDrawerItems.get(positionIndex).getmItemText().equalsIgnoreCase(pp_us)) {
                validateView(pp_us);
                bundle.putString("web_view_title", pp_us);
                bundle.putString("web_view_url", "file:///android_asset/privacy/privacy.html");
                fragment = new WebViewFragment();
                fragment.setArguments(bundle);

                AnalyticEvents.sendSuccess(this, "Open_PrivacyPolicyScr", "LeftSideMenu");


                LogEventManager.getInstance().add(new ClickLogEvent("sc_hm_pg", "cl_nv_pr_po"));
            }

        }
        // Display errors are logged so the drawer still closes below.
        if (fragment != null) {
            try {
                Util.viewFragment(bottomNavigationView, fragment, NavigationDrawerActivity.this, "FRAGMENT_OTHER");
            } catch (Exception e) {
                Log.e(TAG, "ERROR", e);
            }
        }
        mDrawerLayout.closeDrawers();
    }

    /**
     * Sets up the toolbar as the about screen does: centered title with a back arrow, other
     * toolbar layouts hidden.
     */
    private void validateView(String title) {
        center_toolbar.setVisibility(View.VISIBLE);
        home_tool_bar_layout.setVisibility(View.GONE);
        sign_in_toolbar.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        backArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_icons_back));
    }

    /**
     * This method will be called on switch button value change
     *
     * @param view  Navigation drawer item view object
     * @param index Position of the item
     * @param isOn  On / Off status
     */
    @Override
    public void onSwitchItemSelected(View view, int index, boolean isOn) {
        // Switch changes are matched by label. Each writes preferences and logs analytics, and the
        // real-time protection branch also starts or stops its service.
        if (navigationDrawerItems.get(index).getmItemText().equalsIgnoreCase(scr_lck)) {
            if (isOn) {
                mAntivirusPreferenceManager.setScreenLockEnable(true);

                AnalyticEvents.sendSuccess(this, "Enable_ScreenLock", "LeftSideMenu");

                // The first-enable event is sent once per install, guarded by its own preference
                // flag.
                if (!mAntivirusPreferenceManager.isFirstTimeLockEnable()) {
                    sendFirstTimeLockEnableEvent();
                    mAntivirusPreferenceManager.setFirstTimeLockEnable(true);
                }
            } else {
                mAntivirusPreferenceManager.setScreenLockEnable(false);
                // A switch-off with no enrolled fingerprint is logged as a failed enable rather
                // than a disable.
                if (!isFingerPrintAvailable()){
                    AnalyticEvents.sendFailiure(this, "Enable_ScreenLock", "LeftSideMenu", "You need to enable biometric verification method under Settings");
                } else{
                    AnalyticEvents.sendSuccess(this, "Disable_ScreenLock", "LeftSideMenu");
                }
            }
        } else if (navigationDrawerItems.get(index).getmItemText().equalsIgnoreCase(cs_s)) {
            // Turning cloud scan on sets both cloud preferences; turning it off clears only the
            // main one, so the "always" flag stays set.
            if (isOn) {
                mAntivirusPreferenceManager.setScanSettingCloudScan(true);
                mAntivirusPreferenceManager.setScanSettingCloudScanAlways(true);

                AnalyticEvents.sendSuccess(this, "Enable_CloudScan", "LeftSideMenu");


            } else {
                mAntivirusPreferenceManager.setScanSettingCloudScan(false);

                AnalyticEvents.sendSuccess(this, "Disable_CloudScan", "LeftSideMenu");
            }
        } else if (navigationDrawerItems.get(index).getmItemText().equalsIgnoreCase(rt_s)) {
            if (isOn) {
                mAntivirusPreferenceManager.setRealTimeProtectionActivationState(true);
                Intent srrviceObj = new Intent(this, RealTimeProtectionService.class);
                ContextCompat.startForegroundService(this, srrviceObj);
            } else {
                mAntivirusPreferenceManager.setRealTimeProtectionActivationState(false);
                stopService(new Intent(this, RealTimeProtectionService.class));
            }
        } else if (navigationDrawerItems.get(index).getmItemText().equalsIgnoreCase(sdc_s)) {
            // SD card protection and SD card inclusion in scans are toggled together.
            if (isOn) {
                mAntivirusPreferenceManager.setRealTimeProtectionSDActive(true);
                mAntivirusPreferenceManager.setIncludeSdCard(true);
                AnalyticEvents.sendSuccess(this, "Enable_SDCardScan", "LeftSideMenu");
            } else {
                mAntivirusPreferenceManager.setRealTimeProtectionSDActive(false);
                mAntivirusPreferenceManager.setIncludeSdCard(false);

                AnalyticEvents.sendSuccess(this, "Disable_SDCardScan", "LeftSideMenu");
            }
        } else if (navigationDrawerItems.get(index).getmItemText().equalsIgnoreCase(schedule_scan)) {
            // After the preference changes, the home fragment, if showing, refreshes its
            // scheduled-scan state.
            Fragment fragment = currentFragment();
            if (isOn) {
                mAntivirusPreferenceManager.setScheduledScan(true);
                AnalyticEvents.sendSuccess(this, "Enable_ScheduledScan", "LeftSideMenu");

            } else {
                mAntivirusPreferenceManager.setScheduledScan(false);
                AnalyticEvents.sendSuccess(this, "Disable_ScheduledScan", "LeftSideMenu");
            }
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).setScheduleScan();
            }
        }
    }


    /**
     * This method will run on back button click
     */
    @Override
    public void onBackPressed() {

        try {
            // Back closes an open drawer first. On the home tab during a scan it calls the home
            // fragment's own handler; on home without a scan it moves the task to the background.
            // On other tabs it returns to home.
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawers();
            } else if (bottomNavigationView.getSelectedItemId() == R.id.menu_home) {
                if (mAntivirusPreferenceManager.isScanProgress()) {
                    if (currentFragment() instanceof HomeFragment) {
                        ((HomeFragment) currentFragment()).onBackPressed();
                    } else {
                        Util.viewFragment(bottomNavigationView, new HomeFragment(), mContext, "FRAGMENT_HOME");
                    }
                } else {
                    if (currentFragment() instanceof HomeFragment) {
                        moveTaskToBack(true);

                    } else {
                        Util.viewFragment(bottomNavigationView, new HomeFragment(), mContext, "FRAGMENT_HOME");
                    }
                }

            } else if (bottomNavigationView.getSelectedItemId() == R.id.menu_notification) {
                Util.viewFragment(bottomNavigationView, new HomeFragment(), mContext, "FRAGMENT_HOME");
                bottomNavigationView.getMenu().getItem(0).setChecked(true);

            } else if (bottomNavigationView.getSelectedItemId() == R.id.menu_identity) {
                Util.viewFragment(bottomNavigationView, new HomeFragment(), mContext, "FRAGMENT_HOME");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The toolbar title is hidden after every back press, whichever branch ran.
        toolbarTitle.setVisibility(View.GONE);
    }


    @Override
    protected void onPause() {

        // When a scan is set to restart on resume, the result page is also marked to show after
        // the restart.
        if (mAntivirusPreferenceManager.isScanOnResume()) {
            AntivirusPreferenceManager.getPreferenceManager(mContext).setShowScanResultPageOnRestart(true);
        }


        // Removes the local receiver registered in onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver((receiver));
        super.onPause();


    }

    @Override
    protected void onStop() {
        // Pending click log events are persisted and NotificationUtil cancels notification 1
        // before the activity stops.
        LogEventManager.getInstance().persist();
        NotificationUtil.cancelNotification(this, 1);
        super.onStop();
        if (getIntent().getAction() != null) {
            if (getIntent().getAction().equals(Intent.ACTION_VIEW)) {
                FirebaseUserActions.getInstance().end(getViewAction());
            }
        }
    }

    @Override
    public void onToolbarItemClicked(View view) {

    }

    boolean isClickedTwice = false;

    /*
    * Handles navigations result as per the API
    * */

    @Override
    public void onSuccess(Object result) {
        // apiString is mapped to a branch number and then dispatched. An unknown tag gives -1, and
        // nothing runs beyond dismissing the progress dialog.
        Util.dismissProgressDialog();
        int response = -1;
        switch (apiString) {
            case "subscriptionadd":
                response = 0;
                break;
            case "authorize":
                response = 1;
                break;
            case "validate":
                response = 2;
                break;
            case "register":
                response = 3;
                break;
            case "auto_renewal":
                response = 4;
                break;

        }
        switch (response) {
            case 0:
                subscribtionResponse(result);
                break;
            case 1:
                authorizeResponse(result);
                break;
            case 2:
                validateResponse(result);
                break;
            case 3:
                // Only the register branch checks for null here; the others cast and check inside
                // their handlers.
                if (result != null) {
                    registerResponse(result);
                }
                break;
            case 4:
                autoRenewalResponse(result);
                break;
        }

    }

    @Override
    public void onFailure(Object errorMessage) {
        // Failures only close the progress dialog; nothing is retried and no state changes.
        Util.dismissProgressDialog();
    }

    /*
    * Handles the guest registration API result
    * */
    private void registerResponse(Object result) {

        RegistrationModel registrationModel = (RegistrationModel) result;

        if (registrationModel != null) {
            int returnCode = registrationModel.getReturnCode();
            // Return codes 0 and 201 continue to authorizeApi; any other code ends the guest flow
            // silently.
            switch (returnCode) {
                case 0:
                case 201:
                    authorizeApi();
                    break;

                default:

                    break;
            }
        }
    }

    /*
    * After successfull registration will login using Guest details
    * */
    private void authorizeApi() {
        // guestUser tells authorizeResponse to treat the next result as a guest login; it is reset
        // there.
        guestUser = true;

        // The guest email is stored as is, and the password is stored encrypted with KeystoreUtil
        // before the authorize call.
        AntivirusPreferenceManager.getPreferenceManager(mContext).setGuestEmail(uniqueKey);
        AntivirusPreferenceManager.getPreferenceManager(mContext).setGuestPassword(KeystoreUtil.encrypt(mContext, uniquePass));
        Util.showProgressDialog(this);
        apiString = "authorize";
        RetrofitApiCall.authorizeCall(getApplicationContext(), uniqueKey, uniquePass, this);
    }

    /*
    * Handles validate API result,
    * Perform values store in app cache
    * */
    private void validateResponse(Object result) {
        LoginValidationModel validationModel = (LoginValidationModel) result;

        // New tokens are stored before the retry so the repeated call uses them.
        if (validationModel != null && validationModel.getReturnCode() == 0) {
            // STORE Access Token and Refresh Token
            mAntivirusPreferenceManager.setAccessToken(validationModel.getAccess_token());
            mAntivirusPreferenceManager.setRefreshToken(validationModel.getRefresh_token());
            // The repeated subscription call sends the type stored in preferences, not the one the
            // first call received. "uuid" only stores the returned uid.
            switch (retryApi) {
                case "sub":
                    addSubScriptionApi(mContext,
                            mPaymentType,
                            mStartDate,
                            mEndDate,
                            mAntivirusPreferenceManager.getSubscriptionType() + "",
                            mPurchaseToken,
                            mProductId, mOrderId, "google");
                    break;
                case "auto":
                    checkAutoRenewal();
                    break;
                case "uuid":
                    mAntivirusPreferenceManager.setUUID(validationModel.getUid());
                    break;
            }
            retryApi = "";

        }


    }

    /*
    * Handles subscription API success
    * ***/
    private void subscribtionResponse(Object result) {
        SubscriptionAddResponseModel addResponseModel = (SubscriptionAddResponseModel) result;
        if (addResponseModel != null) {
            // Return code 0 broadcasts a new notification and, if purchase rows are pending,
            // deletes them and refreshes the upgrade UI. Codes 200 and 207 refresh the tokens with
            // retryApi "sub", so validateResponse resends the same subscription; other codes do
            // nothing.
            if (addResponseModel.getReturnCode() == 0) {
                broadcastNewNotification();
                if (db.inAppDao().getNumberOfRows() > 0) {
                    db.inAppDao().delete();
                    updateBillingInfo();
                }

            } else if (addResponseModel.getReturnCode() == 200 || addResponseModel.getReturnCode() == 207) {
                apiString = "validate";
                retryApi = "sub";
                Util.showProgressDialog(this);
                RetrofitApiCall.loginValidationService(mAntivirusPreferenceManager.getAccessToken(), mAntivirusPreferenceManager.getRefreshToken(), mContext, this);
            }
        }
    }

    /**
     * Returns the first install time, or null when the package lookup fails.
     */
    private Date getAppInstalledTime() {
        Date installed = null;
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            installed = new Date(packageInfo.firstInstallTime);
            Log.d("DevB*******", "Installed1: " + installed.toString());

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * Schedules the "NOTIFICATION_FOR_FREE_USER" broadcast for install time plus the configured
     * hours. Request code 100 and the same action make each call resolve to the same
     * PendingIntent, so a new schedule replaces the old one and cancel removes it.
     */
    private void scheduleAnNotification(Date installedTime) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent("NOTIFICATION_FOR_FREE_USER");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_IMMUTABLE);
        Calendar calendar = Calendar.getInstance();
        Date currentTime = Calendar.getInstance().getTime();
        Log.d("DevB******", "Current time :" + currentTime);
        calendar.setTime(installedTime);
        // Defaults to 24 hours; a null or non-numeric config value throws, is printed, and keeps
        // the default.
        int timeFromConfig = 24;
        try {
            timeFromConfig = Integer.parseInt(ntf_aftr_instl_hrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("DevB******", "Time from config :" + timeFromConfig);
        // Example: an install at 10:00 with "48" configured gives 10:00 two days later. If that
        // moment has already passed, the alarm is cancelled instead.
        calendar.add(Calendar.HOUR, timeFromConfig);
        Date triggerDate = calendar.getTime();
        Log.d("DevB******", "Set time :" + triggerDate);

        if (triggerDate.compareTo(currentTime) > 0) {
            // From Android 14 a new install may lack the exact-alarm permission: setExact would throw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms())
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }

    }

    /*
     * Handles authorize API success
     * ***/
    private void authorizeResponse(Object result) {
        // Two flows share this handler. When guestUser is set, the result is a guest login;
        // otherwise it is the device check started by deviceListCheckThenRedirect.
        SigninModel signinModel = (SigninModel) result;
        if (signinModel != null) {
            if (guestUser) {
                guestUser = false;
                // A successful guest login resets the three IP counters and stores the uid and
                // tokens. The subscription type comes from the first listed subscription, or
                // apiSubscriptionType keeps its previous value.
                if (signinModel.getReturnCode() == 0) {//Success
                    mAntivirusPreferenceManager.setIPEmailCount(0);
                    mAntivirusPreferenceManager.setIPAllEmailCount(0);
                    mAntivirusPreferenceManager.setIPCcCount(-1);
                    mAntivirusPreferenceManager.setUUID(signinModel.getUid());
                    mAntivirusPreferenceManager.setAccessToken(signinModel.getAccessToken());
                    mAntivirusPreferenceManager.setRefreshToken(signinModel.getRefreshToken());
                    if (!signinModel.getSubscriptions().isEmpty()) {
                        apiSubscriptionType = signinModel.getSubscriptions().get(0).getSubscriptionType();
                    }
                    mAntivirusPreferenceManager.setSubscriptionType(apiSubscriptionType);

                    mAntivirusPreferenceManager.setLoginType(signinModel.getLoginType());
                    if (!signinModel.getSubscriptions().isEmpty()) {
                        // splitString keeps only the part of each date before the first space, so
                        // "DATE TIME" becomes "DATE".
                        endDate = splitString(signinModel.getSubscriptions().get(0).getEndDate());
                        startDate = splitString(signinModel.getSubscriptions().get(0).getStartDate());
                        mOrderId = signinModel.getSubscriptions().get(0).getOrderId();
                        mProductId = signinModel.getSubscriptions().get(0).getProductId();
                        expiryInfo = Util.dateExpiryFun(endDate);
                    } else {
                        expiryInfo = false;
                    }
                    // Subscription types 6, 7 and 10 also store the start and end dates. A missing
                    // subscription throws here and is printed, leaving the stored dates unchanged.
                    try {
                        if (apiSubscriptionType == 6 ||
                                apiSubscriptionType == 7 ||
                                apiSubscriptionType == 10
                        ) {
                            String subStartDate = signinModel.getSubscriptions().get(0).getStartDate().split(" ")[0];
                            String subEndDate = signinModel.getSubscriptions().get(0).getEndDate().split(" ")[0];
                            mAntivirusPreferenceManager.setSubscriptionStart(subStartDate);
                            mAntivirusPreferenceManager.setSubscriptionEnd(subEndDate);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The billing UI is updated first. Then subscribeValidate chooses between
                    // auto-renewal and the login notification, and the campaign dialog is checked
                    // last with the new type.
                    updateBillingInfo();
                    subscribeValidate(apiSubscriptionType, expiryInfo);
                    checkCampaignDialog();
                }
            } else {
                // Return code 1 shows the wrong-password alert with the server's detail and
                // description.
                if (signinModel.getReturnCode() == 1) {
                    PasswordAlertDialogue.showAlertWrongPassword(mContext,
                            signinModel.getReturnCode(), signinModel.getResult_detail(),
                            signinModel.getResult_description());

                } else if (signinModel.getReturnCode() == 0) {
                    // Only the first device in the response is compared with this device's id. A
                    // match stores the uid and type and opens the premium or profile screen
                    // through checkExpiry.
                    if (signinModel.getDevices().size() != 0 && signinModel.getDevices().get(0).getHardwareId().equalsIgnoreCase(Util.getDeviceID(this))) {
                        mAntivirusPreferenceManager.setUUID(signinModel.getUid());
                        if (!signinModel.getSubscriptions().isEmpty()) {
                            apiSubscriptionType = signinModel.getSubscriptions().get(0).getSubscriptionType();
                            mAntivirusPreferenceManager.setSubscriptionType(apiSubscriptionType);

                        }
                        checkExpiry();
                        bottomNavigationView.getMenu().getItem(2).setChecked(true);
                    } else {
                        // Otherwise all local account state is cleared, feature databases are
                        // emptied on a computation thread, the VPN is disconnected and sign-in
                        // opens.
                        mAntivirusPreferenceManager.setGuestEmail("");
                        mAntivirusPreferenceManager.setGuestPassword("");
                        mAntivirusPreferenceManager.setUUID("");
                        mAntivirusPreferenceManager.setProfileImageUrl("");
                        mAntivirusPreferenceManager.setAccessToken("");
                        mAntivirusPreferenceManager.setIPEmailCount(0);
                        mAntivirusPreferenceManager.setIPAllEmailCount(0);
                        mAntivirusPreferenceManager.setIPCcCount(-1);
                        mAntivirusPreferenceManager.setLoggedIn(false);
                        mAntivirusPreferenceManager.setLoginnedEmail("");
                        mAntivirusPreferenceManager.setSubscriptionStart("");
                        mAntivirusPreferenceManager.setSubscriptionEnd("");
                        mAntivirusPreferenceManager.setAppLockPassword("");
                        mAntivirusPreferenceManager.setFirstName("");
                        mAntivirusPreferenceManager.setLastname("");
                        Util.clearPatternInfo(mContext);
                        // ID Prot
                        WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).setWifiStatusButton(false);
                        Completable.create(e -> {
                            com.alvinix.idprotection.utils.Util.getAppDatabase(NavigationDrawerActivity.this).breachDao().clear();
                            com.alvinix.idprotection.utils.Util.getAppDatabase(NavigationDrawerActivity.this).credentialDao().clear();
                            com.alvinix.applock.utils.Util.getAppDatabase(NavigationDrawerActivity.this).getLockedAppDAO().clear();
                            Utils.getDatabase(NavigationDrawerActivity.this).getFireWallDao().clear();
                        }).subscribeOn(Schedulers.computation()).subscribe();

                        mAntivirusPreferenceManager.setVpnAutoDisable(false);
                        mAntivirusPreferenceManager.setKeyVpnCountry("");
                        mAntivirusPreferenceManager.setKeyVpnProtocol("");
                        VpnUtil.disconnect(this);

                        startActivity(new Intent(mContext, SingDetailActivity.class));
                    }
                }
            }
        }
    }

    /**
     * Opens the premium account screen when isOfferWallAvailableExceptPro is true, else the user
     * profile.
     */
    private void checkExpiry() {
        if (PreferenceUtil.isOfferWallAvailableExceptPro(ComodoApplication.getContext())) {
            Intent intent = new Intent(mContext, AccountPremiumActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, com.alvinix.cisme.antivirus.ui.activity.Userprofile.class);
            startActivity(intent);
        }
    }

    /**
     * Returns the text before the first space; a string with no space is returned whole.
     */
    private String splitString(String response) {
        return response.split(" ")[0];
    }

    private void subscribeValidate(int subscriptionType, boolean expiryInfo) {
        // Auto-renewal is checked only when expiryInfo is false and it has not been checked
        // before; every other case goes straight to the login notification.
        if (!expiryInfo) {
            if (firstTime) {
                checkAutoRenewal();
            } else {
                userLoginNotification(subscriptionType);
            }
        } else {
            userLoginNotification(subscriptionType);
        }
    }

    private void checkAutoRenewal() {
        // autoRenewalResponse receives the result because apiString is "auto_renewal".
        apiString = "auto_renewal";
        Util.showProgressDialog(mContext);
        RetrofitApiCall.checkAutoRenewal(mContext, this);
    }

    private void autoRenewalResponse(Object result) {
        try {
            // firstTime is cleared even if parsing fails. Trace: codes 223 or 224 call
            // authorizeApi, and its result reaches subscribeValidate with firstTime false, which
            // then goes to userLoginNotification instead of checking again.
            firstTime = false;
            AutoRenewalModel autoRenewalModel = (AutoRenewalModel) result;
            if (autoRenewalModel != null) {
                int returnCode = autoRenewalModel.getReturnCode();
                // 200 and 207 refresh the tokens and repeat the check through retryApi "auto". 229
                // and all unlisted codes add the login notification.
                switch (returnCode) {
                    case 200:
                    case 207:
                        retryApi = "auto";
                        callValidateApi();
                        break;
                    case 229:
                        userLoginNotification(apiSubscriptionType);
                        break;
                    case 223:
                    case 224:
                        authorizeApi();
                        break;
                    default:
                        userLoginNotification(apiSubscriptionType);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the notification title and text by subscription type. Types 4, 5, 7 and 0 each have
     * a pair; any other type returns without adding anything.
     */
    private void userLoginNotification(int subscriptionType) {
        if (subscriptionType == 4) {
            mAntivirusPreferenceManager.setUserLoginedNotificationDelete(false);
            NotificationFragment.notificationListModel = new NotificationListModel(login_user, log_ac_pre, null);
        } else if (subscriptionType == 5) {
            mAntivirusPreferenceManager.setUserLoginedNotificationDelete(false);
            NotificationFragment.notificationListModel = new NotificationListModel(lim_user, ac_pre, null);
        } else if (subscriptionType == 7) {
            NotificationFragment.notificationListModel = new NotificationListModel(pr_user, ac_pr_acc, null);
            mAntivirusPreferenceManager.setUserLoginedNotificationDelete(false);
        } else if (subscriptionType == 0) {
            NotificationFragment.notificationListModel = new NotificationListModel("ExampleVendor Shield", "No account needed to buy", null);
            mAntivirusPreferenceManager.setUserLoginedNotificationDelete(false);
        } else {
            return;
        }
        // Each call appends another entry to the shared list; nothing here checks for an existing
        // one.
        NotificationFragment.notificationListModelArrayList.add(NotificationFragment.notificationListModel);
    }


    /*
    * Update Navigation view items as per subscription details/type
    * */
    private void updateBillingInfo() {
        // Normalises the stored subscription type and the upgrade entries. No token forces type 4
        // and shows upgrade. Type 7 hides upgrade, 10 shows it, and 4 and 5 become 4 with upgrade
        // shown.
        if (AntivirusPreferenceManager.getPreferenceManager(this).getAccessToken().equalsIgnoreCase("")) {
            AntivirusPreferenceManager.getPreferenceManager(this).setSubscriptionType(4);
            upgradeLayout.setVisibility(View.VISIBLE);
            clUnlockPrem.setVisibility(View.VISIBLE);
        } else {

            if (mAntivirusPreferenceManager.getSubscriptionType() == 7) {
                upgradeLayout.setVisibility(View.GONE);
                clUnlockPrem.setVisibility(View.GONE);
                refreshHomeFragment();
                AntivirusPreferenceManager.getPreferenceManager(this).setSubscriptionType(7);
            } else  if(mAntivirusPreferenceManager.getSubscriptionType() == 10){
                upgradeLayout.setVisibility(View.VISIBLE);
                clUnlockPrem.setVisibility(View.VISIBLE);
                AntivirusPreferenceManager.getPreferenceManager(this).setSubscriptionType(10);
            } else {
                if (mAntivirusPreferenceManager.getSubscriptionType() == 5
                        || mAntivirusPreferenceManager.getSubscriptionType() == 4) {
                    upgradeLayout.setVisibility(View.VISIBLE);
                    clUnlockPrem.setVisibility(View.VISIBLE);
                    AntivirusPreferenceManager.getPreferenceManager(this).setSubscriptionType(4);
                } else {
                    // Any other type depends on the remaining offer-wall days: 0 or fewer becomes
                    // 4 with upgrade shown, more becomes 6 with upgrade hidden. Example: type 6
                    // with 0 days left is stored as 4.
                    if (PreferenceUtil.getOfferWallDays(mContext) <= 0) {
                        upgradeLayout.setVisibility(View.VISIBLE);
                        clUnlockPrem.setVisibility(View.VISIBLE);
                        AntivirusPreferenceManager.getPreferenceManager(this).setSubscriptionType(4);
                    } else {
                        upgradeLayout.setVisibility(View.GONE);
                        clUnlockPrem.setVisibility(View.GONE);
                        refreshHomeFragment();
                        AntivirusPreferenceManager.getPreferenceManager(this).setSubscriptionType(6);
                    }
                }
            }
        }
    }


    /**
     * Reads UI strings and campaign values from remote config
     */

    private void applyRemoteConfiguration() {

        // Reads four remote-config objects. Keys are read in order, and the first missing key
        // throws, leaving that field and every later one unchanged.
        JSONObject jsonObject = Util.applyRemoteConfig();
        JSONObject jsonObjectGeneric = Util.applyRemoteConfigParamsFromGeneric();
        JSONObject jsonObjectVersionfeature = Util.applyRemoteConfigParamsFromVersionFeatures();
        JSONObject jsoncampaign = Util.applyRemoteConfigCampaign();
        try {


            scr_lck = jsonObject.getString("scr_lck");
            sl_s = jsonObject.getString("sl_s");
            cs_s = jsonObject.getString("cs_s");
            rt_s = jsonObject.getString("rt_s");
            sdc_s = jsonObject.getString("sdc_s");
            rate_us = jsonObject.getString("rate_us");
            share_us = jsonObject.getString("share_us");
            about_us = jsonObject.getString("about_us");
            help_us = jsonObject.getString("help_us");
            tou_us = jsonObject.getString("tou_us");
            pp_url = jsonObject.getString("pp_url");
            tos_url = jsonObject.getString("tos_url");
            pp_us = jsonObject.getString("pp_us");
            general_error_msg = jsonObject.getString("general_error_msg");
            noti = jsonObject.getString("noti");
            url_help = jsonObject.getString("url_help");
            gp_s = jsonObject.getString("gp_s");
            ug = jsonObject.getString("ug");
            signinorsignup = jsonObject.getString("signinorsignup");
            clickhere = jsonObject.getString("click_here");
            up_pre = jsonObject.getString("up_pre");
            wl_pre = jsonObject.getString("wl_pre");
            schedule_scan = jsonObject.getString("scheduled_scan");
            ws_pwr_sv = jsonObject.getString("ena_bg");

            pr_user = jsonObject.getString("pr_user");
            lim_user = jsonObject.getString("lim_user");
            ac_pre = jsonObject.getString("ac_pre");
            log_ac_pre = jsonObject.getString("log_ac_pre");
            login_user = jsonObject.getString("login_user");
            ac_pr_acc = jsonObject.getString("ac_pr_acc");
            // The Next label is upper-cased here, so the dialog shows it in capitals whatever the
            // config holds.
            next = jsonObject.getString("next").toUpperCase();
            oneUpdate = jsonObject.getString("w_n_s_t");
            twoUpdates = jsonObject.getString("w_n_m_t");
            whatsNewString = jsonObject.getString("w_n_t");
            whatsDesc = jsonObject.getString("w_n_d");
            month = jsonObject.getString("month");
            year = jsonObject.getString("year");
            nd_campaign_t = jsonObject.getString("nd_campaign_t");
            nd_campaign_d = jsonObject.getString("nd_campaign_d");
            nd_campaign_e = jsonObject.getString("nd_campaign_e");
            nd_campaign_monthly = jsonObject.getString("nd_campaign_monthly");
            nd_campaign_yearly = jsonObject.getString("nd_campaign_yearly");
            nd_campaign_trynow = jsonObject.getString("nd_campaign_trynow");
            perhap = jsonObject.getString("perhap");
            // Campaign status and code come from a separate campaign object; checkCampaignDialog
            // and readPremiumFeaturePrice both read them.
            status = jsoncampaign.getBoolean("status");
            code = jsoncampaign.getString("code");
            ntf_aftr_instl_hrs = jsonObjectGeneric.getString("ntf_aftr_instl_hrs");


            // text1 holds the versions JSON keyed by version code, which onCreate and
            // whatsNewPopup parse.
            text1 = jsonObjectVersionfeature.getString("ANDROID");
            mnth_sub = jsonObject.getString("mnth_sub");
            yr_sub = jsonObject.getString("yr_sub");
            wk_sub = jsonObject.getString("wk_sub");

            pro_year = jsonObject.getString("pro_year");
            pro_month = jsonObject.getString("pro_month");
            pro_week = jsonObject.getString("pro_week");
            unlock_prm = jsonObject.getString("nd_campaign_unlock");
        } catch (Exception e) {
            e.printStackTrace();
            unlock_prm = "Unlock Premium";
        }


    }

    /**
     * Sets the upgrade label from the ug config value; a failure is printed and ignored.
     */
    private void setRemoteConfigValue() {
        try {
            upgrade.setText(ug);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connectVpn() {
        if(!TrueTime.isInitialized()) {
            new PreferenceUtil().timeProvider(this, null);
        }
        // With isOfferWallAvailableExceptPro and a saved country: a DISCONNECTED VPN with
        // isVpnAutoDisable set reconnects after 100 ms; with that flag unset, the firewall service
        // starts. With only isOfferWallAvailable, the flag is cleared, the VPN disconnected and
        // the firewall started. Otherwise the flag is cleared and the VPN disconnected.
        if (PreferenceUtil.isOfferWallAvailableExceptPro(this)) {

            if (AntivirusPreferenceManager.getPreferenceManager(mContext).getKeyVpnCountry() != null) {
                if (VpnUtil.getStatus(mContext).equalsIgnoreCase("DISCONNECTED")
                        && AntivirusPreferenceManager.getPreferenceManager(mContext).isVpnAutoDisable()) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // The saved country and protocol are JSON strings decoded with Gson
                            // into the VPN models before connecting.
                            Country c = new Gson().fromJson(AntivirusPreferenceManager.getPreferenceManager(mContext).getKeyVpnCountry(), new TypeToken<Country>() {
                            }.getType());
                            Protocol p = new Gson().fromJson(AntivirusPreferenceManager.getPreferenceManager(mContext).getKeyVpnProtocol(), new TypeToken<Protocol>() {
                            }.getType());
                            VpnUtil.connectVpn(NavigationDrawerActivity.this, c, p);
                        }
                    }, 100);
                } else if (!AntivirusPreferenceManager.getPreferenceManager(mContext).isVpnAutoDisable()) {
                    Intent srrviceObj = new Intent(this, FireWallService.class);
                    startService(srrviceObj);
                }
            }
        } else if (PreferenceUtil.isOfferWallAvailable(this)) {
            AntivirusPreferenceManager.getPreferenceManager(mContext).setVpnAutoDisable(false);
            VpnUtil.disconnect(this);
            Intent srrviceObj = new Intent(this, FireWallService.class);
            startService(srrviceObj);
        } else {
            AntivirusPreferenceManager.getPreferenceManager(mContext).setVpnAutoDisable(false);
            VpnUtil.disconnect(this);
        }
    }

    private void addSubScriptionApi(Context context, int paymentType, String startDate,
                                    String endDate, String subscriptionType, String purchaseToken, String productId, String orderId, String storeName) {
        // Arguments are cached for validateResponse to resend before the call goes out.
        mPaymentType = paymentType;
        mStartDate = startDate;
        mEndDate = endDate;
        mPurchaseToken = purchaseToken;
        mProductId = productId;
        mOrderId = orderId;
        // subscribtionResponse receives the result because apiString is "subscriptionadd". The
        // progress dialog is posted through runOnUiThread so it appears on the main thread.
        apiString = "subscriptionadd";
        /*
         * Added this changes to show the loading progress bar in subscription
         * */
        if (mContext != null)
            runOnUiThread(() -> Util.showProgressDialog(this));

        RetrofitApiCall.subscriptionAdd(context,
                paymentType,
                startDate,
                endDate,
                subscriptionType,
                purchaseToken,
                productId, orderId,
                storeName,
                this);
    }

    /**
     * Returns whatever fragment currently occupies content_frame, or null if none does.
     */
    public Fragment currentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    AppUpdateDialog appUpdateDialog;

    /**
     * Shows a non-cancelable update dialog when remote config requires an update to a version code
     * above 5200060.
     */
    public void checkAppUpdate() {
        try {
            boolean force_update_required = false;
            int force_update_current_version = 1;
            try {
                JSONObject forceUpdateObj = new JSONObject(PreferenceUtil.getRemoteConfigVersionCheck());
                force_update_required = forceUpdateObj.getBoolean("force_update_required");
                force_update_current_version = forceUpdateObj.getInt("force_update_current_version");
                System.out.println(" Force update json object value>>> " + force_update_required + ":::" + force_update_current_version);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: {"force_update_required":true,"force_update_current_version":5200061} shows
            // the dialog. Unreadable JSON keeps false and 1, so nothing is shown.
            if (force_update_required && force_update_current_version > 5200060) {
                String updateTitle = "Update Available", version_update = "A new version is available. Please tap below to update the app to the latest version.";
                try {
                    JSONObject configJSON = new JSONObject(PreferenceUtil.getRemoteConfig());
                    updateTitle = configJSON.getString("upd_a");
                    version_update = configJSON.getString("upd_ver");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Title and message fall back to built-in English text when the config object
                // lacks them.
                appUpdateDialog = new AppUpdateDialog(this, updateTitle, version_update, true);
                appUpdateDialog.setCancelable(false);
                if (!((Activity) mContext).isFinishing()) {
                    appUpdateDialog.show();
                }
                // The window width is set after show so the dialog spans the screen.
                appUpdateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent as a normal broadcast restricted to this package with action "NEWNOTIFICATION_TRUE",
     * which is a different action from the local one the activity's own receiver listens for.
     */
    public void broadcastNewNotification() {
        Intent intent = new Intent("NEWNOTIFICATION_TRUE");
        intent.setPackage("com.alvinix.cisme.antivirus");
        intent.putExtra("notification_status", "true");
        mContext.sendBroadcast(intent);
    }


    /**
     * Builds the what's-new dialog from remote-config labels and up to two entries for the current
     * version. Cancel and outside touches are disabled, so only Next closes it.
     */
    private void whatsNewPopup(Context context) {
        try {
            Dialog mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setContentView(R.layout.dialog_new_feature);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            LinearLayout headerLayout = mDialog.findViewById(R.id.totalLayout);
            float[] dialogCustomRadius = {48, 48, 48, 48, 48, 48, 48, 48};
            Util.setTwoGradientLoginColor(mContext, headerLayout, R.color.gradient_1, R.color.gradient_2, dialogCustomRadius);
            TextView whats_new = mDialog.findViewById(R.id.whats_new);
            TextView updates_count = mDialog.findViewById(R.id.updates_count);
            TextView update_desc = mDialog.findViewById(R.id.update_desc);
            TextView nextText = mDialog.findViewById(R.id.nextText);
            TextView text_content1 = mDialog.findViewById(R.id.text_content1);
            TextView text_content2 = mDialog.findViewById(R.id.text_content2);
            nextText.setText(next);
            whats_new.setText(whatsNewString);
            update_desc.setText(whatsDesc);
            LinearLayout layout_2 = mDialog.findViewById(R.id.layout_2);
            try {
                JSONObject jsonObjectVersionfeature = new JSONObject(text1);
                // The array is read as a string and reparsed. One entry shows one line; two or
                // more show the first two with the plural label, so 3 entries read "3" plus that
                // label but only two are listed.
                String versionName = jsonObjectVersionfeature.getString(String.valueOf(5200060));
                JSONArray jsonArray = new JSONArray(versionName);
                int status = jsonArray.length();
                try {
                    if (status == 1) {
                        text_content1.setText(jsonArray.get(0).toString());
                        layout_2.setVisibility(View.GONE);
                        updates_count.setText(status + " " + oneUpdate);
                    } else if (status > 1) {
                        text_content1.setText(jsonArray.get(0).toString());
                        text_content2.setText(jsonArray.get(1).toString());
                        layout_2.setVisibility(View.VISIBLE);
                        updates_count.setText(status + " " + twoUpdates);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            CardView next = mDialog.findViewById(R.id.nextButton);
            // Stores the version key through setWhatsNewPopup before closing.
            next.setOnClickListener(v -> {
                mAntivirusPreferenceManager.setWhatsNewPopup(String.valueOf(5200060));
                mDialog.dismiss();
            });
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void campaignDialog(Context context) {
        try {
            Dialog mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setContentView(R.layout.campaign_dialognew);
            TextView campaign_title = mDialog.findViewById(R.id.campaign_title);
            TextView campaign_desc = mDialog.findViewById(R.id.campaign_desc);
            TextView month_txt = mDialog.findViewById(R.id.month_txt);
            TextView year_txt = mDialog.findViewById(R.id.year_txt);
            TextView discount_txt = mDialog.findViewById(R.id.discount_txt);
            TextView try_now_btn = mDialog.findViewById(R.id.try_now_btn);
            TextView not_intreseted_txt = mDialog.findViewById(R.id.not_intreseted_txt);
            CardView try_now_btnLayout = mDialog.findViewById(R.id.try_now_btnLayout);
            campaign_title.setText(nd_campaign_t);
            campaign_desc.setText(nd_campaign_e);
            try_now_btn.setText(nd_campaign_trynow);
            not_intreseted_txt.setText(perhap);
            // Superscripts the first percent sign of the discount text: "Save 50% now" becomes
            // "Save 50<sup><small>%</small></sup> now". Text without a percent sign throws here,
            // and the whole dialog is skipped.
            int startindex = nd_campaign_d.indexOf('%');
            String first = nd_campaign_d.substring(0, nd_campaign_d.indexOf('%'));
            String second = nd_campaign_d.substring(nd_campaign_d.indexOf('%') + 1);
            String html = first + "<sup><small>" + nd_campaign_d.charAt(startindex) + "</small></sup>" + second;
            discount_txt.setText(Html.fromHtml(html));
            try_now_btnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        sendFirebaseEvent("CampaignPopup");
                        // Event names are built from the stored campaign code, which
                        // checkCampaignDialog saved before showing the dialog.
                        code = AntivirusPreferenceManager.getPreferenceManager(mContext).getCampaignCode();
                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put(AFInAppEventParameterName.CONTENT, code + "popup_trynow");
                        eventValue.put(AFInAppEventParameterName.CLASS, NavigationDrawerActivity.class);
                        AppsFlyerLib.getInstance().trackEvent(mContext, code + "popup_trynow", eventValue);
                        if (mContext != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("af_content", code + "popup_trynow");
                            bundle.putString("af_class", NavigationDrawerActivity.class.getName());
                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                            mFirebaseAnalytics.logEvent("af_" + code + "popup_trynow", bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Fragment fragment = new NewBillingClient();
                    Bundle bundle1 = new Bundle();
                    // Unlike the other billing entries, the default for "type" here is 10.
                    bundle1.putInt("Fragment_Count", getIntent().getIntExtra("type", 10));
                    fragment.setArguments(bundle1);
                    String fragmentTag = fragment.getClass().getName();
                    if (!getSupportFragmentManager()
                            .popBackStackImmediate(fragmentTag, 0)) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.content_frame, fragment).addToBackStack(fragmentTag).commit();
                    }
                    mDialog.dismiss();
                }
            });
            // Declining only logs cancel events and closes the dialog; the stored campaign code
            // keeps it from showing again.
            not_intreseted_txt.setOnClickListener(v -> {
                try {
                    AnalyticEvents.sendCancel(this, "Open_PurchaseScr", "CampaignPopup");
                    code = AntivirusPreferenceManager.getPreferenceManager(mContext).getCampaignCode();
                    Map<String, Object> eventValue = new HashMap<String, Object>();
                    eventValue.put(AFInAppEventParameterName.CONTENT, code + "_popup_cancel");
                    eventValue.put(AFInAppEventParameterName.CLASS, NavigationDrawerActivity.class);
                    AppsFlyerLib.getInstance().trackEvent(mContext, code + "_popup_cancel", eventValue);
                    if (mContext != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("af_content", code + "_popup_cancel");
                        bundle.putString("af_class", NavigationDrawerActivity.class.getName());
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                        mFirebaseAnalytics.logEvent("af_" + code + "_popup_cancel", bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mDialog.dismiss();
            });
            mDialog.show();
            // Cancelable is turned off after show, so back presses and outside taps do not close
            // the dialog.
            mDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the first screen-lock activation to AppsFlyer and Firebase; errors are printed and
     * dropped.
     */
    private void sendFirstTimeLockEnableEvent() {
        try {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put(AFInAppEventParameterName.CONTENT, "af_screenlock_activated");
            eventValue.put(AFInAppEventParameterName.CLASS, NavigationDrawerActivity.class);
            AppsFlyerLib.getInstance().trackEvent(mContext, "af_screenlock_activated", eventValue);
            if (mContext != null) {
                Bundle bundle = new Bundle();
                bundle.putString("af_content", "af_screenlock_activated");
                bundle.putString("af_class", NavigationDrawerActivity.class.getName());
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.logEvent("af_screenlock_activated", bundle);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Purchase updates are not handled here.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }

    /**
     * Connects the billing client and, once the product details arrive, replaces the unlock text
     * with the label plus a bold monthly price.
     */
    public void readPremiumFeaturePrice() {
        try {
            // The label first shows the config text without a price, so it stays readable if
            // billing never connects.
            TextView unlockTextView = mDrawerLayout.findViewById(R.id.tv_unlock);
            unlockTextView.setText(HtmlCompat.fromHtml(unlock_prm, HtmlCompat.FROM_HTML_MODE_COMPACT));
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        List<String> skuList = new ArrayList<>();
                        skuList.add("com.cms.one_month2");
                        skuList.add("com.cms.one_month");

                        skuList.add("com.cms.one_year2");
                        skuList.add("com.cms.one_year");

                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                        billingClient.querySkuDetailsAsync(params.build(),
                                (billingResult1, skuDetailsList) -> {
                                    if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        if (null != skuDetailsList) {
                                            for (SkuDetails skuDetails : skuDetailsList) {
                                                String sku = skuDetails.getSku();
                                                // With the campaign on, the campaign monthly
                                                // product's price is shown; otherwise the regular
                                                // monthly one is. Yearly details are queried but not
                                                // shown.
                                                if (status) {
                                                    if (sku.equals("com.cms.one_month2")) {
                                                        unlockTextView.setText(HtmlCompat.fromHtml(unlock_prm + " <b>" + skuDetails.getPrice() + "</b>", HtmlCompat.FROM_HTML_MODE_COMPACT));
                                                    }
                                                } else {
                                                    if (sku.equals("com.cms.one_month")) {
                                                        unlockTextView.setText(HtmlCompat.fromHtml(unlock_prm + " <b>" + skuDetails.getPrice() + "</b>", HtmlCompat.FROM_HTML_MODE_COMPACT));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs "Open_PurchaseScr" with the screen that led to the purchase page.
     */
    private void sendFirebaseEvent(String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screen);
        bundle.putString("response", "success");
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Open_PurchaseScr", bundle);
    }
}
