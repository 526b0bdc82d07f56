/*
 * Shows a full-screen malware warning for one installed package or saved file described by the
 * launch extras, with an ignore (or install-anyway) button and an uninstall (or remove) button.
 * Button texts come from a remote-config JSON read before the dialog is built. Ignoring records
 * the package in the safe-list and trusted-list stores and may schedule an upload, while
 * uninstalling deletes the file or opens the system uninstall screen. A package-removed receiver
 * closes the screen when the target app disappears, and every close starts a scan of the next
 * queued file, if one is waiting.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.applicationoperation.AppKiller;
import com.alvinix.cisme.antivirus.db.helper.SafeListFileUploadDaoHelper;
import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.scanner.RecursiveFileObserver;
import com.alvinix.cisme.antivirus.service.SafeListFileUpload;
import com.alvinix.cisme.antivirus.uilib.activity.BaseActivity;
import com.alvinix.cisme.antivirus.util.ApplicationOperations;
import com.alvinix.cisme.antivirus.util.Util;
import com.caldador.utils.AnalyticEvents;

import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeProtectionPopUpActivity extends BaseActivity {
    public static final String KEY_APP_NAME = "app_name";
    public static final String KEY_PACKAGE_NAME = "package_name";
    /**
     * Read as an int: 1 picks the needs-attention label and 2 the risky label in
     * setMalwareParameters, and a missing extra reads as 0.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_IS_SD_CARD_FILE = "is_sd_card_file";
    public static final String KEY_ACTION = "action";
    /**
     * When KEY_ACTION equals this value, the ignore button installs the package instead of adding
     * it to the trusted list.
     */
    public static final String ACTION_INSTALL = "INSTALL_PACKAGE";
    public static final String KEY_VERDICT = "verdict";

    private static final String TAG = "RealTimeProtectionPopUp";

    /**
     * Self reference, used as the Context and to finish from dialog callbacks.
     */
    private RealTimeProtectionPopUpActivity mContext;
    private int type;
    private String appName;
    /**
     * When isSdCardFile is true, this same value identifies the saved file given to
     * ApplicationOperations.deleteFile and installPackage.
     */
    private String packageName;
    private Dialog mDialog;

    /**
     * Filled by applyRemoteConfiguration; a field whose key is missing, or that comes after the
     * first missing key, keeps its default value.
     */
    private String remove;
    private String application_not_found_title;
    private String application_not_found_body;
    private String install_anyway;
    private String file_deleted;
    private String unable_to_delete_file;
    private String malware_found;
    /**
     * Starts empty rather than null, so without the key the description shows just "- ".
     */
    private String malicious_app = "";
    private String phone_safe;
    private String ignore;
    private String un_install;
    private String verdict;
    private boolean isSdCardFile = false;
    private String mAction;
    private NotificationManager nm;
    OneTimeWorkRequest safeListWork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_transparent_black);
        mContext = RealTimeProtectionPopUpActivity.this;
        // Remote config is initialised before applyRemoteConfiguration reads the values it
        // provides.
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Missing extras read as null strings, 0 for the type and false for the SD-card flag.
        Bundle extra = getIntent().getExtras();
        appName = extra.getString(KEY_APP_NAME);
        packageName = extra.getString(KEY_PACKAGE_NAME);
        type = extra.getInt(KEY_TYPE);
        verdict = extra.getString(KEY_VERDICT);
        isSdCardFile = extra.getBoolean(KEY_IS_SD_CARD_FILE);
        mAction = extra.getString(KEY_ACTION);

        // For an installed-app warning whose package is already gone, only a plain alert is shown;
        // OK finishes, and neither the receiver nor the warning dialog is set up, so mDialog stays
        // null.
        if(!isSdCardFile && !Util.checkAppIsHave(mContext, packageName)){
            new AlertDialog.Builder(mContext)
                    .setTitle(application_not_found_title)
                    .setMessage(application_not_found_body)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mContext.finish();
                        }
                    })
                    .show();
            return;
        }

        // Registered before the dialog appears, so removing the app while the dialog is open
        // closes the screen.
        registerReceiver();
        mDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(R.layout.layout_malware_popup);
        TextView ignoreView = mDialog.findViewById(R.id.TextViewCustomIgnore);
        TextView uninstallView = mDialog.findViewById(R.id.TextViewCustomUninstall);
        ignoreView.setText(ignore);
        uninstallView.setText(un_install);

        // For a saved file, the uninstall button reads "remove", and the ignore button is shown
        // only as "install anyway" for an install action; otherwise it is hidden and removing is
        // the only choice.
        if(isSdCardFile) {
            uninstallView.setText(remove);
            if(mAction != null && mAction.equals(ACTION_INSTALL)) {
                ignoreView.setText(install_anyway);
            } else {
                ignoreView.setVisibility(View.GONE);
            }
        }

        ignoreView.setOnClickListener(mClickListener);
        uninstallView.setOnClickListener(mClickListener);
        setMalwareParameters();
        // Every dismissal, whether from a button or the back handler, finishes the activity, which
        // in turn runs the queued-scan step in finish.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        // The dialog ignores back presses and outside touches of its own, so it closes through its
        // buttons, the back handler or finish.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Every path that closes this screen, including the dismiss listener and the removal receiver,
     * comes through here: it takes the next file name from RecursiveFileObserver's queue and
     * starts a scan of it, and null means nothing is queued.
     */
    @Override
    public void finish() {
        String fileName = RecursiveFileObserver.getFileFromQueue();
        if(fileName != null) {
            RecursiveFileObserver.startScannerService(this, fileName);
        }
        super.finish();
    }

    /**
     * Only a saved file's deletion result is known here and shown in a toast with an analytics
     * event. For an installed app, the system uninstall screen decides, and a later removal
     * broadcast closes this screen.
     */
    private void uninstallAction() {
        if(isSdCardFile) {
            String statusMsg;
            if(ApplicationOperations.deleteFile(this, packageName)) {
                statusMsg = file_deleted;
                AnalyticEvents.sendUninstallApp(mContext, "Uninstall_MalwareApp",
                                    "MalwareFoundPopup", packageName, "savedApkFile");
            } else {
                statusMsg = unable_to_delete_file;
                AnalyticEvents.sendUninstallAppFail(mContext, "Uninstall_MalwareApp",
                                        "MalwareFoundPopup", packageName, "savedApkFile");
            }
            Toast.makeText(this, statusMsg, Toast.LENGTH_SHORT).show();
        } else {
            Intent intenUninstall = new Intent(Intent.ACTION_DELETE);
            // Gives a URI of the form package:com.example.app, which ACTION_DELETE needs to pick
            // the app.
            intenUninstall.setData(Uri.fromParts("package", packageName, null));
            startActivity(intenUninstall);
            AppKiller.setPackageName(packageName);
        }

        cancelNotification();
    }

    /**
     * An install action installs the package, while any other action trusts the app, logs the
     * event and clears its notification; AppKiller is unblocked in both cases.
     */
    private void ignoreAction() {
        if(mAction != null && mAction.equals(ACTION_INSTALL)) {
            ApplicationOperations.installPackage(this, packageName);
        } else {
            ScannableItemInfo info = new ScannableItemInfo();
            info.setPkgName(packageName);
            info.setAppName(appName);
            TrustedListContentHelper.insertTrustedApp(mContext, info);
            AnalyticEvents.sendIgnoreMalwareApp(mContext, "Ignore_MalwareApp", "MalwareFoundPopup", packageName);
            cancelNotification();
        }
        AppKiller.setAppUnblocked();
    }

    /**
     * Ignore records the package for safe-list upload before ignoreAction runs. Both buttons then
     * dismiss the dialog, which finishes the activity.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.TextViewCustomIgnore:
                    addAppInfoInSafeListDatabase();
                    ignoreAction();
                    break;
                case R.id.TextViewCustomUninstall:
                    uninstallAction();
                    break;
                default:
                    break;
            }
            mDialog.dismiss();
        }
    };

    /**
     * mDialog is null only after the not-found branch of onCreate, where back uses the default
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The data URI of a removal broadcast is package:<name>, and getSchemeSpecificPart returns
     * just <name>. The local variable shadows the field, hence the qualified this on the next
     * line.
     */
    private final BroadcastReceiver mReceiverPackageRemove = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getData().getSchemeSpecificPart();
            if (RealTimeProtectionPopUpActivity.this.packageName.equals(packageName)) {
                cancelNotification();
                finish();
            }
        }
    };

    /**
     * The same filter is registered both system-wide and with LocalBroadcastManager, so a system
     * removal broadcast or a local one carrying a package: URI closes the screen; onDestroy
     * unregisters both.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        mContext.registerReceiver(mReceiverPackageRemove, intentFilter);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiverPackageRemove, intentFilter);
    }

    /**
     * Cancels the notification whose id is the package name's hashCode, on a new thread; a null
     * name cancels nothing.
     */
    private void cancelNotification() {
        Thread t1 = new Thread(new Runnable() {
            public void run() {
                if (packageName != null) {
                    nm.cancel(packageName.hashCode());
                }
            }
        });
        t1.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiverPackageRemove);
        try {
            // Kept inside the try because unregistering a receiver that was never registered
            // throws, as after the early return in onCreate.
            unregisterReceiver(mReceiverPackageRemove);
            cancelNotification();
        } catch (Exception e) {
            Log.e(TAG, "onDestroy: ", e);
        }
    }

    /**
     * Fills the dialog's title, description, app name, risk label and icon. For example, type 2
     * with a saved file shows risk_scan_result_sd, and type 1 with an installed app shows
     * needs_attention_scan_result.
     */
    private void setMalwareParameters() {
        TextView warning = mDialog.findViewById(R.id.TextViewCustomTitle);
        final TextView danger_app = mDialog.findViewById(R.id.text_description_app);
        final TextView phone_safe_tv = mDialog.findViewById(R.id.text_description);
        TextView danger = mDialog.findViewById(R.id.TextViewCustomDangerType);
        ImageView appIcon = mDialog.findViewById(R.id.ImageViewAppIcon);
        TextView appNameText = mDialog.findViewById(R.id.TextViewCustomAppName);

        warning.setText(malware_found);
        danger_app.setText("- "+malicious_app);
        phone_safe_tv.setText(phone_safe);
        appNameText.setText(appName);

        int appRiskLabelId = 0;
        int appColor;
        if (type == 1) {
            appColor = getResources().getColor(R.color.risky_primary);
            appRiskLabelId = isSdCardFile ? R.string.needs_attention_scan_result_sd : R.string.needs_attention_scan_result;
        } else if (type == 2) {
            appColor = getResources().getColor(R.color.dangerous_primary);
            appRiskLabelId = isSdCardFile ? R.string.risk_scan_result_sd : R.string.risky_uppercase;
        }
        danger.setText(appRiskLabelId);
        // When no icon is returned, the layout's default image stays.
        Drawable appBanner = Util.getAppIcon(this, packageName);
        if (appBanner != null) {
            appIcon.setImageDrawable(appBanner);
        }
    }

    /**
     * Always inserts a safe-list row; the upload work is scheduled only when false-positive
     * detection is enabled in preferences.
     */
    private void addAppInfoInSafeListDatabase() {
        PackageManager packageManager = this.getPackageManager();
        String libPath = "";
        try {
            // For a package that isn't installed, such as a saved file, the lookup throws and an
            // empty path is stored.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            libPath = applicationInfo.dataDir;
        } catch (Exception e) {

        }
        SafeListFileUploadDaoHelper.insertRecord(mContext, 0, packageName, libPath, 0);
        if (AntivirusPreferenceManager.getPreferenceManager(this).isFalsePositiveDetectionEnabled()) {
            WorkManager workManager = WorkManager.getInstance(this);
            // Cancelling by tag, then enqueueing unique work with REPLACE, leaves at most one
            // pending upload, and it runs only on an unmetered network.
            workManager.cancelAllWorkByTag("SafeListUpload");
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .build();
            safeListWork = new OneTimeWorkRequest.Builder(SafeListFileUpload.class)
                    .addTag("SafeListUpload")
                    .setConstraints(constraints)
                    .build();
            WorkManager workManager1 = WorkManager.getInstance(mContext);
            workManager1.enqueueUniqueWork(
                    "SafeListUpload",
                    ExistingWorkPolicy.REPLACE,
                    safeListWork
            );
        }
    }
    private void removeAppInfoFromSafeListDatabase() {
        SafeListFileUploadDaoHelper.deleteRecord(mContext, packageName);
    }

    /**
     * Keys are read in order; the first missing key, or a null JSON object, throws, and that field
     * and every later one keep their defaults while the exception is only printed.
     */
    private void applyRemoteConfiguration() {
        JSONObject json = Util.applyRemoteConfig();
        try {
            remove = json.getString("remove");
            application_not_found_title = json.getString("application_not_found_title");
            application_not_found_body = json.getString("application_not_found_body");
            install_anyway = json.getString("install_anyway");
            file_deleted = json.getString("file_deleted");
            unable_to_delete_file = json.getString("unable_to_delete_file");
            malware_found = json.getString("malware_found");
            malicious_app = json.getString("malicious_app");
            phone_safe = json.getString("phone_safe");
            ignore = json.getString("ignore");
            un_install = json.getString("un_install");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
