/*
 * Shows the risky results stored in the "scanresultapps" table and keeps that list in step with
 * uninstalls and fix-all actions. onCreateView loads remote-config strings, copies the stored rows
 * into the shared AntivirusConstants.systemStatusList, and builds the parallel lists arrayList and
 * tempPkgName from it for RiskReportAdapter. A PACKAGE_REMOVED broadcast becomes a message 7 on
 * mResultOperationsHandler, which removes that package from the table, the shared list and both
 * parallel lists, then rebuilds the view. The fix-all button drives ResultListFixModel and
 * ScanResultFixer through showNextDialog. When a rebuild finds nothing left, the fragment replaces
 * itself with SuccessSafeFragment.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.AntivirusConstants;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.RiskReportAdapter;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.db.helper.CAMDPAMSUploadableFileDaoHelper;
import com.alvinix.cisme.antivirus.model.BeanClass;
import com.alvinix.cisme.antivirus.model.ResultListFixModel;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.service.CamdpamsFileUpload;
import com.alvinix.cisme.antivirus.systemstatus.ScanResultFixer;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatusHelper;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.ui.view.CustomViewWithProgress;
import com.alvinix.cisme.antivirus.uilib.fragment.BaseFragment;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;
import com.caldador.utils.AnalyticEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanResultRiskyFragment extends BaseFragment {
    public static final String TAG = ScanResultRiskyFragment.class.getSimpleName();
    RecyclerView recyclerView;
    RiskReportAdapter adapter;
    private Context mContext;
    PeriodicWorkRequest mobileDataWork;
    PeriodicWorkRequest wifiWork;
    private AntivirusScanResultDao mScanResultDb;
    ScannableItemInfo item;

    TextView txt_number_of_scan_apps;
    TextView btn_fix_all_item;
    TextView you_are_risk;
    private CustomViewWithProgress customView;
    ArrayList<BeanClass> arrayList;
    private ArrayList<String> tempPkgName;

    private String rr_t;
    private String fix_all_items, you_are_riskText;

    private String scanned_apps_text;

    @Override
    public void updateUIOnResume() {
    }

    /**
     * Both are created only in initItems, and only when systemStatusList has at least one entry;
     * the fix-all listeners and showNextDialog dereference them.
     */
    private ScanResultFixer mScanResultFixer = null;
    private ResultListFixModel mFixAllObject = null;


    /**
     * The operations handler which updates the list after it's being changed.
     */
    private final Handler mResultOperationsHandler = new Handler() {
        public void handleMessage(final Message message) {
            // 7: a package has been uninstalled
            if (message.what == 7) {
                String packagedata = (String) message.obj;
                // The index is taken before any list changes. prepareData fills tempPkgName in the
                // same order as arrayList, so one index addresses the matching row in both.
                final int tempIndex = tempPkgName.indexOf(packagedata);

                // The table row is deleted first, so later reloads from the table, such as
                // initItems, do not bring the package back.
                mScanResultDb.deleteItem("scanresultapps", packagedata);

                // Only the first entry whose package name matches is removed, because the loop
                // breaks or returns right after it.
                for (int pos = 0; pos < AntivirusConstants.systemStatusList.size(); pos++) {
                    ScannableItemInfo scannableItem = AntivirusConstants.systemStatusList.get(pos);
                    String itemID = scannableItem.getPkgName();

                    if (itemID != null && itemID.equals(packagedata)) {
                        scannableItem = AntivirusConstants.systemStatusList.remove(pos);

                        // When the index is in range, both parallel lists shrink together.
                        // Otherwise the view is refreshed and the method returns early, skipping
                        // the empty-list check below.
                        if (tempIndex < arrayList.size()) {
                            arrayList.remove(tempIndex);
                            tempPkgName.remove(tempIndex);

                        } else {
                            adapter.notifyDataSetChanged();
                            // setRecyclerView rebuilds arrayList, tempPkgName and a new adapter
                            // from systemStatusList. It switches to SuccessSafeFragment itself
                            // when nothing is left.
                            setRecyclerView();
                            return;
                        }
                        adapter.notifyDataSetChanged();
                        setRecyclerView();
                        break;
                    }
                }

                // This switch runs only when the shared list is empty but arrayList was not
                // rebuilt to empty above, for example when no entry matched the package.
                if (AntivirusConstants.systemStatusList.size()==0 && !arrayList.isEmpty()){
                    SuccessSafeFragment mSuccessSafeFragment = new SuccessSafeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("un_install",true);
                    mSuccessSafeFragment.setArguments(bundle);
                    FragmentManager mFragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
                    FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.content_frame, mSuccessSafeFragment);
                    try {
                        // POP_BACK_STACK_INCLUSIVE pops the "FRAGMENT_OTHER" entry and everything
                        // above it. The try lets the replace still commit if the pop throws.
                        // commitAllowingStateLoss lets this run even after the activity has saved
                        // its state.
                        mFragmentManager.popBackStack("FRAGMENT_OTHER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mFragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    };

    /**
     * The package uninstallation listener.
     */
    private final BroadcastReceiver mPakgUninstallReceiver = new BroadcastReceiver() {
        public void onReceive(final Context context, final Intent intent) {
            Log.i(TAG, "uninstall");
            // For a "package:" data URI, the scheme-specific part is the package name. A name that
            // is empty after trimming is ignored.
            final String packageData = intent.getData().getSchemeSpecificPart().trim();

            if (!"".equals(packageData)) {
                Log.e(TAG , packageData);
                // The list work is posted to the handler instead of being done here, so all edits
                // to the lists run on the handler's looper thread.
                final Message message = mResultOperationsHandler.obtainMessage();
                message.what = 7;
                message.obj = packageData;
                mResultOperationsHandler.sendMessage(message);
            }
        }
    };


    /**
     * The listener for skip button click event.
     */
    private final DialogInterface.OnClickListener mSkipCancelButtonClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog,final int id) {
            LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_fa_di_cn"));
            // Skip fixes nothing. It only hands the model back to the fixer, reports the stored
            // packages under the label "cancel", and moves on to the next dialog.
            mScanResultFixer.setQueue(mFixAllObject);
            mScanResultDb = new AntivirusScanResultDao(getActivity());
            List<ScannableItemInfo> scanResultItems = mScanResultDb.getScanResultItems("scanresultapps");
            JSONArray pkg_nm = new JSONArray();

            // pkg_nm ends with one package name per stored row, in table order, taken by index
            // from a fresh read of the table on each pass.
            for (int i=0;i < scanResultItems.size();i++ ){
                List<ScannableItemInfo> array1 = mScanResultDb.getScanResultItems("scanresultapps");
                pkg_nm.put(array1.get(i).getPkgName());
            }
            AnalyticEvents.sendFixAllItem(mContext,"cancel","Open_FixAllItemsPopup", "RiskReportScr",pkg_nm.toString());
            showNextDialog();
            dialog.dismiss();
        }
    };

    /**
     * The listener for positive button click event.
     */
    private final DialogInterface.OnClickListener mPositiveButtonClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog,
                            final int id) {
            LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_fa_di_ok"));
            // fixAll runs on the model's current list before the queue is handed over, so the fix
            // starts before the report and the next dialog.
            mScanResultFixer.fixAll(mFixAllObject.getCurrentList());
            mScanResultFixer.setQueue(mFixAllObject);
            mScanResultDb = new AntivirusScanResultDao(getActivity());
            List<ScannableItemInfo> scanResultItems = mScanResultDb.getScanResultItems("scanresultapps");
            JSONArray pkg_nm = new JSONArray();

            // The same per-row package list as the skip path is built here, but it is reported
            // with the label "success".
            for (int i=0;i < scanResultItems.size();i++ ){
                List<ScannableItemInfo> array1 = mScanResultDb.getScanResultItems("scanresultapps");
                pkg_nm.put(array1.get(i).getPkgName());
            }
            AnalyticEvents.sendFixAllItem(mContext,"success","Open_FixAllItemsPopup", "RiskReportScr",pkg_nm.toString());
            showNextDialog();
            dialog.dismiss();
        }
    };

    /**
     * The listener for the fix all button click event.
     */
    private final View.OnClickListener mOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_sr_fa"));
            // The queue is reset to NONE before being handed to the fixer, so showNextDialog
            // reflects whatever state the fixer leaves. The lists are built from the results
            // left now, without the rows ignored since.
            mFixAllObject.initSystemStatusItems();
            mFixAllObject.setQueue(ResultListFixModel.OperationQueue.NONE);
            mScanResultFixer.setQueue(mFixAllObject);
            // Whether a dialog appears depends only on the queue value after setQueue:
            // showNextDialog reacts to RISKY and does nothing otherwise.
            showNextDialog();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The "UN Install" receiver is registered in onResume and removed here, so it refreshes
        // the list only while the fragment is resumed.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void removeItemsFromList(ScannableItemInfo scannableItem) {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_scan_result_risk, container, false);
        Util.initializeFirebaseRemoteConfig();
        // The remote strings must be loaded before initItems and setRemoteConfigValues, because
        // both read the fields it fills.
        applyRemoteConfiguration();
        mScanResultDb = new AntivirusScanResultDao(getActivity());

        txt_number_of_scan_apps = rootView.findViewById(R.id.txt_number_of_scan_apps);
        btn_fix_all_item = rootView.findViewById(R.id.btn_fix_all_item);
        recyclerView = rootView.findViewById(R.id.risk_report_recycler_view);

        you_are_risk = rootView.findViewById(R.id.you_are_risk);
        btn_fix_all_item.setOnClickListener(mOnclickListener);

        customView = rootView.findViewById(R.id.custom_scan_view);
        customView.setWaveColor(R.color.colorRedCircle3);
        customView.setCenterIcon(R.drawable.warning_symbol);

        // mContext must be set before initItems, which uses it to load apps, fetch icons and build
        // the fixer.
        mContext = getActivity();
        initItems();
        setRemoteConfigValues();
        AntivirusPreferenceManager.getPreferenceManager(mContext).setIsFirstScanCompleted(true);
        // The receiver stays registered until onDestroy, so uninstalls that happen while another
        // screen is on top still update the lists.
        registerUninstallPackageFinishedReceiver();
        SystemStatusHelper.setSystemStatus();
        startJobServiceForCAMDPAMS();

        return rootView;
    }

    private void initItems() {

        // The current scannable count is compared with the last scan's total. For example, a last
        // total of 40 against 50 current items gives 40*100/50 = 80.0, which is reported as a
        // stopped scan.
        int inCompleteItemCount =0;
        float iScanRemaningCout;

        //Get the all the pkgs.
        inCompleteItemCount= VirusFileUtil.loadAllAppfilterSelfAsScannableItemType(mContext).size();

        // SD card items are counted only when the preference includes the SD card, matching what a
        // scan with that setting would cover.
        if (AntivirusPreferenceManager.getPreferenceManager(mContext).isIncludeSdCard()){
            inCompleteItemCount= inCompleteItemCount+ VirusFileUtil.getScannableSDItems().size();
        }

        if ( inCompleteItemCount != AntivirusPreferenceManager.getPreferenceManager(getActivity()).getTotalLastScanItemCount()) {
            iScanRemaningCout=  (float) (AntivirusPreferenceManager.getPreferenceManager(getActivity()).getTotalLastScanItemCount() * 100)/ inCompleteItemCount;
            AnalyticEvents.sendScanCancel(mContext, "Stop_Scan","MainPageScr", iScanRemaningCout);
        }

        // The shared list is cleared and refilled from the table, so it mirrors the stored
        // results. Every later rebuild in this class reads from that shared list.
        AntivirusConstants.systemStatusList.clear();
        AntivirusConstants.systemStatusList.addAll(mScanResultDb.getScanResultItems("scanresultapps"));

        // With no stored results, the fixer and model are not created, and setRecyclerView below
        // replaces this fragment.
        if (AntivirusConstants.systemStatusList.size() > 0) {
            mScanResultFixer = new ScanResultFixer(mContext, mResultOperationsHandler, this);
            mFixAllObject = new ResultListFixModel();
            mFixAllObject.initSystemStatusItems();
        }
        // The header shows the last scan's total item count followed by the remote-config text
        // from "as_i".
        txt_number_of_scan_apps.setText(AntivirusPreferenceManager.getPreferenceManager(getActivity()).getTotalLastScanItemCount() + " " + scanned_apps_text);
        setRecyclerView();
    }

    private void setRecyclerView() {
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // prepareData also reassigns the fields arrayList and tempPkgName, replacing any lists the
        // handler edited.
        arrayList = prepareData();
        if (arrayList.isEmpty()){
            SuccessSafeFragment mSuccessSafeFragment = new SuccessSafeFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("un_install",true);
            mSuccessSafeFragment.setArguments(bundle);
            FragmentManager mFragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.replace(R.id.content_frame, mSuccessSafeFragment);
            try {
                mFragmentManager.popBackStack("FRAGMENT_OTHER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFragmentTransaction.commitAllowingStateLoss();
        }else {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            // A new adapter is built on every call so that it wraps the freshly built arrayList.
            adapter = new RiskReportAdapter(mContext, arrayList, getFragmentManager());
            recyclerView.setAdapter(adapter);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                    mLayoutManager.getOrientation());
            // The divider is added only once; without this check, each rebuild would stack another
            // divider on the view.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(dividerItemDecoration);
            }
        }
    }

    /**
     * Entry i of arrayList and entry i of tempPkgName both come from entry i of systemStatusList.
     * The item field is left holding the last entry.
     */
    private ArrayList<BeanClass> prepareData() {
        arrayList = new ArrayList<>();
        tempPkgName = new ArrayList<>();
        for (int i = 0; i < AntivirusConstants.systemStatusList.size(); i++) {
            Drawable icon = Util.getAppIcon(mContext, AntivirusConstants.systemStatusList.get(i).getPkgName());
            item = AntivirusConstants.systemStatusList.get(i);
            tempPkgName.add(AntivirusConstants.systemStatusList.get(i).getPkgName());
            arrayList.add(new BeanClass(AntivirusConstants.systemStatusList.get(i).getAppName(), icon,
                           AntivirusConstants.systemStatusList.get(i).getVerdict(),
                           AntivirusConstants.systemStatusList.get(i).getVerdictLevel(),
                           AntivirusConstants.systemStatusList.get(i).getVerdictName(),item));

        }
        return arrayList;
    }

    private void registerUninstallPackageFinishedReceiver() {
        // The "package" data scheme is needed for PACKAGE_REMOVED intents to match, and it makes
        // the removed package's URI reach onReceive.
        final IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_REMOVED");
        filter.addDataScheme("package");
        //Register normal Receiver.
        getActivity().registerReceiver(mPakgUninstallReceiver, filter);

        // Register Local Receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mPakgUninstallReceiver, filter);
    }

    private void unregisterUninstallPackageFinishedReceiver() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // the error is caught and logged.
            getActivity().unregisterReceiver(mPakgUninstallReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Unregister Local Receiver.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPakgUninstallReceiver);
    }


    /**
     * Show the next dialog (if any) available in the queue.
     */
    private void showNextDialog() {
        // Only the RISKY queue state leads to a dialog; every other state does nothing.
        switch (mFixAllObject.getQueue()) {
            case RISKY: {
                mScanResultFixer.showFixAllDialog(mPositiveButtonClickListener,
                        mSkipCancelButtonClickListener,
                        mScanResultFixer.getDialogMessage(mFixAllObject.getVirusAppCount(), mFixAllObject.getVirusSDFileCount()),
                        R.string.scan_result_fix_all_risky);
                // If the shared list is already empty, the screen is swapped for
                // SuccessSafeFragment. The flag 1 equals POP_BACK_STACK_INCLUSIVE, and plain
                // commit is used here.
                if(AntivirusConstants.systemStatusList.size() ==0){
                    SuccessSafeFragment successSafeFragment =new SuccessSafeFragment();
                    FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
                    FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.content_frame, successSafeFragment);
                    fragmentManager.popBackStack("FRAGMENT_OTHER",1);
                    mFragmentTransaction.commit();
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * initItems reloads from the table and rebuilds the adapter, so the notify reaches the new
     * adapter unless the list came out empty.
     */
    public void setUpdateItemSecureAndNotifyAdapter(){
        initItems();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterUninstallPackageFinishedReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The title is cleared when the fragment stops, and onResume puts rr_t back.
        NavigationDrawerActivity.toolbarTitle.setText("");
    }

    @Override
    public void onResume() {
        // The local receiver is registered before super.onResume and removed in onPause, so
        // registrations stay paired.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter("UN Install"));
        super.onResume();
        NavigationDrawerActivity.toolbarTitle.setVisibility(View.VISIBLE);
        NavigationDrawerActivity.toolbarTitle.setText(rr_t);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HomeFragment homeFragment = new HomeFragment();
        // Back always lands on a new HomeFragment, not on the previous back-stack entry.
        Util.replaceFragment(homeFragment,getActivity());
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only action "UN Install" with the extra "message" equal to "Success" causes a
            // refresh. The rebuild uses systemStatusList as it is now, not the table.
            if (intent.getAction().equalsIgnoreCase("UN Install") && intent.getStringExtra("message").equals("Success")) {
                setRecyclerView();
            }
        }
    };

    private void applyRemoteConfiguration() {
        JSONObject jsonObject = Util.applyRemoteConfig();
        try {
            // JSONObject.getString throws when a key is missing, so the keys after a failing one
            // keep their old value, null on first load.
            scanned_apps_text = jsonObject.getString("as_i");
            rr_t = jsonObject.getString("rr_t");
            fix_all_items =jsonObject.getString("fix_all_items");

            you_are_riskText= jsonObject.getString("you_are_risk");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setRemoteConfigValues(){
        btn_fix_all_item.setText(fix_all_items);

        you_are_risk.setText(you_are_riskText);
    }

    private void startJobServiceForCAMDPAMS(){

        try {

            Boolean isFileUploadWifiChecked = AntivirusPreferenceManager.getPreferenceManager(getActivity()).isFileUploadWifi();
            AntivirusPreferenceManager.getPreferenceManager(getActivity()).isFileUploadAlways();
            // Work is scheduled only when uploadable entries of type 0 exist and the Wi-Fi upload
            // preference is on. It runs every 4 hours on unmetered networks under the unique name
            // "wifiJob", and REPLACE overwrites any earlier schedule.
            if (CAMDPAMSUploadableFileDaoHelper.getGivenType(getActivity(), 0).size() >0){
                if (isFileUploadWifiChecked){
                    wifiWork = new PeriodicWorkRequest.Builder(CamdpamsFileUpload.class, 4, TimeUnit.HOURS)
                            .addTag("WIFIJOB1")
                            .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build())
                            .build();
                    WorkManager.getInstance(getActivity()).enqueueUniquePeriodicWork("wifiJob",
                            ExistingPeriodicWorkPolicy.REPLACE, wifiWork);
                }
            }else {
                // With nothing to upload, work under both tags is cancelled, whichever upload mode
                // scheduled it.
                WorkManager.getInstance(getActivity()).cancelAllWorkByTag("MOBILEDATAJOB1");
                WorkManager.getInstance(getActivity()).cancelAllWorkByTag("WIFIJOB1");

            }

        }catch (Exception e){
            // Any failure while scheduling is only logged, so view creation finishes either way.
            e.printStackTrace();
        }
    }
}
