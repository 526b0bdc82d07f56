/*
 * Builds the About screen shown inside NavigationDrawerActivity, with labels read from remote
 * configuration, version and virus-database info, and buttons for legal pages, social links, mail,
 * rating and sharing. onCreateView fills the string fields through applyRemoteConfiguration,
 * writes them into the views and registers this fragment as the click listener for every button.
 * onClick opens an external page or intent for most buttons, or calls replaceFragment to swap in a
 * WebViewFragment, recording analytics and click-log events for most of them. replaceFragment and
 * onResume both write to static toolbar views of NavigationDrawerActivity, so the title switches
 * to the page title on navigation and back to about_us when this screen resumes.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.uilib.fragment.BaseFragment;
import com.alvinix.cisme.antivirus.util.NetworkUtil;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.cisme.antivirus.util.VirusFilesChecker;
import com.alvinix.cisme.comodolib.util.PackageUtil;
import com.alvinix.cisme.comodolib.util.ShareUtil;
import com.alvinix.cisme.comodolib.util.WebViewUtil;
import com.caldador.dialog.userconfirm.NetworkConfirmDialog;
import com.caldador.utils.AnalyticEvents;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutFragmentNew extends BaseFragment implements View.OnClickListener {

    /**
     * Labels and URLs copied from the remote-configuration JSON in the order
     * applyRemoteConfiguration reads them; because one try block covers every read, a missing key
     * leaves it and every later field null, so a missing "version" also leaves agreement,
     * about_us, tos_url and db_ver null.
     */
    private String tou_us;
    private String pp_us;
    private String tos_url;
    private String db_ver;
    private String pp_url;
    private String share_us;
    private String rate_us;
    private String version;
    private String about_us;
    private String agreement;

    /**
     * Holds "terms" or "pp_us" to pick the page checkNetworkAvailability opens once online; any
     * other value, including the initial empty string, makes it open nothing.
     */
    private String networkCheck = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_new, container, false);

        // Must run before the setText calls below, because they read fields that only
        // applyRemoteConfiguration fills. A null rate_us or share_us label is shown as empty text.
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();

        TextView term_of_service = view.findViewById(R.id.terms);
        TextView version_version = view.findViewById(R.id.version);
        TextView version_db = view.findViewById(R.id.dbversion);
        TextView rate_us_button = view.findViewById(R.id.rate_button);
        TextView share_us_button = view.findViewById(R.id.share_button);

        // Shown after the db_ver label with a " : " separator, so a label "Database" and version
        // 3050 give "Database : 3050".
        int dbVersion = VirusFilesChecker.getVirusDbVersion(getActivity());

        // The version label and the installed app version are joined with no separator, so any
        // spacing must come from the configured label.
        version_version.setText(version + PackageUtil.getAppVersion(getActivity(), getActivity().getPackageManager()));
        version_db.setText(db_ver + " : " + dbVersion);
        rate_us_button.setText(rate_us != null ? rate_us.toUpperCase() : "");
        share_us_button.setText(share_us != null ? share_us.toUpperCase() : "");
        TextView confidentiality = view.findViewById(R.id.confidentiality);

        // Both legal links get underlined text whose content comes from remote configuration, not
        // from layout resources.
        setUnderline(term_of_service, tou_us);
        setUnderline(confidentiality, agreement);

        term_of_service.setOnClickListener(this);
        confidentiality.setOnClickListener(this);
        view.findViewById(R.id.fb_button).setOnClickListener(this);
        view.findViewById(R.id.google_button).setOnClickListener(this);
        view.findViewById(R.id.mail_button).setOnClickListener(this);
        view.findViewById(R.id.twitter_button).setOnClickListener(this);
        view.findViewById(R.id.youtube_button).setOnClickListener(this);
        view.findViewById(R.id.rate_button).setOnClickListener(this);
        view.findViewById(R.id.share_button).setOnClickListener(this);
        return view;
    }

    private void setUnderline(TextView textView, String content) {
        // ORs in the underline flag so paint flags already set on the view are kept.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setText(content);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; ids without a case fall to default and do nothing,
        // and the twitter and youtube cases open a page without logging an event.
        switch (v.getId()) {
            case R.id.confidentiality:
                AnalyticEvents.sendSuccess(getContext(), "Open_PrivacyPolicyScr", "AboutScr");
                // The privacy page is loaded from the bundled asset file, with the configured
                // pp_us text used as the toolbar and page title.
                replaceFragment(new WebViewFragment(), getActivity(), "file:///android_asset/privacy/privacy.html", pp_us);
                LogEventManager.getInstance().add(new ClickLogEvent("sc_hm_pg", "cl_nv_pr_po"));
                break;
            case R.id.fb_button:
                WebViewUtil.openInBrowser(getActivity(), "https://www.facebook.com/ExampleVendorMobile");
                LogEventManager.getInstance().add(new ClickLogEvent("sc_ap_ab", "cl_ab_fb_bt"));
                break;
            case R.id.google_button:
                WebViewUtil.openInBrowser(getActivity(), "https://plus.google.com/u/0/communities/100000000000000000000");
                LogEventManager.getInstance().add(new ClickLogEvent("sc_ap_ab", "cl_ab_gp_bt"));
                break;
            case R.id.mail_button:
                // The mail subject comes from getEmailSubjectFormat and so carries the app name
                // and installed version.
                WebViewUtil.openInMailClient(getActivity(), getString(R.string.about_us_e_mail), getEmailSubjectFormat(), true);
                LogEventManager.getInstance().add(new ClickLogEvent("sc_ap_ab", "cl_ab_sp_bt"));
                break;
            case R.id.rate_button:
                ShareUtil.rateTheApp(getActivity(), "com.alvinix.cisme.antivirus");
                AnalyticEvents.sendSuccess(getActivity(), "Rate_App", "AboutScr");
                LogEventManager.getInstance().add(new ClickLogEvent("sc_ap_ab", "cl_ab_ru_bt"));
                break;
            case R.id.share_button:
                ShareUtil.shareApp(getActivity(), getString(R.string.share_with), getString(R.string.sharing_text, "com.alvinix.cisme.antivirus"));
                AnalyticEvents.sendSuccess(getActivity(), "Share_App", "AboutScr");
                LogEventManager.getInstance().add(new ClickLogEvent("sc_ap_ab", "cl_ab_sh_bt"));
                break;
            case R.id.terms:
                replaceFragment(new WebViewFragment(), getActivity(), "file:///android_asset/privacy/terms.html", tou_us);
                AnalyticEvents.sendSuccess(getContext(), "Open_TermsOfUseScr", "AboutScr");
                LogEventManager.getInstance().add(new ClickLogEvent("sc_hm_pg", "cl_nv_tr_se"));
                break;
            case R.id.twitter_button:
                WebViewUtil.openInBrowser(getActivity(), "https://twitter.com/example_vendor");
                break;
            case R.id.youtube_button:
                WebViewUtil.openInBrowser(getActivity(), "https://www.youtube.com/results?search_query=example+vendor+research");
                break;
            default:
                break;
        }
    }

    /**
     * When the device is online this consumes networkCheck, clearing it before navigating, and
     * opens the remote tos_url or pp_url page. When it is offline it shows a NetworkConfirmDialog
     * whose confirm callback calls this method again, so each confirmation rechecks the network
     * and shows a new dialog while it is still down.
     */
    private void checkNetworkAvailability() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            if (networkCheck.equals("terms")) {
                networkCheck = "";
                replaceFragment(new WebViewFragment(), getActivity(), tos_url, tou_us);
            } else if (networkCheck.equals("pp_us")) {
                networkCheck = "";
                replaceFragment(new WebViewFragment(), getActivity(), pp_url, pp_us);
            }
        } else {
            new NetworkConfirmDialog(getActivity(), NetworkConfirmDialog.getNetwork(), this).setConfirmListener(() -> {
                checkNetworkAvailability();
            }).show();
        }
    }

    /**
     * Sets the activity's static toolbar title first, then passes the URL and title to the
     * fragment as the "web_view_url" and "web_view_title" arguments. context is cast to
     * AppCompatActivity, so any other Context throws ClassCastException. Adding the transaction to
     * the back stack under the fragment's class name lets Back return to this screen, where
     * onResume restores the about_us title.
     */
    public void replaceFragment(Fragment fragment, Context context, String urlType, String title) {
        NavigationDrawerActivity.toolbarTitle.setText(title);
        Bundle bundle = new Bundle();
        bundle.putString("web_view_url", urlType);
        bundle.putString("web_view_title", title);
        fragment.setArguments(bundle);
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        transaction.addToBackStack(backStateName);
        // commit schedules the transaction rather than running it at once, and the well-known
        // FragmentManager rule makes it throw IllegalStateException if called after the activity
        // has saved its state.
        transaction.commit();
    }

    private String getEmailSubjectFormat() {
        // Produces the shape "[<app name>][<formatted version>] <support text>", with the version
        // formatted through the about_us_version resource.
        return "[" + getString(R.string.app_name) + "][" + getString(R.string.about_us_version, PackageUtil.getAppVersion(getActivity(), getActivity().getPackageManager())) + "] " + getString(R.string.support);
    }

    @Override
    public void updateUIOnResume() {

    }

    private void applyRemoteConfiguration() {
        // getString throws JSONException for a missing key, and a null json object raises
        // NullPointerException in the first read; both are caught and printed, leaving the
        // remaining fields null.
        JSONObject json = Util.applyRemoteConfig();
        try {
            tou_us = json.getString("tou_us");
            pp_url = json.getString("pp_url");
            pp_us = json.getString("pp_us");
            rate_us = json.getString("rate_us");
            share_us = json.getString("share_us");
            version = json.getString("version");
            agreement = json.getString("agreement");
            about_us = json.getString("about_us");
            tos_url = json.getString("tos_url");
            db_ver = json.getString("db_ver");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These static activity views must already exist; the screen shows the centered toolbar
        // with a title and hides the home and sign-in toolbars.
        NavigationDrawerActivity.center_toolbar.setVisibility(View.VISIBLE);
        NavigationDrawerActivity.home_tool_bar_layout.setVisibility(View.GONE);
        NavigationDrawerActivity.sign_in_toolbar.setVisibility(View.GONE);
        NavigationDrawerActivity.toolbarTitle.setVisibility(View.VISIBLE);
        NavigationDrawerActivity.toolbarTitle.setText(about_us);
    }
}
