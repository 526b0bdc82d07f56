/*
 * Shows in-app notification entries in a RecyclerView, picks each row's icon by matching its title
 * against phrases loaded from remote configuration, and handles row removal and row taps. The
 * constructor loads those phrases before any binding, and onBindViewHolder, removeAt and
 * notificationDetailClick all read them. Removing a row works out its kind with the same phrase
 * order, writes a preference flag for that kind, shrinks the shared list and reports the new size
 * to the SafeAppListener. Tapping a row matches its title exactly to open a detail fragment, start
 * the safe browsing flow, open the identity protection screen or show the latest scheduled scan
 * report; the last three remove the row first.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.AntivirusConstants;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.listener.SafeAppListener;
import com.alvinix.cisme.antivirus.model.HomeViewModel;
import com.alvinix.cisme.antivirus.model.NotificationListModel;
import com.alvinix.cisme.antivirus.model.TrustedAppItem;
import com.alvinix.cisme.antivirus.ui.fragment.NotificationDetail;
import com.alvinix.cisme.antivirus.ui.fragment.ScanResultRiskyFragment;
import com.alvinix.cisme.antivirus.ui.fragment.SuccessSafeFragment;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.idprotection.home.ProtectionHomeActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {

    private static final String TAG = NotificationListAdapter.class.getSimpleName();
    /**
     * Held by reference and changed in place by removeAt, so the caller's list shrinks as rows are
     * removed.
     */
    private List<NotificationListModel> notificationListModelList;
    private LifecycleOwner lifecycleOwner;
    private Context mContext;
    private SafeAppListener appListener;
    /**
     * Shared by all rows and reassigned in every bind and every ViewHolder constructor, so it only
     * points at the row most recently bound or created; read it right after it is set.
     */
    private ImageView mNotificationStatusIcon;
    private TrustedAppItem trustedAppItems;
    private String device;
    private String noti_topic;
    private String noti_content;
    private String sf_tl;
    private String scheduled_scan;
    private String id_pr_nf;
    private String sf_nf;
    private String man_sn_nf;
    private String wl_pre;
    private String web_sec;
    private String up_pre;
    private String ss;
    private int count;
    private String[] url;
    private String app_lk_sta;
    private String safe_brow;
    private String lim_user;
    private String login_user;
    private String pr_user;
    private String ntf_free_user;
    private RelativeLayout appLogoLayout;
    private String idp_t;
    private String sb_t;
    private String acti;
    /**
     * One toggle for the whole adapter, not one per row, flipped on each call to
     * checkReadReportScheduledScan.
     */
    private boolean scheduledClicked = false;
    private final boolean idItemClicked = true;
    private final boolean safeItemClicked = true;
    private String checknow;
    private String ntf_ss_t;
    private String applk_act;
    private String safe_act;
    private String ac_pr_acc;
    /**
     * Used to cancel the posted system notification that matches a row when that row's action is
     * taken.
     */
    private final NotificationManager notificationManager;
    /**
     * Kind key set by removeAt's title matching and read by its switch; as a field it keeps its
     * value between removals.
     */
    private String REMOVED_ITEM;
    private HomeViewModel homeViewModel;
    private String ac_pre;
    private AntivirusPreferenceManager mAntivirusPreferenceManager;
    private String log_ac_pre;
    private String applk_inact;
    private String safe_brow_title;
    private String safe_inact;

    /**
     * applyRemoteConfiguration must run before any row is bound, because all title matching reads
     * the phrase fields it sets; if one key fails, that field and every field read after it stay
     * null. mContext is later cast to AppCompatActivity, so an activity context is expected here.
     */
    public NotificationListAdapter(Context mContext, List<NotificationListModel> notificationListModelList, SafeAppListener appListener, LifecycleOwner lifecycleOwner) {
        this.mContext = mContext;
        this.lifecycleOwner = lifecycleOwner;
        this.notificationListModelList = notificationListModelList;
        this.appListener = appListener;
        // remote config
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();

        homeViewModel = new HomeViewModel(this.mContext);
        // The tag is set before any click handler calls into the view model.
        homeViewModel.tag = "notification";

        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The whole bind is inside one catch, so a failure, such as String.contains on a null
        // phrase, leaves the row with whatever title, text and icon were set before the throw.
        try {

            final NotificationListModel model = notificationListModelList.get(position);

            // use the icon of the row being bound
            mNotificationStatusIcon = holder.itemView.findViewById(R.id.app_logo);

            holder.mNotificationTitle.setText(model.getNotificationTitle());

            holder.mNotificationDes.setText(model.getNotificationDesc());

            // The first matching branch decides the icon, so a title that holds both the app lock
            // phrase and the identity protection phrase gets the app lock icon. "Vpn" is a literal
            // and is matched case-sensitively. If no phrase matches, the ImageView keeps whatever
            // drawable it already had.
            if (model.getNotificationTitle().contains(login_user) || model.getNotificationTitle().contains(pr_user) || model.getNotificationTitle().contains(lim_user)) {

                mNotificationStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_not_premium));


            } else if (model.getNotificationTitle().contains(app_lk_sta)) {
                mNotificationStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_app_lock));

            } else if (model.getNotificationTitle().contains(safe_brow) || model.getNotificationTitle().contains(sf_tl)) {
                mNotificationStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_not_sbactivate));

            } else if (model.getNotificationTitle().contains("Vpn")) {

                mNotificationStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_not_vpn));

            } else if (model.getNotificationTitle().contains(noti_topic)) {
                mNotificationStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_not_virusdb));

            } else if (model.getNotificationTitle().contains(sb_t)) {
                mNotificationStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_not_sbactivate));

            } else if (model.getNotificationTitle().contains(idp_t)) {
                mNotificationStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_id_protection));

            } else if ((model.getNotificationTitle().contains(ss))) {
                mNotificationStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_not_sscan));

            } else if (model.getNotificationTitle().contains(scheduled_scan)) {
                mNotificationStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_not_sscan));

            } else if (model.getNotificationTitle().contains(ntf_free_user)) {
                mNotificationStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_not_premium));
            }



            // The position is read when the click happens, not at bind time, so after earlier
            // removals the click still targets the right row; NO_POSITION is rejected in removeAt.
            holder.mNotificationRemove.setOnClickListener(v -> removeAt(holder.getAdapterPosition()));

            // The description passed on is the one captured from the model at bind time.
            holder.notificationDetail.setOnClickListener(v -> notificationDetailClick(holder.getAdapterPosition(), holder, model.getNotificationDesc()));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return notificationListModelList.size();
    }

    /**
     * Works out the row's kind with the same phrase order as onBindViewHolder, writes the matching
     * preference, then removes the row. notificationDetailClick also calls it before acting on a
     * row.
     */
    public void removeAt(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        mAntivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(mContext);
        if (notificationListModelList.get(position).getNotificationTitle().contains(lim_user) || notificationListModelList.get(position).getNotificationTitle().contains(pr_user) || notificationListModelList.get(position).getNotificationTitle().contains(login_user)) {
            REMOVED_ITEM = "user";

        } else if (notificationListModelList.get(position).getNotificationTitle().contains(app_lk_sta)) {

            REMOVED_ITEM = "Applock";

        } else if (notificationListModelList.get(position).getNotificationTitle().contains(safe_brow) || notificationListModelList.get(position).getNotificationTitle().contains(sf_tl)) {
            REMOVED_ITEM = "browsing";

        } else if (notificationListModelList.get(position).getNotificationTitle().contains("Vpn")) {

            REMOVED_ITEM = "Vpn";

        } else if (notificationListModelList.get(position).getNotificationTitle().contains(noti_topic)) {

            REMOVED_ITEM = "VirusDB";
        } else if (notificationListModelList.get(position).getNotificationTitle().contains(sb_t)) {

            REMOVED_ITEM = "SafeBrowse";
        } else if (notificationListModelList.get(position).getNotificationTitle().contains(idp_t)) {

            REMOVED_ITEM = "IdProduction";
        } else if (notificationListModelList.get(position).getNotificationTitle().contains(ss)) {

            REMOVED_ITEM = "StartScan";
        } else if (notificationListModelList.get(position).getNotificationTitle().contains(scheduled_scan)) {
            REMOVED_ITEM = "schedule_scan";

        } else if (notificationListModelList.get(position).getNotificationTitle().contains(ntf_free_user)) {
            REMOVED_ITEM = "ntf_free_user";
        }

        // Some kinds set a delete flag to true. Others clear a notification flag and set a clicked
        // flag. The schedule scan and free user kinds only clear one flag. The last case needs no
        // break because nothing follows it.
        switch (REMOVED_ITEM) {

            case "user":
                mAntivirusPreferenceManager.setUserLoginedNotificationDelete(true);

                break;
            case "Applock":

                mAntivirusPreferenceManager.setApplockNotificationDelete(true);

                break;
            case "browsing":

                mAntivirusPreferenceManager.setSafeBrowseNotificationDelete(true);
                break;
            case "Vpn":
                mAntivirusPreferenceManager.setVpnNotificationDelete(true);
                break;
            case "VirusDB":
                mAntivirusPreferenceManager.setVirusDBUpdateDelete(true);
                break;
            case "SafeBrowse":
                mAntivirusPreferenceManager.setSafeBrowsingNotification(false);
                mAntivirusPreferenceManager.setSafeBrowseClicked(true);
                break;
            case "IdProduction":
                mAntivirusPreferenceManager.setIdProductionNotification(false);
                mAntivirusPreferenceManager.setIdProtectionClicked(true);
                break;
            case "StartScan":

                mAntivirusPreferenceManager.setManualScanNotification(false);
                mAntivirusPreferenceManager.setManualScanClicked(true);

                break;

            case "schedule_scan":
                mAntivirusPreferenceManager.setScanStatus(false);

                break;

            case "ntf_free_user":
                mAntivirusPreferenceManager.setPushNotifySentForFreeUser(false);

        }

        // The list is changed before notifyItemRemoved so the adapter's count already matches; the
        // listener gets the new size, for example 2 after removing one of 3 rows, and
        // notifyItemRangeChanged rebinds the shifted rows from this position on.
        notificationListModelList.remove(position);
        notifyItemRemoved(position);
        appListener.removeList(notificationListModelList.size());
        // Update the RecyclerView
        notifyItemRangeChanged(position, notificationListModelList.size());
    }

    /**
     * Uses exact equals, unlike the contains checks used for icons and removal, so a title that
     * only contains a phrase does nothing here. The sf_tl check comes before sb_t, and the virus
     * database title is matched on purpose so that it does nothing.
     */
    private void notificationDetailClick(int adapterPosition, ViewHolder holder, String desc) {
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        String notificationTitle = notificationListModelList.get(adapterPosition).getNotificationTitle();
        if (notificationTitle.equals(sf_tl)) {

            safeBrowseEnableRedirection(adapterPosition);

        } else if (notificationTitle.equals(sb_t)) {

            activateSafeBrowsingButton(adapterPosition, holder, desc);

        } else if (notificationTitle.equals(idp_t)) {
            checkNowIdProtectionButton(adapterPosition, holder, desc);

        } else if (notificationTitle.equals(noti_topic)) {
            // no action for the virus database notification
        } else if (notificationTitle.equals(scheduled_scan)) {

            // The row is removed before the report fragment replaces the screen, so the list is
            // already updated when the user comes back.
            removeAt(adapterPosition);
            scheduledScanReadReport();
        }
    }

    /**
     * Reloads the shared static systemStatusList from the scan result store under
     * "scanresultapps"; clearing first means it holds only the stored results. A non-empty list
     * opens the risky results fragment, an empty one opens the success fragment. Each path pops
     * back stack entries up to and including "FRAGMENT_OTHER" before committing the replacement
     * into content_frame.
     */
    private void scheduledScanReadReport() {
        AntivirusScanResultDao antivirusScanResultDao = new AntivirusScanResultDao(mContext);
        AntivirusConstants.systemStatusList.clear();
        AntivirusConstants.systemStatusList.addAll(antivirusScanResultDao.getScanResultItems("scanresultapps"));

        if (AntivirusConstants.systemStatusList.size() > 0) {

            ScanResultRiskyFragment scanResultRiskyFragment = new ScanResultRiskyFragment();
            // Throws ClassCastException unless the adapter was built with an AppCompatActivity
            // context.
            AppCompatActivity activity = (AppCompatActivity) mContext;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, scanResultRiskyFragment);
            fragmentManager.popBackStack("FRAGMENT_OTHER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.commit();
        } else {

            SuccessSafeFragment successSafeFragment = new SuccessSafeFragment();
            AppCompatActivity activity = (AppCompatActivity) mContext;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, successSafeFragment);
            fragmentManager.popBackStack("FRAGMENT_OTHER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.commit();
        }
    }

    private void activateSafeBrowsingButton(int adapterPosition, ViewHolder holder, String desc) {
        // Cancels the posted system notification with this id before removing the row and handing
        // off to the view model's safe browsing flow.
        notificationManager.cancel(1371);
        removeAt(adapterPosition);
        AppCompatActivity activity = (AppCompatActivity) mContext;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        homeViewModel.clickSafeBrowsing(lifecycleOwner, fragmentManager);
    }

    /**
     * Public pass-through so the hosting screen can start the view model's accessibility flow with
     * this adapter's lifecycle owner.
     */
    public void enableAccessibilityService() {
        homeViewModel.enableAccessibilityService(lifecycleOwner);
    }

    /**
     * Cancels the posted system notification with this id, removes the row, then starts
     * ProtectionHomeActivity from the hosting activity.
     */
    private void checkNowIdProtectionButton(int adapterPosition, ViewHolder holder, String desc) {
        notificationManager.cancel(1370);
        removeAt(adapterPosition);
        AppCompatActivity activity = (AppCompatActivity) mContext;
        Intent intent = new Intent(mContext, ProtectionHomeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Because scheduledClicked starts false, the first call sets it true, hides the extra panel
     * and shows the plain description; the next call shows the panel with the checknow and
     * ntf_ss_t texts and hides the plain description. The panel's click listener is set again on
     * every call and opens the scheduled scan report.
     */
    private void checkReadReportScheduledScan(int adapterPosition, ViewHolder holder, String desc) {
        if (scheduledClicked) {
            scheduledClicked = false;
            holder.notificationDescription.setVisibility(View.VISIBLE);
            holder.activateText.setText(checknow);
            holder.mNotificationDes.setVisibility(View.GONE);
            holder.notificatindescriptionText.setText(ntf_ss_t);
        } else {
            scheduledClicked = true;
            holder.notificationDescription.setVisibility(View.GONE);
            holder.mNotificationDes.setVisibility(View.VISIBLE);
        }
        holder.notificationDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scheduledScanReadReport();

            }
        });
    }


    /**
     * Looks up each row view once. Its constructor also overwrites the adapter's mContext with the
     * row's context and resets the shared icon field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mNotificationRemove;
        private final TextView mNotificationDes;
        private final TextView mNotificationTitle;
        private final CardView readmoreLayout;
        private final LinearLayout notificationDetail;
        private final RelativeLayout notificationDescription;
        private final TextView notificatindescriptionText;
        private final TextView activateText;

        public ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();

            mNotificationRemove = itemView.findViewById(R.id.remove);
            mNotificationStatusIcon = itemView.findViewById(R.id.app_logo);
            mNotificationTitle = itemView.findViewById(R.id.text_app_name);
            mNotificationDes = itemView.findViewById(R.id.text_type);
            readmoreLayout = itemView.findViewById(R.id.readmoreLayout);
            notificationDetail = itemView.findViewById(R.id.notificationDetail);
            notificationDescription = itemView.findViewById(R.id.notificationDescription);
            notificatindescriptionText = itemView.findViewById(R.id.notificatindescriptionText);
            activateText = itemView.findViewById(R.id.activateText);
        }
    }

    /**
     * Passes the row's URL array and description to NotificationDetail under the keys "url" and
     * "desc", and shows it with the "FRAGMENT_OTHER" tag that the scan report path later pops.
     */
    private void safeBrowseEnableRedirection(int adapterPosition) {
        Fragment mNotificationDetail = new NotificationDetail();
        Bundle bundle = new Bundle();
        bundle.putStringArray("url", notificationListModelList.get(adapterPosition).getUrl());
        bundle.putString("desc", notificationListModelList.get(adapterPosition).getNotificationDesc());
        mNotificationDetail.setArguments(bundle);
        Util.viewFragmentScanResult(mNotificationDetail, mContext, "FRAGMENT_OTHER");
    }


    /**
     * Each getString throws JSONException on a missing key, which stops assignment at that key.
     * ntf_free_user is read from the "premi" key. A null object from Util ends in the general
     * catch.
     */
    private void applyRemoteConfiguration() {
        JSONObject jsonObject = Util.applyRemoteConfig();
        try {
            this.device = jsonObject.getString("device");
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
            up_pre = jsonObject.getString("up_pre");
            wl_pre = jsonObject.getString("wl_pre");
            web_sec = jsonObject.getString("web_sec");
            noti_topic = jsonObject.getString("noti_topic");
            noti_content = jsonObject.getString("noti_content");
            sf_tl = jsonObject.getString("sf_tl");
            scheduled_scan = jsonObject.getString("scheduled_scan");
            ntf_free_user = jsonObject.getString("premi");
            id_pr_nf = jsonObject.getString("id_pr_nf");
            sf_nf = jsonObject.getString("sf_nf");
            man_sn_nf = jsonObject.getString("man_sn_nf");
            ss = jsonObject.getString("ss");
            idp_t = jsonObject.getString("idp_t");
            sb_t = jsonObject.getString("sb_t");
            checknow = jsonObject.getString("checknow");
            acti = jsonObject.getString("acti");
            ntf_ss_t = jsonObject.getString("ntf_ss_t");
        } catch (JSONException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * True only when "loginned_email" is stored and not empty; a missing key falls back to "" and
     * gives false.
     */
    private boolean isLoginDone(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String loggedEmail = preferences.getString("loginned_email", "");
        return (loggedEmail != null && !loggedEmail.isEmpty());
    }
}
