/*
 * Runs the app's launch screen: it prepares local data, starts background services and scheduled
 * work, then hands control to StartMainHandler once a timed progress animation finishes. onCreate
 * needs the preference manager and handler first, then loads remote config values, seeds
 * first-launch data, checks the virus database and, if a token and network exist, signs in again
 * with stored credentials. onCreateView runs a background thread that raises mStatus to 100 while
 * the logo fades in, and moveToHandler only posts the delayed start message once mStatus reaches
 * 100. Sign-in callbacks save the first subscription's details to preferences and call
 * moveToHandler again. onResume detects a newer installed version code and resets scan results and
 * upload state.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.appsflyer.AppsFlyerLib;
import com.alvinix.applock.service.LockScreenService;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.application.StartMainHandler;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.db.helper.SafeListFileUploadDaoHelper;
import com.alvinix.cisme.antivirus.db.helper.SecureBrowsingFiltersDaoHelper;
import com.alvinix.cisme.antivirus.model.AutoRenewalModel;
import com.alvinix.cisme.antivirus.model.UploadableFileItem;
import com.alvinix.cisme.antivirus.receiver.CmcHbSchedulerReceiver;
import com.alvinix.cisme.antivirus.receiver.CmcLogSchedulerReceiver;
import com.alvinix.cisme.antivirus.receiver.CmsUpgradeReceiver;
import com.alvinix.cisme.antivirus.retrofit.pojo.SigninModel;
import com.alvinix.cisme.antivirus.retrofit.service.Uilistener;
import com.alvinix.cisme.antivirus.retrofit.support.RetrofitApiCall;
import com.alvinix.cisme.antivirus.service.CmcAppLaunchedIntentService;
import com.alvinix.cisme.antivirus.service.CmcRegisterIntentService;
import com.alvinix.cisme.antivirus.service.SafeListFileUpload;
import com.alvinix.cisme.antivirus.ui.activity.EntranceActivity;
import com.alvinix.cisme.antivirus.uilib.fragment.BaseFragment;
import com.alvinix.cisme.antivirus.update.VirusDbUpdater;
import com.alvinix.cisme.antivirus.util.NetworkUtil;
import com.alvinix.cisme.antivirus.util.UploadableFileUtil;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.cisme.antivirus.util.VirusFilesChecker;
import com.alvinix.cisme.antivirus.work.IdProtectionNotificationWork;
import com.alvinix.cisme.antivirus.work.ProtectionWork;
import com.alvinix.internetsafe.bloom.UpdateBloomDBWork;
import com.alvinix.vpn.home.VpnWorkUtil;
import com.caldador.utils.keystore.KeystoreUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashFragment extends BaseFragment implements Uilistener {

    /**
     * Also sent as the af_class value of the first-open analytics event in onCreate.
     */
    private static final String TAG = "SplashScreen";
    /**
     * Built from the host activity in onCreate, so the fragment must be hosted by an
     * EntranceActivity or the cast fails; it receives the delayed message that ends the splash and
     * is also handed to the virus database updater.
     */
    private StartMainHandler mHandler;
    private ImageView mAppLogo;
    /**
     * Progress from 0 to 100, raised by the background thread in onCreateView and read on the main
     * thread; moveToHandler does nothing until it reaches 100.
     */
    private int mStatus = 0;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private final Handler handler = new Handler();
    private AntivirusPreferenceManager mPrefManager;
    /**
     * Set by Util.dateExpiryFun from the subscription end date, or forced to false when the
     * sign-in reply has no subscriptions; false is what opens the auto-renewal branch in onSuccess
     * for subscription types 7 and 10.
     */
    private boolean expiryInfo =true;
    /**
     * Order id, product id and dates are copied from the first subscription of a sign-in reply;
     * the dates keep only the text before the first space.
     */
    private String mOrderId = "";
    private String mProductId = "";
    private String mEndDate = "";
    private String mStartDate = "";

    /**
     * Holds the most recent request enqueued by startJobToUploadFalsePositiveAPK.
     */
    OneTimeWorkRequest safeListWork;
    private final boolean dateEpiryNotification = true;
    private final boolean checkValue = false;
    /**
     * True from the constructor and cleared once an auto-renewal check returns 223 or 224; while
     * false, onSuccess skips the auto-renewal check and calls moveToHandler directly.
     */
    private boolean firstTime;
    /**
     * These strings are filled in key order by applyRemoteConfiguration; a missing key throws
     * there, so that field and every later one stay null.
     */
    private String loading;
    private String sub_st;
    private String sub_fini;
    private String mnth_sub;
    private String yr_sub;
    private String wk_sub;
    private String nd_campaign_monthly;
    private String nd_campaign_yearly;
    private String pro_year;
    private String pro_month;
    private String pro_week;


    public SplashFragment() {
        firstTime = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference manager and handler must exist before the calls below, since every setup
        // step reads mPrefManager and checkDbNeedsUpdate passes mHandler on.
        mPrefManager = AntivirusPreferenceManager.getPreferenceManager(getActivity());
        mHandler = new StartMainHandler((EntranceActivity) getActivity());
        applyRemoteConfiguration();
        init();
        setSecureBrowsingCategoriesOn();
        checkDbNeedsUpdate();
        // Signs in again only when an access token is stored and the network is up; the reply
        // comes back through this fragment's onSuccess or onFailure.
        if (!mPrefManager.getAccessToken().equals("")) {
            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                authorizeCall();
            }
        }
        // The launch event is added and persisted at once, so it is stored even if the app closes
        // before the log schedulers run.
        LogEventManager.getInstance().add(new ClickLogEvent("sc_ap_en", "cl_ap_st"));
        LogEventManager.getInstance().persist();

        // Schedules the log and heartbeat senders and starts the register, upgrade and
        // app-launched services with the application context rather than the activity.
        CmcLogSchedulerReceiver.scheduleCmcLogSender();
        CmcHbSchedulerReceiver.scheduleCmcHbSender();
        CmcRegisterIntentService.startService(ComodoApplication.getContext());
        CmsUpgradeReceiver.startCmcUpdateSenderService(ComodoApplication.getContext());
        CmcAppLaunchedIntentService.startCmcAppLaunchedSenderService(ComodoApplication.getContext());

        // Schedule bloom update
        PeriodicWorkRequest bloomUpdateWork = new PeriodicWorkRequest.Builder(UpdateBloomDBWork.class, 4, TimeUnit.HOURS)
                .addTag("BloomUpdate")
                .build();
        // Cancelling the tag before enqueueing keeps a single periodic bloom update every four
        // hours instead of adding another request on each launch.
        WorkManager.getInstance(getActivity()).cancelAllWorkByTag("BloomUpdate");
        WorkManager.getInstance(getActivity()).enqueue(bloomUpdateWork);

        // The daily notification work only runs while some network connection is available.
        Constraints workConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        PeriodicWorkRequest notificationWorkRequest =
                new PeriodicWorkRequest.Builder(IdProtectionNotificationWork.class, 1, TimeUnit.DAYS).
                        setConstraints(workConstraints).addTag("NotificationWork").build();
        // Same cancel-then-enqueue pattern as the bloom work, so repeated launches leave one daily
        // notification request.
        WorkManager.getInstance(getActivity()).cancelAllWorkByTag("NotificationWork");
        WorkManager.getInstance(getActivity()).enqueue(notificationWorkRequest);

         VpnWorkUtil.checkAndStartWorks(getActivity());

        // Re-arms the delayed one-time protection work on every creation of this fragment.
        protectionWork();

        // The preference is false until the first launch sets it, so the first-open event is sent
        // only once while the stored preference survives.
        if (!mPrefManager.isAppOpenFirstTime()) {
            mPrefManager.setAppOpenFirstTime(true);
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_content", "first_time_app_open");
            eventValue.put("af_class", TAG);
            AppsFlyerLib.getInstance().trackEvent(getActivity(), "af_first_time_open", eventValue);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_splash_new, container, false);

        mAppLogo = view.findViewById(R.id.app_logo);
        // Currently has no effect, as setRemoteConfigValues has an empty body.
        setRemoteConfigValues();
        Drawable drawable = getContext().getDrawable(R.drawable.circular);
        final ProgressBar mProgressBar = view.findViewById(R.id.circularProgressbar);
        // Progress starts at 0 with the secondary track full and a maximum of 100, matching the 1
        // to 100 steps of the thread below.
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(100);
        mProgressBar.setMax(100);

        mProgressBar.setProgressDrawable(drawable);
        // Start lengthy operation in a background thread
        new Thread(() -> {
            // One hundred steps with a 30 ms sleep each take at least about three seconds before
            // mStatus reaches 100 and the hand-off can begin.
            while (mStatus < 100) {
                mStatus += 1;

                // Update the progress bar and fade in the logo
                handler.post(() -> {
                    mProgressBar.setProgress(mStatus);
                    // Alpha follows progress linearly: mStatus 50 gives 0.5 and 100 gives a fully
                    // opaque logo.
                    mAppLogo.setAlpha(mStatus / 100f);
                    // getActivity is null once the fragment is detached, and the tick then skips
                    // the hand-off; before 100 the call to moveToHandler does nothing.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            moveToHandler();
                        });
                    }
                });
                try {
                    // Sleep for 30 milliseconds.
                    //Just to display the progress slowly
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    // An interrupt is only logged, so the loop keeps counting to 100.
                    e.printStackTrace();
                }
            }
        }).start();

        return view;
    }

    /**
     * Under a unique name with REPLACE, each launch drops any pending request and restarts the
     * 30-minute delay before ProtectionWork runs.
     */
    private void protectionWork(){
        OneTimeWorkRequest protectionWorkRequest = new OneTimeWorkRequest.Builder(ProtectionWork.class)
                .addTag("ProtectionServiceWork")
                .setInitialDelay(30L, TimeUnit.MINUTES)
                .build();
        WorkManager.getInstance(getActivity())
                .enqueueUniqueWork("ProtectionServiceWork", ExistingWorkPolicy.REPLACE, protectionWorkRequest);
    }

    /**
     * Sends message 0 to StartMainHandler after 800 ms while getIsFirstRun is true, otherwise
     * after 300 ms; it is called on each progress tick and from every sign-in callback, and each
     * call made at or past 100 posts another message.
     */
    private void moveToHandler(){

        if(mStatus >=100){
            if (mPrefManager.getIsFirstRun()) {
                mHandler.sendEmptyMessageDelayed(0, 800);
            } else {
                mHandler.sendEmptyMessageDelayed(0, 300);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops the lock screen service every time this screen resumes.
        Intent intent = new Intent(getContext(), LockScreenService.class);
        getContext().stopService(intent);
        // The stored version code must parse as an integer; if the package lookup fails,
        // versionCode stays 0 and the upgrade branch is skipped.
        int last_version = Integer.parseInt(mPrefManager.getLastVersionCode());
        PackageManager pm = getActivity().getPackageManager();
        int versionCode = 0;
        try {
            versionCode = pm.getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, a stored 40 and an installed 41 run the upgrade steps once and store 41, so
        // the next resume skips them.
        if (last_version < versionCode) {
            mPrefManager.setLastVersionCode("" + versionCode);
            AntivirusScanResultDao antivirusScanResultDao = new AntivirusScanResultDao(
                    getActivity());
            // Clears the stored app scan results so the upgraded app starts with an empty
            // "scanresultapps" table.
            antivirusScanResultDao.deleteAllItems("scanresultapps");
            // Turns on always-upload for files, Wi-Fi-only virus database updates and a pending
            // quick scan after the upgrade.
            mPrefManager.setFileUploadAlways(true);
            mPrefManager.setVirusDbAutoUpdateSettingConnectionTypeWiFi(true);
            mPrefManager.setQuickScanNeeded(true);
            try {
                // Each listed item's package name and path are inserted into the safe-list upload
                // table with 0 for the other two arguments.
                List<UploadableFileItem> uploadableFileItemList = UploadableFileUtil.createItemList(getActivity(),
                        0);
                for (int i = 0; i < uploadableFileItemList.size(); i++) {
                    SafeListFileUploadDaoHelper.insertRecord(getActivity(), 0,
                            uploadableFileItemList.get(i).getPackageName(), uploadableFileItemList.get(i).getPath(), 0);

                }
                // Upload work is queued only when at least one item was inserted.
                if (uploadableFileItemList.size() > 0) {
                    startJobToUploadFalsePositiveAPK();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // setIsFirstRun runs each time the fragment stops; moveToHandler reads getIsFirstRun to
        // choose between its 800 ms and 300 ms delays.
        mPrefManager.setIsFirstRun();
    }

    /**
     * Runs the virus database update check while the disclaimer
     * has not been accepted yet.
     */
    private void checkDbNeedsUpdate() {
        AntivirusPreferenceManager pref = AntivirusPreferenceManager.getPreferenceManager(getActivity());
        if(!pref.isDisclaimerAccepted()){
            VirusDbUpdater.getInstance(getActivity(), mHandler).check();
        }
    }

    private void init() {
        VirusFilesChecker checker = new VirusFilesChecker(getActivity());
        // Checks the virus bases files before the install time is recorded.
        checker.checkBasesFile();

        saveAppInstallTime();
    }

    private void saveAppInstallTime() {
        // The install time is written only while the stored value is 0, so the time of the first
        // recorded launch is kept afterwards.
        if (mPrefManager.getAntivirusAppInstallTime() == 0) {
            mPrefManager.setAntivirusAppInstallTime(new Date().getTime());
        }
    }

    private void setSecureBrowsingCategoriesOn() {
        // The four category ids come from string resources and must parse as integers; the flag
        // set afterwards keeps them from being saved again on later launches.
        if (!mPrefManager.getSecureBrowsingFilterAddedToDatabase() &&
                getActivity() != null) {
            SecureBrowsingFiltersDaoHelper.saveFilter(getActivity(),
                    Integer.parseInt(getActivity().getResources().
                            getString(R.string.suspicious)));
            SecureBrowsingFiltersDaoHelper.saveFilter(getActivity(),
                    Integer.parseInt(getActivity().getResources().
                            getString(R.string.phishing)));
            SecureBrowsingFiltersDaoHelper.saveFilter(getActivity(),
                    Integer.parseInt(getActivity().getResources().
                            getString(R.string.malware)));
            SecureBrowsingFiltersDaoHelper.saveFilter(getActivity(),
                    Integer.parseInt(getActivity().getResources().
                            getString(R.string.malicious)));
            mPrefManager.setSecureBrowsingFilterAddedToDatabase(true);
        }
    }
    private void startJobToUploadFalsePositiveAPK() {
        // Cancels tagged work, then enqueues a unique REPLACE request that waits for an unmetered
        // network before running SafeListFileUpload.
        WorkManager.getInstance(getActivity()).cancelAllWorkByTag("SafeListUpload");
        safeListWork = new OneTimeWorkRequest.Builder(SafeListFileUpload.class)
                .addTag("SafeListUpload")
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build())
                .build();
        WorkManager.getInstance(getActivity()).enqueueUniqueWork("SafeListUpload", ExistingWorkPolicy.REPLACE, safeListWork);
    }
    /**
     * A logged-in email takes precedence over the guest email; with neither stored no request is
     * made, and the splash then ends only through the progress thread.
     */
    private void authorizeCall(){
        if(mPrefManager.getLoginnedEmail().equals("")){
            if(!mPrefManager.getGuestEmail().equals("")){
                // Stored passwords are decrypted with KeystoreUtil just before being sent.
                RetrofitApiCall.authorizeCall(getActivity(),mPrefManager.getGuestEmail(),
                        KeystoreUtil.decrypt(getActivity(),mPrefManager.getGuestPassword()),this);
            }
        }else{
            RetrofitApiCall.authorizeCall(getActivity(),mPrefManager.getLoginnedEmail(),
                    KeystoreUtil.decrypt(getActivity(),mPrefManager.getLoginnedPassword()),this);

        }
    }


    @Override
    public void onSuccess(Object object) {
        // Only a non-null reply with return code 0 and at least one subscription updates
        // preferences, and only the first subscription is read.
        SigninModel mSigninModel = (SigninModel) object;
        if (mSigninModel != null) {
            if (mSigninModel.getReturnCode() == 0) {
                if (!mSigninModel.getSubscriptions().isEmpty()) {
                    mPrefManager.setSubscriptionType(mSigninModel.getSubscriptions().get(0).getSubscriptionType());
                    mPrefManager.setUUID(mSigninModel.getUid());
                    // splitString keeps the part before the first space, so a value "X Y" is
                    // stored as "X".
                    mEndDate = splitString(mSigninModel.getSubscriptions().get(0).getEndDate());
                    mStartDate = splitString(mSigninModel.getSubscriptions().get(0).getStartDate());
                    mPrefManager.setSubscriptionStart(mStartDate);
                    mPrefManager.setSubscriptionEnd(mEndDate);
                    mProductId = mSigninModel.getSubscriptions().get(0).getProductId();
                    mOrderId = mSigninModel.getSubscriptions().get(0).getOrderId();
                    expiryInfo = Util.dateExpiryFun(mEndDate);
                    // Only subscription types 7 and 10 whose expiry check returned false go on to
                    // the auto-renewal check.
                    if (mSigninModel.getSubscriptions().get(0).getSubscriptionType() == 7 ||
                            mSigninModel.getSubscriptions().get(0).getSubscriptionType() == 10) {

                        if (!expiryInfo) {

                            if(firstTime) {

                                // The auto-renewal check is asynchronous; return code 223 or 224
                                // triggers a fresh sign-in whose result goes to updateUi rather
                                // than onSuccess, while any other code or a failure calls
                                // moveToHandler.
                                RetrofitApiCall.checkAutoRenewal(getContext(), new Uilistener() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        try {
                                            AutoRenewalModel autoRenewalModel = (AutoRenewalModel) object;

                                            if (autoRenewalModel != null) {
                                                int rc = autoRenewalModel.getReturnCode();
                                                if (rc == 224 || rc == 223) {
                                                    firstTime = false;
                                                    // Uses the same credential order as authorizeCall,
                                                    // logged-in account first and guest account second.
                                                    if (mPrefManager.getLoginnedEmail().equals("")) {
                                                        if (!mPrefManager.getGuestEmail().equals("")) {
                                                            RetrofitApiCall.authorizeCall(getActivity(), mPrefManager.getGuestEmail(),
                                                                    KeystoreUtil.decrypt(getActivity(), mPrefManager.getGuestPassword()), new Uilistener() {
                                                                        @Override
                                                                        public void onSuccess(Object object) {
                                                                            updateUi(object);
                                                                        }

                                                                        @Override
                                                                        public void onFailure(Object object) {
                                                                            moveToHandler();
                                                                        }
                                                                    });
                                                        }

                                                    } else {
                                                        RetrofitApiCall.authorizeCall(getActivity(), mPrefManager.getLoginnedEmail(),
                                                                KeystoreUtil.decrypt(getActivity(), mPrefManager.getLoginnedPassword()), new Uilistener() {
                                                                    @Override
                                                                    public void onSuccess(Object object) {
                                                                        updateUi(object);
                                                                    }

                                                                    @Override
                                                                    public void onFailure(Object object) {
                                                                        moveToHandler();
                                                                    }
                                                                });
                                                    }
                                                } else {
                                                    moveToHandler();

                                                }

                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Object object) {
                                        moveToHandler();

                                    }
                                });
                            }else {
                                moveToHandler();

                            }

                        }

                    }

                } else {
                    // A reply with no subscriptions marks expiryInfo false without changing the
                    // stored subscription values.
                    expiryInfo = false;
                }
                // Runs after every successful reply, even while an auto-renewal check is still
                // pending.
                moveToHandler();

            }else{
                moveToHandler();

            }
        }else{

            moveToHandler();
        }

    }

    /**
     * Stores the same subscription fields as onSuccess without the auto-renewal branch, and calls
     * moveToHandler only when a subscription is present; a wrong reply type is caught and logged.
     */
    private void updateUi(Object object) {
        try {
            SigninModel mSigninModel = (SigninModel) object;

        if (mSigninModel != null) {
            if (mSigninModel.getReturnCode() == 0) {
                if (!mSigninModel.getSubscriptions().isEmpty()) {
                    mPrefManager.setSubscriptionType(mSigninModel.getSubscriptions().get(0).getSubscriptionType());
                    mPrefManager.setUUID(mSigninModel.getUid());
                    mEndDate = splitString(mSigninModel.getSubscriptions().get(0).getEndDate());
                    mStartDate = splitString(mSigninModel.getSubscriptions().get(0).getStartDate());
                    mPrefManager.setSubscriptionStart(mStartDate);
                    mPrefManager.setSubscriptionEnd(mEndDate);
                    mProductId = mSigninModel.getSubscriptions().get(0).getProductId();
                    mOrderId = mSigninModel.getSubscriptions().get(0).getOrderId();
                    expiryInfo = Util.dateExpiryFun(mEndDate);
                    moveToHandler();
                }
            }
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    /**
     * Splits on a single space and returns the first piece; a string with no space comes back
     * whole.
     */
    private String splitString(String string) {
        String[] split = string.split(" ");
        return split[0];
    }


    @Override
    public void onFailure(Object object) {
        // A failed sign-in still lets the splash move on once progress has reached 100.
        moveToHandler();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /*
     * @Brief APPLY REMOTE
     * CONFIG
     * */
    private void applyRemoteConfiguration() {
        // Each value is read in turn from the JSON returned by Util.applyRemoteConfig; any
        // exception is only logged and leaves the remaining fields unset.
        JSONObject object = Util.applyRemoteConfig();
        try {
            loading = object.getString("ld");
            sub_st = object.getString("sub_st");
            sub_fini = object.getString("sub_fini");
            mnth_sub = object.getString("mnth_sub");
            yr_sub = object.getString("yr_sub");
            wk_sub = object.getString("wk_sub");
            nd_campaign_monthly = object.getString("nd_campaign_monthly");
            nd_campaign_yearly = object.getString("nd_campaign_yearly");
            pro_year = object.getString("pro_year");
            pro_month = object.getString("pro_month");
            pro_week = object.getString("pro_week");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRemoteConfigValues() {
    }

    @Override
    public void updateUIOnResume() {

    }

}
