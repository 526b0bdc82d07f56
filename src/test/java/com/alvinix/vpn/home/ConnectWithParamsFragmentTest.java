/*
 * Tests the VPN location sheet. openSheet loads the remote config defaults and sets up the VPN SDK
 * through AtomApplicationController.onCreate. It then shows ConnectWithParamsFragment on a plain
 * AppCompatActivity, with a listener that records each connectVpn call in dialed as
 * "ISO/protocol". The country list arrives asynchronously, so the test polls until the spinner has
 * an adapter. It then checks the names and their order, the row selected at start, and what
 * choosing a country and tapping the button stores and dials.
 */
package com.alvinix.vpn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.alvinix.cisme.antivirus.R;
import com.caldador.utils.ProcessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.Protocol;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ServerRule;

/** The VPN location sheet: the backend's countries named by remote config, US first; Connect. */
@RunWith(RobolectricTestRunner.class)
public class ConnectWithParamsFragmentTest {

    /**
     * Serves the backend calls, including the country list the spinner shows.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private AppCompatActivity activity;
    private ConnectWithParamsFragment sheet;
    /**
     * Each entry is "isoCode/protocol name", for example "DE/TCP".
     */
    private final List<String> dialed = new ArrayList<>();

    @Before
    public void openSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        // Neither outcome is checked here; the later wait for the spinner's adapter is what shows
        // the list arrived.
        AtomApplicationController.onCreate(app, new ProcessListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure() {
            }
        });
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        sheet = new ConnectWithParamsFragment();
        sheet.setVpnListener(new VpnListener() {
            @Override
            public void connectVpn(Country country, Protocol protocol) {
                dialed.add(country.getIsoCode() + "/" + protocol.getName());
            }

            @Override
            public void onStatusChanged(String status) {
            }
        });
        sheet.show(activity.getSupportFragmentManager(), "VPN_fragment");
        // Runs the show transaction so the sheet's view exists when the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 rounds, about 5 seconds. Each round sleeps so other threads can progress,
     * then runs the main looper to deliver what they posted. The final assert fails if the
     * condition still does not hold.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void listsTheOfferedCountriesByTheirConfiguredNamesAndConnectsToTheChosenOne() throws Exception {
        View view = sheet.getView();
        // The sheet's view ids come from com.alvinix.vpn.R; the imported R is used only for the
        // remote config defaults.
        AppCompatSpinner spinner = view.findViewById(com.alvinix.vpn.R.id.sp_f_vpn_country);
        await(() -> spinner.getAdapter() != null);
        SpinnerAdapter adapter = spinner.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Country) adapter.getItem(i)).getName());
        }
        // The United States comes first, and the other five follow in the order listed here, which
        // is alphabetical.
        assertEquals(Arrays.asList("United States", "Canada", "Germany", "Japan", "Netherlands", "United Kingdom"), names);
        // Gives the spinner a frame to lay out its selected view before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("United States", ((TextView) spinner.getSelectedView().findViewById(com.alvinix.vpn.R.id.tv_title)).getText().toString());

        // Index 2 in the list above is Germany.
        spinner.setSelection(2);
        TextView connect = view.findViewById(com.alvinix.vpn.R.id.btn_f_vpn_country);
        assertEquals("OK", connect.getText().toString());
        connect.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The test picks no protocol, so TCP is the one the sheet chose itself.
        assertEquals(Arrays.asList("DE/TCP"), dialed);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("DE", preferences.getString("vpnCountryCode", ""));
        // The country and protocol are stored as Gson JSON and read back the same way.
        assertEquals("Germany", new Gson().fromJson(preferences.getString("vpncountry", ""), Country.class).getName());
        assertEquals("TCP", new Gson().fromJson(preferences.getString("vpnProtocol", ""), Protocol.class).getName());
        // Tapping the button also dismisses the sheet.
        assertFalse(sheet.isAdded());
    }
}
