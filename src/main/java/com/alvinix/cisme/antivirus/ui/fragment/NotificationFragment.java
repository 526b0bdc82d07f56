/*
 * Builds the notification list from stored preference flags, the safe-browsing feature status and
 * remote-config texts, and reports malicious links found in a summary database. onCreate starts a
 * background task that copies up to four flagged URLs into url and count. onCreateView loads the
 * config strings, builds the list and adapter, broadcasts that notifications were seen and sets
 * the bottom-bar icon. When the task finishes it rebuilds the same static list so the
 * malicious-link entry can appear, then toggles the empty layout. The fragment is also its
 * adapter's SafeAppListener, through removeList.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.NotificationListAdapter;
import com.alvinix.cisme.antivirus.listener.SafeAppListener;
import com.alvinix.cisme.antivirus.model.GridModel;
import com.alvinix.cisme.antivirus.model.HomeViewModel;
import com.alvinix.cisme.antivirus.model.MainModel;
import com.alvinix.cisme.antivirus.model.MalwareUrlModel;
import com.alvinix.cisme.antivirus.model.NotificationListModel;
import com.alvinix.cisme.antivirus.service.NewNotificaitonIconBroadCast;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.uilib.fragment.BaseFragment;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.cisme.antivirus.util.VirusFilesChecker;
import com.alvinix.internetsafe.summary.SummaryModel;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends BaseFragment implements SafeAppListener {
    /**
     * Request code that onActivityResult matches to hand control back to the adapter after the
     * accessibility screen returns.
     */
    private static final int ACCESSIBILITY_RESULT_INT = 1248;
    public static NotificationListModel notificationListModel;
    private HomeViewModel homeViewModel;
    RecyclerView notificationRecyclerView;
    RelativeLayout emptyNotificationLayout, notificationListLayout;
    private TextView notification_empty;
    NotificationListAdapter notificationListAdapter;
    private AntivirusPreferenceManager mAtivirusPreferenceManager;
    private BottomNavigationView bottomNavigationView;
    /**
     * Static and shared by all instances. getNotificationList clears and refills it, and the
     * adapter holds this same list object.
     */
    public static ArrayList<NotificationListModel> notificationListModelArrayList = new ArrayList<NotificationListModel>();
    public static ArrayList<MalwareUrlModel> malwareUrlModelArrayList = new ArrayList<MalwareUrlModel>();
    public MainModel mainModel = new MainModel();
    private Context mContext;
    NotificationListModel applockStatus = null;
    NotificationListModel safeBrowsingStatus = null;
    NotificationListModel vpnStatus = null;
    NotificationListModel dbUpdateNotificationModel = null;
    NotificationListModel safeBrowseNotifyModel = null;
    NotificationListModel idProductionNotifyModel = null;
    NotificationListModel manualScanNotifyModel = null;

    NewNotificaitonIconBroadCast newNotificaitonIconBroadCast;
    /**
     * Written on the background thread and read on the main thread in getNotificationList, hence
     * volatile. It stays 0 until the task finds links.
     */
    public volatile int count;
    private String scheduleScanString;
    /**
     * Holds at most four malicious URLs and is passed with the safe-browsing warning entry. It
     * stays null until the summary table has rows.
     */
    public volatile String[] url;
    /**
     * Remote-config texts used as entry titles and bodies. They must be loaded before
     * getNotificationList builds entries from them.
     */
    private String safe_brow_title, safe_brow_desc_1, safe_brow_desc_2, app_lk_sta, ac_pr_acc, applk_act, applk_inact, safe_brow, safe_act, safe_inact, lim_user, ac_pre, log_ac_pre,
            login_user, pr_user, sf_tl, sf_dt, sf_ml, noti, up_pre, wl_pre, web_sec, noti_topic,
            noti_content, show_empty, nd_no_noti, sub_st, sub_fini, scheduled_scan, id_pr_nf, sf_nf, man_sn_nf, ss, idp_t, sb_t, ntf_free_user, ntf_free_user_desc;

    public static Fragment newInstance() {
        return new NotificationFragment();
    }

    /**
     * Sends a broadcast with notification_status "false". Setting the
     * package limits delivery to receivers in that package.
     */
    private static void broadcastNotificationsSeen(Context context) {
        //intent to be broadcast
        Intent localIntent = new Intent("NEWNOTIFICATION_TRUE");
        // Broadcasts the Intent to receivers in this app.
        localIntent.setPackage("com.alvinix.cisme.antivirus");
        // The status travels as the String "false" rather than a boolean, so a receiver has to
        // read it as a string extra.
        localIntent.putExtra("notification_status", "false");
        context.sendBroadcast(localIntent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database read starts before the view exists. The task can finish after the view is
        // gone, which onPostExecute checks with getView().
        try {
            AsyncTaskExample backgroundTask = new AsyncTaskExample();
            backgroundTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.notification_fragment, container, false);
        notificationRecyclerView = rootView.findViewById(R.id.notification_recycler_view);
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(getActivity());
        bottomNavigationView = (BottomNavigationView) (getActivity().findViewById(R.id.navigation));
        homeViewModel = new HomeViewModel(getActivity());
        homeViewModel.tag = "notification";
        newNotificaitonIconBroadCast = new NewNotificaitonIconBroadCast();
        emptyNotificationLayout = rootView.findViewById(R.id.emptyNotificationLayout);
        notificationListLayout = (RelativeLayout) rootView.findViewById(R.id.notificationListLayout);
        notification_empty = rootView.findViewById(R.id.notification_empty);
        mContext = getActivity();
        NavigationDrawerActivity.toolbarTitle.setVisibility(View.VISIBLE);
        Util.initializeFirebaseRemoteConfig();
        // Order matters: the config strings must be loaded before notificationViewInit builds
        // entries from them and before setRemoteConfig shows them.
        applyRemoteConfiguration();
        notificationViewInit();
        setRemoteConfig();
        broadcastNotificationsSeen(getActivity());
        // The new-notification flag was already cleared inside getNotificationList, so this reads
        // it after that clearing.
        updateNotificationIcon();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        NavigationDrawerActivity.toolbarTitle.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigationDrawerActivity.center_toolbar.setVisibility(View.VISIBLE);
        NavigationDrawerActivity.home_tool_bar_layout.setVisibility(View.GONE);
        NavigationDrawerActivity.sign_in_toolbar.setVisibility(View.GONE);
        NavigationDrawerActivity.toolbarTitle.setVisibility(View.VISIBLE);
        NavigationDrawerActivity.toolbarTitle.setText(noti);
        // Index 1 is the same menu item whose icon updateNotificationIcon changes.
        bottomNavigationView.getMenu().getItem(1).setChecked(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; the adapter is asked to enable the service whatever
        // result code came back.
        if (requestCode == ACCESSIBILITY_RESULT_INT)
            notificationListAdapter.enableAccessibilityService();
    }

    /**
     * Rebuilds the list, then either shows the empty layout and repeats the seen broadcast, or
     * creates the adapter and a divider. With an empty list no adapter is set, so onPostExecute
     * later takes the notificationViewInit path to create one.
     */
    private void notificationViewInit() {
        notificationRecyclerView.setFocusable(false);
        notificationRecyclerView.setHasFixedSize(true);
        notificationRecyclerView.setNestedScrollingEnabled(false);
        getNotificationList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        notificationRecyclerView.setLayoutManager(layoutManager);
        if (notificationListModelArrayList.isEmpty()) {
            broadcastNotificationsSeen(getActivity());
            emptyNotificationLayout.setVisibility(View.VISIBLE);
        } else {
            notificationListAdapter = new NotificationListAdapter(mContext, notificationListModelArrayList, this, this);
            notificationRecyclerView.setAdapter(notificationListAdapter);
            notificationListAdapter.notifyDataSetChanged();
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                    layoutManager.getOrientation());
            notificationRecyclerView.addItemDecoration(dividerItemDecoration);
        }
    }

    /**
     * Clears and refills the shared list in a fixed order: premium account, scheduled scan,
     * free-user push, safe-browsing status or malicious links, virus database version, ID
     * protection, manual scan and the safe-browsing reminder. It also clears the new-notification
     * flag, which updateNotificationIcon reads afterwards.
     */
    private void getNotificationList() {
        notificationListModelArrayList.clear();
        mAtivirusPreferenceManager.setNewNotificationReceived(false);
        // The premium entry needs three things: the entry not deleted, a non-empty access token,
        // and a subscription type equal to 7.
        if (!mAtivirusPreferenceManager.isUserLoginedNotificationDelete() &&
                !mAtivirusPreferenceManager.getAccessToken().equals("") && mAtivirusPreferenceManager.getSubscriptionType().equals(7)) {
            notificationListModel = new NotificationListModel(pr_user, ac_pr_acc, null);
            notificationListModelArrayList.add(notificationListModel);
        }
        if (mAtivirusPreferenceManager.getScanStatus()) {
            notificationListModel = new NotificationListModel(scheduled_scan, scheduleScanString, null);
            notificationListModelArrayList.add(notificationListModel);
        }
        if (mAtivirusPreferenceManager.isPushNotifySentForFreeUser()) {
            notificationListModel = new NotificationListModel(ntf_free_user, ntf_free_user_desc, null);
            notificationListModelArrayList.add(notificationListModel);
        }
        if (!mAtivirusPreferenceManager.isSafeBrowseNotificationDelete()) {
            GridModel.FeatureStatus featureStatus = homeViewModel.getSafeBrowsingStatus();
            safeBrowsingStatus = null;
            // ACTIVE adds a status entry. INACTIVE and ENABLE_INACTIVE add the malicious-link
            // warning only once count is above zero; any other status adds nothing. For example, a
            // count of 3 gives the description sf_dt + " 3 " + sf_ml.
            switch (featureStatus) {
                case ACTIVE:
                    safeBrowsingStatus = new NotificationListModel(safe_brow, safe_act, null);
                    break;
                case INACTIVE:
                case ENABLE_INACTIVE:
                    if (count > 0)
                        safeBrowsingStatus = new NotificationListModel(sf_tl, sf_dt + " " + count + " " + sf_ml, url);
                    break;
            }
            if (safeBrowsingStatus != null)
                notificationListModelArrayList.add(safeBrowsingStatus);
        } else {
            // Even after the user deletes the status entry, the malicious-link warning is still
            // added whenever count is above zero.
            if (mAtivirusPreferenceManager.isSafeBrowseNotificationDelete()) {
                if (count > 0) {
                    safeBrowsingStatus = new NotificationListModel(sf_tl, sf_dt + " " + count + " " + sf_ml, url);
                    notificationListModelArrayList.add(safeBrowsingStatus);
                }
            }
        }
        if (!mAtivirusPreferenceManager.isVirusDBUpdateDelete()) {
            int version = VirusFilesChecker.getVirusDbVersion(getActivity());
            // The text puts the local virus database version first: version 12 gives "12 "
            // followed by noti_content.
            dbUpdateNotificationModel = new NotificationListModel(noti_topic, version + " " + noti_content, null);
            notificationListModelArrayList.add(dbUpdateNotificationModel);
        }
        // Shown only while the feature's notification flag is set and the user has not tapped it
        // yet; the manual-scan and safe-browse reminders below follow the same pattern.
        if (mAtivirusPreferenceManager.getIdProductionNotification()) {
            if (!mAtivirusPreferenceManager.getIdProtectionClicked()) {
                idProductionNotifyModel = new NotificationListModel(idp_t, id_pr_nf, null);
                if (idProductionNotifyModel != null)
                    notificationListModelArrayList.add(idProductionNotifyModel);
            }
        }
        if (mAtivirusPreferenceManager.getManualScanNotification()) {
            if (!mAtivirusPreferenceManager.getManualScanClicked()) {
                manualScanNotifyModel = new NotificationListModel(ss, man_sn_nf, null);
                if (manualScanNotifyModel != null)
                    notificationListModelArrayList.add(manualScanNotifyModel);
            }
        }

        if (mAtivirusPreferenceManager.getSafeBrowsingNotification()) {
            GridModel.FeatureStatus featureStatus;
            featureStatus = homeViewModel.getSafeBrowsingStatus();
            // Unlike the switch above, only INACTIVE triggers this reminder; ENABLE_INACTIVE does
            // not.
            if (featureStatus == GridModel.FeatureStatus.INACTIVE) {
                if (!mAtivirusPreferenceManager.getSafeBrowseClicked()) {
                    safeBrowseNotifyModel = new NotificationListModel(sb_t, sf_nf, null);
                    if (safeBrowseNotifyModel != null)
                        notificationListModelArrayList.add(safeBrowseNotifyModel);
                }
            }
        }
    }

    /**
     * If a fragment of the same class is already on the back stack, this pops back to it and the
     * passed fragment is not shown. Otherwise it replaces content_frame and records the
     * transaction under the class name. The number goes into the new arguments as
     * "Fragment_Count". The context has to be an AppCompatActivity for the cast to succeed.
     */
    public void replaceFragment(Fragment fragment, Context context, int number) {
        Bundle bundle = new Bundle();
        bundle.putInt("Fragment_Count", number);
        fragment.setArguments(bundle);
        String backStateName = fragment.getClass().getName();
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        boolean fragmentPopped = fragmentManager.popBackStackImmediate(backStateName, 0);
        if (!fragmentPopped) { //fragment not in back stack, create it.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.addToBackStack(backStateName);
            ft.commit();
        }
    }

    private void applyRemoteConfiguration() {
        JSONObject jsonObject;
        // A null result makes the first getString throw inside the try, where the generic handler
        // catches it.
        jsonObject = Util.applyRemoteConfig();
        // getString throws on the first missing key, so that field and every one read after it
        // stay null. For example, a missing "noti" also leaves up_pre through ntf_free_user_desc
        // unset.
        try {
            app_lk_sta = jsonObject.getString("app_lk_sta");
            ac_pr_acc = jsonObject.getString("ac_pr_acc");
            applk_act = jsonObject.getString("applk_act");
            applk_inact = jsonObject.getString("applk_inact");
            safe_brow = jsonObject.getString("safe_brow");
            safe_act = jsonObject.getString("safe_act");
            safe_inact = jsonObject.getString("safe_inact");
            lim_user = jsonObject.getString("lim_user");
            ac_pre = jsonObject.getString("ac_pre");
            log_ac_pre = jsonObject.getString("log_ac_pre");
            login_user = jsonObject.getString("login_user");
            pr_user = jsonObject.getString("pr_user");
            sf_tl = jsonObject.getString("sf_tl");
            sf_dt = jsonObject.getString("sf_dt");
            sf_ml = jsonObject.getString("sf_ml");
            noti = jsonObject.getString("noti");

            up_pre = jsonObject.getString("up_pre");
            wl_pre = jsonObject.getString("wl_pre");
            web_sec = jsonObject.getString("web_sec");
            noti_topic = jsonObject.getString("noti_topic");
            noti_content = jsonObject.getString("noti_content");
            show_empty = jsonObject.getString("show_empty");
            nd_no_noti = jsonObject.getString("nd_no_noti");
            sub_st = jsonObject.getString("sub_st");
            sub_fini = jsonObject.getString("sub_fini");
            scheduleScanString = jsonObject.getString("ntf_ss_t");
            scheduled_scan = jsonObject.getString("scheduled_scan");
            id_pr_nf = jsonObject.getString("id_pr_nf");
            sf_nf = jsonObject.getString("sf_nf");
            man_sn_nf = jsonObject.getString("man_sn_nf");
            ss = jsonObject.getString("ss");
            idp_t = jsonObject.getString("idp_t");
            sb_t = jsonObject.getString("sb_t");
            ntf_free_user = jsonObject.getString("premi");
            ntf_free_user_desc = jsonObject.getString("ntf_one_month_t");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRemoteConfig() {
        // Reads fields set by applyRemoteConfiguration, so it has to run after it.
        notification_empty.setText(nd_no_noti);
        NavigationDrawerActivity.toolbarTitle.setText(noti);

    }

    @Override
    public void updateUIOnResume() {

    }

    /**
     * Runs getMaliciousLink off the main thread while a progress dialog is shown.
     */
    public class AsyncTaskExample extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... voids) {
            try {
                // Any exception gives null, which parseInt in onPostExecute rejects.
                return getMaliciousLink();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // A null or non-numeric result throws NumberFormatException and leaves count as
                // getMaliciousLink already set it in the background.
                count = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Util.dismissProgressDialog();
            // When the view no longer exists the list is left alone, though the dialog has already
            // been dismissed.
            if (getView() != null) {
                getNotificationList();
                // Reuses an existing adapter. Otherwise notificationViewInit rebuilds the list
                // again and creates an adapter only if the list is non-empty.
                if (notificationRecyclerView.getAdapter() != null) {
                    notificationRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    notificationViewInit();
                }
                // Syncs the empty layout and the list layout with the final list size.
                removeList(notificationListModelArrayList.size());
            }
        }
    }

    /**
     * Reads the summary table through the application context and keeps at most the first four
     * URLs. Six rows give a four-slot array filled from rows 0 to 3 and a count of 4; two rows
     * give a two-slot array and a count of 2. With no rows, url and count keep their values, and
     * the current count (0 at first) is returned as text.
     */
    public String getMaliciousLink() {
        List<SummaryModel> summaryModelList = com.alvinix.internetsafe.utils.Util.getAppDatabase(FacebookSdk.getApplicationContext()).summaryDao().getSummary();
        if (summaryModelList.size() > 0) {
            // The array size is min(rows, 4), so the break at four keeps the index inside it.
            String[] links = new String[(summaryModelList.size() > 4) ? 4 : summaryModelList.size()];
            int found = 0;
            for (SummaryModel summaryModel : summaryModelList) {
                links[found] = summaryModel.url;
                found++;
                if (found == 4) {
                    break;
                }
            }
            url = links;
            count = found;
        }
        return String.valueOf(count);
    }

    @Override
    public void removeList(int size) {
        if (size == 0) {
            emptyNotificationLayout.setVisibility(View.VISIBLE);
            notificationListLayout.setVisibility(View.GONE);
        } else {
            emptyNotificationLayout.setVisibility(View.GONE);
            notificationListLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateNotificationIcon(){
        // With the flag unset the selected-style icon is shown; with it set the bell icon is
        // shown.
        if (!mAtivirusPreferenceManager.isNewNotificationReceived()) {
            bottomNavigationView.getMenu().getItem(1).setIcon(R.drawable.bottom_notification_select);
        }
        else {
            bottomNavigationView.getMenu().getItem(1).setIcon(R.drawable.bell_notification);

        }
    }
}
