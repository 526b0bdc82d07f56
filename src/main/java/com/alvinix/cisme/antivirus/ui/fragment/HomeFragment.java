/*
 * Runs the home screen of the antivirus app. It shows a 0–5 security score built from notes stored
 * in SecurityLevelDaoHelper. It starts and cancels virus scans through the scan service binder and
 * opens the feature screens: app lock, VPN, safe browsing, firewall, Wi-Fi security, vault and ID
 * protection. It also edits the weekly scheduled scan and runs the chain of VPN credential
 * requests. A scan goes onScanClick → controlScanPermissionAndScan → startScan → doScan, which
 * calls the binder on a worker thread. The service reports back through
 * MainIVirusScanServiceCallback, which forwards each event to mScanHandler on the main thread,
 * where progress and the end-of-scan work are applied. Scan state lives in public static fields
 * such as binding, running, mCurrentState and the item counters, so every instance of this
 * fragment shares it. For the VPN requests, apiString names the request in flight so that
 * onSuccess knows how to read the response.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import cms.com.wifisecurity.activity.WifiHomeActivity;
import cms.com.wifisecurity.utils.WifiSecuirtyPreferenceClass;

import com.appsflyer.AppsFlyerLib;
import com.alvinix.applock.lockmanager.LockManagerActivity;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.AntivirusConstants;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.ScanResultListAdapterHelper;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.applicationoperation.AppKiller;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.db.SecurityLevelDao;
import com.alvinix.cisme.antivirus.db.TaskSchedulerDao;
import com.alvinix.cisme.antivirus.db.helper.SecurityLevelDaoHelper;
import com.alvinix.cisme.antivirus.listener.HomeListener;
import com.alvinix.cisme.antivirus.listener.IVirusScanListener;
import com.alvinix.cisme.antivirus.model.GridModel;
import com.alvinix.cisme.antivirus.model.HomeViewModel;
import com.alvinix.cisme.antivirus.model.IVirusScanService;
import com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback;
import com.alvinix.cisme.antivirus.model.MainModel;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.receiver.TaskScheduleReceiver;
import com.alvinix.cisme.antivirus.retrofit.pojo.LoginValidationModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.VPNAccessTokenResponse;
import com.alvinix.cisme.antivirus.retrofit.pojo.VpnGenerateToken;
import com.alvinix.cisme.antivirus.retrofit.service.Uilistener;
import com.alvinix.cisme.antivirus.retrofit.support.RetrofitApiCall;
import com.alvinix.cisme.antivirus.scanner.engine.FLSV4Engine;
import com.alvinix.cisme.antivirus.service.ManualScanNotifyWork;
import com.alvinix.cisme.antivirus.service.VirusScanService;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatus;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatusHelper;
import com.alvinix.cisme.antivirus.ui.activity.NaviationActViewModel;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.ui.activity.SingDetailActivity;
import com.alvinix.cisme.antivirus.uilib.fragment.BaseFragment;
import com.alvinix.cisme.antivirus.uilib.holder.ItemTaskSchedulerHolder;
import com.alvinix.cisme.antivirus.util.NetworkUtil;
import com.alvinix.cisme.antivirus.util.NotificationUtil;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.cisme.antivirus.util.VirusFilesChecker;
import com.alvinix.cisme.antivirus.util.VirusScanUtils;
import com.alvinix.cisme.comodolib.util.DefaultAlertDialog;
import com.alvinix.cisme.databinding.LayoutHomeNewBinding;
import com.alvinix.firewall.manage.ManageFireWallActivity;
import com.alvinix.firewall.service.FireWallService;
import com.alvinix.idprotection.home.ProtectionHomeActivity;
import com.alvinix.vault.activity.VaultEmptyScreenActivity;
import com.alvinix.vpn.home.AtomApplicationController;
import com.alvinix.vpn.home.VpnUtil;
import com.caldador.dialog.userconfirm.NetworkConfirmDialog;
import com.caldador.dialog.userconfirm.UserConfirmDialog;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.ProcessListener;
import com.caldador.utils.Utils;
import com.caldador.utils.keystore.KeystoreUtil;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.strongswan.android.logic.VpnStateService;

/**
 * Acts as the layout's HomeListener for clicks on the scan ring and feature tiles, and as the
 * Uilistener that receives every RetrofitApiCall result in onSuccess or onFailure.
 */
public class HomeFragment extends BaseFragment implements HomeListener, Uilistener {

    public static final String TAG = "HomePage";
    /**
     * The schedule time picker's minute wheel stores an index, not a minute, so minutes are index
     * × 5; index 7 stands for 35.
     */
    private static final int TIME_PICKER_INTERVAL = 5;
    /**
     * Static, so each onCreateView replaces the single binding that every method and instance
     * writes to; methods that use it assume a view has been inflated.
     */
    public static LayoutHomeNewBinding binding;
    /**
     * Set true in doScan and set back to false 1.5 s after the end-of-scan message; while true, a
     * scan click is treated as a cancel request and doScan returns at once.
     */
    public static boolean running = false;
    /**
     * Scan counters: doScan sets all four to zero, and updateDoingScanLayout raises them for each
     * reported item.
     */
    public static int mNeedsAttentionCount = 0;
    public static int mTotalApps;
    public static int mScannedApps;
    public static int mRiskyItemCount = 0;
    public static TextView textView29;
    /**
     * Scan state taken from the handler's msg.arg1: 2 once the service reports the start, 3 when
     * it reports the end or the user cancels here. Cancelling is only allowed in state 2.
     */
    private static int mCurrentState;
    /**
     * Task id returned by fullScan or quickScan and passed back to cancelScan; it stays -1 until a
     * scan has been started.
     */
    private static long currentScanTaskId = -1L;
    /**
     * Used by bindService and unBindService and keeps the binder in mScanBinder; the scan calls
     * themselves go through viewModel.mScanBinder.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mScanBinder = IVirusScanService.Stub.asInterface(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mScanBinder = null;
        }
    };
    /**
     * getScoreCalculation takes its score labels (low, fair, average, good, excellent) from this
     * instance, not from mainHomeModel.mainModel.
     */
    public MainModel mainModel = new MainModel();
    /**
     * Every reported item is inserted at index 0, so the newest comes first; onScanClick clears
     * the list before each new scan.
     */
    private final List<ScannableItemInfo> mDoingScanShowList = new ArrayList<>();
    /**
     * Stays NO_STATE; it is the status passed to the progress notification and to
     * SystemStatusHelper at the end of a scan.
     */
    private final SystemStatus mScanningSystemStatus = SystemStatus.NO_STATE;
    /**
     * One flag per weekday button, index 0 for the Monday button through 6 for Sunday; true means
     * the day is selected. getRunDay turns the flags into a bitmask.
     */
    private final boolean[] mRunDayAry = new boolean[7];
    /**
     * The same callback object serves every scan: it is handed to the activity view model in
     * onCreate, and its isCanceled flag is reset in doScan.
     */
    private final MainIVirusScanServiceCallback scanCallback = new MainIVirusScanServiceCallback();
    SecurityLevelDaoHelper db;
    private HomeViewModel mainHomeModel;
    /**
     * True from startScan until startScanResultsActivity; together with running it decides whether
     * onResume shows the stop label and the progress.
     */
    private boolean onScanning = false;
    /**
     * Last whole percentage sent to the progress notification, so the notification is only updated
     * when the value changes.
     */
    private double progress = 0.0;
    private DefaultAlertDialog cancelAlertDialog = null;
    /**
     * The host activity, cast in onViewCreated; it is told when a scan starts and when it
     * finishes.
     */
    private IVirusScanListener mScanListener;
    private IVirusScanService mScanBinder;
    private AntivirusPreferenceManager mAntivirusPreferenceManager;
    private AntivirusScanResultDao mScanResultDb;
    private Activity mActivity;
    private ViewGroup mContainer;
    /**
     * 11 means a full scan and 13 a quick scan, as set by getScanType; doScan starts nothing for
     * any other value.
     */
    private int scanType;
    /**
     * Registered with the local broadcast manager in onResume and removed in onPause; it
     * recomputes the system status when an "UN Install" broadcast carries the message "Success".
     */
    private final BroadcastReceiver unInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("UN Install") && intent.getStringExtra("message").equals("Success")) {
                updateSystemStatusValues();
            }
        }
    };
    private Button mMonday, mTuesday, mWednesday, mThursday, mFriday, mSaturday, mSunday;
    private NaviationActViewModel viewModel;
    /**
     * Name of the pending API request. Each request method sets it before calling RetrofitApiCall,
     * and onSuccess switches on it to choose how to cast the response.
     */
    private String apiString = "";
    private final String uniqueKey = "";
    private final String uniquePass = "";
    private final int apiSubscriptionType = 4;
    private final boolean expiryInfo = true;

    /**
     * Labels filled by applyRemoteConfiguration; if a key is missing, that key and every key read
     * after it stay null.
     */
    private String
            start_scan,
            stop_scan,
            applck_installed;
    private String nd_v_fp_n_e;
    private String nd_v_dev_n_s_fp;
    private String schedule_scan, choose_time, repeat, set, cancel, week_days, select_day, status_text, status_desc, ok, ws_pwr_sv, applock_t, at_t, scheduleScanString, allow, scan_perm_need, ntf_man_scan_days;
    /**
     * Remembers which feature the user opened while offline, so checkNetworkAvailable can resume
     * it once a network appears; it is cleared when resumed.
     */
    private String networkValue = "";
    private Context mContext;
    private NestedScrollView.OnScrollChangeListener scrollChangeListener;
    /**
     * Stored scan schedule, loaded in onCreateView; when nothing is stored, a default with autorun
     * 1 and no SD card is used. The schedule dialog edits it in place.
     */
    private ItemTaskSchedulerHolder item;
    /**
     * Schedule dialog, dismissed in onPause if it is still open.
     */
    private Dialog scheduleDialog;
    private Menu mMenu;
    /**
     * Private preferences file holding the "scanPermission" answer from askForScanPermission.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public HomeFragment() {

    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Picks the unit by the base-1024 logarithm and scales by that power. Example: 1,572,864 gives
     * log ≈ 2.06, so group 2; 1,572,864 / 1024² = 1.5, giving "1.5 MB". A size of zero or less
     * returns "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Keeps the activity so that startScanResultsActivity can skip its work when the fragment was
     * never attached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        Log.e("safebrowser: ", "triggerpoint 1");
    }

    /**
     * Registers the scan callback with the activity-scoped view model, listens for feature clicks
     * posted there, makes sure the five score notes exist, tries a first score calculation and
     * opens the permission preferences.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            viewModel = ViewModelProviders.of(getActivity()).get(NaviationActViewModel.class);
            viewModel.setScanCallback(scanCallback);
            // ViewModelProviders returns the same activity-scoped instance again, so this local
            // and the field point to one object.
            final NaviationActViewModel viewModel = ViewModelProviders.of(getActivity()).get(NaviationActViewModel.class);
            // Maps a feature key to its tile model. Clicks that arrive before onCreateView has set
            // mainHomeModel are dropped, and an unknown key leaves feature null, so nothing opens.
            viewModel.scanClick.observe(this, scanKey -> {
                if (scanKey == null || mainHomeModel == null)
                    return;
                GridModel feature = null;
                switch (scanKey) {
                    case "AppLock":
                        feature = mainHomeModel.mainModel.appLock;
                        break;
                    case "VPN":
                        feature = mainHomeModel.mainModel.vpn;
                        break;
                    case "SafeBrowsing":
                        feature = mainHomeModel.mainModel.safeBrowsing;
                        break;
                    case "FireWall":
                        feature = mainHomeModel.mainModel.firewall;
                        break;
                    case "Wifi":
                        feature = mainHomeModel.mainModel.wifi;
                        break;
                    case "Vault":
                        feature = mainHomeModel.mainModel.vault;
                        break;
                }

                // The value is cleared before acting because LiveData replays its last value to
                // new observers; without this, re-creating the view would open the feature again.
                viewModel.scanClick.setValue(null);

                if (feature != null)
                    onFeatureClick(feature);
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Each of the five notes is inserted only if it is absent, so the score's upper bound is
        // five whatever the number of launches.
        db = new SecurityLevelDaoHelper(getContext());

        boolean a = db.getNoteAvailable("IDONE");

        if (!a) {
            db.insertNote("IDONE");
        }
        boolean b = db.getNoteAvailable("IDTWO");

        if (!b) {
            db.insertNote("IDTWO");
        }
        boolean c = db.getNoteAvailable("SAFEBROWSE");

        if (!c) {
            db.insertNote("SAFEBROWSE");
        }
        boolean d = db.getNoteAvailable("VPN");

        if (!d) {
            db.insertNote("VPN");
        }
        boolean e = db.getNoteAvailable("SCAN");

        if (!e) {
            db.insertNote("SCAN");
        }
        // Inside a try because the view that getScoreCalculation looks up may not exist yet at
        // this point in the lifecycle.
        try {
            getScoreCalculation();
        } catch (Exception throwables) {
            throwables.printStackTrace();
        }
        sharedPreferences = getActivity().getSharedPreferences("permissionSharedPref", Context.MODE_PRIVATE);
    }

    /**
     * Counts the notes whose status is 1. The "SCAN" note counts only if its timestamp is under 24
     * hours old. Example: SCAN at status 1 written 20 hours ago plus VPN at status 1, others 0 →
     * score 2 → "average" in orange. Once that SCAN is 24 hours old the score drops to 1, "fair".
     */
    public void getScoreCalculation() {

        db = new SecurityLevelDaoHelper(getContext());
        final List<SecurityLevelDao> responses = db.getAllSecurityLevelDaos();
        int score = 0;
        for (SecurityLevelDao note : responses) {
            if (note.getNote().equals("SCAN")) {
                // The note keeps the timestamp as a string of epoch milliseconds; a value that is
                // not a number throws here and ends in the callers' catch blocks. The 24-hour
                // window is 86,400,000 ms, which fits in an int.
                long timeStamp = Long.parseLong(note.getTimestamp());
                Log.e("getScoreCalculationxx: ", String.valueOf(timeStamp));
                long currentTimestamp = System.currentTimeMillis();
                Log.e("getScoreCalculationxx: ", String.valueOf(currentTimestamp));
                if (currentTimestamp >= timeStamp + 24 * 60 * 60 * 1000) {
                    Log.e("getScoreCalculation: ", "24hourafter");
                    // a scan older than a day no longer counts
                    continue;
                } else {
                    Log.e("getScoreCalculation: ", "24hourbefore");
                    if (!(note.getStatus() == 1)) {
                        continue;
                    }
                }
            } else {
                if (!(note.getStatus() == 1)) {
                    continue;
                }
            }
            score++;
        }
        // Looked up from the current view on every call, so it needs the fragment's view to exist.
        textView29 = getView().findViewById(R.id.textView29);
        try {
            // Five notes are seeded in onCreate, so score normally runs from 0 to 5. Both 4 and 5 show
            // excellent, and any larger count leaves the previous score unchanged.
            if (score == 0) {
                binding.setScoreText(mainModel.low);
                binding.setColorstatus(R.color.colorRedCircle3);
            } else if (score == 1) {
                binding.setScoreText(mainModel.fair);
                binding.setColorstatus(R.color.orange);
            } else if (score == 2) {
                binding.setScoreText(mainModel.average);
                binding.setColorstatus(R.color.orange);

            } else if (score == 3) {
                binding.setScoreText(mainModel.good);
                binding.setColorstatus(R.color.colorCircle3);
            } else if (score == 4) {
                binding.setScoreText(mainModel.excellent);
                binding.setColorstatus(R.color.colorCircle3);
            } else if (score == 5) {
                binding.setScoreText(mainModel.excellent);
                binding.setColorstatus(R.color.colorCircle3);
            }
        } catch (Exception excpetion) {
            excpetion.printStackTrace();
        }
    }


    /**
     * Picks the shared model from NavigationDrawerActivity when that is the host, otherwise builds
     * its own. Loads the schedule and reads the remote labels before inflating, because the
     * binding's initial status text uses start_scan. Then it paints the scan ring from the stored
     * system status.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("safebrowser: ", "triggerpoint 1");
        mContainer = container;
        // Clears FLAG_LAYOUT_NO_LIMITS so the window lays out inside the system bars again.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (getActivity() != null && getActivity() instanceof NavigationDrawerActivity)
            mainHomeModel = ((NavigationDrawerActivity) getActivity()).getMainHomeModel();
        else if (getContext() != null) {
            mainHomeModel = new HomeViewModel(getContext());
        }

        mContext = getActivity();

        // A failure while reading the schedule is only logged; item then stays null and the
        // default below is used.
        try {
            TaskSchedulerDao schedulerDao = new TaskSchedulerDao(mContext);
            schedulerDao.open();
            item = schedulerDao.getTaskScheduler();
            schedulerDao.close();
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: ", e);
        }

        if (item == null) {
            item = new ItemTaskSchedulerHolder();
            item.setAutorun(1);
            item.setIncludeSdCard(0);
        }

        // Remote config is initialised first so that applyRemoteConfiguration reads current
        // values.
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        binding = LayoutHomeNewBinding.inflate(inflater);
        binding.setGridModel(mainHomeModel.mainModel);
        binding.setListener(this);
        binding.setStatusText(start_scan);

        // Every scroll offset is logged and, when a listener was set through
        // setScrollChangeListener, passed on to it.
        binding.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (view, x, y, ox, oy) -> {
                    Log.e("Offset", x + " " + y + " " + ox + " " + oy);

                    if (scrollChangeListener != null)
                        scrollChangeListener.onScrollChange(view, x, y, ox, oy);
                });

        String systemStatus = AntivirusPreferenceManager.getPreferenceManager(getActivity()).getSystemStatus();

        // DANGER or RISKY gives status 2 with a red warning; NO_STATE gives 1 with a yellow
        // warning; any other value, SAFE included, gives 0 with a green tick.
        // updateSystemStatusValues uses the same mapping.
        if (systemStatus.equalsIgnoreCase(SystemStatus.DANGER.name()) || systemStatus.equalsIgnoreCase(SystemStatus.RISKY.name())) {

            binding.setStatus(2);
            binding.pvMain.setCenterIcon(R.drawable.warning_symbol);
            binding.pvMain.setWaveColor(R.color.colorRedCircle3);
            binding.pvMain.setVisibleProgress(false);
        } else if (systemStatus.equalsIgnoreCase(SystemStatus.NO_STATE.name())) {
            binding.setStatus(1);
            binding.pvMain.setCenterIcon(R.drawable.warning_symbol);
            binding.pvMain.setWaveColor(R.color.colorYellow);
            binding.pvMain.setVisibleProgress(false);
        } else {
            binding.setStatus(0);
            binding.pvMain.setWaveColor(R.color.colorCircle3);
            binding.pvMain.setCenterIcon(R.drawable.ic_success_tick);
            binding.pvMain.setVisibleProgress(false);
        }

        mainHomeModel.refresh();
        // Line count is only known after layout, so the check is posted. A wrapped title is
        // reduced to 24sp and, if it still wraps, to 22sp.
        binding.textView28.post(() -> {
            TextView textView = binding.textView28;
            if (textView.getLineCount() > 1) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                if (textView.getLineCount() > 1)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }
        });

        // Runs the same shrink-to-fit check whenever the title text changes after the first
        // layout.
        binding.textView28.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                TextView textView = binding.textView28;
                if (textView.getLineCount() > 1) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    if (textView.getLineCount() > 1)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Request 1248 returns from the accessibility settings. A result code of 1212 comes from
     * ProtectionHomeActivity and carries the statuses written into the IDONE and IDTWO notes,
     * after which the score is recomputed. Note that the second test is on resultCode, not
     * requestCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1248) {
            mainHomeModel.enableAccessibilityService(this);
        } else if (resultCode == 1212) {
            String emailStatus = data.getStringExtra("EmailStatus");
            String ccStatus = data.getStringExtra("CCStatus");

            try {
                db = new SecurityLevelDaoHelper(getContext());
                final String noteId = db.getNotesID("IDONE");
                db.updateNote(noteId, emailStatus);
                getScoreCalculation();
            } catch (Exception throwables) {
                throwables.printStackTrace();
            }
            try {
                db = new SecurityLevelDaoHelper(getContext());

                final String noteId = db.getNotesID("IDTWO");
                db.updateNote(noteId, ccStatus);
                getScoreCalculation();
            } catch (Exception throwables) {
                throwables.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host must be both a NavigationDrawerActivity and an IVirusScanListener; the cast
        // also stores the listener used for scan start and finish.
        mAntivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager((NavigationDrawerActivity) (mScanListener = (IVirusScanListener) getActivity()));
        setScheduleScan();
        init();
    }

    /**
     * Registers the uninstall receiver, recomputes the score, turns the Wi-Fi security tile off
     * when Wi-Fi is off and the user has neither an access token nor the offer wall, swaps to the
     * home toolbar, and restores the scan button and ring. After a finished scan it drops results
     * for apps that are no longer installed.
     */
    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(unInstallReceiver,
                new IntentFilter("UN Install"));
        super.onResume();
        try {
            getScoreCalculation();
        } catch (Exception excpetion) {
            excpetion.printStackTrace();
        }

        Log.e("safebrowser: ", "triggerpoint 4");
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

        if (!wifi.isWifiEnabled()) {
            if (mAntivirusPreferenceManager.getAccessToken().isEmpty() && !PreferenceUtil.isOfferWallAvailable(mContext)) {
                WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).setWifiStatusButton(false);
                mainHomeModel.refresh();
            }
        }

        NavigationDrawerActivity.center_toolbar.setVisibility(View.GONE);
        NavigationDrawerActivity.home_tool_bar_layout.setVisibility(View.VISIBLE);
        NavigationDrawerActivity.toolbarTitle.setVisibility(View.GONE);
        mainHomeModel.refresh();
        if (!running && !onScanning) {
            binding.setStatusText(start_scan);
            binding.pvMain.setPercentage(0);
        } else {
            binding.setStatusText(stop_scan);
            // Example: 30 of 120 items scanned → 25% → ring at 0.25. Anything at or below 1% is
            // drawn as 0.01, so a running scan always shows some progress.
            float percentage = (mScannedApps * 100) / (float) mTotalApps;
            if (percentage / 100f > 0.01f)
                binding.pvMain.setPercentage(percentage / 100f);
            else
                binding.pvMain.setPercentage(0.01f);
        }

        updateSystemStatusValues();

        // Only after a finished scan (state 3): results that are not SD card files are removed
        // when their package no longer appears in the installed-app list, and the result lists are
        // then rebuilt.
        if (mCurrentState == 3) {
            List<String> loadApps = loadLocalAppList();
            Iterator<ScannableItemInfo> iterator = AntivirusConstants.finishScanRiskyShowList.iterator();

            while (iterator.hasNext()) {
                ScannableItemInfo threatInfo = iterator.next();

                if (!threatInfo.getScannableItemType().equals(ScannableItemType.SDCARD_FILE)) {
                    if (!loadApps.contains(threatInfo.getPkgName()))
                        iterator.remove();
                }

            }
            Iterator<ScannableItemInfo> iterator1 = AntivirusConstants.finishScanNeedsAttentionShowList.iterator();

            while (iterator1.hasNext()) {
                ScannableItemInfo threatInfo1 = iterator1.next();

                if (!threatInfo1.getScannableItemType().equals(ScannableItemType.SDCARD_FILE)) {
                    if (!loadApps.contains(threatInfo1.getPkgName()))
                        iterator1.remove();
                }
            }
            ScanResultListAdapterHelper.refactorResultLists();
        }
        // mContext holds the activity, which must be a NavigationDrawerActivity for this cast to
        // succeed.
        NavigationDrawerActivity activity = (NavigationDrawerActivity) mContext;
        activity.cancelScheduleScan();
    }

    /**
     * Lets other code refresh the tiles and the score without going through the lifecycle.
     */
    public void refresh() {
        if (mainHomeModel != null)
            mainHomeModel.refresh();

        try {
            getScoreCalculation();
        } catch (Exception excepion) {
            excepion.printStackTrace();
        }

    }

    /**
     * Mirrors the scheduled-scan preference into the binding, and cancels the pending schedule
     * alarm whenever the preference is off.
     */
    public void setScheduleScan() {
        binding.setSchedulescan(mAntivirusPreferenceManager.isScheduledScan());
        if (!mAntivirusPreferenceManager.isScheduledScan())
            cancelTaskSchedule();
    }

    @Override
    public void updateUIOnResume() {
        try {
            getScoreCalculation();
        } catch (Exception excepion) {
            excepion.printStackTrace();
        }


        Log.e("safebrowser: ", "triggerpoint 7");
    }

    /**
     * Dispatches on the tile's icon resource id. VPN, Wi-Fi security and ID protection need a
     * network; without one they record networkValue and show the network dialog. On firewall
     * clicks below Lollipop a toast shows the remote sbLimit text with the SDK level and the
     * method returns before recomputing the score; every other path recomputes it.
     */
    @Override
    public void onFeatureClick(GridModel clickedFeature) {
        switch (clickedFeature.icon) {

            case R.drawable.ic_app_lock:
                applockConnection();
                break;
            case R.drawable.vpn:
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    vpnConnection();
                } else {
                    networkValue = "vpn";
                    showNetworkDialog();
                }
                break;
            case R.drawable.ic_safe_browsing:
                mainHomeModel.clickSafeBrowsing(this, getChildFragmentManager());
                break;
            case R.drawable.ic_wifi_security:
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    wifiSecurityConnection();
                } else {
                    networkValue = "wifi_security";
                    showNetworkDialog();
                }
                break;
            case R.drawable.ic_firewall:
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Toast.makeText(getActivity(), String.format(mainHomeModel.remoteModel.sbLimit, android.os.Build.VERSION.SDK_INT), 0).show();
                    return;
                }
                firewallConnection();
                break;
            case R.drawable.ic_vault:
                vaultConnection();
                break;
            case R.drawable.ic_id_protection:
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    // Request code 1212 matches the result code that onActivityResult handles for
                    // ID protection.
                    startActivityForResult(new Intent(getContext(), ProtectionHomeActivity.class), 1212);
                } else {
                    networkValue = "id_protection";
                    showNetworkDialog();
                }
                break;

        }


        try {
            getScoreCalculation();
        } catch (Exception throwables) {
            throwables.printStackTrace();
        }

    }

    /**
     * Disconnects the VPN and clears auto-disable, then opens the firewall screen 500 ms later,
     * giving the disconnect time to start.
     */
    private void startLocalVpn() {
        VpnUtil.disconnect(getActivity());
        AntivirusPreferenceManager.getPreferenceManager(getActivity()).setVpnAutoDisable(false);
        new Handler().postDelayed(() -> startActivity(new Intent(getActivity(), ManageFireWallActivity.class)), 500);
    }

    /**
     * Returns 0 when the binding or its scroll view is not available.
     */
    public int getScroll() {
        try {
            return binding.nestedScrollView.getScrollY();
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Confirming the dialog runs checkNetworkAvailable, which resumes the remembered feature or
     * shows this dialog again.
     */
    private void showNetworkDialog() {
        new NetworkConfirmDialog(mContext, NetworkConfirmDialog.getNetwork(), this)
                .setConfirmListener(this::checkNetworkAvailable)
                .show();
    }

    /**
     * Keeps offering the dialog until a network is found or the user leaves it. An empty or
     * unknown networkValue does nothing.
     */
    private void checkNetworkAvailable() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            switch (networkValue) {
                case "vpn":
                    networkValue = "";
                    vpnConnection();
                    break;
                case "wifi_security":
                    networkValue = "";
                    wifiSecurityConnection();
                    break;
                case "id_protection":
                    networkValue = "";
                    startActivityForResult(new Intent(getActivity(), ProtectionHomeActivity.class), 1212);
                    break;
                case "app_lock":
                    networkValue = "";
                    applockConnection();
                    break;
                case "firewall":
                    networkValue = "";
                    firewallConnection();
                    break;
            }
        } else {
            showNetworkDialog();
        }
    }

    /**
     * Opens the firewall only when the VPN reports "DISCONNECTED"; otherwise it asks the user to
     * disconnect and, if confirmed, goes through startLocalVpn.
     */
    private void firewallConnection() {
        if (VpnUtil.getStatus(getContext()).equals("DISCONNECTED")) {
            AntivirusPreferenceManager.getPreferenceManager(getActivity()).setVpnAutoDisable(false);
            startActivity(new Intent(getActivity(), ManageFireWallActivity.class));
        } else {
            new UserConfirmDialog(getContext(), UserConfirmDialog.getVpnDisconnectModel(), this)
                    .setConfirmListener(this::startLocalVpn)
                    .show();
        }
    }

    /**
     * Ends in moveApplockMain, which chooses between removing a separately installed app-lock
     * package and opening the built-in lock manager.
     */
    private void applockConnection() {


        if ("com.alvinix.cisme.applock".equals(true)) {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + "com.alvinix.cisme.applock"));
            startActivity(intent);

            moveApplockMain();
        } else {
            moveApplockMain();
        }
    }

    /**
     * Every branch opens VaultEmptyScreenActivity. The branches differ only in the analytics event
     * sent: setup when the vault is neither enabled nor activated, biometric for lock type 1 with
     * a usable fingerprint, passcode for lock type 2, and no event otherwise.
     */
    private void vaultConnection() {
        if (!PreferenceUtil.isVaultEnable(getContext())) {
            if (!PreferenceUtil.isVaultActivated(getContext())) {
                AnalyticEvents.sendSuccess(getContext(), "Open_VaultAuthenticationScr",
                        "MainPageScr");
                startActivity(new Intent(mContext, VaultEmptyScreenActivity.class));
            } else
                startActivity(new Intent(mContext, VaultEmptyScreenActivity.class));
        } else if (1 == PreferenceUtil.getVaultLockType(getContext()) && isFingerPrintAvailable()) {
            AnalyticEvents.sendSuccess(getContext(), "Open_VaultBiometricVerificationPopup",
                    "MainPageScr");
            startActivity(new Intent(mContext, VaultEmptyScreenActivity.class));
        } else if (2 == PreferenceUtil.getVaultLockType(getContext())) {
            AnalyticEvents.sendSuccess(getContext(), "Open_VaultEnterPasscodeScr",
                    "MainPageScr");
            startActivity(new Intent(mContext, VaultEmptyScreenActivity.class));
        } else {
            startActivity(new Intent(mContext, VaultEmptyScreenActivity.class));
        }
    }

    /**
     * True only on API 23 or higher when fingerprint hardware is present and at least one
     * fingerprint is enrolled; any exception yields false.
     */
    private boolean isFingerPrintAvailable() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                FingerprintManager fpm = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
                if (fpm.isHardwareDetected()) {
                    return fpm.hasEnrolledFingerprints();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void wifiSecurityConnection() {
        AnalyticEvents.sendSuccess(mContext, "Open_WiFiSecMainScr",
                "MainPageScr");
        startActivity(new Intent(getActivity(), WifiHomeActivity.class));
    }

    private void goToLogin() {
        AnalyticEvents.sendSuccess(getContext(), "Open_ProfileScr",
                "LoginWarnPopup");
        startActivity(new Intent(mContext, SingDetailActivity.class));
    }

    private void openSettings() {
        AntivirusPreferenceManager.getPreferenceManager(mContext).setBatterySaver(true);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        startActivity(intent);
    }

    private void openSettingsForMI() {
        AntivirusPreferenceManager.getPreferenceManager(mContext).setBatterySaver(true);
        startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
    }

    /**
     * With no stored access token, the billing screen is opened instead. With a token and the
     * offer wall (excluding pro) available, the VPN is connected, after stopping a running
     * firewall service once the user confirms. Without the offer wall, a premium dialog offers the
     * billing screen.
     */
    private void vpnConnection() {
        if (mAntivirusPreferenceManager.getAccessToken().equals(""))
            Util.replaceFragmentMain(new NewBillingClient(), getActivity(), 0);
        else {
            if (PreferenceUtil.isOfferWallAvailableExceptPro(getContext())) {
                if (Utils.isServiceRunning(FireWallService.class, getActivity())) {
                    new UserConfirmDialog(getContext(), UserConfirmDialog.getVpnDisconnectModel(), this)
                            .setConfirmListener(() -> {
                                // The tiles are refreshed 500 ms after the firewall stops, but
                                // connectToVpn runs straight away, without waiting for that delay.
                                FireWallService.stopService(getActivity());
                                new Handler().postDelayed(() -> mainHomeModel.refresh(), 500);
                                connectToVpn();
                            })
                            .show();
                } else {
                    connectToVpn();
                }
            } else {
                AnalyticEvents.sendSuccess(getContext(), "Open_VPNPremiumWarnPopup",
                        "MainPageScr");
                new UserConfirmDialog(mContext, UserConfirmDialog.getPremiumModel(getResources().getString(R.string.vpn_t)), this)
                        .setConfirmListener(() -> replaceFragment(new NewBillingClient(), getActivity(), 0))
                        .setCancelListener(() -> AnalyticEvents.sendCancel(mContext, "Open_PurchaseScr",
                                "VPNPremiumWarnPopup"))
                        .show();
            }
        }
    }

    /**
     * An active or "CONNECTING" VPN gets the disable dialog. A "DISCONNECTED" VPN that is not
     * loading, with a network available, has its state set to DISABLED and its controller
     * initialised. When that completes, generateAccessToken starts the credential chain handled in
     * onSuccess. Any other status does nothing.
     */
    private void connectToVpn() {
        if (mainHomeModel.mainModel.vpn.active.get() == GridModel.FeatureStatus.ACTIVE ||
                VpnUtil.getStatus(getContext()).equalsIgnoreCase("CONNECTING")) {
            mainHomeModel.showDisableVpn(getChildFragmentManager());
        } else if (VpnUtil.getStatus(getContext()).equalsIgnoreCase("DISCONNECTED")) {
            if (!mainHomeModel.mainModel.vpn.loading.get()) {
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    VpnUtil.setStatus(VpnStateService.State.DISABLED);
                    AtomApplicationController.onCreate(getActivity().getApplication(), new ProcessListener() {
                        @Override
                        public void onComplete() {
                            generateAccessToken("YOUR_VPN_API_KEY", "", "YOUR_VPN_API_SECRET", getContext());
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                } else {
                    Toast.makeText(mContext, PreferenceUtil.getNetworkErrorText(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Logs a purchase-screen event chosen by funtionType 0–4 and passes the type as the
     * "Fragment_Count" argument. It pops back to an earlier entry with the same class name (flag 0
     * keeps that entry), then replaces content_frame and pushes under that name, so repeat opens
     * do not stack copies.
     */
    public void replaceFragment(Fragment fragment, Context contex, int funtionType) {
        switch (funtionType) {
            case 0:
                sendFirebaseEvent("VPNPremiumWarnPopup");
                break;
            case 1:
                sendFirebaseEvent("AppLockPremiumWarnPopup");
                break;
            case 2:
                sendFirebaseEvent("VaultPremiumWarnPopup");
                break;
            case 3:
                sendFirebaseEvent("FirewallPremiumWarnPopup");
                break;
            case 4:
                sendFirebaseEvent("WiFiSecPremiumWarnPopup");
                break;
            default:
                break;
        }
        Bundle args = new Bundle();
        args.putInt("Fragment_Count", funtionType);
        fragment.setArguments(args);
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = ((AppCompatActivity) contex).getSupportFragmentManager();
        manager.popBackStackImmediate(backStateName, 0);
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.content_frame, fragment);
        ft.addToBackStack(backStateName);
        ft.commit();
    }

    /**
     * If the separate app-lock package is installed, the user is told so, shown the system
     * uninstall prompt, and the package name is passed to AppKiller. Otherwise the lock manager
     * opens directly.
     */
    private void moveApplockMain() {
        boolean packageExists = appInstalledOrNot("com.alvinix.cisme.applock");

        if (packageExists) {
            Toast.makeText(mContext, applck_installed, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.fromParts("package", "com.alvinix.cisme.applock", null));
            startActivity(intent);
            AppKiller.setPackageName("com.alvinix.cisme.applock");
        } else {
            startActivity(new Intent(getActivity(), LockManagerActivity.class));
        }
    }

    /**
     * The VPN controller must be initialised before the location picker opens; an initialisation
     * failure is ignored and nothing opens.
     */
    @Override
    public void locationClick() {
        AtomApplicationController.onCreate(getActivity().getApplication(), new ProcessListener() {
            @Override
            public void onComplete() {
                mainHomeModel.clickLocation(getFragmentManager());
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Acts as a toggle. When idle it clears the schedule and single-scan flags and cancels pending
     * cloud-scan work tagged WIFIJOB1 and MOBILEDATAJOB1 when cloud scan is on. It then resets the
     * engine result, empties both result tables and goes through the permission check. While
     * running it cancels only in state 2.
     */
    @Override
    public void onScanClick() {
        if (!running) {
            AntivirusPreferenceManager.getPreferenceManager(getActivity()).setScheduleScan(false);
            if (mAntivirusPreferenceManager.isScanSettingCloudScan()) {
                WorkManager.getInstance(getActivity()).cancelAllWorkByTag("WIFIJOB1");
                WorkManager.getInstance(getActivity()).cancelAllWorkByTag("MOBILEDATAJOB1");
            }
            mDoingScanShowList.clear();
            LogEventManager.getInstance().add(new ClickLogEvent("sc_hm_pg", "cl_sc"));
            AntivirusPreferenceManager.getPreferenceManager(getActivity()).setScheduleScan(false);
            AntivirusPreferenceManager.getPreferenceManager(getActivity()).setSingleScan(false);
            FLSV4Engine.engineResult = null;
            AntivirusScanResultDao scanResultDao = new AntivirusScanResultDao(mContext);
            scanResultDao.deleteAllItems("scanresultapps");
            scanResultDao.deleteAllItems("cachedapps");
            controlScanPermissionAndScan();
        } else {
            // Before the service has reported the start (state 2), a click during a scan does
            // nothing. If no scan has ever completed, cancelling resets the system status to no
            // state so the home screen keeps asking for a first scan.
            if (mCurrentState == 2) {
                if (!AntivirusPreferenceManager.getPreferenceManager(mContext).isFirstScanCompleted())
                    AntivirusPreferenceManager.getPreferenceManager(mContext).setSystemStatusNoState();
                cancelScan();
                mCurrentState = 3;
                LogEventManager.getInstance().add(new ClickLogEvent("sc_hm_pg", "cl_fa_di_ok"));
            }
        }
    }

    @Override
    public void onScheduleScanClick() {
        ScheduleScanBottomSheetFragment.getInstance().show(getActivity().getSupportFragmentManager(), "Custom Bottom Sheet");
    }

    /**
     * Builds the schedule dialog from item: a 24-hour picker in 5-minute steps, seven day toggles
     * and Set/Cancel buttons. Set stores the run time as a kkmm number and saves or deletes the
     * schedule, depending on whether any day is selected.
     */
    private void showPopup(Context context) {
        scheduleDialog = new Dialog(context);
        scheduleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        scheduleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        scheduleDialog.setContentView(R.layout.dialog_schedule_scan);
        TimePicker simpleTimePicker = scheduleDialog.findViewById(R.id.simpleTimePicker); // initiate a time picker
        simpleTimePicker.setIs24HourView(true);
        setTimePickerInterval(simpleTimePicker);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            simpleTimePicker.setHour(item.getHour());
            // The picker holds a step index, so a stored minute is shown rounded down: 37 / 5 = 7,
            // shown as 35.
            simpleTimePicker.setMinute(item.getMinute() / TIME_PICKER_INTERVAL);

        } else {
            simpleTimePicker.setCurrentHour(item.getHour());
            simpleTimePicker.setCurrentMinute(item.getMinute() / TIME_PICKER_INTERVAL);

        }

        TextView repet, schedule, choose;

        repet = scheduleDialog.findViewById(R.id.repeat);
        schedule = (TextView) scheduleDialog.findViewById(R.id.schedule_scan);
        choose = (TextView) scheduleDialog.findViewById(R.id.choose_time);
        repet.setText(repeat);
        schedule.setText(schedule_scan);
        choose.setText(choose_time);

        mMonday = scheduleDialog.findViewById(R.id.btnMon);
        mTuesday = scheduleDialog.findViewById(R.id.btnTue);
        mWednesday = scheduleDialog.findViewById(R.id.btnWed);
        mThursday = scheduleDialog.findViewById(R.id.btnThu);
        mFriday = scheduleDialog.findViewById(R.id.btnFri);
        mSaturday = scheduleDialog.findViewById(R.id.btnSat);
        mSunday = scheduleDialog.findViewById(R.id.btnSun);

        // The remote week_days string must have at least seven comma-separated names, or the
        // lookups below throw.
        String[] daysWeeks = week_days.split(",");
        mMonday.setText(daysWeeks[0]);
        mTuesday.setText(daysWeeks[1]);
        mWednesday.setText(daysWeeks[2]);
        mThursday.setText(daysWeeks[3]);
        mFriday.setText(daysWeeks[4]);
        mSaturday.setText(daysWeeks[5]);
        mSunday.setText(daysWeeks[6]);

        mMonday.setOnClickListener(v -> updateWeekBtn(0, mMonday));
        mTuesday.setOnClickListener(v -> updateWeekBtn(1, mTuesday));
        mWednesday.setOnClickListener(v -> updateWeekBtn(2, mWednesday));
        mThursday.setOnClickListener(v -> updateWeekBtn(3, mThursday));
        mFriday.setOnClickListener(v -> updateWeekBtn(4, mFriday));
        mSaturday.setOnClickListener(v -> updateWeekBtn(5, mSaturday));
        mSunday.setOnClickListener(v -> updateWeekBtn(6, mSunday));

        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            // Each flag is stored inverted because updateAllWeekButton below toggles every entry
            // once, which leaves the flags equal to item.isRun and the buttons styled to match.
            mRunDayAry[i - 1] = !(item.isRun(i));
        }
        updateAllWeekButton();


        Button cance, setbut;

        cance = scheduleDialog.findViewById(R.id.cancel);
        setbut = (Button) scheduleDialog.findViewById(R.id.set);
        cance.setText(cancel);
        setbut.setText(set);
        cance.setOnClickListener(v -> {
            scheduleDialog.dismiss(); // dismiss dialog
        });
        // Minutes are rebuilt from the step index (7 → 35). The run time is stored as the integer
        // form of "kkmm", where kk counts hours 1–24: 09:05 becomes 905 and 00:30 becomes 2430.
        setbut.setOnClickListener(v -> {

            int hours, mins;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hours = simpleTimePicker.getCurrentHour();
                mins = simpleTimePicker.getCurrentMinute() * TIME_PICKER_INTERVAL;
            } else {
                hours = simpleTimePicker.getCurrentHour();
                mins = simpleTimePicker.getCurrentMinute() * TIME_PICKER_INTERVAL;
            }

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hours);
            calendar.set(Calendar.MINUTE, mins);

            item.setRuntime(Integer.valueOf(DateFormat.format("kkmm", calendar).toString()));

            // With no day selected the flags are cleared, a toast is shown and the dialog stays
            // open. saveAllItemValues still runs and deletes any stored schedule.
            boolean result = isDaySelected();
            if (!result) {
                deleteAllDay();
                Toast.makeText(mContext, select_day, Toast.LENGTH_SHORT).show();


            } else {
                scheduleDialog.dismiss();
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dailog_success_schedule_scan);
                TextView success, statusdesc, ok1;
                success = dialog.findViewById(R.id.login_status_text);
                statusdesc = (TextView) dialog.findViewById(R.id.login_status_descrip);
                ok1 = (TextView) dialog.findViewById(R.id.ok);
                success.setText(status_text);
                statusdesc.setText(status_desc);
                ok1.setText(ok);
                RelativeLayout relativeLayout = dialog.findViewById(R.id.ok_button);
                relativeLayout.setOnClickListener(v1 -> dialog.dismiss());

                dialog.show();
            }
            // saveAllItemValues checks the day flags again itself to decide whether to save or
            // delete.
            saveAllItemValues(result);
        });
        scheduleDialog.show();
    }

    /**
     * Finds the platform's minute NumberPicker by its system id "minute" and limits it to 12
     * entries labelled 00, 05, …, 55. If the lookup fails, the exception is logged and the picker
     * keeps its normal minutes.
     */
    private void setTimePickerInterval(TimePicker timePicker) {
        try {
            NumberPicker minutePicker = timePicker.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue((60 / TIME_PICKER_INTERVAL) - 1);
            List<String> displayedValues = new ArrayList<>();
            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                displayedValues.add(String.format("%02d", i));
            }
            minutePicker.setDisplayedValues(displayedValues.toArray(new String[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteAllDay() {
        for (int i = 0; i < mRunDayAry.length; i++) {
            mRunDayAry[i] = false;
        }
    }

    private void updateAllWeekButton() {
        updateWeekBtn(0, mMonday);
        updateWeekBtn(1, mTuesday);
        updateWeekBtn(2, mWednesday);
        updateWeekBtn(3, mThursday);
        updateWeekBtn(4, mFriday);
        updateWeekBtn(5, mSaturday);
        updateWeekBtn(6, mSunday);
    }

    /**
     * Replaces the stored schedule: it always deletes the old row, then either inserts item with
     * the new day mask and re-registers the alarm, or, with no day selected, cancels the alarm as
     * well.
     */
    private void saveAllItemValues(boolean result) {
        TaskSchedulerDao taskSchedulerDao = new TaskSchedulerDao(mContext);

        taskSchedulerDao.open();
        if (!isDaySelected()) {
            cancelTaskSchedule();
            taskSchedulerDao.deleteTaskscheduler();
            taskSchedulerDao.close();
        } else {

            item.setRunday(getRunDay());
            // A day mask of 0 also clears the repeat setting.
            if (item.getRunday() == 0) {
                item.setRepeat(0);
            }
            taskSchedulerDao.deleteTaskscheduler();
            taskSchedulerDao.insertTaskscheduler(item);
            taskSchedulerDao.close();

            updateTaskSchedule();
        }

    }

    /**
     * Sets bit i (value 2^i) for each selected index i. Example: indices 0 and 2 selected → 1 | 4
     * = 5.
     */
    private int getRunDay() {
        int runDay = 0;
        int bit = 1;
        for (int i = 0; i < 7; i++) {
            if (i == 0)
                bit = 1;
            else
                bit *= 2;
            if (mRunDayAry[i])
                runDay |= bit;
        }
        return runDay;
    }

    /**
     * Flips one day flag and restyles its button: selected days get the black background with
     * white text, unselected days the light background with black text.
     */
    private void updateWeekBtn(final int index, Button button) {

        mRunDayAry[index] = !mRunDayAry[index];
        button.setBackgroundResource(!mRunDayAry[index] ? R.drawable.circular_button_bg : R.drawable.circular_button_black);
        button.setTextColor(!mRunDayAry[index] ? Color.BLACK : Color.WHITE);
    }

    private boolean isDaySelected() {
        boolean selected = false;
        for (int i = 0; i < mRunDayAry.length; i++) {
            if (mRunDayAry[i] == true) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * The old alarm is cancelled before the next run time is calculated and registered, so only
     * one pending alarm remains.
     */
    private void updateTaskSchedule() {
        cancelTaskSchedule();
        TaskScheduleReceiver.registerAndCalcNextTaskScheduler(mContext);
    }

    private void cancelTaskSchedule() {
        TaskScheduleReceiver.cancel(mContext);
    }

    private void init() {
        updateSystemStatusValues();

        dismissCancelDialog();
    }


    /**
     * The exception is caught because unbinding a connection that is not bound throws.
     */
    private void unBindService() {
        try {
            getActivity().unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void previewResult() {
        updateSystemStatusValues();
    }

    /**
     * The back key during this screen asks whether to cancel the scan instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        LogEventManager.getInstance().add(new ClickLogEvent("sc_hm_pg", "cl_sc_bc"));
        getCancelDialog();
    }

    /**
     * Collects the package names of the installed applications, skipping null entries and empty
     * names; onResume uses it to prune scan results.
     */
    private List<String> loadLocalAppList() {
        List<String> localApps = new ArrayList<>();
        PackageManager packageManager = getActivity().getPackageManager();

        List<ApplicationInfo> applicationList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (int index = 0; index < applicationList.size(); index++) {
            ApplicationInfo applicationInfo = applicationList.get(index);
            if (applicationInfo != null && !TextUtils.isEmpty(applicationInfo.packageName))
                localApps.add(applicationInfo.packageName);
        }

        return localApps;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Starts a scan once: it sets running, notifies the host, clears old results and resets the
     * counters and the cancel flag. The binder call runs on a new thread so the main thread is not
     * held while the remote scan is set up. Nothing starts unless scanType is 11 or 13 and the
     * view model holds a binder.
     */
    private void doScan() {
        if (running)
            return;
        running = true;
        mScanListener.onScanStart();
        ScanResultListAdapterHelper.clearAllLists();
        updateSystemStatusValues();

        mScannedApps = 0;
        mTotalApps = 0;
        mRiskyItemCount = 0;
        mNeedsAttentionCount = 0;
        progress = 0.0;
        // The callback's methods are synchronized on the callback itself, so taking the same lock
        // keeps this reset from racing a binder-thread update.
        synchronized (scanCallback) { scanCallback.isCanceled = false; }

        new Thread(() -> {
            try {

                if (viewModel.mScanBinder != null) {
                    if (scanType == 11) {
                        currentScanTaskId = viewModel.mScanBinder.fullScan(scanCallback);
                    } else if (scanType == 13) {
                        currentScanTaskId = viewModel.mScanBinder.quickScan(scanCallback);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }).start();
    }

    private void cancelScan() {
        try {
            if (viewModel.mScanBinder != null)
                viewModel.mScanBinder.cancelScan(currentScanTaskId);

        } catch (RemoteException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * Runs on the main thread for each item the service reports. With total 0 the item is only
     * added to the list, not counted. The percentage uses integer division: 3 of 8 gives 37, so
     * the ring shows 0.37. The notification is updated only when that whole number changes, and it
     * is cancelled if the fragment has lost its activity.
     */
    private void updateDoingScanLayout(ScannableItemInfo threatInfo, int total) {
        mDoingScanShowList.add(0, threatInfo);

        if (total != 0)
            mTotalApps = total;
        else
            return;
        mScannedApps++;
        AntivirusPreferenceManager.getPreferenceManager(mContext).setTotalLastScanItemCount(mScannedApps);


        if (threatInfo.getScannableItemThreatLevel() == ScannableItemThreatLevel.RISK) {

            mRiskyItemCount++;

        } else if (threatInfo.getScannableItemThreatLevel() == ScannableItemThreatLevel.NEEDS_ATTENTION) {
            mNeedsAttentionCount++;

        }

        float percentage = (mScannedApps * 100) / mTotalApps;
        if (percentage > 0.01)
            binding.pvMain.setPercentage(percentage / 100f);

        double progress1 = (mScannedApps * 100) / total;

        if (getActivity() == null)
            NotificationUtil.cancelNotification(ComodoApplication.getContext(), 1);
        else if (progress1 != progress) {
            progress = progress1;
            NotificationUtil.notifyScanProgressBar(mScanningSystemStatus, mContext, (int) progress1);
        }

        updateSystemStatusViaMalwareType(threatInfo);
    }

    /**
     * A RISK item turns the ring red and sets status 2 for the rest of the scan; other levels
     * leave the ring as it is. The status notification icon is refreshed in every case.
     */
    public void updateSystemStatusViaMalwareType(ScannableItemInfo info) {
        if (info.getScannableItemThreatLevel().equals(ScannableItemThreatLevel.RISK)) {

            binding.pvMain.setWaveColor(R.color.colorRedCircle3);

            binding.setStatus(2);

        }

        NotificationUtil.setSystemStatusNotifIcon(mScanningSystemStatus);
    }


    /**
     * "Yes" cancels only while the service reports a running scan (state 2); "No" just closes the
     * dialog. The exception from show is caught because showing can fail after the fragment has
     * been detached.
     */
    private void getCancelDialog() {

        cancelAlertDialog = DefaultAlertDialog.newInstance(R.string.scanning, R.string.antivirus_cancel_scan_message);
        cancelAlertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mCurrentState == 2) {
                    cancelScan();
                    mCurrentState = 3;
                    LogEventManager.getInstance().add(new ClickLogEvent("sc_hm_pg", "cl_fa_di_ok"));
                }
            }
        });
        cancelAlertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LogEventManager.getInstance().add(new ClickLogEvent("sc_hm_pg", "cl_fa_di_cn"));
            }
        });
        try {
            cancelAlertDialog.show(getFragmentManager(), TAG);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Without the scheduled-scan property the SD-card setting decides: included → 11 (full),
     * otherwise 13 (quick). With it, the full-scan setting decides the same way. The initial 12 is
     * always overwritten.
     */
    private void getScanType() {
        scanType = 12;
        if (!mAntivirusPreferenceManager.isScheduleScanProp()) {
            if (mAntivirusPreferenceManager.isIncludeSdCard()) {
                scanType = 11;
            } else {
                scanType = 13;
            }
        } else if (mAntivirusPreferenceManager.isFullScan()) {
            scanType = 11;
        } else {
            scanType = 13;
        }


    }

    /**
     * False until the user has pressed Allow in the permission dialog.
     */
    public boolean isScanPermissionGranted() {
        return sharedPreferences.getBoolean("scanPermission", false);
    }

    /**
     * Cancel stores false and shows a snackbar whose action reopens this dialog. Allow stores true
     * and starts the scan. commit writes synchronously, so the answer is saved before the scan
     * begins.
     */
    public void askForScanPermission() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(start_scan);
        alertDialog.setMessage(mainHomeModel.remoteModel.scn_prm_need);
        alertDialog.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sharedPreferences.edit().putBoolean("scanPermission", false).commit();
                Snackbar snackbar = Snackbar.make(mContainer, mainHomeModel.remoteModel.scn_prm_need, 0);
                snackbar.setAction(mainHomeModel.remoteModel.allow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        askForScanPermission();
                    }
                });
                snackbar.show();
            }
        });
        alertDialog.setPositiveButton(mainHomeModel.remoteModel.allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sharedPreferences.edit().putBoolean("scanPermission", true).commit();
                startScan();
            }
        });
        alertDialog.show();
    }

    public void controlScanPermissionAndScan() {
        if (isScanPermissionGranted())
            startScan();
        else
            askForScanPermission();
    }

    /**
     * Switches the button to the stop label, shows the overlay and starts the ring at 1% before
     * the scan begins. Start_Scan counts as a success only when the virus database version is
     * above 1; otherwise a failure event with that version is sent.
     */
    public void startScan() {
        binding.setStatusText(stop_scan);
        mainHomeModel.mainModel.visibleOverlay.set(true);
        binding.pvMain.setPercentage(0.01f);
        onScanning = true;


        getScanType();


        if (VirusFilesChecker.getVirusDbVersion(mContext) > 1) {
            AnalyticEvents.sendSuccess(mContext, "Start_Scan", "MainPageScr");
        } else {
            AnalyticEvents.sendScanFail(mContext, "Start_Scan", "MainPageScr",
                    VirusFilesChecker.getVirusDbVersion(mContext));
        }
        doScan();
    }

    void bindService() {
        try {
            Intent serviceIntent = new Intent(mContext, VirusScanService.class);
            getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the stored system status first, then repaints the ring with the same mapping as
     * onCreateView, but only while no scan progress is flagged in preferences, so a running scan
     * keeps its colours. Every exception is logged and swallowed.
     */
    public void updateSystemStatusValues() {
        try {
            SystemStatusHelper.setSystemStatus();
            String state = "";
            int primaryColor = Color.BLACK;
            int tintColor = Color.BLACK;

            AntivirusPreferenceManager pref = AntivirusPreferenceManager.getPreferenceManager(getActivity());
            if (pref.getSystemStatus().equals(SystemStatus.DANGER.name())) {
                state = mContext.getResources().getString(R.string.state_at_risk);
                primaryColor = mContext.getResources().getColor(R.color.dangerous_primary);
                tintColor = mContext.getResources().getColor(running ? R.color.white : R.color.dangerous_primary);
            } else if (pref.getSystemStatus().equals(SystemStatus.RISKY.name())) {
                state = mContext.getResources().getString(R.string.state_needs_attention);
                primaryColor = mContext.getResources().getColor(R.color.risky_primary);
                tintColor = mContext.getResources().getColor(running ? R.color.white : R.color.risky_primary);
            } else if (pref.getSystemStatus().equals(SystemStatus.SAFE.name())) {
                state = mContext.getResources().getString(R.string.state_safe);
                primaryColor = mContext.getResources().getColor(R.color.safe_primary);
                tintColor = mContext.getResources().getColor(running ? R.color.white : R.color.safe_primary);
            } else if (pref.getSystemStatus().equals(SystemStatus.NO_STATE.name())) {
                state = mContext.getResources().getString(R.string.scan_starting);
                primaryColor = mContext.getResources().getColor(R.color.no_state_primary);
                tintColor = mContext.getResources().getColor(R.color.white);
            }

            if (mMenu != null)
                mMenu.setGroupVisible(0, !running);
            if (!mAntivirusPreferenceManager.isScanProgress()) {
                if (pref.getSystemStatus().equalsIgnoreCase(SystemStatus.DANGER.name()) || pref.getSystemStatus().equalsIgnoreCase(SystemStatus.RISKY.name())) {

                    binding.setStatus(2);
                    binding.pvMain.setWaveColor(R.color.colorRedCircle3);
                    binding.pvMain.setCenterIcon(R.drawable.warning_symbol);
                    binding.pvMain.setVisibleProgress(false);
                } else if (pref.getSystemStatus().equalsIgnoreCase(SystemStatus.NO_STATE.name())) {
                    binding.setStatus(1);
                    binding.pvMain.setWaveColor(R.color.colorYellow);
                    binding.pvMain.setCenterIcon(R.drawable.warning_symbol);
                    binding.pvMain.setVisibleProgress(false);
                } else {
                    binding.setStatus(0);
                    binding.pvMain.setWaveColor(R.color.colorCircle3);
                    binding.pvMain.setCenterIcon(R.drawable.ic_success_tick);
                    binding.pvMain.setVisibleProgress(false);
                }
            }

        } catch (Resources.NotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * Restores the centred toolbar for the next screen and closes any open cancel dialog.
     */
    @Override
    public void onStop() {
        super.onStop();
        NavigationDrawerActivity.center_toolbar.setVisibility(View.VISIBLE);
        NavigationDrawerActivity.home_tool_bar_layout.setVisibility(View.GONE);
        dismissCancelDialog();
    }

    /**
     * Undoes onResume: the toolbars go back and the uninstall receiver is unregistered, so
     * registrations stay paired. An open schedule dialog is dismissed so it does not outlive the
     * screen.
     */
    @Override
    public void onPause() {
        super.onPause();

        NavigationDrawerActivity.center_toolbar.setVisibility(View.VISIBLE);
        NavigationDrawerActivity.home_tool_bar_layout.setVisibility(View.GONE);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(unInstallReceiver);

        if (scheduleDialog != null && scheduleDialog.isShowing()) {
            scheduleDialog.dismiss();
        }

    }

    private void dismissCancelDialog() {
        try {
            if (cancelAlertDialog != null) {
                cancelAlertDialog.dismiss();
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Copies the cached items into the stored scan results, then empties the cache table so the
     * next scan starts clean.
     */
    private void mergeCacheToUnsafeApps() {
        AntivirusScanResultDao scanResultDao = new AntivirusScanResultDao(mContext);
        scanResultDao.insertScanResultItems("scanresultapps", (ArrayList<ScannableItemInfo>) scanResultDao.getScanResultItems("cachedapps"));
        scanResultDao.deleteAllItems("cachedapps");
    }

    /**
     * A quick scan is marked as needed when cloud scan is available but the engine has not been
     * initialised.
     */
    private void setIsScanNeeded() {
        AntivirusPreferenceManager antivirusPref = AntivirusPreferenceManager.getPreferenceManager(getActivity());
        antivirusPref.setQuickScanNeeded(VirusScanUtils.isCloudScanAvailable(getActivity()) && !antivirusPref.isEngineInit());
    }

    public void startScanResultsActivity(boolean isSetFirstDismissed) {
        startScanResultsActivity(isSetFirstDismissed, false);
    }

    /**
     * Unique work with REPLACE means each finished scan restarts the reminder countdown, so at
     * most one reminder is pending. The delay in days comes from the remote value
     * ntf_man_scan_days; a missing or non-numeric value throws, and the caller's catch absorbs it.
     */
    private void manualScanNotify() {
        //manually scan Notification
        OneTimeWorkRequest notifyWorkRequest =
                new OneTimeWorkRequest.Builder(ManualScanNotifyWork.class)
                        .addTag("manualScanNotify")
                        .setInitialDelay(Integer.parseInt(ntf_man_scan_days), TimeUnit.DAYS)
                        .build();

        WorkManager.getInstance(mContext)
                .enqueueUniqueWork("manualScanNotify", ExistingWorkPolicy.REPLACE, notifyWorkRequest);
    }

    /**
     * Records the completion time, re-arms the reminder and loads the stored risky items into
     * systemStatusList. After a scheduled scan it pushes a notification and swaps the status
     * flags. It then replaces content_frame with the risky-results screen, or the safe screen when
     * the list is empty, popping everything up to and including "FRAGMENT_OTHER".
     */
    public void startScanResultsActivity(boolean isSetFirstDismissed, boolean isReplaceTop) {
        try {
            mAntivirusPreferenceManager.setScanCompleteTime(String.valueOf(System.currentTimeMillis()));

            manualScanNotify();

            NavigationDrawerActivity.showRiskPage.setValue(false);

            onScanning = false;

            if (mActivity != null) {
                mScanResultDb = new AntivirusScanResultDao(getActivity());
                AntivirusConstants.systemStatusList.clear();

                List<ScannableItemInfo> riskList = mScanResultDb.getScanResultItems("scanresultapps");

                AntivirusConstants.systemStatusList.addAll(riskList);

                if(AntivirusPreferenceManager.getPreferenceManager(mContext).getScheduleScanStatus()){
                    long timestamp = System.currentTimeMillis();

                    NotificationUtil.pushNotify(mContext, scheduleScanString, 147);

                    AntivirusPreferenceManager.getPreferenceManager(mContext).setScheduleScanStatus(false);
                    AntivirusPreferenceManager.getPreferenceManager(mContext).setScanStatus(true);
                }

                if (AntivirusConstants.systemStatusList.size() > 0) {
                    ScanResultRiskyFragment fragment = new ScanResultRiskyFragment();

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, fragment);
                    fragmentManager.popBackStack("FRAGMENT_OTHER", android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragmentTransaction.commit();
                } else {
                    SuccessSafeFragment fragment = new SuccessSafeFragment();

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, fragment);
                    fragmentManager.popBackStack("FRAGMENT_OTHER", android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragmentTransaction.commit();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the activity's support manager when the fragment has no manager but is still
     * added.
     */
    public FragmentManager getHostFragmentManager() {
        FragmentManager fragmentManager = getFragmentManager();

        if (fragmentManager == null && isAdded()) {
            fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
        }
        return fragmentManager;
    }


    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that is
     * the only path to false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * First step of the VPN chain: access token (case 0) → either VPN credentials directly, or
     * login validation (case 5) first when no UUID is stored. Credentials (case 1) →
     * quotaResponse. Any other credential code → extend quota (case 2) → credentials again, the
     * expired variant (case 3) when the extension did not return 1.
     */
    private void generateAccessToken(String uniqueKey, String subscriptionType, String uniquePass, Context context) {
        Util.showProgressDialog(context);
        apiString = "Gen Access Token";
        RetrofitApiCall.getVPNAccessToken(uniqueKey, subscriptionType, uniquePass, context, this);

    }

    /**
     * isFromExpired picks the request name, so onSuccess handles the reply as case 3 (accepting
     * codes 1 and 60001) instead of case 1.
     */
    private void getVpnDetails(String access_token, String uuid, boolean isFromExpired) {
        Util.showProgressDialog(mContext);
        if (isFromExpired)
            apiString = "Get Name and Password With Expired";
        else
            apiString = "Get Name and Password";
        RetrofitApiCall.generateVpn(access_token, uuid, mContext, this);
    }

    private void getQuota(String access_token, String uuid) {
        Util.showProgressDialog(mContext);
        apiString = "Get Quota";
        RetrofitApiCall.getQuota(access_token, uuid, mContext, this);
    }

    private void extendQuota(String access_token, String username) {
        Util.showProgressDialog(mContext);
        apiString = "ExtendQuota";
        RetrofitApiCall.extendApi(access_token, username, mContext, this);
    }

    /**
     * The progress dialog is closed first. The request named in apiString is then mapped to a case
     * number, and the response is cast to that request's type. A wrong type or a null field throws
     * and is logged, which silently ends the chain.
     */
    @Override
    public void onSuccess(Object response) {
        try {
            Util.dismissProgressDialog();

            int status;
            switch (apiString) {
                case "Gen Access Token":
                    status = 0;
                    break;
                case "Get Name and Password":
                    status = 1;
                    break;
                case "ExtendQuota":
                    status = 2;
                    break;
                case "Get Name and Password With Expired":
                    status = 3;
                    break;
                case "Get Quota":
                    status = 4;
                    break;
                case "Validate":
                    status = 5;
                    break;
                default:
                    status = -1;
            }

            switch (status) {
                case 0:
                    if (response != null) {
                        VPNAccessTokenResponse vpnAccessTokenResponse = (VPNAccessTokenResponse) response;
                        if (vpnAccessTokenResponse.getHeader().getCode() == 1) {
                            mAntivirusPreferenceManager.setVpnAccessToken(vpnAccessTokenResponse.getBody().getAccessToken());
                            String uuid = mAntivirusPreferenceManager.getUUID();
                            if (uuid != null && !uuid.isEmpty()) {
                                getVpnDetails(mAntivirusPreferenceManager.getVpnAccessToken(), uuid, false);
                            } else {
                                callValidateApi();
                            }
                        }
                    }
                    break;
                case 1:
                    if (response != null) {
                        VpnGenerateToken vpnGenerateTokenResponse = (VpnGenerateToken) response;
                        if (vpnGenerateTokenResponse.getHeader().getCode() == 1) {
                            mAntivirusPreferenceManager.setVpnUserName(vpnGenerateTokenResponse.getBody().getVpnUsername());
                            mAntivirusPreferenceManager.setVpnPassword(KeystoreUtil.encrypt(getContext(), vpnGenerateTokenResponse.getBody().getVpnPassword()));
                            quotaResponse(response);
                        } else if (vpnGenerateTokenResponse.getHeader().getCode() == 60001) {
                            String uuid = mAntivirusPreferenceManager.getUUID();
                            AnalyticEvents.sendFailiure(getContext(), "Open_VPNCountrySelectionHalfScr",
                                    "MainPageScr",
                                    "network_error " + uuid + " " + vpnGenerateTokenResponse.getBody().getVpnUsername());
                            extendQuota(mAntivirusPreferenceManager.getVpnAccessToken().trim(), vpnGenerateTokenResponse.getBody().getVpnUsername());
                        } else {
                            extendQuota(mAntivirusPreferenceManager.getVpnAccessToken().trim(), vpnGenerateTokenResponse.getBody().getVpnUsername());
                        }
                    }
                    break;
                case 2:
                    String uuid = mAntivirusPreferenceManager.getUUID();
                    // For the extend request the response must be an Integer; 1 means the quota
                    // was extended.
                    if ((int) response == 1) {
                        if (uuid != null && !uuid.isEmpty()) {
                            getVpnDetails(mAntivirusPreferenceManager.getVpnAccessToken(), uuid, false);
                        } else {
                            callValidateApi();
                        }
                    } else {
                        getVpnDetails(mAntivirusPreferenceManager.getVpnAccessToken(), uuid, true);
                    }
                    break;
                case 3:
                    if (response != null) {
                        VpnGenerateToken vpnGenerateTokenResponse = (VpnGenerateToken) response;
                        if (vpnGenerateTokenResponse.getHeader().getCode() == 1 || vpnGenerateTokenResponse.getHeader().getCode() == 60001) {
                            mAntivirusPreferenceManager.setVpnUserName(vpnGenerateTokenResponse.getBody().getVpnUsername());
                            mAntivirusPreferenceManager.setVpnPassword(KeystoreUtil.encrypt(getContext(), vpnGenerateTokenResponse.getBody().getVpnPassword()));
                            quotaResponse(response);
                        } else {
                            uuid = mAntivirusPreferenceManager.getUUID();
                            AnalyticEvents.sendFailiure(getContext(), "Open_VPNCountrySelectionHalfScr",
                                    "MainPageScr",
                                    "couldn't connect with expired uuid "
                                            + uuid + " " + vpnGenerateTokenResponse.getBody().getVpnUsername());
                            Toast.makeText(mContext, PreferenceUtil.getNetworkErrorText(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 4:
                    if (response != null) {
                        quotaResponse(response);
                    }
                    break;
                case 5:
                    if (response != null) {
                        LoginValidationModel loginValidationModel = (LoginValidationModel) response;
                        if (loginValidationModel.getReturnCode() == 0) {
                            mAntivirusPreferenceManager.setAccessToken(loginValidationModel.getAccess_token());
                            mAntivirusPreferenceManager.setRefreshToken(loginValidationModel.getRefresh_token());
                            uuid = loginValidationModel.getUid();
                            if (uuid != null && !uuid.isEmpty()) {
                                mAntivirusPreferenceManager.setUUID(uuid);
                                getVpnDetails(mAntivirusPreferenceManager.getVpnAccessToken(), uuid, false);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only closes the progress dialog; a failed request ends the VPN chain without a message.
     */
    @Override
    public void onFailure(Object response) {
        Util.dismissProgressDialog();
    }

    private void callValidateApi() {
        apiString = "Validate";
        Util.showProgressDialog(mContext);
        RetrofitApiCall.loginValidationService(mAntivirusPreferenceManager.getAccessToken(), mAntivirusPreferenceManager.getRefreshToken(), mContext, this);
    }

    /**
     * Opens the VPN screen through the home model; the response itself is not read.
     */
    private void quotaResponse(Object response) {
        mainHomeModel.clickVPN(getChildFragmentManager(), this);
    }

    /**
     * Reads the labels from the main remote config and three values from the generic one. The
     * first missing key throws and leaves every later field null; week_days alone then falls back
     * to the default names.
     */
    private void applyRemoteConfiguration() {
        JSONObject json_object = Util.applyRemoteConfig();

        JSONObject json_object1 = Util.applyRemoteConfigParamsFromGeneric();

        try {
            start_scan = json_object.getString("ss");
            applck_installed = json_object.getString("applck_installed");
            applock_t = json_object.getString("applock_t");
            at_t = json_object.getString("at_t");
            stop_scan = json_object.getString("stop_scan");
            schedule_scan = json_object.getString("scheduled_scan");
            choose_time = json_object.getString("choose_time");
            repeat = json_object.getString("repeat");
            set = json_object.getString("set");
            cancel = json_object.getString("cancel");
            week_days = json_object.getString("week_days");
            select_day = json_object.getString("select_day");
            status_text = json_object.getString("success");
            status_desc = json_object.getString("status_desc");
            ok = json_object.getString("ok");
            ws_pwr_sv = json_object.getString("ws_pwr_sv");


            scheduleScanString = json_object.getString("ntf_ss_t");
            nd_v_fp_n_e = json_object.getString("scr_lck_msg");
            nd_v_dev_n_s_fp = json_object.getString("nd_v_dev_n_s_fp");

            ntf_man_scan_days = json_object1.getString("ntf_man_scan_days");
            allow = json_object1.getString("allow");
            scan_perm_need = json_object1.getString("scn_prm_need");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (week_days == null) {
            week_days = ScheduleScanBottomSheetFragment.defaultWeekDays();
        }
    }

    public void setScrollChangeListener(NestedScrollView.OnScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    /**
     * Logged as "Open_PurchaseScr" with the screen that led to it and a "success" response.
     */
    private void sendFirebaseEvent(String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", screen);
        bundle.putString("response", "success");
        FirebaseAnalytics.getInstance(mContext).logEvent("Open_PurchaseScr", bundle);
    }

    /**
     * Receives the scan service's callbacks on binder threads and only posts messages to
     * mScanHandler, which touches the UI. Its methods are synchronized so that isCanceled is read
     * and written under one lock.
     */
    public class MainIVirusScanServiceCallback extends IVirusScanServiceCallback.Stub {

        private boolean isCanceled = false;

        @Override
        public synchronized void onScanStart() throws RemoteException {
            Message msg = mScanHandler.obtainMessage();
            msg.what = 4;
            msg.arg1 = 2;
            mScanHandler.sendMessage(msg);

            NotificationUtil.initProgressBarNotification(getActivity(), null);
        }

        @Override
        public synchronized void onScanEnd(int reason, long scanIssueTimestamp) throws RemoteException {

            // Reason 1 counts as a cancellation, so any item callbacks still in flight are
            // dropped.
            isCanceled = reason == 1;

            AntivirusPreferenceManager.getPreferenceManager(mContext).setLastScanDate(System.currentTimeMillis());
            Message msg = mScanHandler.obtainMessage();
            msg.what = 4;
            msg.arg1 = 3;
            msg.arg2 = reason;
            mScanHandler.sendMessage(msg);

            // Set here as well as in the handler, so cancel checks see the end state before the
            // queued message has run.
            mCurrentState = 3;
        }

        @Override
        public synchronized void onScanCallback(ScannableItemInfo threatInfo, int total) throws RemoteException {

            // Items that arrive after a cancel, and items whose scan failed, are neither counted
            // nor shown.
            if (isCanceled)
                return;

            if (threatInfo.getScannableItemThreatLevel().equals(ScannableItemThreatLevel.FAIL)) {
                return;
            }
            Message msg = mScanHandler.obtainMessage();
            msg.what = 5;
            msg.arg1 = total;
            msg.obj = threatInfo;
            mScanHandler.sendMessage(msg);

        }

        @Override
        public synchronized boolean isCanceled() throws RemoteException {
            return isCanceled;
        }

        @Override
        public synchronized void cancel() throws RemoteException {
            isCanceled = true;
        }

    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the fragment, normally the main thread. What 4 carries a state change; what 5 carries one
     * scanned item with the total in arg1.
     */
    private final Handler mScanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:

                    mCurrentState = msg.arg1;

                    // At the end of a scan: rebuild the result lists, store the final status,
                    // merge cached results, mark whether a quick scan is needed, send the
                    // first-scan events once, and repaint the status.
                    if (mCurrentState == 3) {
                        ScanResultListAdapterHelper.refactorResultLists();

                        SystemStatusHelper.setSystemStatus(mScanningSystemStatus);
                        mergeCacheToUnsafeApps();
                        setIsScanNeeded();

                        if (AntivirusPreferenceManager.getPreferenceManager(mContext).isFirstScanNeeded()) {
                            Map<String, Object> eventValue = new HashMap<>();
                            eventValue.put("af_content", "first_time_av_scan_completed");
                            eventValue.put("af_class", "HomePage");

                            AppsFlyerLib.getInstance().trackEvent(mContext, "af_first_scan_complete", eventValue);

                            Bundle bundle = new Bundle();
                            bundle.putString("af_content", "first_time_av_scan_completed");
                            bundle.putString("af_class", "HomePage");

                            FirebaseAnalytics.getInstance(mContext).logEvent("af_first_scan_complete", bundle);

                            AntivirusPreferenceManager.getPreferenceManager(mContext).setFirstScanNeeded(false);
                        }

                        previewResult();

                        // read now: the message is recycled once it has been handled
                        final int scanEndReason = msg.arg2;
                        // The overlay is hidden and the host told the end reason after 1 s; the
                        // button and ring are reset 500 ms later. Until then running stays true,
                        // so a click in that window is treated as a cancel attempt.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mainHomeModel.mainModel.visibleOverlay.set(false);
                                mScanListener.onScanFinish(scanEndReason);
                            }
                        }, 1000);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                running = false;
                                // By now the fragment may be gone, and touching the binding or
                                // calling init would act on a dead view.
                                if (isAdded()) {
                                    binding.setStatusText(start_scan);
                                    binding.pvMain.setPercentage(0);
                                    init();
                                }
                            }
                        }, 1500);
                    }
                    break;

                case 5:
                    ScannableItemInfo itemInfo = (ScannableItemInfo) msg.obj;
                    updateDoingScanLayout(itemInfo, msg.arg1);
                    break;
            }
            super.handleMessage(msg);
        }
    };


}
