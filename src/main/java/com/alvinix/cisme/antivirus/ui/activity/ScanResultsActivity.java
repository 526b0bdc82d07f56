/*
 * Shows the pending scan results from the "scanresultapps" store and drives the fix-all flow.
 * onCreate loads the store into the shared list, builds the adapter with the activity's handler,
 * paints the shield, and registers a package-removal receiver and a content observer, both tied to
 * that same handler. The handler reloads or removes entries by message code, keeping the store,
 * the shared list, resultModel and the adapter in step, then repaints the shield. The footer
 * button either walks resultModel's queue through ActionRunner dialogs or, when the level is
 * neither DANGER nor RISKY, simply goes back.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alvinix.cisme.AppPreferences;
import com.alvinix.cisme.antivirus.AntivirusConstants;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.SystemStatusAdapter;
import com.alvinix.cisme.analytics.AnalyticsEvent;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.db.provider.ProviderContracts;
import com.alvinix.cisme.antivirus.manager.ActionRunner;
import com.alvinix.cisme.antivirus.model.ResultListFixModel;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.observer.ResultChangeObserver;
import com.alvinix.cisme.antivirus.service.SDCardControllerService;
import com.alvinix.cisme.antivirus.systemstatus.ScanResultFixer;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatus;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatusHelper;
import com.alvinix.cisme.antivirus.uilib.activity.ToolbarActivity;
import com.alvinix.cisme.antivirus.uilib.view.ImageViewCustom;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;
import com.alvinix.cisme.antivirus.util.AnalyticsTracker;
import com.alvinix.cisme.antivirus.util.ApplicationOperations;
import com.alvinix.cisme.antivirus.util.PermissionUtil;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.view.ButtonView;
import com.alvinix.cisme.comodolib.uilib.activity.TransparentDialogActivity;

import java.util.List;

/**
 * Lists the pending scan results held in the shared static AntivirusConstants.systemStatusList.
 * The shield, status text and footer follow the current SystemStatus. Every list change after onCreate goes
 * through handler.
 */
public class ScanResultsActivity extends ToolbarActivity {

    private ListView resultList;
    /**
     * Built in onCreate with the handler and the post-scan flag; it is null until then, which
     * onRestart checks before reloading.
     */
    public SystemStatusAdapter adapter;
    private Context context;
    private RelativeLayout shieldContainer;
    private ImageView shieldImage;
    private TextViewCustom statusText;
    private ButtonView footerButton;
    /**
     * Null until the first loadScanResults, and replaced on every load, so the listeners use
     * whichever runner the latest load created.
     */
    private ActionRunner actionRunner = null;
    /**
     * Holds the fix queue and the per-category lists and counts that runFixAll reads; it is
     * re-initialised after each removal in the handler.
     */
    public ResultListFixModel resultModel = null;
    /**
     * Backing store for the list; entries are read and deleted under the "scanresultapps" key.
     */
    private AntivirusScanResultDao pendingStore;

    /**
     * Set only by refreshShieldView; the footer click compares it against DANGER and RISKY.
     */
    private SystemStatus riskLevel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Content transitions must be requested before setContentView, or requestFeature throws;
        // the two one-second fades apply on entry and on return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {


            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Fade fade = new Fade(Fade.IN);
            fade.setDuration(1000);

            Fade exitFade = new Fade(Fade.OUT);
            exitFade.setDuration(1000);
            getWindow().setEnterTransition(fade);
            getWindow().setReturnTransition(exitFade);


        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_scan_results);

        context = this;


        // True when the activity is opened right after a scan; it is passed to the adapter and
        // also gates the dialog counter below.
        final boolean fromService = getIntent().getBooleanExtra("isPostScan", false);

        pendingStore = new AntivirusScanResultDao(this);
        resultList = findViewById(R.id.listViewScanResult);
        if (resultList != null) {
            resultList.setDivider(null);
        }

        shieldContainer = findViewById(R.id.shieldContainer);
        shieldImage = (ImageViewCustom) findViewById(R.id.halfShield);
        statusText = findViewById(R.id.txtViewStatus);

        footerButton = findViewById(R.id.footerButton);
        if (footerButton != null) {
            footerButton.setOnClickListener(fixAllListener);
        }

        // Runs before the adapter is created and the shield is painted, so the shared list,
        // actionRunner and resultModel already exist when they are used.
        loadScanResults();


        adapter = new SystemStatusAdapter(this, this.handler, fromService); //boolean post scan
        resultList.setAdapter(adapter);

        refreshShieldView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A shared-element transition only lands on this image if the launching screen's view
            // carries the same transition name.
            shieldImage.setTransitionName("scanning_to_result");
        }
        // Each post-scan visit adds one to the stored count, and the dialog activity opens only on
        // the visit that makes it exactly 2. Counts of 1 or 3 show nothing.
        if(getIntent().getBooleanExtra("isPostScan", false)) {
            AppPreferences prefences = AppPreferences.getInstance(this);
            int counter = AppPreferences.getInstance(this).getAlertDialogCount() + 1;
            prefences.editor.putInt("alert_dialog_count", counter).commit();

            if(AppPreferences.getInstance(this).getAlertDialogCount()==2) {
                Intent intent = new Intent(this, TransparentDialogActivity.class);
                intent.putExtra("packageName", "com.alvinix.cisme.antivirus");
                startActivity(intent);
            }
        }

        // Registered both system-wide and with LocalBroadcastManager, so a removal broadcast on
        // either path reaches uninstallReceiver; onDestroy undoes both registrations.
        IntentFilter uninstallFilter = new IntentFilter("android.intent.action.PACKAGE_REMOVED");
        uninstallFilter.addDataScheme("package");
        this.registerReceiver(uninstallReceiver, uninstallFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(uninstallReceiver, uninstallFilter);
        // Observes the scan-results URI and its descendants (the true flag), handing changes to
        // the same handler as the receiver.
        resultObserver = new ResultChangeObserver(this.handler);
        this.getContentResolver().registerContentObserver(ProviderContracts.ScanResultsContract.CONTENT_URI, true, resultObserver);

    }

    private ResultChangeObserver resultObserver = null;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Log.d("ScanResultPage", "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");

        // Only request code 4 with a non-empty result is handled here; anything else goes to the
        // superclass. permissions and grantResults are read in parallel by index.
        if (requestCode == 4 && grantResults.length > 0) {

            for (int i = 0; i < grantResults.length; i++) {

                if (Manifest.permission.READ_CONTACTS.equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Log.e("ScanResultPage", "Contact is not granted");
                } else if (Manifest.permission.READ_CONTACTS.equals(permissions[i])) {
                    Log.i("ScanResultPage", "Contact is granted");
                }
                if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Log.e("ScanResultPage", "Phone is not granted");
                } else if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                    Log.e("ScanResultPage", "Phone is granted");
                }
                // Only the first entry of the storage group is matched; granting it starts
                // SDCardControllerService.
                if (PermissionUtil.PERMISSION_GROUP_STORAGE[0].equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Log.e("ScanResultPage", "Storage is not granted");
                } else if (PermissionUtil.PERMISSION_GROUP_STORAGE[0].equals(permissions[i])) {
                    Intent intent = new Intent(this, SDCardControllerService.class);
                    this.startService(intent);
                }
            }

            // The adapter is refreshed once after all results have been walked, whether or not
            // they were granted.
            adapter.refresh();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void updateToolbarToolsOnResume() {

    }

    @Override
    public void onToolbarItemClicked(View item) {

    }


    /**
     * Clear-then-addAll rebuilds the shared list from the "scanresultapps" store, so repeated
     * calls never duplicate entries. Every item gets the same label and colour. The colour stays 0
     * unless the level is DANGER or RISKY. The level comes from the last
     * SystemStatusHelper.setSystemStatus(); refreshShieldView evaluates again afterwards.
     */
    private void loadScanResults() {

        AntivirusConstants.systemStatusList.clear();
        AntivirusConstants.systemStatusList.addAll(pendingStore.getScanResultItems("scanresultapps"));

        String statusLabel = getResources().getString(R.string.scanned_apps_lowercase);
        int statusColor = 0;

        if (SystemStatusHelper.getSystemStatus() == SystemStatus.DANGER) {
            statusColor = getResources().getColor(R.color.dangerous_primary);
        } else if (SystemStatusHelper.getSystemStatus() == SystemStatus.RISKY) {
            statusColor = getResources().getColor(R.color.risky_primary);
            statusLabel = getResources().getString(R.string.scanned_apps_lowercase);
        }
        for (ScannableItemInfo item : AntivirusConstants.systemStatusList) {
            item.setSummary(statusLabel);
            item.setTitleColorResId(statusColor);
        }

        // A size is never negative, so every call replaces actionRunner and resultModel with new
        // instances, and the old model's queue is not carried over.
        if (AntivirusConstants.systemStatusList.size() >= 0) {
            actionRunner = new ActionRunner(this, this.handler, this);
            resultModel = new ResultListFixModel();
            resultModel.initSystemStatusItems();
        }


    }

    /**
     * Full reload: rebuild the shared list from the store, repaint the shield from the new level,
     * then redraw the adapter. onRestart and handler codes 9, 16, 18 and 19 run the same sequence.
     */
    public final void refresh() {

        loadScanResults();
        refreshShieldView();
        adapter.refresh();
    }

    /**
     * Recomputes the global level before reading it, stores it in riskLevel for the footer click,
     * then updates shield, container, footer and status text and passes the level to
     * applyRiskState.
     */
    public final void refreshShieldView() {


        SystemStatusHelper.setSystemStatus();
        riskLevel = SystemStatusHelper.getSystemStatus();

        SystemStatusHelper.updateSystemStatusView(this, this.riskLevel, this.shieldImage, this.shieldContainer, footerButton, statusText);

        applyRiskState(riskLevel);

    }

    @Override
    protected void onResume() {
        super.onResume();

        PermissionUtil.updateSystemSettingsWithRuntimePermissions(this);

    }

    @Override
    protected void onRestart() {

        super.onRestart();
        // Reloads exactly as refresh() does, since the store may have changed while the activity
        // was stopped.
        if (adapter != null) {
            loadScanResults();
            refreshShieldView();
            adapter.refresh();
        }
    }


    /**
     * Positive button: acts on every item in the list that matches the current queue, uninstalling
     * apps and deleting everything else. It then hands the model back through setQueue and calls
     * runFixAll for whatever queue the model then holds.
     */
    private DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_fa_di_ok"));
            List<ScannableItemInfo> items;
            switch (resultModel.getQueue()) {
                case RISKY:
                    items = resultModel.getRiskyList();
                    break;
                case NEEDS_ATTENTION:
                    items = resultModel.getNeedsAttentionList();
                    break;
                // Any other queue acts on no items but still reaches setQueue and runFixAll.
                default:
                    items = null;
                    break;
            }
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    ScannableItemInfo info = items.get(i);
                    if (info.getScannableItemType().equals(ScannableItemType.APP)) {
                        ApplicationOperations.uninstallPackage(info, actionRunner.context);
                    } else {
                        ApplicationOperations.deleteFile(info, actionRunner.context, actionRunner.handler);
                    }
                }
            }
            actionRunner.setQueue(resultModel);
            runFixAll();
            dialog.dismiss();

        }
    };
    /**
     * Negative button: skips the items of the current queue but still goes through setQueue and
     * runFixAll, so declining one group still offers the next.
     */
    private DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_fa_di_cn"));
            actionRunner.setQueue(resultModel);
            runFixAll();
            dialog.dismiss();

        }
    };

    /**
     * Only RISKY and NEEDS_ATTENTION show anything. NONE, which the footer click sets before
     * setQueue moves it on, shows no dialog.
     */
    private void runFixAll() {

        switch (resultModel.getQueue()) {
            case RISKY:

                // RISKY: one confirm dialog whose message is built from the virus app count and
                // the virus SD-file count.
                actionRunner.showDialog(confirmListener,
                        cancelListener,
                        actionRunner.buildMessage(resultModel.getVirusAppCount(),
                                resultModel.getVirusSDFileCount()));


                break;
            case NEEDS_ATTENTION:


                // The cards come from the adapter's helper and are stored on actionRunner before
                // any of their dialogs are built.
                actionRunner.items = adapter.getHelper().getAdditionalRiskyItems();
                // offer a fix dialog for each pending card, starting with the last one
                for (int i = actionRunner.items.size() - 1; i >= 0; i--) {
                    // Each handled card type pairs its own positive action on actionRunner with
                    // actionFor(card) as the second listener; other card types get no dialog.
                    switch (actionRunner.items.get(i).getCardViewItemType()) {
                        case RTP:
                            actionRunner.showDialog(actionRunner.activateRtpAction,
                                    actionRunner.actionFor(actionRunner.items.get(i)),
                                    actionRunner.context.getString(R.string.antivirus_activate_rtp_fix_all));
                            break;
                        case UPDATE:
                            actionRunner.showDialog(actionRunner.downloadDbAction,
                                    actionRunner.actionFor(actionRunner.items.get(i)),
                                    actionRunner.context.getString(R.string.download_db_fix_all));
                            break;
                        case NEED_SCAN:
                            actionRunner.showDialog(actionRunner.scanSystemAction,
                                    actionRunner.actionFor(actionRunner.items.get(i)),
                                    actionRunner.context.getString(R.string.scan_system_fix_all));
                            break;
                        default:
                            break;
                    }
                }
                // The app/file dialog is added only when there is something to act on: 0 apps with
                // 2 files still shows it, while 0 and 0 does not.
                if (resultModel.getAttentionAppCount() != 0 || resultModel.getAttentionSDFileCount() != 0) {
                    actionRunner.showDialog(confirmListener,
                            cancelListener,
                            actionRunner.buildMessage(resultModel.getAttentionAppCount(),
                                    resultModel.getAttentionSDFileCount()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Footer click: uses the level cached by the last refreshShieldView rather than computing it
     * again.
     */
    private View.OnClickListener fixAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            // DANGER or RISKY starts the fix flow: the queue is reset to NONE and handed to
            // actionRunner before runFixAll. Any other level just leaves the screen.
            if (riskLevel == SystemStatus.DANGER || riskLevel.equals(SystemStatus.RISKY)) {

                /**********GA***********/
                LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_sr_fa"));
                AnalyticsTracker.track(AnalyticsEvent.create("ScanResultPage","BUTTON_CLICK"),"FIX_ALL","",0);

                resultModel.setQueue(ResultListFixModel.OperationQueue.NONE);

                actionRunner.setQueue(resultModel);
                runFixAll();

            } else {

                AnalyticsTracker.track(AnalyticsEvent.create("ScanResultPage","BUTTON_CLICK"),"FIX_ALL",NavigationDrawerActivity.class.getSimpleName(),0);

                onBackPressed();

            }


        }
    };
    /**
     * Turns a package-removed broadcast into message 7 carrying the package name, so the removal
     * runs in handleMessage alongside the other list changes.
     */
    private BroadcastReceiver uninstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("ScanResultPage", "uninstall");
            // The package name is the scheme-specific part of the package: URI; a name that is
            // empty after trim sends nothing.
            String appPackageName = intent.getData().getSchemeSpecificPart().trim();
            if (!"".equals(appPackageName)) {
                Log.e("ScanResultPage", appPackageName);
                Message msg = handler.obtainMessage();
                msg.what = 7;
                msg.obj = appPackageName;
                handler.sendMessage(msg);
            }
        }

    };


    /**
     * Handler() binds to the looper of the thread that constructs the activity, the main thread
     * here, so every list and view update runs on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            ScannableItemInfo resultObj;
            switch (msg.what) {


                // Codes 9, 16, 18 and 19 all mean a full reload from the store.
                case 9:
                case 16:
                case 18:
                case 19:
                    loadScanResults();
                    refreshShieldView();
                    adapter.refresh();
                    break;
                case 6: //remove one item from adapter
                    try {
                        // Removes the item from both the store (by package name) and memory. An
                        // exception is only logged, so the store and the list may no longer match.
                        if (AntivirusConstants.systemStatusList != null && AntivirusConstants.systemStatusList.size() != 0) {
                            if (adapter != null) {
                                ScannableItemInfo scannableItemInfo = (ScannableItemInfo) msg.obj;
                                pendingStore.deleteItem("scanresultapps", scannableItemInfo.getPkgName());
                                AntivirusConstants.systemStatusList.remove(scannableItemInfo);
                                resultModel.initSystemStatusItems();
                                refreshShieldView();
                                adapter.removeFromContentList(scannableItemInfo);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("ScanResultPage", e.getMessage(), e);
                    }
                    break;
                case 8: //remove from adapter
                    // Unlike code 6, this leaves the store untouched and only drops the item from
                    // memory, so a later reload brings it back if it is still stored.
                    resultObj = (ScannableItemInfo) msg.obj;
                    if (resultObj != null) {
                        AntivirusConstants.systemStatusList.remove(resultObj);
                        resultModel.initSystemStatusItems();
                        refreshShieldView();
                        adapter.removeFromContentList(resultObj);
                        adapter.refresh();
                    }
                    break;
                case 7: //remove from adapter

                    // The store row is deleted by package name even if no listed item matches; in
                    // the list, only the first matching item is removed.
                    String packageName = (String) msg.obj;
                    pendingStore.deleteItem("scanresultapps", packageName);
                    for (int i = 0; i < AntivirusConstants.systemStatusList.size(); i++) {
                        String resourcePackageName = AntivirusConstants.systemStatusList.get(i).getPkgName();
                        if (resourcePackageName != null && resourcePackageName.equals(packageName)) {
                            ScannableItemInfo item = AntivirusConstants.systemStatusList.remove(i);
                            adapter.removeFromContentList(item);
                            break;
                        }
                    }
                    resultModel.initSystemStatusItems();
                    refreshShieldView();
                    break;
                case ScanResultFixer.MSG_DB_UPDATE_COMPLETED: //refresh
                    refresh();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both receiver registrations made in onCreate; removing the observer is wrapped so
        // that a failure there is only logged.
        unregisterReceiver(uninstallReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uninstallReceiver);
        try {
            this.getContentResolver().unregisterContentObserver(resultObserver);
        } catch (Exception e) {
            Log.e("ScanResultPage", "unRegisterTrustedListObserver: ", e);
        }
    }

    @Override
    protected void onStop() {
        // Saves the queued click events each time the activity leaves the screen.
        LogEventManager.getInstance().persist();
        super.onStop();
    }
}
