/*
 * Shows six intro pages in a ViewPager and recolors the toolbar to match the page in view. Each
 * page is an IntroPageFragment that gets the layout to show through its arguments. onPageSelected
 * maps the page index to a color resource.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.util.AnalyticsTracker;
import com.alvinix.cisme.antivirus.uilib.activity.ToolbarActivity;
import com.alvinix.cisme.antivirus.ui.fragment.intro.IntroPageFragment;
import com.alvinix.cisme.comodolib.pager.adapter.IntroPagerAdapter;

public class IntroActivity extends ToolbarActivity {

  private ViewPager pager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_intro);
    AnalyticsTracker.track(this, "IntroPages");

    // The array order fixes the page index used by the color switch below, so moving a page means
    // moving its case as well.
    Fragment[] fragments = new Fragment[] {
        createPageFragment(R.layout.page_cms),      // 0
        createPageFragment(R.layout.page_rtp),      // 1
        createPageFragment(R.layout.page_schedule), // 2
        createPageFragment(R.layout.page_antitheft),// 3
        createPageFragment(R.layout.page_applock),  // 4
        createPageFragment(R.layout.page_backup),   // 5
    };

    // Starts with page 0's color, because page 0 is shown first.
    setToolbarBgcolors(R.color.intro1_bg_dark, R.color.intro1_bg_dark);

    pager = findViewById(R.id.pager);
    pager.setAdapter(new IntroPagerAdapter(fragments, getSupportFragmentManager(), ""));
    pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        int color;
        // Example: selecting index 3 sets both toolbar colors to intro4_bg_dark, and any index
        // outside 0 to 5 falls back to page 0's color.
        switch (position) {
          case 0:
            color = R.color.intro1_bg_dark;
            break;
          case 1:
            color = R.color.intro2_bg_dark;
            break;
          case 2:
            color = R.color.intro3_bg_dark;
            break;
          case 3:
            color = R.color.intro4_bg_dark;
            break;
          case 4:
            color = R.color.intro5_bg_dark;
            break;
          case 5:
            color = R.color.intro6_bg_dark;
            break;
          default:
            color = R.color.intro1_bg_dark;
        }
        setToolbarBgcolors(color, color);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override public void updateToolbarToolsOnResume() {
  }

  @Override public void onToolbarItemClicked(View v) {

  }

  /**
   * The layout resource id is stored under the fragment_type argument key. Arguments survive
   * fragment recreation, which constructor parameters would not.
   */
  private static Fragment createPageFragment(int layoutId) {
    IntroPageFragment fragment = new IntroPageFragment();
    Bundle args = new Bundle();
    args.putInt("fragment_type", layoutId);
    fragment.setArguments(args);
    return fragment;
  }
}
