/*
 * Drives the home screen's feature grid. It reads the state of app lock, safe browsing, VPN,
 * firewall, Wi-Fi, vault and ID protection from preferences, repositories and services, and writes
 * each one as a FeatureStatus into the observable fields of mainModel. refresh recomputes every
 * tile. VPN status comes in separately through onStatusChanged and refreshVpn, and firewall
 * changes come through a LiveData observer and a broadcast that calls refresh. Safe-browsing and
 * VPN changes also write a "1" or "0" flag into the security-level table and then call
 * getScoreCalculation, which counts the active rows and pushes a score label and colour into
 * HomeFragment's static binding.
 */
package com.alvinix.cisme.antivirus.model;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import cms.com.wifisecurity.utils.WifiSecuirtyPreferenceClass;

import com.appsflyer.AppsFlyerLib;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.Protocol;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.HomeRepository;
import com.alvinix.cisme.antivirus.db.SecurityLevelDao;
import com.alvinix.cisme.antivirus.db.helper.SecurityLevelDaoHelper;
import com.alvinix.cisme.antivirus.dialog.feature.DisableFeatureDialog;
import com.alvinix.cisme.antivirus.dialog.feature.DisableFeatureListener;
import com.alvinix.cisme.antivirus.dialog.feature.DisableFeatureModel;
import com.alvinix.cisme.antivirus.ui.fragment.HomeFragment;
import com.alvinix.firewall.service.FireWallService;
import com.alvinix.idprotection.home.HomeProtectionViewModel;
import com.alvinix.internetsafe.summary.SummaryWork;
import com.alvinix.internetsafe.utils.Util;
import com.alvinix.vpn.home.ConnectWithParamsFragment;
import com.alvinix.vpn.home.VpnListener;
import com.alvinix.vpn.home.VpnUtil;
import com.caldador.applockcontrollers.AccessibilityServiceChecker;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Listens both to the disable-feature dialogs it opens and to the VPN helper and country picker it
 * creates, so the callbacks below arrive here.
 */
public class HomeViewModel implements DisableFeatureListener, VpnListener {
    /**
     * Observable UI state; every status computed in this class ends up in one of its fields.
     */
    public MainModel mainModel = new MainModel();
    public HomeRepository homeRepository;
    public com.alvinix.idprotection.home.HomeRepository ipRepository;
    HomeProtectionViewModel homeProtectionViewModel;
    /**
     * Reassigned to a fresh helper before each security-level update, so it carries no state
     * between calls.
     */
    SecurityLevelDaoHelper db;
    public HomeRemoteModel remoteModel;
    private VpnUtil vpnUtil;
    private Context context;
    /**
     * Last row count delivered by the firewall table's LiveData; refresh reuses this cached value
     * instead of querying the table.
     */
    private long firewallAppCount = 0;
    /**
     * Keeps refresh from adding a second observer to ccCount each time it runs, which would set
     * idProtection once per observer.
     */
    private boolean ccCountObserved = false;
    /**
     * When set to "notification", safe-browsing activation is reported as coming from the
     * notification screen; any other value reports the main page.
     */
    public String tag = "home";

    /**
     * Any exception in the body is caught and printed, which can leave later fields unset. For
     * example, if the context is not an AppCompatActivity, the observer cast throws, and refresh
     * and the receiver registration are skipped.
     */
    public HomeViewModel(Context context) {
        try {
            this.context = context;
            homeRepository = new HomeRepository(context);
            ipRepository = new com.alvinix.idprotection.home.HomeRepository(context);

            // Remote texts for the dialogs and the below-KitKat toast are parsed from the cached
            // remote config JSON.
            remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<HomeRemoteModel>() {
            }.getType());
            // Passing this as the listener lets VPN status changes reach onStatusChanged.
            vpnUtil = new VpnUtil(context, this);

            // The observer is bound to the activity's lifecycle. A null count is ignored and keeps
            // the previous value. The firewall counts as active only when the table has at least
            // one app and the service is running.
            com.alvinix.firewall.utils.Utils.getDatabase(context).getFireWallDao().getCount().observe((AppCompatActivity) context, aLong -> {
                if (aLong != null) {
                    firewallAppCount = aLong;
                    boolean isFirewallActive = firewallAppCount > 0 && Utils.isServiceRunning(FireWallService.class, context);
                    mainModel.firewall.active.set(isFirewallActive ? GridModel.FeatureStatus.ACTIVE : GridModel.FeatureStatus.INACTIVE);
                }
            });
            // The first state is computed here, before the receiver is registered, rather than
            // waiting for a broadcast.
            refresh();
            // The action is the package name plus ".FIREWALL_REFRESH". The receiver field already
            // exists because field initializers run before the constructor body.
            context.registerReceiver(fireWallReceiver, new IntentFilter(context.getPackageName() + ".FIREWALL_REFRESH"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes every grid tile from its current source. It can be called repeatedly because the
     * only observer it adds is guarded by ccCountObserved. Evaluating safe browsing also writes to
     * the security-level table and recomputes the score.
     */
    public void refresh() {
        vpnUtil.refreshListener();

        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("loginned_email", "");

        // App lock is shown active only when it is enabled in the repository and usage access is
        // granted; if either is missing the tile is INACTIVE.
        mainModel.appLock.active.set((homeRepository.getAppLockStatus())&&Utils.isAppUsageAccessGranted(context) ? GridModel.FeatureStatus.ACTIVE : GridModel.FeatureStatus.INACTIVE);
        // Below KitKat, safe browsing is forced to INACTIVE without touching the score table.
        // Otherwise getStatus decides the status and records it.
        mainModel.safeBrowsing.active.set(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? GridModel.FeatureStatus.INACTIVE : getStatus(homeRepository.getSafeBrowsingStatus()));
        String vpnStatus = VpnUtil.getStatus(context);
        refreshVpn(vpnStatus);
        // Unlike the observer in the constructor, this check also requires usage access.
        boolean isFirewallActive = firewallAppCount > 0 && Utils.isServiceRunning(FireWallService.class, context)  && Utils.isAppUsageAccessGranted(context);
        mainModel.firewall.active.set(isFirewallActive ? GridModel.FeatureStatus.ACTIVE : GridModel.FeatureStatus.INACTIVE);


        mainModel.wifi.active.set(WifiSecuirtyPreferenceClass.getPreferenceManager(context).getWifiButtonStatus() ? GridModel.FeatureStatus.ACTIVE : GridModel.FeatureStatus.INACTIVE);
        mainModel.vault.active.set(PreferenceUtil.isVaultEnable(context) ? GridModel.FeatureStatus.ACTIVE : GridModel.FeatureStatus.INACTIVE);
        mainModel.premiumStatus.set(PreferenceUtil.isOfferWallAvailable(context));

        // ID protection is evaluated only when the context is a lifecycle owner and the offer-wall
        // flag is on; otherwise it is forced to INACTIVE.
        if (context instanceof LifecycleOwner && PreferenceUtil.lockisOfferWallAvailable(context)) {
            if (!ccCountObserved) {
                ccCountObserved = true;
                ipRepository.ccCount.observe((LifecycleOwner) context, count -> mainModel.idProtection.active.set(count > 0 ? GridModel.FeatureStatus.ACTIVE : GridModel.FeatureStatus.INACTIVE));
            }
            // A positive card count triggers a fetch whose result arrives through the observer,
            // and the tile is also set right away from the current count. With no cards, the
            // breach count decides instead, so either source above zero shows the tile active.
            if (ipRepository.getCcCount() > 0) {
                ipRepository.fetchCcCount();
                mainModel.idProtection.active.set(ipRepository.getCcCount() > 0 ? GridModel.FeatureStatus.ACTIVE : GridModel.FeatureStatus.INACTIVE);
            } else {
                int breach = ipRepository.getCount();
                mainModel.idProtection.active.set(breach > 0 ? GridModel.FeatureStatus.ACTIVE : GridModel.FeatureStatus.INACTIVE);
            }
        } else {
            mainModel.idProtection.active.set(GridModel.FeatureStatus.INACTIVE);
        }

        // The success event is sent at most once: the repository flag is cleared before sending,
        // so later refreshes skip this block.
        if (mainModel.safeBrowsing.active.get() == GridModel.FeatureStatus.ACTIVE && homeRepository.isSafeBrowsingEventEnable()) {
            homeRepository.setSafeBrowsingEventEnable(false);
            if (tag != null && tag.equals("notification"))
                AnalyticEvents.sendSuccess(context, "Activate_SafeBrowsing", "NotificationScr");
            else
                AnalyticEvents.sendSuccess(context, "Activate_SafeBrowsing", "MainPageScr");
        }

    }

    private boolean isActive(GridModel gridModel) {
        return gridModel.active.get() == GridModel.FeatureStatus.ACTIVE;
    }

    /**
     * The location row and transfer panel are hidden first, and only the CONNECTED branch shows
     * them again. The status is trimmed and upper-cased with the English locale, so " connected"
     * matches CONNECTED. A status that matches no case changes only these two fields and leaves
     * active and loading as they were.
     */
    private void refreshVpn(String vpnStatus) {
        mainModel.visibleLocation.set(false);
        mainModel.vpn.visibleTransfer.set(false);

        switch (vpnStatus.trim().toUpperCase(Locale.ENGLISH)) {
            case "CONNECTED":
                // Both connected and connecting states turn on auto-connect in the repository.
                homeRepository.setVpnAutoConnect(true);
                mainModel.vpn.active.set(GridModel.FeatureStatus.ACTIVE);
                mainModel.vpn.loading.set(false);
                mainModel.vpn.visibleTransfer.set(true);
                mainModel.visibleLocation.set(true);
                mainModel.vpnCountry.set(homeRepository.getVpnCountryCode());
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                // The FirstVpnUsed preference makes the first-connection events fire only once
                // until preferences are cleared. The flag is written before the events are sent.
                if (!sharedPreferences.getBoolean("FirstVpnUsed", false)) {
                    sharedPreferences.edit().putBoolean("FirstVpnUsed", true).apply();
                    Map<String, Object> eventValues = new HashMap<>();
                    eventValues.put("af_content", "first_vpn_connection");
                    eventValues.put("af_class", HomeViewModel.class);
                    AppsFlyerLib.getInstance().trackEvent(context, "af_first_vpn_connection", eventValues);
                    //Firebase
                    if(context != null) {
                        Bundle firebaseEventValues = new Bundle();
                        firebaseEventValues.putString("af_content", "first_vpn_connection");
                        firebaseEventValues.putString("af_class", HomeViewModel.class.getName());

                        FirebaseAnalytics.getInstance(context).logEvent("af_first_vpn_connection", firebaseEventValues);
                    }
                }
                break;
            case "DISCONNECTED":
                mainModel.vpn.loading.set(false);
                Log.e("refreshVpn: ","falseee");
                try {
                    // Marks the VPN row "0" and recomputes the score. A failure in the lookup, the
                    // update or the score is printed, and the tile is still set to INACTIVE below.
                    db = new SecurityLevelDaoHelper(context);
                    String chillId=db.getNotesID("VPN");
                    db.updateNote(chillId,"0");
                    getScoreCalculation();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainModel.vpn.active.set(GridModel.FeatureStatus.INACTIVE);
                break;
            // Intermediate states set loading but keep the tile INACTIVE. The VPN row is still
            // marked "1", so a VPN that is connecting already counts toward the score.
            case "WAITING FOR SERVER REPLY":
            case "SERVER REPLIED":
            case "RECONNECTING":
            case "CONNECTING":
                homeRepository.setVpnAutoConnect(true);
                mainModel.vpn.loading.set(true);
                Log.e("refreshVpn: ","VPNConnntetion");
                try {
                        db = new SecurityLevelDaoHelper(context);
                        String vpnId=db.getNotesID("VPN");
                        db.updateNote(vpnId,"1");
                    getScoreCalculation();


                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainModel.vpn.active.set(GridModel.FeatureStatus.INACTIVE);
                break;
        }
    }

    /**
     * Each call writes the SAFEBROWSE row and recomputes the score, so it is not a plain query.
     * Enabled with accessibility running gives ACTIVE and "1". Enabled without accessibility gives
     * ENABLE_INACTIVE and "0". Disabled gives INACTIVE and "0".
     */
    private GridModel.FeatureStatus getStatus(boolean isEnable) {
        boolean isAccessibility = AccessibilityServiceChecker.isAccessibilityActive(context);


        if (isEnable && isAccessibility) {
            // This preference flag makes the first-activation events fire once. The flag is set
            // before sending, and any exception while sending is swallowed.
            if(!AntivirusPreferenceManager.getPreferenceManager(context).isWifiSecurityFirstTime()){
                AntivirusPreferenceManager.getPreferenceManager(context).setWifiSecurityFirstTime(true);
                try {
                    Map<String, Object> eventValues = new HashMap<>();
                    eventValues.put("af_content", "af_first_safebrowsing_activated");
                    eventValues.put("af_class", HomeViewModel.class.getName());
                    AppsFlyerLib.getInstance().trackEvent(context, "af_first_safebrowsing_activated", eventValues);


                    //Firebase
                    Bundle firebaseEventValues = new Bundle();
                    firebaseEventValues.putString("af_content", "af_first_safebrowsing_activated");
                    firebaseEventValues.putString("af_class", HomeViewModel.class.getName());
                    FirebaseAnalytics.getInstance(context).logEvent("af_first_safebrowsing_activated", firebaseEventValues);
                }catch (Exception e){

                }
            }
            try {
                db = new SecurityLevelDaoHelper(context);
                String safeBrowse=db.getNotesID("SAFEBROWSE");
                db.updateNote(safeBrowse,"1");
                getScoreCalculation();

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("getStatus: ","addsss");
            return GridModel.FeatureStatus.ACTIVE;
        } else if (isEnable) {

            try {
                db = new SecurityLevelDaoHelper(context);
                String safeBrowse=db.getNotesID("SAFEBROWSE");
                db.updateNote(safeBrowse,"0");
                getScoreCalculation();

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("getStatus: ","minunssss");
            return GridModel.FeatureStatus.ENABLE_INACTIVE;
        } else {
            Log.e("getStatus: ","pershminus");
            try {
                db = new SecurityLevelDaoHelper(context);
                String safeBrowse=db.getNotesID("SAFEBROWSE");
                db.updateNote(safeBrowse,"0");
                getScoreCalculation();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return GridModel.FeatureStatus.INACTIVE;
        }
    }

    /**
     * Evaluates the stored setting through getStatus, so calling it also updates the table and the
     * score.
     */
    public GridModel.FeatureStatus getSafeBrowsingStatus() {
        return getStatus(homeRepository.getSafeBrowsingStatus());
    }

    /**
     * Persists the choice first, so getStatus and later refreshes see the new value. It then
     * applies the same one-time activation event as refresh.
     */
    private void setSafeBrowsingStatus(boolean enable) {
        homeRepository.setSafeBrowsingStatus(enable);
        mainModel.safeBrowsing.active.set(getStatus(enable));
        if (mainModel.safeBrowsing.active.get() == GridModel.FeatureStatus.ACTIVE && homeRepository.isSafeBrowsingEventEnable()) {
            homeRepository.setSafeBrowsingEventEnable(false);
            if (tag != null && tag.equals("notification"))
                AnalyticEvents.sendSuccess(context, "Activate_SafeBrowsing", "NotificationScr");
            else
                AnalyticEvents.sendSuccess(context, "Activate_SafeBrowsing", "MainPageScr");

        }
    }

    /**
     * Only a status equal to CONNECTED after upper-casing maps to ACTIVE. Connecting states count
     * as INACTIVE here, unlike the loading state that refreshVpn sets.
     */
    public GridModel.FeatureStatus getVpnStatus() {
        String vpnStatus = VpnUtil.getStatus(context);
        if ("CONNECTED".equals(vpnStatus.toUpperCase())) {
            return GridModel.FeatureStatus.ACTIVE;
        }
        return GridModel.FeatureStatus.INACTIVE;
    }

    @Override
    public void onCancel(DisableFeatureModel featureModel) {
        // Only tag 2 acts on cancel: it turns safe browsing off and restarts the weekly summary
        // job.
        if (featureModel.tag == 2) {
            setSafeBrowsingStatus(false);
            startSummaryService();
        }
    }

    @Override
    public void onAccept(DisableFeatureModel featureModel) {
        // Tag 1 comes from the safe-browsing dialog and tag 11 from the VPN dialog built below.
        // Accepting tag 1 turns safe browsing off and restarts the summary job; accepting tag 11
        // disconnects the VPN and clears the auto-disable preference. A null model or any other
        // tag does nothing.
        if (featureModel != null && featureModel.tag == 1) {
            setSafeBrowsingStatus(false);
            startSummaryService();
        } else if (featureModel != null && featureModel.tag == 11) {
            VpnUtil.disconnect(context);
            AntivirusPreferenceManager.getPreferenceManager(context).setVpnAutoDisable(false);
        }
    }

    /**
     * On Android M and later, permission to draw over other apps must exist before the
     * accessibility flow starts. Without it, the overlay settings screen opens for this package,
     * with request code 1248 for the activity's result. Earlier versions go straight to the
     * accessibility checker.
     */
    private void showAccessibilityOverlay(LifecycleOwner owner) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" +
                                context.getPackageName()));
                ((Activity) context).startActivityForResult(intent, 1248);
            } else {
                new AccessibilityServiceChecker(context, owner).doOperation();
            }
        } else {
            new AccessibilityServiceChecker(context, owner).doOperation();
        }
    }

    /**
     * Starts the accessibility flow once overlay permission exists. It does nothing below Android
     * M or while the permission is still missing.
     */
    public void enableAccessibilityService(LifecycleOwner owner) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context)) {
                new AccessibilityServiceChecker(context, owner).doOperation();
            }
        }
    }

    /**
     * Counts rows whose status is 1; SCAN rows count only within 24 hours (86,400,000 ms) of their
     * timestamp. For example, VPN 1, SAFEBROWSE 1 and a SCAN row with status 1 from two hours ago
     * give 3, shown as good in colorCircle3. If that SCAN row is 25 hours old the score is 2,
     * average in orange.
     */
    public void getScoreCalculation(){
        int score=0;

        db = new SecurityLevelDaoHelper(context);
        List<SecurityLevelDao> notes = db.getAllSecurityLevelDaos();
        for (SecurityLevelDao note : notes) {
            if (note.getNote().equals("SCAN")) {
                // The timestamp must be stored as millisecond text; a non-numeric value throws
                // NumberFormatException out of this method.
                long timeStamp = Long.parseLong(note.getTimestamp());
                Log.e("getScoreCalculationxx: ", String.valueOf(timeStamp));


                long currentTimestamp = System.currentTimeMillis();
                Log.e("getScoreCalculationxx: ", String.valueOf(currentTimestamp));

// The test is greater-or-equal, so a row exactly 24 hours old is already excluded.
if(currentTimestamp>=timeStamp+(24*60*60*1000)){
    Log.e("getScoreCalculation: ","24hourafter");
    continue;
                    }
   Log.e("getScoreCalculation: ","24hourbefore");
                if(note.getStatus()!=1){
                    continue;

                }
                score++;
            }else{
                if(note.getStatus()!=1){
                    continue;
                }
            score++;


            }

        }
        try {
            // Scores 4 and 5 share the excellent label, and a score above 5 matches no branch and
            // keeps the previous label. If the static binding is null, the resulting exception is
            // printed and no score is shown.
            if (score == 0) {
                HomeFragment.binding.setScoreText(mainModel.low);
                HomeFragment.binding.setColorstatus(R.color.colorRedCircle3);
            } else if (score == 1) {
                HomeFragment.binding.setScoreText(mainModel.fair);
                HomeFragment.binding.setColorstatus(R.color.orange);
            } else if (score == 2) {
                HomeFragment.binding.setScoreText(mainModel.average);
                HomeFragment.binding.setColorstatus(R.color.orange);
            } else if (score == 3) {
                HomeFragment.binding.setScoreText(mainModel.good);
                HomeFragment.binding.setColorstatus(R.color.colorCircle3);
            } else if (score == 4) {
                HomeFragment.binding.setScoreText(mainModel.excellent);
                HomeFragment.binding.setColorstatus(R.color.colorCircle3);
            } else if (score == 5) {
                HomeFragment.binding.setScoreText(mainModel.excellent);
                HomeFragment.binding.setColorstatus(R.color.colorCircle3);
            }
        }catch (Exception e){
            e.printStackTrace();
        }





    }
    /**
     * The switch calls getStatus, which updates the table and score before the branch is chosen.
     * Active opens the disable dialog. Either inactive state enables the feature, starts the
     * accessibility flow and stops the summary job.
     */
    public void clickSafeBrowsing(LifecycleOwner owner, FragmentManager fragmentManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            switch (getStatus(homeRepository.getSafeBrowsingStatus())) {
                case ACTIVE:
                    showDisableSafeBrowsing(fragmentManager);
                    if (owner instanceof HomeFragment) {
                        AnalyticEvents.sendSuccess(context, "Open_SBDeactivateHalfScr", "MainPageScr");
                    }
                    break;
                case INACTIVE:
                case ENABLE_INACTIVE:
                    // When the first-time flag is already set, the activation events are sent and
                    // the SAFEBROWSE row is set to "1" up front. setSafeBrowsingStatus then
                    // rewrites the row from the real accessibility state.
                    if(AntivirusPreferenceManager.getPreferenceManager(context).isWifiSecurityFirstTime()) {
                        try {
                            Map<String, Object> eventValues = new HashMap<>();
                            eventValues.put("af_content", "af_safebrowsing_activated");
                            eventValues.put("af_class", HomeViewModel.class.getName());
                            AppsFlyerLib.getInstance().trackEvent(context, "af_safebrowsing_activated", eventValues);


                            //Firebase
                            Bundle firebaseEventValues = new Bundle();
                            firebaseEventValues.putString("af_content", "af_safebrowsing_activated");
                            firebaseEventValues.putString("af_class", HomeViewModel.class.getName());
                            FirebaseAnalytics.getInstance(context).logEvent("af_safebrowsing_activated", firebaseEventValues);
                            try {
                                db = new SecurityLevelDaoHelper(context);
                                String safeBrowse=db.getNotesID("SAFEBROWSE");
                                db.updateNote(safeBrowse,"1");
                                getScoreCalculation();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }catch (Exception e){

                        }
                    }
                    setSafeBrowsingStatus(true);
                    showAccessibilityOverlay(owner);
                    stopSummaryService();
                    break;
            }
        } else {
            // Below KitKat, the remote sbLimit text is formatted with the device's SDK number and
            // shown as a toast.
            Toast.makeText(context, String.format(remoteModel.sbLimit, Build.VERSION.SDK_INT), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tag 1 routes acceptance to the safe-browsing branch of onAccept; the dialog texts come from
     * the remote config.
     */
    private void showDisableSafeBrowsing(FragmentManager fragmentManager) {
        DisableFeatureModel featureModel = new DisableFeatureModel();
        featureModel.tag = 1;
        featureModel.title = remoteModel.safeBrowsing;
        featureModel.desc = remoteModel.safeBrowsingDesc;
        featureModel.question = remoteModel.disable;
        featureModel.okButton = remoteModel.yes;
        featureModel.cancelButton = remoteModel.no;
        featureModel.leftIcon = R.drawable.ic_safe_browsing_transparent;


        new DisableFeatureDialog(featureModel).setListener(this).show(fragmentManager, "SB_DISABLE");
    }


    /**
     * Tag 11 routes acceptance to the VPN disconnect branch of onAccept.
     */
    public void showDisableVpn(FragmentManager fragmentManager) {
        DisableFeatureModel featureModel = new DisableFeatureModel();
        featureModel.tag = 11;
        featureModel.title = remoteModel.vpnTitle;
        featureModel.desc = remoteModel.vpnDesc;
        featureModel.question = remoteModel.vpnDisable;
        featureModel.okButton = remoteModel.yes;
        featureModel.cancelButton = remoteModel.no;
        featureModel.leftIcon = R.drawable.ic_vpn_t;


        new DisableFeatureDialog(featureModel).setListener(this).show(fragmentManager, "VPN_DISABLE");
    }

    /**
     * Cancelling by tag before enqueueing keeps a single weekly SummaryWork job instead of adding
     * another one per call.
     */
    private void startSummaryService() {
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(SummaryWork.class, 7, TimeUnit.DAYS).addTag("SummaryWork").build();
        WorkManager.getInstance(context).cancelAllWorkByTag("SummaryWork");
        WorkManager.getInstance(context).enqueue(workRequest);
    }

    /**
     * The summary table is cleared on a new thread, while cancellation happens at once on the
     * caller's thread, so the clear may finish after the job is cancelled. An
     * IllegalStateException from the database is printed.
     */
    private void stopSummaryService() {
        new Thread(() -> {
            try {
                Util.getAppDatabase(context).summaryDao().clear();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }).start();
        WorkManager.getInstance(context).cancelAllWorkByTag("SummaryWork");
    }

    /**
     * An active tile opens the disconnect dialog. Otherwise the country picker opens only when the
     * helper reports DISCONNECTED, no connection is loading and the owner is resumed, so taps
     * while connecting do nothing.
     */
    public void clickVPN(FragmentManager fragmentManager, LifecycleOwner owner) {
        if (mainModel.vpn.active.get() == GridModel.FeatureStatus.ACTIVE) {
            //Disconnect vpn
            showDisableVpn(fragmentManager);
        } else {
            if (VpnUtil.getStatus(context).equalsIgnoreCase("DISCONNECTED")) {
                if (!mainModel.vpn.loading.get()) {
                    //not connected: offer country selection only while the owner is resumed
                    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        ConnectWithParamsFragment fragment = new ConnectWithParamsFragment();
                        fragment.setVpnListener(this);
                        fragment.show(fragmentManager, "VPN_fragment");
                        AnalyticEvents.sendSuccess(context, "Open_VPNCountrySelectionHalfScr", "MainPageScr");
                    }
                }
            }


        }
    }


    /**
     * Releases the VPN helper and unregisters the receiver. Unregistering a receiver that was
     * never registered throws, which is caught here, so this can run after a failed constructor.
     */
    public void destroy() {
        if (vpnUtil != null) {
            vpnUtil.destroy();
        }
        try {
            context.unregisterReceiver(fireWallReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike clickVPN, opens the country picker without checking VPN status or lifecycle state.
     */
    public void clickLocation(FragmentManager fragmentManager) {
        ConnectWithParamsFragment fragment = new ConnectWithParamsFragment();
        fragment.setVpnListener(this);
        fragment.show(fragmentManager, "VPN_fragment");
    }

    /**
     * Status callbacks are moved onto the UI thread because refreshVpn updates the model fields
     * and may write to the fragment binding. The context must be an Activity for this cast.
     */
    @Override
    public void onStatusChanged(String vpnStatus) {
        ((Activity) context).runOnUiThread(() -> {
            refreshVpn(vpnStatus);
        });

    }

    /**
     * Called by the picker with the chosen country and protocol; the VPN helper makes the
     * connection.
     */
    @Override
    public void connectVpn(Country country, Protocol protocol) {
        vpnUtil.connect(country, protocol);
    }

    /**
     * Any FIREWALL_REFRESH broadcast triggers a full refresh of every tile, not just the firewall
     * tile.
     */
    private final BroadcastReceiver fireWallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };
}
