/*
 * Supplies an app-specific About screen to the AbstractAboutUsFragment base class through two
 * overridden hooks. setResources passes banner, version, footer, legal and share/rate content to
 * the base-class setters, and setOnClickListener hands it one listener that dispatches by view id
 * to mail, browser, rate and share actions, logging each as a click event. onStop persists the
 * collected click events when the screen stops.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.view.View;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.comodolib.uilib.fragment.AbstractAboutUsFragment;
import com.alvinix.cisme.comodolib.util.PackageUtil;
import com.alvinix.cisme.comodolib.util.ShareUtil;
import com.alvinix.cisme.comodolib.util.WebViewUtil;

/**
 * Fragment showing application information
 */

public class AboutUsFragment extends AbstractAboutUsFragment {

    /**
     * One listener serves every button; ids without a case are ignored.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.support_btn:
                    // The mail subject embeds the app name and installed version via
                    // getEmailSubjectFormat.
                    WebViewUtil.openInMailClient(getActivity(), getString(R.string.about_us_e_mail), getEmailSubjectFormat(), true);
                    LogEventManager.getInstance().add(new ClickLogEvent("sc_ap_ab", "cl_ab_sp_bt"));
                    break;
                case R.id.fb_btn:
                    WebViewUtil.openInBrowser(getActivity(), "https://www.facebook.com/ExampleVendorMobile");
                    LogEventManager.getInstance().add(new ClickLogEvent("sc_ap_ab", "cl_ab_fb_bt"));
                    break;
                case R.id.gplus_btn:
                    WebViewUtil.openInBrowser(getActivity(), "https://plus.google.com/u/0/communities/100000000000000000000");
                    LogEventManager.getInstance().add(new ClickLogEvent("sc_ap_ab", "cl_ab_gp_bt"));
                    break;
                case R.id.rate_us_layout:
                    ShareUtil.rateTheApp(getActivity(), "com.alvinix.cisme.antivirus");
                    LogEventManager.getInstance().add(new ClickLogEvent("sc_ap_ab", "cl_ab_ru_bt"));
                    break;
                case R.id.share_us_layout:
                    ShareUtil.shareApp(getActivity(), getString(R.string.action_share), getString(R.string.sharing_text, "com.alvinix.cisme.antivirus"));
                    LogEventManager.getInstance().add(new ClickLogEvent("sc_ap_ab", "cl_ab_sh_bt"));
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void setResources() {
        setBannerBgColor(R.color.dangerous_primary);
        setBannerImage(R.drawable.cms_logo);
        // The version text is the installed app version formatted through the about_us_version
        // resource.
        setVersiontText(getString(R.string.about_us_version, PackageUtil.getAppVersion(getActivity(), getActivity().getPackageManager())));
        setButtonFbImage(R.drawable.cms_like);
        setButtonGPlusImage(R.drawable.cms_beta);
        setButtonSupportImage(R.drawable.cms_support);
        setFooterMailText(getString(R.string.about_us_website));
        setFooterCopyrightText(getString(R.string.about_us_copyright));
        setLegalText(getString(R.string.about_us_page_legal_text_as_html));
        setShareRateButtonVisible(true);
        setButtonShareUs(R.drawable.ic_share_black_24dp, getString(R.string.about_us_page_share_us));
        setButtonRateUs(R.drawable.ic_star_black_24dp, getString(R.string.about_us_page_rate_us));
    }

    @Override
    protected void setOnClickListener() {
        setOnclickListener(onClickListener);
    }

    /**
     * Produces "[<app name>][<formatted version>] <support text>".
     */
    private String getEmailSubjectFormat() {
        return "[" + getString(R.string.app_name) + "]" + "["
                + getString(R.string.about_us_version, PackageUtil.getAppVersion(getActivity(), getActivity().getPackageManager()))
                + "] " + getString(R.string.support);
    }

    @Override
    public void onStop() {
        // Persists the click events logged on this screen before the base class finishes stopping.
        LogEventManager.getInstance().persist();
        super.onStop();
    }
}
