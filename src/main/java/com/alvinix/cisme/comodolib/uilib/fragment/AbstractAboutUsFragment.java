/*
 * Builds a shared About screen: onCreateView inflates fragment_about_us, binds each widget to a
 * protected field, then calls the subclass hooks setResources and setOnClickListener in that
 * order. Subclasses fill the screen through the protected setters, which change visibility as they
 * set text, images and drawables. The setters use the bound fields, so they only work from the
 * hooks or later; called before onCreateView, they hit null fields.
 */
package com.alvinix.cisme.comodolib.uilib.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvinix.cisme.comodolib.R;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.fragment.BaseFragmentLib;

public abstract class AbstractAboutUsFragment extends BaseFragmentLib {

    private static final String TAG = AbstractAboutUsFragment.class.getSimpleName();
    protected LinearLayout bannerContainer;
    protected ImageView bannerImage, poweredByImage, rateUsImage, shareUsImage;
    protected Button buttonFb, buttonGPlus, buttonSupport, localizeButtton;
    protected TextView bannerVersion, footerWebSite, footerCopyright, poweredByText, rateUsText, shareUsText, legalText;
    protected LinearLayout poweredByLayout, rateUs, shareUs;
    protected RelativeLayout shareRateLayout, legalLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_about_us, container, false);

        bannerContainer = view.findViewById(R.id.about_banner);
        bannerImage = view.findViewById(R.id.banner_image);
        bannerVersion = view.findViewById(R.id.banner_version);
        buttonFb = view.findViewById(R.id.fb_btn);
        buttonGPlus = (Button)view.findViewById(R.id.gplus_btn);
        buttonSupport = (Button)view.findViewById(R.id.support_btn);
        localizeButtton = (Button)view.findViewById(R.id.localize_txt);
        footerWebSite = (TextView)view.findViewById(R.id.footer_website);
        footerCopyright = (TextView)view.findViewById(R.id.footer_copyright);
        poweredByLayout = view.findViewById(R.id.powered_by_layout);
        poweredByText = (TextView)view.findViewById(R.id.powered_by_text);
        poweredByImage =(ImageView)view.findViewById(R.id.powered_by_image);
        legalLayout = (RelativeLayout)view.findViewById(R.id.legal_layout);
        legalText = (TextView)view.findViewById(R.id.legal_text);
        shareRateLayout = view.findViewById(R.id.share_rate_layout);
        rateUs = (LinearLayout)view.findViewById(R.id.rate_us_layout);
        rateUsImage = (ImageView)view.findViewById(R.id.rate_us_image);
        rateUsText = (TextView)view.findViewById(R.id.rate_us_text);
        shareUs = (LinearLayout)view.findViewById(R.id.share_us_layout);
        shareUsImage = (ImageView)view.findViewById(R.id.share_us_image);
        shareUsText = (TextView)view.findViewById(R.id.share_us_text);

        // Both hooks run only after all findViewById calls, so subclasses may call any setter from
        // them; moving these calls above the bindings would hand null views to the setters.
        setResources();
        setOnClickListener();

        return view;
    }

    @Override
    public void updateUIOnResume() {

    }

    /**
     * A helper for subclasses, separate from the abstract setOnClickListener hook, that sends
     * clicks on ten widgets to one listener, so the listener must tell them apart by the clicked
     * view. The powered-by, legal and inner image views get no listener here.
     */
    protected void setOnclickListener(View.OnClickListener clickListener){
        bannerImage.setOnClickListener(clickListener);
        bannerVersion.setOnClickListener(clickListener);
        buttonFb.setOnClickListener(clickListener);
        buttonGPlus.setOnClickListener(clickListener);
        buttonSupport.setOnClickListener(clickListener);
        localizeButtton.setOnClickListener(clickListener);
        footerWebSite.setOnClickListener(clickListener);
        footerCopyright.setOnClickListener(clickListener);
        rateUs.setOnClickListener(clickListener);
        shareUs.setOnClickListener(clickListener);
    }
    /**
     * This function having all resources which are specific to comodo
     * applications
     */
    abstract protected void setResources();

    /**
     * Override this function to set listener on specific views
     *
     */
    abstract protected void setOnClickListener();

    /**
     * The argument goes to setBackgroundResource, so it must be a resource id such as a color or
     * drawable resource, not a packed color value.
     */
    protected void setBannerBgColor(int color){
        bannerContainer.setBackgroundResource(color);
    }

    protected void setBannerImage(int imageId){
        bannerImage.setImageResource(imageId);
    }

    protected void setVersiontText(String versionName){
        bannerVersion.setText(versionName);
    }

    /**
     * Makes buttonFb visible and places the drawable above its text; the zeros mean no drawable on
     * the other sides.
     */
    protected void setButtonFbImage(int drawableId){
        buttonFb.setVisibility(View.VISIBLE);
        buttonFb.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    protected void setButtonGPlusImage(int drawableId){
        buttonGPlus.setVisibility(View.VISIBLE);
        buttonGPlus.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    /**
     * Unlike the two setters above, this leaves the support button's visibility unchanged.
     */
    protected void setButtonSupportImage(int drawableId){
        buttonSupport.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    protected void setLocalizationText(String name){
        localizeButtton.setText(name);
    }

    /**
     * The drawable goes on the left side of the localization button.
     */
    protected void setLocalizationImage(int drawableId) {
        localizeButtton.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    /**
     * The localization button and the powered-by layout are shown one at a time: this hides the
     * first and shows the second, and setLocalizationBtnBorderColor does the reverse, so whichever
     * runs last decides.
     */
    protected void setPoweredByText(String text){
        localizeButtton.setVisibility(View.GONE);
        poweredByLayout.setVisibility(View.VISIBLE);
        poweredByText.setText(text);
    }

    protected void setPoweredByImage(int imageId){
        poweredByImage.setImageResource(imageId);
    }

    /**
     * Html.fromHtml turns the markup into styled text, and LinkMovementMethod makes its links
     * tappable; without it the anchors render but do not respond to taps.
     */
    protected void setFooterMailText(String htmlText){
        footerWebSite.setText(Html.fromHtml(htmlText));
        footerWebSite.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void setFooterCopyrightText(String copyRightText){
        footerCopyright.setText(copyRightText);
    }

    /**
     * Shows both the legal container and its text, then renders the HTML with tappable links as in
     * setFooterMailText.
     */
    protected void setLegalText(String htmlText) {
        legalLayout.setVisibility(View.VISIBLE);
        legalText.setVisibility(View.VISIBLE);
        legalText.setText(Html.fromHtml(htmlText));
        legalText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden row takes no layout space.
     */
    protected void setShareRateButtonVisible(boolean visible){
        shareRateLayout.setVisibility(visible ?View.VISIBLE : View.GONE);
    }

    /**
     * Makes the rate row visible while setting its image and label; hiding it again goes through
     * setShareRateButtonVisible on the parent layout.
     */
    protected void setButtonRateUs(int drawableResource, String title){
        rateUs.setVisibility(View.VISIBLE);
        rateUsImage.setImageResource(drawableResource);
        rateUsText.setText(title);
    }

    protected void setButtonShareUs(int drawableResource, String title){
        shareUs.setVisibility(View.VISIBLE);
        shareUsImage.setImageResource(drawableResource);
        shareUsText.setText(title);
    }

    /**
     * Picks a rounded background by exact match against four package names; any other name keeps
     * the current background, and a null name throws NullPointerException from the String switch.
     * In every case the localization button is shown and the powered-by layout hidden.
     */
    protected void setLocalizationBtnBorderColor(final String packageName) {
        localizeButtton.setVisibility(View.VISIBLE);
        poweredByLayout.setVisibility(View.GONE);
        switch (packageName) {
            case "com.alvinix.cisme.antivirus":
                localizeButtton.setBackgroundResource(R.drawable.textview_rounded_bg_red);
                break;
            case "com.alvinix.cisme.backup":
                localizeButtton.setBackgroundResource(R.drawable.textview_rounded_bg_blue);
                break;
            case "com.alvinix.mobile.comodoantitheft":
                localizeButtton.setBackgroundResource(R.drawable.textview_rounded_bg_yellow);
                break;
            case "com.alvinix.cisme.applock":
                localizeButtton.setBackgroundResource(R.drawable.textview_rounded_bg_green);
                break;
        }
    }
}
