/*
 * Builds a two-tab screen that pairs the safe app list with the block manager. onCreateView loads
 * text from the remote configuration and hooks the TabLayout to the ViewPager. It then fills the
 * pager with a SafeAppFragment page and a BlockManagerFragment page, and sets the starting tab
 * backgrounds. A tab listener swaps the left and right background drawables to mark the chosen
 * tab. onResume changes the visibility of toolbar views held as static fields on
 * NavigationDrawerActivity, and shows the remote title there.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.ViewPagerAdapter;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.uilib.fragment.BaseFragment;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.internetsafe.block.manager.BlockManagerFragment;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Shows the safe application list and the block list in two tabs.
 */
public class SafeListFragment extends BaseFragment {


    /**
     * Holds the text read from the remote configuration. It stays null until
     * applyRemoteConfiguration assigns it, so the toolbar title can be null if that step fails.
     */
    private String safeListTitle;
    private String appTabTitle;
    private String urlTabTitle;
    /**
     * Not shown in this fragment. It is forwarded unchanged to BlockManagerFragment under the
     * "show_empty" argument key.
     */
    private String showEmpty;

    /**
     * Fills the four text fields from the JSON object returned by Util.applyRemoteConfig.
     * getString throws JSONException for a missing key, so fields assigned before the failing key
     * keep their new values and the rest keep their old ones.
     */
    private void applyRemoteConfiguration() {
        JSONObject javaScriptConfiguration = null;

        javaScriptConfiguration = Util.applyRemoteConfig();

        try {

            safeListTitle = javaScriptConfiguration.getString("sl_s");
            appTabTitle = javaScriptConfiguration.getString("sl_a_t");
            urlTabTitle = javaScriptConfiguration.getString("sl_u_t");
            showEmpty = javaScriptConfiguration.getString("show_empty");

        }catch (JSONException e){
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A new adapter is created on each onCreateView, using the child fragment manager so the pages
     * belong to this fragment.
     */
    ViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public void onAttach(Activity activity) {

        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.fragment_safe_list, container, false);
        viewPager = v.findViewById(R.id.viewpager);
        tabLayout = v.findViewById(R.id.tab_layout);

        // Runs before setupViewPager so that the tab titles and showEmpty hold their values when
        // the pages are added.
        applyRemoteConfiguration();

        // setupWithViewPager registers for adapter changes, so the adapter set a line later still
        // fills the tabs.
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);
        // Matches the backgrounds to the first tab, which is selected when the pager starts.
        setTabBackground(R.drawable.tab_left_select, R.drawable.tab_right_unselect);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // For example, selecting the second tab gives position 1, which applies
                // tab_left_unselect and tab_right_select.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    setTabBackground(R.drawable.tab_left_select,R.drawable.tab_right_unselect);
                } else {
                    setTabBackground(R.drawable.tab_left_unselect,R.drawable.tab_right_select);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return v;
    }



    // Sets the tab backgrounds while keeping each tab's padding.
    private void setTabBackground( int left, int right) {
        View FirstTab = ((ViewGroup) tabLayout.getChildAt(0))
                .getChildAt(0);
        View SecondTab = ((ViewGroup) tabLayout.getChildAt(0))
                .getChildAt(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (FirstTab != null) {
                final int paddingStart = FirstTab.getPaddingStart();
                final int paddingTop = FirstTab.getPaddingTop();
                final int paddingEnd = FirstTab.getPaddingEnd();
                final int paddingBottom = FirstTab.getPaddingBottom();
                ViewCompat.setBackground(FirstTab, AppCompatResources.getDrawable(
                        FirstTab.getContext(),
                        left));
                ViewCompat.setPaddingRelative(FirstTab, paddingStart, paddingTop,
                        paddingEnd, paddingBottom);
            }
            if (SecondTab != null) {
                final int paddingStart = SecondTab.getPaddingStart();
                final int paddingTop = SecondTab.getPaddingTop();
                final int paddingEnd = SecondTab.getPaddingEnd();
                final int paddingBottom = SecondTab.getPaddingBottom();
                ViewCompat.setBackground(SecondTab, AppCompatResources.getDrawable(
                        SecondTab.getContext(),
                        right));
                ViewCompat
                        .setPaddingRelative(SecondTab, paddingStart, paddingTop,
                                paddingEnd, paddingBottom);
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            if (FirstTab != null) {
                ViewCompat.setBackground(FirstTab, AppCompatResources.getDrawable(
                        FirstTab.getContext(),
                        left));
            }
            if (SecondTab != null) {
                ViewCompat.setBackground(SecondTab, AppCompatResources.getDrawable(
                        SecondTab.getContext(),
                        right));
            }
        }
    }

    /**
     * The page order here decides the tab positions: position 0 is the safe app list and position
     * 1 is the block manager. The tab listener relies on that order.
     */
    private void setupViewPager(ViewPager viewPager) {

        Fragment blockManagerFragment = new BlockManagerFragment();

        Bundle bundle = new Bundle();
        bundle.putString("show_empty", showEmpty);
        blockManagerFragment.setArguments(bundle);

        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.addFragment(new SafeAppFragment(), appTabTitle);
        viewPagerAdapter.addFragment(blockManagerFragment, urlTabTitle);
        viewPager.setAdapter(viewPagerAdapter);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void updateUIOnResume() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // These toolbar views are static fields of NavigationDrawerActivity, so this assumes the
        // activity has already created them. Setting them on each resume restores this screen's
        // toolbar after another screen has changed it.
        NavigationDrawerActivity.center_toolbar.setVisibility(View.VISIBLE);
        NavigationDrawerActivity.home_tool_bar_layout.setVisibility(View.GONE);
        NavigationDrawerActivity.sign_in_toolbar.setVisibility(View.GONE);
        NavigationDrawerActivity.toolbarTitle.setVisibility(View.VISIBLE);
        NavigationDrawerActivity.toolbarTitle.setText(safeListTitle);
    }
}
