/*
 * Shows the firewall screen with a toolbar switch that turns the firewall preference on or off.
 * onCreate adds a FirewallFragment, sets the switch from AppPreferences and asks
 * VpnService.prepare whether VPN consent is still needed. A user toggle saves the preference and
 * sends analytics and a stat event. When enabling, it either requests VPN consent or calls
 * onActivityResult directly. That handler logs and dispatches the switch-on event, or rolls
 * everything back if consent is refused. Each change also slides the fragment's header and list.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alvinix.cisme.AppPreferences;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.data.db.EventLogger;
import com.alvinix.cisme.antivirus.dispatch.EventDispatcher;
import com.alvinix.cisme.antivirus.dispatch.event.AppListChangedEventFactory;
import com.alvinix.cisme.antivirus.dispatch.event.SwitchOffEventFactory;
import com.alvinix.cisme.antivirus.dispatch.event.SwitchOnEventFactory;
import com.alvinix.cisme.antivirus.stats.EventSender;
import com.alvinix.cisme.antivirus.stats.StatEvent;
import com.alvinix.cisme.antivirus.util.AnalyticsTracker;
import com.alvinix.cisme.antivirus.util.ThemeUtil;
import com.alvinix.cisme.antivirus.ui.fragment.FirewallFragment;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.activity.BaseToolbarLibActivity;

public class FirewallActivity extends BaseToolbarLibActivity {

  private Context context = this;
  private FirewallFragment fragment;
  private AppPreferences firewallManager;
  private Intent vpnIntent = null;
  /**
   * Request code used both for the consent activity and for the direct onActivityResult call when
   * no consent is needed.
   */
  private final int vpnRequestCode = 1001;
  /**
   * Set only by the switch's touch listener and cleared when used, so the setChecked calls in
   * onCreate and onActivityResult do not count as a toggle.
   */
  private boolean toggleAllowed = false;
  private SwitchCompat toggleSwitch;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate so it applies to the window and to every view created
    // afterwards.
    setTheme(ThemeUtil.getCurrentThemeResId());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_firewall);
    AnalyticsTracker.track(this, "FirewallPage");
    firewallManager = AppPreferences.getInstance(context);

    // The fragment field is assigned only on a fresh start; when it is null,
    // refreshFragmentAnimation does nothing.
    if (savedInstanceState == null) {
      fragment = new FirewallFragment();
      getFragmentManager().beginTransaction()
          .replace(R.id.layout_firewall, fragment)
          .commitAllowingStateLoss();
    }

    boolean isFirewallStarted = firewallManager.isFirewallEnabled();
    toggleSwitch = findViewById(R.id.switch_toolbar);
    toggleSwitch.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        // only switch changes made by the user's touch are handled
        toggleAllowed = true;
        // Returning false lets the touch continue to the switch, so it still flips.
        return false;
      }
    });
    toggleSwitch.setChecked(isFirewallStarted);

    // prepare returns null when the app already holds VPN consent and otherwise returns the Intent
    // that asks the user. The value is read once here and reused for every toggle and in onPause.
    vpnIntent = VpnService.prepare(context);
  }

  @Override public void updateToolbarToolsOnResume() {
    setToolbarBgcolors(R.color.dangerous_primary, R.color.dangerous_primary_dark);
  }

  @Override public void onToolbarItemClicked(View v) {
    switch (v.getId()) {
      case R.id.switch_toolbar:
        if (toggleAllowed) {
          toggleAllowed = false;
          boolean enabled = toggleSwitch.isChecked();
          firewallManager.setFirewallEnabled(enabled);
          if (enabled) {
            AnalyticsTracker.track("CHECKBOX_CLICK", "FIREWALL_ENABLED", "FirewallPage", 0L);
            if (vpnIntent != null) {
              startActivityForResult(vpnIntent, vpnRequestCode);
            } else {
              // With consent already granted, the result handler is called directly, so both paths
              // end in the same switch-on logging and dispatch.
              onActivityResult(vpnRequestCode, RESULT_OK, null);
            }
          } else {
            AnalyticsTracker.track("CHECKBOX_CLICK", "FIREWALL_DISABLED", "FirewallPage", 0L);
            EventLogger.log(context, context.getResources().getString(R.string.disabled), -1, 1010);
            EventDispatcher.dispatch(SwitchOffEventFactory.create("switched off", context)).send();
          }
          // The stat event carries 1 for enabled and 0 for disabled.
          EventSender.getInstance().sendEvent(new StatEvent("sc_ap_fw", "cl_fw_ac_sw", (byte) (enabled ? 1 : 0)));

          refreshFragmentAnimation();
        }
    }
  }

  private void refreshFragmentAnimation() {
    FragmentManager fragmentManager = getFragmentManager();
    // The fragment created in onCreate is looked up again by its id.
    if (fragmentManager != null && fragment != null) {
      FirewallFragment firewallFragment =
          (FirewallFragment) fragmentManager.findFragmentById(fragment.getId());

      if (firewallFragment != null) {
        try {
          // The direction follows the stored preference, not the switch: enabled hides the header
          // and slides up, and disabled shows it and slides down.
          if (firewallFragment.prefs.isFirewallEnabled()) {
            firewallFragment.headerView.setVisibility(View.GONE);

            Animation slideUp =
                AnimationUtils.loadAnimation(firewallFragment.context, R.anim.slide_up);
            Animation slideUpListView =
                AnimationUtils.loadAnimation(firewallFragment.context, R.anim.slide_up_listview);

            firewallFragment.headerView.startAnimation(slideUp);
            firewallFragment.listView.startAnimation(slideUpListView);
          } else {
            firewallFragment.headerView.setVisibility(View.VISIBLE);

            Animation slideDown =
                AnimationUtils.loadAnimation(firewallFragment.context, R.anim.slide_down);
            Animation slideDownListView =
                AnimationUtils.loadAnimation(firewallFragment.context, R.anim.slide_down_listview);

            firewallFragment.headerView.startAnimation(slideDown);
            firewallFragment.listView.startAnimation(slideDownListView);
          }
        } catch (Exception e) {
          // Any failure while reaching the fragment's views is logged, and the animation is
          // skipped.
          Log.e(FirewallFragment.TAG, "ERROR", e);
        }
      }
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.i("FirewallPage", "onActivityResult request=" + requestCode
        + " result=" + resultCode
        + " ok=" + (resultCode == RESULT_OK));
    // Other request codes are ignored. A non-OK result for the consent request turns the
    // preference and the switch back off and replays the animation for the disabled state.
    if (requestCode == vpnRequestCode) {
      if (resultCode == RESULT_OK) {
        EventLogger.log(context, context.getResources().getString(R.string.enabled), -1, 1010);
        EventDispatcher.dispatch(SwitchOnEventFactory.create("switched on", context)).send();
      } else {
        firewallManager.setFirewallEnabled(false);
        toggleSwitch.setChecked(false);
        refreshFragmentAnimation();
      }
    }
  }

  @Override protected void onPause() {
    // The app-list event is dispatched only when consent already existed at onCreate time.
    if (vpnIntent == null) {
      EventDispatcher.dispatch(AppListChangedEventFactory.create("app list changed", context)).send();
    }
    super.onPause();
  }

  @Override protected void onStop() {
    // Pending stat events are flushed every time the screen stops.
    EventSender.getInstance().flush();
    super.onStop();
  }
}
