/*
 * Builds a minimal subclass of the drawer activity whose items take their labels from the JSON
 * that PreferenceUtil.applyRemoteConfig returns once the remote-config defaults are set. The test
 * opens the drawer and lays out its list by hand so the rows exist. It checks the labels of the
 * first and third rows, clicks the second, and sees that label recorded by onNaviItemSelected.
 * Finally it presses back with the drawer open and steps the slide by hand, checking that back
 * closes the drawer without finishing the activity.
 */
package com.alvinix.cisme.comodolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.comodolib.comodonavigationdrawer.activity.BaseNavigationDrawerLibActivity;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.model.NavigationDrawerItem;
import com.caldador.utils.PreferenceUtil;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseNavigationDrawerLibActivityTest {

    /** A drawer screen as the app builds one: its items carry the remote-config labels. */
    public static class Drawer extends BaseNavigationDrawerLibActivity {
        /**
         * Labels of the clicked items in click order; the only state the test reads back from the
         * subclass.
         */
        final List<String> selected = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it applies to the views created
            // there.
            setTheme(R.style.safeTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void initNavigationDrawerItems() {
            JSONObject texts = PreferenceUtil.applyRemoteConfig();
            // Cleared first so a repeated call does not append a second set of three items.
            navigationDrawerItems.clear();
            // Three items in order: the sl_s label with an icon and two flags, the about_us label
            // with an icon, and the tou_us label without one. A missing key gives an empty label
            // through optString.
            navigationDrawerItems.add(new NavigationDrawerItem(1, texts.optString("sl_s"), R.drawable.ic_vault, true, false));
            navigationDrawerItems.add(new NavigationDrawerItem(1, texts.optString("about_us"), R.drawable.ic_vault));
            navigationDrawerItems.add(new NavigationDrawerItem(3, texts.optString("tou_us"), true, false));
        }

        @Override
        public void onNaviItemSelected(View view, int position) {
            // position indexes navigationDrawerItems, so a click on row 1 records the about_us
            // label.
            selected.add(navigationDrawerItems.get(position).getmItemText());
        }

        /**
         * The remaining overrides are left empty because the test uses none of their behaviour.
         */
        @Override
        public void onSwitchItemSelected(View view, int position, boolean isChecked) {
        }

        @Override
        protected void onNavigationDrawerClosed(View view) {
        }

        @Override
        protected void onNavigationDrawerOpened(View view) {
        }

        @Override
        protected void onPlusClientBlockingUI(boolean blocked) {
        }

        @Override
        protected void onPlusClientSignIn() {
        }

        @Override
        protected void onPlusClientSignOut() {
        }

        @Override
        protected void onPlusClientRevokeAccess() {
        }

        @Override
        protected void updateSignStatus(boolean visible) {
        }

        @Override
        public void onToolbarItemClicked(View view) {
        }

        @Override
        public void updateToolbarToolsOnResume() {
        }
    }

    @Before
    public void setUp() {
        // Defaults are loaded before any activity is built, so applyRemoteConfig finds the label
        // keys. The getString calls in the test throw if a key is missing.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
    }

    @Test
    public void drawerShowsTheRemoteConfigLabelsAndReportsTheItemClicked() throws Exception {
        Drawer drawer = Robolectric.buildActivity(Drawer.class).setup().get();
        JSONObject texts = PreferenceUtil.applyRemoteConfig();
        DrawerLayout layout = drawer.findViewById(R.id.drawer_layout);
        layout.openDrawer(Gravity.START, false);

        RecyclerView list = drawer.findViewById(R.id.left_drawer);
        // Measuring and laying out by hand gives the RecyclerView an 800 by 2000 area to create
        // its rows in; without this it would have no children to check.
        list.measure(0, 0);
        list.layout(0, 0, 800, 2000);
        // All three items fit, so each child index equals its item position.
        assertEquals(3, list.getChildCount());
        assertEquals(texts.getString("sl_s"), label(list, 0));
        assertEquals(texts.getString("tou_us"), label(list, 2));

        list.getChildAt(1).performClick();
        assertEquals(texts.getString("about_us"), drawer.selected.get(0));

        assertTrue(layout.isDrawerOpen(Gravity.START));
        // Back with the drawer open is expected to close the drawer rather than finish the
        // activity.
        drawer.onBackPressed();
        for (int frame = 0; frame < 40; frame++) { // the drawer slides shut frame by frame
            // 40 frames of 20 ms is 800 ms of fake time. computeScroll is called by hand each
            // frame because nothing draws the layout here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }
        assertFalse(layout.isDrawerOpen(Gravity.START));
        assertFalse(drawer.isFinishing());
    }

    private static String label(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.navigation_drawer_item_text)).getText().toString();
    }
}
