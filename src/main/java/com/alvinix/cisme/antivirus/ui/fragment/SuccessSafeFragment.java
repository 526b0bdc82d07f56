/*
 * Shows the result of the last antivirus scan, plus a list of protection features with their on or
 * off state. onCreateView reads remote-config strings, feature states and the last scan count. It
 * then picks one of two displays: a full success ring when the uninstall argument is set or when
 * every expected item was scanned, and otherwise a warning ring sized to the share scanned. On
 * success it marks the SCAN security-level row done and recomputes the home screen score from all
 * rows. A LiveData observer on the firewall rule count rebuilds the feature list on each change,
 * and onViewCreated schedules or cancels the background upload work.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import cms.com.wifisecurity.utils.WifiSecuirtyPreferenceClass;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.AntivirusConstants;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.SuccessFragmentAdapter;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.db.SecurityLevelDao;
import com.alvinix.cisme.antivirus.db.helper.CAMDPAMSUploadableFileDaoHelper;
import com.alvinix.cisme.antivirus.db.helper.SecurityLevelDaoHelper;
import com.alvinix.cisme.antivirus.model.GridModel;
import com.alvinix.cisme.antivirus.model.HomeViewModel;
import com.alvinix.cisme.antivirus.model.MainModel;
import com.alvinix.cisme.antivirus.model.SafeFragmentBean;
import com.alvinix.cisme.antivirus.service.CamdpamsFileUpload;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatusHelper;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.ui.view.CustomViewWithProgress;
import com.alvinix.cisme.antivirus.uilib.fragment.BaseFragment;
import com.alvinix.cisme.antivirus.util.NotificationUtil;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;
import com.alvinix.firewall.service.FireWallService;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.Utils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SuccessSafeFragment extends BaseFragment {

	private RecyclerView recyclerView;
	private Context mContext;
	/**
	 * Parallel arrays read by index in prepareData: textTitle, textDescription and status must
	 * keep the same seven-entry order (VPN, identity, safe browsing, firewall, app lock, Wi-Fi
	 * security, vault), or a title is paired with the wrong state.
	 */
	private String[] textTitle, textDescription;
	private boolean[] status;
	private TextView numberOfApps, mTextAppsSecure, activateAdvFeature;
	private CustomViewWithProgress customView;
	private AntivirusPreferenceManager mAntivirusPreferenceManager;
	private HomeViewModel homeViewModel;
	/**
	 * Remote-config strings set in applyRemoteConfiguration and used later for the toolbar title,
	 * the scanned-count suffix, the secure and at-risk messages and the advanced-feature prompt.
	 */
	private String rr_t, scanned_apps_text, ys_i, you_are_risk, scn_inf_ac;
	/**
	 * Set from the un_install argument; when true the success display is shown whatever the
	 * scanned count, and the flag is cleared once used.
	 */
	private boolean unInstall = false;
	private boolean applockFlag = false;
	/**
	 * Firewall counts as on only after the rule-count observer reports at least one rule with the
	 * firewall service running; it starts false.
	 */
	private boolean fwFlag = false;
	/**
	 * vpnStatus and safeBrowsingStatus are captured once in onCreateView; uiUpdate's visibility
	 * check queries the view model again, but the list keeps these snapshots.
	 */
	private boolean vpnStatus = false;
	private boolean safeBrowsingStatus = false;
	SecurityLevelDaoHelper db;
	/**
	 * Supplies the score labels that getScoreCalculation writes to the home screen.
	 */
	public MainModel mainModel = new MainModel();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.success_scan_result, container, false);

		AntivirusScanResultDao scanResultDao = new AntivirusScanResultDao(getActivity());
		// Runs before initViews and the count displays, which read the titles and text strings it
		// fills.
		applyRemoteConfiguration();
		mContext = getActivity();

		Util.initializeFirebaseRemoteConfig();

		Bundle b = getArguments();
		if (b != null) {
			unInstall = b.getBoolean("un_install");
		}

		mAntivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(mContext);
		// initializing the view model
		homeViewModel = new HomeViewModel(mContext);

		vpnStatus = homeViewModel.getVpnStatus() == GridModel.FeatureStatus.ACTIVE;
		safeBrowsingStatus = homeViewModel.getSafeBrowsingStatus() == GridModel.FeatureStatus.ACTIVE;
		PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getString("loginned_email", "");

		// App lock is shown as on only when it is enabled and usage access is granted.
		applockFlag = homeViewModel.homeRepository.getAppLockStatus() && Utils.isAppUsageAccessGranted(mContext);

		// Builds the list while fwFlag is still false; the firewall observer registered next
		// rebuilds it with the real value.
		initViews(view);
		try {
			// The observer lives as long as this fragment's view and fires again on every change
			// to the rule count. The firewall counts as on only with at least one rule and the
			// service running.
			com.alvinix.firewall.utils.Utils.getDatabase(mContext).getFireWallDao().getCount().observe(getViewLifecycleOwner(), aLong -> {
				if (aLong != null) {
					fwFlag = aLong > 0L && Utils.isServiceRunning(FireWallService.class, mContext);
					uiUpdate();
				} else {
					uiUpdate();
				}
			});
		} catch (Exception ignored) { }

		// loading the last scan result items
		AntivirusConstants.systemStatusList.clear();
		// systemStatusList is a shared static list, cleared first so that creating the view again
		// does not duplicate the saved scan result items.
		AntivirusConstants.systemStatusList.addAll(scanResultDao.getScanResultItems("scanresultapps"));

		// Expected total: the items returned for installed apps, plus SD card items when SD
		// scanning is enabled. It is compared with the saved last-scan count to decide whether the
		// scan covered everything.
		int totalApp = VirusFileUtil.loadAllAppfilterSelfAsScannableItemType(mContext).size();
		if (AntivirusPreferenceManager.getPreferenceManager(mContext).isIncludeSdCard()) {
			totalApp = totalApp + VirusFileUtil.getScannableSDItems().size();
		}
		if(unInstall){
			unInstall = false;

			numberOfApps.setText(AntivirusPreferenceManager.getPreferenceManager(getActivity()).getTotalLastScanItemCount() + " " + scanned_apps_text);
			customView.setWaveColor(R.color.colorCircle3);
			customView.setCenterIcon(R.drawable.suc_tick);
			customView.setPercentage(1.0f);
			mTextAppsSecure.setText(ys_i);
			try {
				// Sets the SCAN security-level row to status 1 and refreshes the home score; any
				// exception here is printed and does not stop the success display.
				db = new SecurityLevelDaoHelper(getContext());
				String id = db.getNotesID("SCAN");
				db.updateNote(id, "1");
				getScoreCalculation();
			} catch (Exception e) {
				e.printStackTrace();
			}
			AntivirusPreferenceManager.getPreferenceManager(mContext).setIsFirstScanCompleted(true);

		}else
			// setting default views, updating UI through that...
			if(totalApp == AntivirusPreferenceManager.getPreferenceManager(getActivity()).getTotalLastScanItemCount()) {
				numberOfApps.setText(AntivirusPreferenceManager.getPreferenceManager(getActivity()).getTotalLastScanItemCount() + " " + scanned_apps_text);
				customView.setWaveColor(R.color.colorCircle3);
				customView.setCenterIcon(R.drawable.suc_tick);
				customView.setPercentage(1.0f);
				mTextAppsSecure.setText(ys_i);
				try {
					db = new SecurityLevelDaoHelper(getContext());
					String id = db.getNotesID("SCAN");
					db.updateNote(id, "1");
					getScoreCalculation();
				} catch (Exception e) {
					e.printStackTrace();
				}

				AntivirusPreferenceManager.getPreferenceManager(mContext).setIsFirstScanCompleted(true);
			} else {
				// Incomplete scan: shows "scanned of total", a warning ring and the at-risk text,
				// records the scan as stopped with its percentage, and flags a quick scan as
				// needed.
				numberOfApps.setText(AntivirusPreferenceManager.getPreferenceManager(getActivity()).getTotalLastScanItemCount() + " of " + totalApp + " " + scanned_apps_text);
				customView.setWaveColor(R.color.vpn_color);
				customView.setCenterIcon(R.drawable.warning_symbol);

				// Percentage scanned, e.g. 30 of 120 items gives 30*100/120 = 25.0, so the ring
				// fill is 0.25. A share at or below 1% (0 items gives 0.0) is raised to 0.01 so
				// the ring is never drawn empty.
				final float f = (AntivirusPreferenceManager.getPreferenceManager(getActivity()).getTotalLastScanItemCount() * 100) / (float) totalApp;
				if(f/100.0f>0.01f)
				customView.setPercentage(f/100.0f);
				else
				customView.setPercentage(0.01f);
				mTextAppsSecure.setText(you_are_risk);
				AnalyticEvents.sendScanCancel(mContext, "Stop_Scan", "MainPageScr", f);
				AntivirusPreferenceManager.getPreferenceManager(mContext).setQuickScanNeeded(true);
			}
		SystemStatusHelper.setSystemStatus();// update the system status
		NotificationUtil.showSystemNotificationIcon(getActivity());// update system status notification icon
		return view;
	}

	/**
	 * Counts security-level rows with status 1, where the SCAN row counts only if its timestamp is
	 * under 24 hours old. The count maps to a label and color on HomeFragment's static binding: 0
	 * low (red), 1 fair and 2 average (orange), 3 good, 4 or 5 excellent (green). Any other count
	 * leaves the binding unchanged.
	 */
	public void getScoreCalculation(){
		int count = 0;
		db = new SecurityLevelDaoHelper(getContext());

		for (SecurityLevelDao mData: db.getAllSecurityLevelDaos()) {
			if (mData.getNote().equals("SCAN")) {
				// The timestamp is stored as a string of epoch milliseconds; a non-numeric value
				// throws NumberFormatException out of this method, and both callers catch it.
				long oldtime = Long.parseLong(mData.getTimestamp());
				Log.e("getScoreCalculationxx: ", String.valueOf(oldtime));
				long time = System.currentTimeMillis();
				Log.e("getScoreCalculationxx: ", String.valueOf(time));
				// a scan only counts within 24 hours
				if (time < oldtime + 86400000L) {
					Log.e("getScoreCalculation: ","24hourbefore");
					if (mData.getStatus() == 1) {
						count = count + 1;
					}
				} else {
					Log.e("getScoreCalculation: ","24hourafter");
				}
			} else {
				if (mData.getStatus() == 1) {
					count = count + 1;
				}
			}
		}

		// Writes go through HomeFragment's static binding; any exception, including a
		// NullPointerException when it is null, is caught and printed.
		try {
			if(count == 0){
				HomeFragment.binding.setScoreText(mainModel.low);
				HomeFragment.binding.setColorstatus(R.color.colorRedCircle3);
			} else if(count == 1){
				HomeFragment.binding.setScoreText(mainModel.fair);
				HomeFragment.binding.setColorstatus(R.color.orange);
			} else if(count == 2){
				HomeFragment.binding.setScoreText(mainModel.average);
				HomeFragment.binding.setColorstatus(R.color.orange);
			} else if(count == 3){
				HomeFragment.binding.setScoreText(mainModel.good);
				HomeFragment.binding.setColorstatus(R.color.colorCircle3);
			} else if(count == 4){
				HomeFragment.binding.setScoreText(mainModel.excellent);
				HomeFragment.binding.setColorstatus(R.color.colorCircle3);
			} else if(count == 5){
				HomeFragment.binding.setScoreText(mainModel.excellent);
				HomeFragment.binding.setColorstatus(R.color.colorCircle3);
			}
		} catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs on each view creation; the REPLACE policy keeps a single "wifiJob" schedule instead
		// of stacking copies.
		startJobServiceForCAMDPAMS();
	}

	private void startJobServiceForCAMDPAMS() {
		try {
			boolean wifi = AntivirusPreferenceManager.getPreferenceManager(getActivity()).isFileUploadWifi();
			AntivirusPreferenceManager.getPreferenceManager(getActivity()).isFileUploadAlways();
			// If any entries of type 0 exist and Wi-Fi upload is chosen, a periodic upload runs
			// every 4 hours on unmetered networks. If none exist, work under both upload tags is
			// cancelled. With entries present and Wi-Fi upload off, nothing is scheduled or
			// cancelled.
			if (CAMDPAMSUploadableFileDaoHelper.getGivenType(getActivity(), 0).size() > 0) {
				if (wifi) {
					PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(CamdpamsFileUpload.class,
							4L, TimeUnit.HOURS)
							.addTag("WIFIJOB1")
							.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build())
							.build();
						WorkManager.getInstance(getActivity()).enqueueUniquePeriodicWork(
							"wifiJob",
							ExistingPeriodicWorkPolicy.REPLACE,periodicWorkRequest);
				}
			} else {
				// nothing left to upload, cancel the pending upload jobs
				WorkManager.getInstance(getActivity()).cancelAllWorkByTag("MOBILEDATAJOB1");
				WorkManager.getInstance(getActivity()).cancelAllWorkByTag("WIFIJOB1");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews(View view) {
		numberOfApps = view.findViewById(R.id.txt_number_of_apps);
		mTextAppsSecure = view.findViewById(R.id.test_app_secure);
		customView = view.findViewById(R.id.custom_scan_view);
		activateAdvFeature = view.findViewById(R.id.activate_adv_feature);
		recyclerView = view.findViewById(R.id.recycler_view);

		// Same order as textTitle; index 1 is on when a login email is saved.
		status = new boolean[] {vpnStatus, !mAntivirusPreferenceManager.getLoginnedEmail().isEmpty(),
				safeBrowsingStatus, fwFlag, applockFlag,
				WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).getWifiButtonStatus(),
				PreferenceUtil.isVaultEnable(mContext)};

		setUpView();
	}

	private void uiUpdate(){
		// The prompt is hidden only when safe browsing is active, VPN or firewall is on with a
		// non-empty access token, app lock is on, Wi-Fi security is on and the vault is enabled.
		// If any one is missing, it is shown with the remote-config text.
		if(
				(homeViewModel.getSafeBrowsingStatus() == GridModel.FeatureStatus.ACTIVE) &&
						(((homeViewModel.getVpnStatus() == GridModel.FeatureStatus.ACTIVE) || fwFlag) &&
								!mAntivirusPreferenceManager.getAccessToken().equals("")) &&
						(applockFlag) &&
						(WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).getWifiButtonStatus()) &&
						(PreferenceUtil.isVaultEnable(mContext))
		) {
			activateAdvFeature.setVisibility(View.GONE);
		} else {
			activateAdvFeature.setVisibility(View.VISIBLE);
			activateAdvFeature.setText(scn_inf_ac);
		}

		// refresh the feature states shown in the list
		status = new boolean[] {vpnStatus, !mAntivirusPreferenceManager.getLoginnedEmail().isEmpty(),
				safeBrowsingStatus, fwFlag, applockFlag,
				WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).getWifiButtonStatus(),
				PreferenceUtil.isVaultEnable(mContext)};

		setUpView();
	}

	/**
	 * Creates a new adapter from the current arrays on every call, so each uiUpdate redraws the
	 * whole list.
	 */
	private void setUpView() {
		recyclerView.setFocusable(false);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		ArrayList<SafeFragmentBean> data = prepareData();
		SuccessFragmentAdapter adapter = new SuccessFragmentAdapter(mContext, data, (AppCompatActivity) getActivity());
		recyclerView.setAdapter(adapter);
		// setUpView runs again on every firewall count change; this check adds the divider only
		// once instead of one per call.
		if (recyclerView.getItemDecorationCount() == 0) {
			recyclerView.addItemDecoration(new DividerItemDecoration(mContext, ((LinearLayoutManager)layoutManager).getOrientation()));
		}
	}

	private void applyRemoteConfiguration() {

		// A missing key throws JSONException at that key and leaves it and every later field
		// unset, including the title and description arrays; the exception is only printed.
		JSONObject jsonObject = Util.applyRemoteConfig();
		try {
			String vpn_t = jsonObject.getString("vpn_t");
			String sb_t = jsonObject.getString("sb_t");
			String idp_t = jsonObject.getString("idp_t");
			String app_lock_t = jsonObject.getString("applock_t");
			String fw = jsonObject.getString("fw");
			String ws = jsonObject.getString("ws");
			String vault = jsonObject.getString("vault");
			String vpn_i = jsonObject.getString("vpn_i");
			String sb_i = jsonObject.getString("sb_i");
			String idp_i = jsonObject.getString("idp_i");
			String fw_sr_t = jsonObject.getString("fw_sr_t");
			String al_sr_t = jsonObject.getString("al_sr_t");
			String ws_sr_t = jsonObject.getString("ws_sr_t");
			String v_i = jsonObject.getString("v_i");
			rr_t = jsonObject.getString("rr_t");
			scanned_apps_text = jsonObject.getString("as_i");
			ys_i = jsonObject.getString("ys_i");
			you_are_risk = jsonObject.getString("you_are_risk");
			scn_inf_ac = jsonObject.getString("scn_inf_ac");

			textTitle = new String[]{vpn_t, idp_t, sb_t, fw, app_lock_t, ws, vault};

			textDescription = new String[]{vpn_i, idp_i, sb_i, fw_sr_t, al_sr_t, ws_sr_t, v_i};

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ArrayList<SafeFragmentBean> prepareData() {

		ArrayList<SafeFragmentBean> data = new ArrayList<>();

		// One bean per title, with the description and state at the same index; status must be at
		// least as long as textTitle.
		for (int i = 0; i < textTitle.length; i++) {
			SafeFragmentBean successScanResultModel = new SafeFragmentBean(textTitle[i], textDescription[i], status[i]);
			data.add(successScanResultModel);
		}

		return data;
	}

	@Override
	public void updateUIOnResume() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// The toolbar views are static fields of NavigationDrawerActivity, so they are set on each
		// resume: the centered title shows rr_t, and the home and sign-in bars are hidden.
		NavigationDrawerActivity.center_toolbar.setVisibility(View.VISIBLE);
		NavigationDrawerActivity.home_tool_bar_layout.setVisibility(View.GONE);
		NavigationDrawerActivity.sign_in_toolbar.setVisibility(View.GONE);
		NavigationDrawerActivity.toolbarTitle.setVisibility(View.VISIBLE);
		NavigationDrawerActivity.toolbarTitle.setText(rr_t);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clears the shared title so it does not stay when another screen takes over.
		NavigationDrawerActivity.toolbarTitle.setText("");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the base class handling, back always goes to a new HomeFragment.
		Util.replaceFragmentMain(new HomeFragment(), getActivity(), 0);
	}
}
