/*
 * Shows and toggles the Wi-Fi protection screen, keeping its on/off flag, the connected network's
 * security state and a scanning flag in shared preferences through prefernceManager. onCreate must
 * call applyRemoteConfig first, because every label comes from those strings, and startMonitoring
 * before anything needs periodicWorkRequest. Turning protection on checks location permission and
 * the GPS provider, switches Wi-Fi on if needed and classifies the connected network from its scan
 * capabilities. setScanningResults then draws the open, safe, scanning or not-connected layout,
 * starting the ARPmonitor ping service and the one-time WorkManager job for networks that need a
 * check. Scan-result broadcasts fill the network list, with the connected network placed first,
 * and local broadcasts trigger a redraw.
 */
package cms.com.wifisecurity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import cms.com.wifisecurity.R;
import cms.com.wifisecurity.adapter.WifiAdapter;
import cms.com.wifisecurity.model.WifiModelClass;
import cms.com.wifisecurity.model.WifiRemoteModelNew;
import cms.com.wifisecurity.service.WifiScanWork;
import cms.com.wifisecurity.utils.ARPmonitor;
import cms.com.wifisecurity.utils.CommonUtil;
import cms.com.wifisecurity.utils.ProgressView;
import cms.com.wifisecurity.utils.WifiSecuirtyPreferenceClass;

import com.appsflyer.AppsFlyerLib;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomNavigationUtil;
import com.caldador.utils.PreferenceUtil;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WifiHomeActivity extends AppCompatActivity {

    /**
     * Used only by the log call in setScanningResults.
     */
    private static final String TAG = "WifiHomeActivity";
    /**
     * Display strings copied from the remote config in applyRemoteConfig; they stay null until it
     * runs, so it must come before any method that sets text.
     */
    private String title;
    private String scanningNetwork;
    private String tapHereToActivate;
    private String active;
    private String wifiSecurityis;
    private String Inactive;
    private String iWillStaySafe;
    private String sIwantContinu;
    private String activate;
    private String ws2_sec;
    private String ws2_not_pp;
    private String ws2_not_sec;

    /**
     * Added as a tag on the work request and passed with it to util.startWork.
     */
    public String WIFI_WORK = "WIFISCAN";
    private WifiAdapter wifiAdapter = null;
    private boolean firstTime = false;
    private ProgressView progressView;
    private ShimmerFrameLayout mShimmerViewContainer;
    private RelativeLayout wifiActiveBtnLayout;
    private TextView wifiStatusText, wifiTabToActivateText;
    private WifiSecuirtyPreferenceClass prefernceManager;
    private CommonUtil util;
    private TextView wifi_status_text;
    private TextView wifi_activate;
    private RecyclerView recycleViewLayout;
    /**
     * Rebuilt from scratch on each scan-results broadcast and null until the first one arrives,
     * which setUI checks before making an adapter.
     */
    private ArrayList<WifiModelClass> wifiModelList;
    private WifiScanReceiver wifiReceiver;
    private WifiManager wifiManager;
    /**
     * A one-time request built once in startMonitoring; its id is what getResponseFromWork
     * observes and what conditionCheck cancels on deactivation.
     */
    private OneTimeWorkRequest periodicWorkRequest;
    /**
     * Holds the result of the last checkGpsProvider call, which every permission check overwrites.
     */
    boolean gpsStatus;
    private TextView toolbarTitle;
    private BottomNavigationView bottomNavigationView;


    /**
     * Turns ARPmonitor's subnet progress value into a progress-view percentage, treating the value
     * as a count out of 255.
     */
    public Observable.OnPropertyChangedCallback subNetCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // For example, a value of 51 gives 51 * 100 / 255 = 20, which is passed on as 0.2.
            float percertage = ARPmonitor.subnetObservable.get() * 100 / 255;
            final float finalPercertage = percertage;
            // Skips a value of zero, so the reset to 0 in setDefaultValues does not redraw the
            // progress view.
            if (percertage > 0.01) {
                // Posted to the UI thread because the callback runs on whichever thread sets the
                // observable, and views may only be touched from the main thread.
                runOnUiThread(() -> progressView.setPercentage(finalPercertage / 100));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Order matters: strings first, then the work request, then views, because initViews may
        // call setDefaultValues, which reads both the strings and preferences.
        applyRemoteConfig();
        startMonitoring();
        initViews();


    }

    /**
     * Binds the views and creates the preference manager, helper, WifiManager and scan receiver;
     * the receiver must exist before onResume registers it.
     */
    private void initViews() {
        progressView = findViewById(R.id.wifi_status_image_anim1);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        wifiActiveBtnLayout = findViewById(R.id.wifiActiveButton);
        wifiTabToActivateText = findViewById(R.id.wifi_tab_text);
        wifiStatusText = findViewById(R.id.wifiStatusText);
        recycleViewLayout = findViewById(R.id.recycleView);
        wifi_status_text = findViewById(R.id.wifi_status_text);
        wifi_activate = findViewById(R.id.wifi_activate);
        prefernceManager = WifiSecuirtyPreferenceClass.getPreferenceManager(this);
        util = new CommonUtil(this);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiReceiver = new WifiScanReceiver();
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        toolbarTitle = findViewById(R.id.toolbarTitle);

        // The toolbar back arrow closes the screen in the same way as the system back button.
        ImageView imageViewBack = findViewById(R.id.center_back_arrow);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToHome();
            }
        });

        // Marks the first bottom-navigation item as the current one; a null tint list keeps the
        // icons' own colours.
        bottomNavigationView.getMenu().getItem(0).setChecked(true);
        bottomNavigationView.setItemIconTintList(null);
        BottomNavigationUtil bottomNavigationUtil = new BottomNavigationUtil();
        bottomNavigationUtil.handleBottomNavigation(this, (BottomNavigationView) findViewById(R.id.bottomNavigationView));

        // With protection off, the inactive layout is drawn at once; with protection on, onResume
        // draws the state.
        if (!prefernceManager.getWifiButtonStatus()) {
            setDefaultValues();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backToHome();
    }

    private void backToHome() {
        finish();
    }

    /**
     * Main renderer while protection is on. If Wi-Fi is disabled it falls back to the inactive
     * layout. If Wi-Fi is enabled and connected, the layout is picked from the stored state:
     * "open", "safe", or anything else, which shows the scanning layout. If Wi-Fi is enabled but
     * not connected, it shows the not-connected layout.
     */
    private void setScanningResults() {
        if (util.isEnableOrNot()) {
            prefernceManager.setWifiStatusButton(true);
            // Requests fresh results, which arrive later through WifiScanReceiver and refill the
            // list.
            wifiManager.startScan();
            if (util.isConnectedOrnot()) {

                if (prefernceManager.getWifiState().equals("open")) {
                    progressView.setVisibleProgress(false);
                    progressView.setWaveColor(R.color.wifi_open);
                    progressView.setCenterIcon(R.drawable.ic_open_main);
                    wifiStatusText.setText(ws2_not_pp);
                    wifiStatusText.setTextColor(getResources().getColor(R.color.wifi_open));
                    recycleViewLayout.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    wifiTabToActivateText.setVisibility(View.GONE);
                    wifiActiveBtnLayout.setVisibility(View.GONE);
                    wifi_status_text.setVisibility(View.GONE);

                } else if (prefernceManager.getWifiState().equals("safe")) {
                    recycleViewLayout.setVisibility(View.VISIBLE);
                    progressView.setVisibleProgress(false);
                    progressView.setWaveColor(R.color.wifi_safe);
                    progressView.setCenterIcon(R.drawable.ic_wifi_safe_nw);
                    wifiStatusText.setText(ws2_sec);
                    wifiStatusText.setTextColor(getResources().getColor(R.color.wifi_safe));
                    checkConnectionStatus();
                } else {

                    // Starts the ping service only when no scan is flagged, so redraws during a
                    // running scan do not start a second one; the flag is set just below.
                    if (!prefernceManager.isScanning()) {
                        ARPmonitor.getArPmonitor().startPingService(getApplicationContext(), System.currentTimeMillis());
                    }

                    // Progress updates flow through subNetCallback; setDefaultValues and onDestroy
                    // detach it again.
                    ARPmonitor.subnetObservable.addOnPropertyChangedCallback(subNetCallback);
                    mShimmerViewContainer.startShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    prefernceManager.setWifiScanning(true);
                    progressView.setVisibleProgress(true);
                    progressView.setWaveColor(R.color.wifi_open);
                    progressView.setCenterIcon(R.drawable.ic_scan_progress);
                    // Queues the one-time work, which runs 15 minutes later and only on a
                    // connected network.
                    util.startWork(WIFI_WORK, periodicWorkRequest);
                    wifiStatusText.setText(scanningNetwork);
                    wifiStatusText.setTextColor(getResources().getColor(R.color.textTab));
                    recycleViewLayout.setVisibility(View.GONE);
                    wifiTabToActivateText.setVisibility(View.GONE);
                    wifiActiveBtnLayout.setVisibility(View.GONE);
                    wifi_status_text.setVisibility(View.GONE);
                }
            } else {
                // Not connected: shows the "active" label with the scanning icon but no progress
                // ring, and hides the list until a network is joined.
                Log.e(TAG, "TODO: ");

                progressView.setPercentage(0);

                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmerAnimation();
                progressView.setCenterIcon(R.drawable.ic_scan_progress);
                progressView.setWaveColor(R.color.wifi_open);
                progressView.setVisibleProgress(false);

                wifiStatusText.setText(active);
                wifiStatusText.setTextColor(getResources().getColor(R.color.wifi_open));
                wifiManager.startScan();
                recycleViewLayout.setVisibility(View.GONE);

                recycleViewLayout.setVisibility(View.GONE);
                wifiTabToActivateText.setVisibility(View.GONE);
                wifiActiveBtnLayout.setVisibility(View.GONE);
                wifi_status_text.setVisibility(View.GONE);
            }
        } else {
            setDefaultValues();
        }
    }



    //build the deferred wifi scan work request
    private void startMonitoring() {
        // Builds the job that getResponseFromWork and conditionCheck refer to by id; it is only
        // built here, and util.startWork queues it.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        periodicWorkRequest = new OneTimeWorkRequest.Builder(WifiScanWork.class)
                .setConstraints(constraints)
                .addTag(WIFI_WORK)
                .setInitialDelay(15, TimeUnit.MINUTES)
                .build();
    }

    /**
     * Watches the job's state for as long as this activity's lifecycle lasts. Once the job ends
     * (isFinished covers succeeded, failed and cancelled), it asks for a new scan and, if
     * protection is still on, redraws the status.
     */
    private void getResponseFromWork() {
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(periodicWorkRequest.getId())
                .observe(this, new Observer<WorkInfo>() {
                    @Override
                    public void onChanged(@Nullable WorkInfo workInfo) {
                        if (workInfo != null) {
                            if (workInfo.getState().isFinished()) {
                                wifiManager.startScan();
                                if (prefernceManager.getWifiButtonStatus()) {
                                    checkConnectionStatus();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Works in two steps. Visibility of the list, shimmer and progress ring follows the scanning
     * flag. Icon, colour and text then follow the stored state. A state that none of the cases
     * match leaves the text set by the first step, for example "scanning" with the progress ring
     * shown.
     */
    private void checkConnectionStatus() {

        if (prefernceManager.isScanning()) {
            progressView.setVisibleProgress(true);
            progressView.setWaveColor(R.color.wifi_open);
            progressView.setCenterIcon(R.drawable.ic_scan_progress);
            wifiStatusText.setText(scanningNetwork);
            mShimmerViewContainer.startShimmerAnimation();
            recycleViewLayout.setVisibility(View.GONE);
            wifiTabToActivateText.setVisibility(View.GONE);
            wifiActiveBtnLayout.setVisibility(View.GONE);
        } else {
            progressView.setVisibleProgress(false);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            recycleViewLayout.setVisibility(View.VISIBLE);
            wifiTabToActivateText.setVisibility(View.GONE);
            wifiActiveBtnLayout.setVisibility(View.GONE);

        }

        switch (prefernceManager.getWifiState()) {
            case "not_safe":
                progressView.setVisibleProgress(false);
                progressView.setWaveColor(R.color.wifi_not_safe);
                progressView.setCenterIcon(R.drawable.ic_wifi_ntsafe_nw);
                wifiStatusText.setText(ws2_not_sec);
                wifiStatusText.setTextColor(getResources().getColor(R.color.wifi_not_safe));
                break;
            case "open":
                progressView.setVisibleProgress(false);
                progressView.setWaveColor(R.color.wifi_open);
                progressView.setCenterIcon(R.drawable.ic_open_main);
                wifiStatusText.setText(ws2_not_pp);
                wifiStatusText.setTextColor(getResources().getColor(R.color.wifi_open));
                break;
            case "safe":
                progressView.setVisibleProgress(false);
                progressView.setWaveColor(R.color.wifi_safe);
                progressView.setCenterIcon(R.drawable.ic_wifi_safe_nw);
                wifiStatusText.setText(ws2_sec);
                wifiStatusText.setTextColor(getResources().getColor(R.color.wifi_safe));
                break;

        }
    }

    /**
     * Draws the inactive layout with the activate button and the "inactive" label.
     */
    private void setDefaultValues() {

        progressView.setPercentage(0);
        progressView.setVisibleProgress(false);
        progressView.setWaveColor(R.color.wifi_open);
        progressView.setCenterIcon(R.drawable.group_wifi_security);
        recycleViewLayout.setVisibility(View.GONE);

        mShimmerViewContainer.setVisibility(View.GONE);
        wifiTabToActivateText.setVisibility(View.VISIBLE);
        wifiActiveBtnLayout.setVisibility(View.VISIBLE);
        wifiStatusText.setVisibility(View.VISIBLE);
        wifiStatusText.setText(wifiSecurityis);
        wifiTabToActivateText.setText(tapHereToActivate);
        wifi_status_text.setVisibility(View.VISIBLE);
        wifi_status_text.setText(Inactive);
        wifiStatusText.setTextColor(getResources().getColor(R.color.textTab));
        wifi_status_text.setTextColor(getResources().getColor(R.color.wifi_open));
        wifi_activate.setText(activate.toUpperCase());

        // Stored state is reset only while the button flag is off, so calls made while protection
        // is on (Wi-Fi disabled, or location missing in onResume) keep the last classification and
        // scan flag.
        if (!prefernceManager.getWifiButtonStatus()) {
            prefernceManager.setWifiState("not_safe");
            prefernceManager.setWifiScanning(false);
            prefernceManager.setConnectedNetwork("");
            ARPmonitor.getArPmonitor().stopScanning();
        }
        // Resetting to 0 before detaching still fires subNetCallback once, but its threshold
        // ignores zero.
        ARPmonitor.subnetObservable.set(0);
        ARPmonitor.subnetObservable.removeOnPropertyChangedCallback(subNetCallback);
    }

    /**
     * Takes a View so it can act as a click handler. From Android M on, it goes ahead only when
     * coarse location is granted and the GPS provider is on; otherwise it asks for them.
     */
    public void startScan(View view) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLocationPermission()) {
                conditionCheck();
            } else {
                requestLocationPermission();
            }
        } else {
            conditionCheck();
        }
    }

    /**
     * Toggles protection. If it is off, Wi-Fi is switched on if needed, the network is classified
     * and protection is activated. If it is on but Wi-Fi is off, Wi-Fi is switched back on and
     * protection re-activated rather than turned off. If it is on and Wi-Fi is on, protection is
     * turned off and the pending job cancelled.
     */
    private void conditionCheck() {
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        recycleViewLayout.setVisibility(View.GONE);

        if (!prefernceManager.getWifiButtonStatus()) {
            if (wifiManager.isWifiEnabled()) {
                getCurrentNetworkStatus(wifiManager);
                defaultCondition();
                AnalyticEvents.sendSuccess(WifiHomeActivity.this, "Activate_WiFiSecurity", "WiFiSecMainScr");
                // The first-activation flag is set before the events are sent, so every later
                // activation logs the other event name.
                if (!prefernceManager.isFirstTimeWifiSecurityEnable()) {
                    prefernceManager.setFirstTimeWifiSecurityEnable(true);
                    try {
                        Map<String, Object> eventValues = new HashMap<>();
                        eventValues.put("af_content", "af_first_wifisecurity_activated");
                        eventValues.put("af_class", WifiHomeActivity.class);
                        AppsFlyerLib.getInstance().trackEvent(this, "af_first_wifisecurity_activated", eventValues);

                        Bundle eventAnalyticvalues = new Bundle();
                        eventAnalyticvalues.putString("af_content", "af_first_wifisecurity_activated");
                        eventAnalyticvalues.putString("af_class", WifiHomeActivity.class.getName());
                        FirebaseAnalytics.getInstance(this).logEvent("af_first_wifisecurity_activated", eventAnalyticvalues);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Map<String, Object> eventValues = new HashMap<>();
                        eventValues.put("af_content", "af_wifisecurity_activated");
                        eventValues.put("af_class", WifiHomeActivity.class);
                        AppsFlyerLib.getInstance().trackEvent(this, "af_wifisecurity_activated", eventValues);

                        Bundle eventAnalyticvalues = new Bundle();
                        eventAnalyticvalues.putString("af_content", "af_wifisecurity_activated");
                        eventAnalyticvalues.putString("af_class", WifiHomeActivity.class.getName());
                        FirebaseAnalytics.getInstance(this).logEvent("af_wifisecurity_activated", eventAnalyticvalues);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // After asking to enable Wi-Fi, the calling thread pauses 3000 ms so the radio can
                // come up before scan results and connection info are read.
                wifiManager.setWifiEnabled(true);
                try {
                    Thread.sleep(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getCurrentNetworkStatus(wifiManager);
                defaultCondition();
            }
        } else {
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
                try {
                    Thread.sleep(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getCurrentNetworkStatus(wifiManager);
                defaultCondition();
            } else {
                progressView.setPercentage(0);
                // The button flag is cleared before setDefaultValues because that method resets
                // the stored state only when the flag is off.
                prefernceManager.setWifiStatusButton(false);
                AnalyticEvents.sendSuccess(WifiHomeActivity.this, "Deactivate_WiFiSecurity", "WiFiSecMainScr");
                setDefaultValues();
                WorkManager.getInstance(this).cancelWorkById(periodicWorkRequest.getId());
            }
        }
    }

    /**
     * Sets the button flag before rendering because setScanningResults draws the active layouts
     * from it and the stored state.
     */
    private void defaultCondition() {
        wifiManager.startScan();
        prefernceManager.setWifiStatusButton(true);
        setScanningResults();
    }

    /**
     * Asks for coarse location with request code 100, which onRequestPermissionsResult matches. If
     * the GPS provider is off it also opens the location settings screen, so both the dialog and
     * settings can appear in one call.
     */
    private void requestLocationPermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}
                , 100);

        gpsStatus = checkGpsProvider();
        if (!gpsStatus) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            this.startActivity(intent);
        }
    }

    /**
     * True only when coarse location is granted and the GPS provider is enabled; either one
     * missing sends the callers to the inactive or request path.
     */
    private boolean isLocationPermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        gpsStatus = checkGpsProvider();
        return permission == PackageManager.PERMISSION_GRANTED && gpsStatus;
    }

    private boolean checkGpsProvider() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        gpsStatus = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gpsStatus;
    }

    /**
     * Only request code 100 is handled. A grant runs the toggle straight away; a denial, or an
     * empty result from a cancelled dialog, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                conditionCheck();
            }
        }
    }

    @Override
    protected void onPause() {
        // Both unregister calls are wrapped because the platform's unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        try {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(wifiReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ARPmonitor.subnetObservable.removeOnPropertyChangedCallback(subNetCallback);
        super.onDestroy();
    }

    /**
     * Receivers are registered on each resume, paired with the unregister in onPause.
     */
    @Override
    protected void onResume() {

        try {
            registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

            registeredReceiver();

            super.onResume();

            toolbarTitle.setText(title);

            // Protection on with permission: rescan and draw the active state. Protection on
            // without permission: draw the inactive layout but keep the stored state. Protection
            // off: redraw the inactive layout only when permission is present.
            if (prefernceManager.getWifiButtonStatus()) {

                if (isLocationPermission()) {
                    wifiManager.startScan();
                    setScanningResults();
                } else
                    setDefaultValues();

            } else {
                if (isLocationPermission()) {

                    setDefaultValues();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One receiver is registered on the local broadcast manager for two actions and tells them
     * apart by action inside onReceive.
     */
    private void registeredReceiver() {
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(broadcastReceiver, new IntentFilter("REFRESH_WIFI_SECURITY"));

        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(broadcastReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }

    private List<WifiModelClass> getWifiNetworks() {
        return wifiModelList;
    }

    /**
     * Rebinds the list. A new adapter is made only for a non-empty list; otherwise the previous
     * adapter, or null before the first non-empty scan, is set again, so an empty scan leaves the
     * old list on screen.
     */
    private void setUI() {
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (getWifiNetworks() != null && !getWifiNetworks().isEmpty()) {
            wifiAdapter = new WifiAdapter(WifiHomeActivity.this, getWifiNetworks());
        }
        recyclerView.setAdapter(wifiAdapter);
        firstTime = true;
    }

    /* wifi receiver */
    class WifiScanReceiver extends BroadcastReceiver {
        /**
         * Turns each scan result into a list model. calculateSignalLevel with 5 levels buckets the
         * RSSI into 0 to 4. WPA2 is tested before WPA because "WPA2" contains "WPA", so a
         * capability string like "[WPA2-PSK-CCMP][ESS]" is labelled WPA2 rather than WPA. WEP and
         * open networks get status true. A result that matches no branch keeps the model's default
         * type and status.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            List<ScanResult> wifiList = wifiManager.getScanResults();
            wifiModelList = new ArrayList<>();

            for (ScanResult scanResult : wifiList) {
                WifiModelClass wifiModelClass = new WifiModelClass();
                wifiModelClass.setWifiName(scanResult.SSID);
                wifiModelClass.setMacAddress(scanResult.BSSID);
                String signalStrength = String.valueOf(WifiManager.calculateSignalLevel(scanResult.level, 5));
                wifiModelClass.setSignalPower(signalStrength);

                if (scanResult.capabilities.contains("WPA2")) {
                    wifiModelClass.setWifiType("(WPA2)");
                    wifiModelClass.setWifiStatus(false);
                } else if (scanResult.capabilities.contains("WPA")) {
                    wifiModelClass.setWifiType("(WPA)");
                    wifiModelClass.setWifiStatus(false);
                } else if (scanResult.capabilities.contains("WEP")) {
                    wifiModelClass.setWifiType("(WEP)");
                    wifiModelClass.setWifiStatus(true);
                } else if (scanResult.capabilities.contains("ESS")) {
                    wifiModelClass.setWifiType("(Open)");
                    wifiModelClass.setWifiStatus(true);
                }


                // getSSID returns the name wrapped in double quotes, so the scan SSID is quoted
                // before comparing. Matches are inserted at index 0, so if several access points
                // share the connected SSID, the last one processed ends up first.
                if (wifiManager.getConnectionInfo().getSSID().equals("\"" + scanResult.SSID + "\"")) {
                    wifiModelList.add(0, wifiModelClass);
                } else {
                    wifiModelList.add(wifiModelClass);
                }
            }
            setUI();
        }
    }

    /**
     * For the refresh action, "same_network" only redraws the status and "different_network" runs
     * the full renderer, in both cases only while protection is on. For the Wi-Fi state action,
     * the "new_key" extra picks enable or disable. A missing action or extra throws inside the
     * try, and the broadcast is then ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String intentAction = intent.getAction();

                if (intentAction.equals("REFRESH_WIFI_SECURITY")) {
                    wifiManager.startScan();

                    String message = intent.getStringExtra("message");

                    if (message.equals("same_network")) {
                        if (prefernceManager.getWifiButtonStatus()) {
                            checkConnectionStatus();
                        }
                    } else if (message.equals("different_network")) {
                        if (prefernceManager.getWifiButtonStatus()) {
                            setScanningResults();
                        }
                    }
                } else if (intentAction.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                    String status = intent.getStringExtra("new_key");
                    if (status.equals("enable")) {
                        setScanningResults();
                    } else if (status.equals("disable")) {
                        setDefaultValues();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Finds the scan result whose quoted SSID matches the connected network and stores its class:
     * WPA/WPA2 gets a value that is neither "open" nor "safe", which sends setScanningResults to
     * its scanning branch, while WEP or plain ESS gets "open". If no result matches, or the list
     * is null, the stored state is left as it was.
     */
    private void getCurrentNetworkStatus(WifiManager manager) {
        List<ScanResult> wifiList = manager.getScanResults();
        String wifiName = manager.getConnectionInfo().getSSID();
        if (wifiList != null) {
            for (ScanResult scanResult : wifiList) {
                if (wifiName.equals("\"" + scanResult.SSID + "\"")) {
                    String capabilities = scanResult.capabilities;
                    if (capabilities.contains("WPA2")) {
                        prefernceManager.setWifiState("");
                    } else if (capabilities.contains("WPA")) {
                        prefernceManager.setWifiState("");
                    } else if (capabilities.contains("WEP")) {
                        prefernceManager.setWifiState("open");
                    } else if (capabilities.contains("ESS")) {
                        prefernceManager.setWifiState("open");
                    }
                }
            }
        }
    }

    /**
     * Handles only request code 200 with RESULT_OK: a "result" extra of "no" disconnects from the
     * current network, and the status is then redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                String password = data.getStringExtra("result");
                if (password.equals("no")) {
                    wifiManager.disconnect();
                }
                setScanningResults();

            }
        }
    }

    /**
     * Parses the remote-config JSON from PreferenceUtil into WifiRemoteModelNew with Gson and
     * copies its fields into the label fields. active is upper-cased here, while activate is
     * upper-cased where setDefaultValues uses it.
     */
    private void applyRemoteConfig() {
        Gson gson = new Gson();
        String json = PreferenceUtil.getRemoteConfig();
        Type type_movie = new TypeToken<WifiRemoteModelNew>() {
        }.getType();
        WifiRemoteModelNew remoteModel = gson.fromJson(json, type_movie);
        title = remoteModel.ws_t;
        scanningNetwork = remoteModel.ws_sn;
        tapHereToActivate = remoteModel.ws_tap;
        active = remoteModel.active.toUpperCase();
        wifiSecurityis = remoteModel.wifiSecurityis;
        Inactive = remoteModel.Inactive;
        iWillStaySafe = remoteModel.iWillStaySafe;
        sIwantContinu = remoteModel.sIwantContinu;
        activate = remoteModel.activate;
        ws2_sec = remoteModel.ws2_sec;
        ws2_not_pp = remoteModel.ws2_not_pp;
        ws2_not_sec = remoteModel.ws2_not_sec;
    }
}
