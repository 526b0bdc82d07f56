/*
 * Shows an eight-page swipeable introduction with a blinking image, then hands over to
 * LicenseActivity. onCreate reads the page texts from the remote configuration JSON into fields.
 * init copies those fields into two parallel arrays, which prepareData combines with the images
 * array into WelcomeBean items for ProductPagerAdapter, and it builds one indicator dot per image.
 * The pager listener keeps the selected page, the scroll state and a last-page flag in fields.
 * onPageScrolled reads them to detect a further drag past the final page, which finishes this
 * activity and starts LicenseActivity once.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.ProductPagerAdapter;
import com.alvinix.cisme.antivirus.model.WelcomeBean;
import com.alvinix.cisme.antivirus.uilib.activity.BaseFragmentActivity;
import com.alvinix.cisme.antivirus.util.Util;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroActivityNew extends BaseFragmentActivity {

    private Context mContext;

    private static final String TAG = "IntroPages";

    /**
     * View pager class reference
     */
    ViewPager mPager;

    /**
     * Boolean flag set when the last page is selected
     */
    boolean isGoingToRightPage;

    /**
     * Current scroll state of the pager
     */
    int dragging;

    /**
     * Boolean flag to prevent navigating to the next screen more than once
     */
    boolean isNavigated = true;

    /**
     * Index of the last selected page
     */
    int mLastPage;


    /**
     * Sets both the page order and the page count: pagerCount and the dots come from its length,
     * and prepareData reads images[i] for each text index, so the two text arrays built in init
     * have to keep the same order and at least this many entries.
     */
    private final int[] images = {R.drawable.antivirus_welcome_new, R.drawable.vpn_welcome_new, R.drawable.id_protection_welcome_new,
            R.drawable.safe_browsing_premium_new, R.drawable.firewall_new, R.drawable.wifi_secuirty_new, R.drawable.vault_welcome_new, R.drawable.applock_welcome_new};

    /**
     * Primitive array to refer welcome introductory text
     */
    private String[] mWelcomeText;
    /**
     * Titles paired by index with mWelcomeText; they are filled from keys used as received, while
     * mWelcomeText holds the upper-cased texts.
     */
    private String[] mwelcomeTitle;

    /**
     * View references of the pager indicator dots
     */
    private ImageView[] pagerIndicator;

    /**
     * Number of pages in the pager
     */
    private int pagerCount;

    /**
     * Raw strings from the remote configuration, set in applyRemoteConfiguration; any field not
     * reached before an exception there stays null and reaches the pager as null.
     */
    private String fw,ws,vault,applock_t,
    fw_sr_t, ws_sr_t, v_i, al_sr_t,
    antivirus,vpn_u_i,idp_t,sb_t,
    antivirusT,vpn_i,idp_i,sb_i;

    private ImageView mImageBlink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_welcome_new);
        // Has to run before init, because init copies these fields into the page arrays; run
        // later, every page text and title would be null.
        applyRemoteConfiguration();
        // Set before init, which hands it to ProductPagerAdapter.
        mContext = this;
        mImageBlink = findViewById(R.id.imageBlinking);
        setAnimation();
        init();

    }

    private void setAnimation () {

        // Fades from opaque to transparent, and REVERSE with INFINITE fades it back in, so one
        // out-and-in cycle takes 1000 ms and repeats while the view is shown.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(500); //You can manage the time of the blink with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        mImageBlink.startAnimation(anim);

    }

    /**
     * Method to find view reference and set the adapter and click listener of viewpager
     */
    private void init() {

        // Index i of both arrays describes page i, next to images[i]: index 0 pairs antivirus with
        // antivirusT, and index 7 pairs applock_t with al_sr_t.
        mWelcomeText = new String[]{antivirus, vpn_u_i, idp_t, sb_t, fw, ws, vault, applock_t};
        mwelcomeTitle = new String[]{antivirusT, vpn_i, idp_i, sb_i, fw_sr_t, ws_sr_t, v_i, al_sr_t};

        LinearLayout pagerIndicatorLayout = findViewById(R.id.slider_dots);
        mPager = findViewById(R.id.viewpager);
        ArrayList<WelcomeBean> welcomeData = prepareData();
        mPager.setAdapter(new ProductPagerAdapter(mContext, welcomeData));
        // With 8 images this gives 8 dots; the first one is lit by hand below, because the pager
        // opens on page 0 without a call to onPageSelected.
        pagerCount = images.length;
        pagerIndicator = new ImageView[pagerCount];
        for (int i = 0; i < pagerCount; i++) {
            pagerIndicator[i] = new ImageView(this);
            pagerIndicator[i].setImageDrawable(getResources().getDrawable(R.drawable.non_active_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Margins here are in pixels, 4 on each side of every dot.
            params.setMargins(4, 0, 4, 0);
            pagerIndicatorLayout.addView(pagerIndicator[i], params);
        }
        pagerIndicator[0].setImageDrawable(getResources().getDrawable(R.drawable.active_dot_white));
        /**
         * Add Page change listener that set the current pager indicator
         */
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // This fires many times during one drag, so isNavigated stops a second start; dragging
            // left from page 7 reports position 6, which differs from mLastPage, while dragging
            // right keeps position 7 because there is no page 8.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Dragging further while on the last page moves on to the next screen
                if (isGoingToRightPage && isNavigated && dragging == ViewPager.SCROLL_STATE_DRAGGING && mLastPage == position) {
                    navigateToLoginScreen();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset first, so only the selected one stays lit.
                for (int i = 0; i < pagerCount; i++) {
                    pagerIndicator[i].setImageDrawable(getResources().getDrawable(R.drawable.non_active_dot));
                }
                pagerIndicator[position].setImageDrawable(getResources().getDrawable(R.drawable.active_dot_white));
                // With 8 pages this is true only at position 7.
                isGoingToRightPage = position == pagerCount - 1;
                mLastPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Keeps the latest state (idle, dragging or settling) for onPageScrolled to test.
                dragging = state;
            }
        });

    }

    /**
     * Method to move to next screen i.e ) License Activity
     */
    private void navigateToLoginScreen() {
        // Cleared first so that further onPageScrolled calls in the same drag skip navigation.
        isNavigated = false;

        // Finishing takes the intro off the back stack, so Back from LicenseActivity does not come
        // back here.
        finish();
        startActivity(new Intent(getApplicationContext(), LicenseActivity.class));

    }

    /**
     * Method to pack next data
     *
     * @return - list of data to be provide to pager class
     */
    private ArrayList<WelcomeBean> prepareData() {
        ArrayList<WelcomeBean> dataTransferObject = new ArrayList<>();
        // Relies on mwelcomeTitle and images having at least as many entries as mWelcomeText,
        // since all three are read at the same index.
        for (int i = 0; i < mWelcomeText.length; i++) {
            dataTransferObject.add(new WelcomeBean(mwelcomeTitle[i], images[i], mWelcomeText[i]));
        }
        return dataTransferObject;
    }

    private void applyRemoteConfiguration () {

        // getString throws JSONException on a missing key, which ends the block and leaves that
        // field and every later one null; any other exception goes to the second handler with the
        // same result.
        JSONObject jsonObject = Util.applyRemoteConfig();
        try {
            antivirusT = jsonObject.getString("antivirus_i");
            vpn_i = jsonObject.getString("vpn_i");
            idp_i = jsonObject.getString("idp_i");
            sb_i = jsonObject.getString("sb_i");
            fw_sr_t = jsonObject.getString("fw_sr_t");
            ws_sr_t = jsonObject.getString("ws_sr_t");
            v_i = jsonObject.getString("v_i");
            al_sr_t = jsonObject.getString("al_sr_t");
            // Body texts are upper-cased with the default locale, while the titles above are kept
            // as received.
            antivirus = jsonObject.getString("antivirus").toUpperCase();
            vpn_u_i = jsonObject.getString("vpn_u_i").toUpperCase();
            idp_t = jsonObject.getString("idp_t").toUpperCase();
            sb_t = jsonObject.getString("sb_t").toUpperCase();
            fw = jsonObject.getString("fw").toUpperCase();
            ws = jsonObject.getString("ws").toUpperCase();
            vault = jsonObject.getString("vault").toUpperCase();
            applock_t = jsonObject.getString("applock_t").toUpperCase();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setRemoteConfigValues () {


    }

    /**
     * This screen reacts to no toolbar clicks, so both hooks from BaseFragmentActivity are left
     * empty.
     */
    @Override
    public void onToolbarItemClicked(View view) {

    }

    @Override
    public void updateToolbarToolsOnResume() {

    }
}
