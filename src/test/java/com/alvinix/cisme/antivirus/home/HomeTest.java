/*
 * Opens home with the vault preference turned on and checks what the first screen shows before any
 * scan. The status ring must be visible, the two score labels must equal the strings held in the
 * fragment's mainModel, and each feature tile must show its model title and the icon for its
 * state. The two helpers read a label's text and the resource id an icon was inflated from, always
 * within a given parent view.
 */
package com.alvinix.cisme.antivirus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvinix.cisme.antivirus.HomeTestSupport;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.ui.fragment.HomeFragment;
import com.alvinix.cisme.antivirus.ui.view.ProgressView;
import com.caldador.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.ServerRule;

/** Home: the status ring, the security score and the feature tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        HomeTestSupport.device();
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.closeHomes();
        HomeTestSupport.forgetPreferences();
    }

    @Test
    public void homeShowsRingScoreAndTilesWithTheirState() throws Exception {
        // The vault preference is written before home starts, so the fragment reads it as on when
        // it builds its tiles; safe browsing is left unset.
        new PreferenceUtil(RuntimeEnvironment.getApplication()).setVaultEnable(true);
        NavigationDrawerActivity home = HomeTestSupport.startToHome();
        HomeFragment fragment = HomeTestSupport.waitFor(home, HomeFragment.class);
        View root = fragment.getView();

        ProgressView ring = root.findViewById(R.id.pvMain);
        assertTrue(ring.isShown());
        // no scan yet: the ring offers to start one, the score is the lowest
        assertEquals(fragment.mainModel.securityLevel, text(root, R.id.textView28));
        assertEquals(fragment.mainModel.low, text(root, R.id.textView29));

        // vault on, safe browsing off: each tile's icon tells its state
        View vault = root.findViewById(R.id.include88);
        // Both tiles are includes of the same layout, so textView24 and imgAMainVpn exist in each;
        // every lookup starts from the tile view, because a lookup from root would only reach the
        // first match.
        assertEquals(fragment.mainModel.vault.title, text(vault, R.id.textView24));
        assertEquals(R.drawable.ic_vault, icon(vault));
        View safeBrowsing = root.findViewById(R.id.include2);
        assertEquals(fragment.mainModel.safeBrowsing.title, text(safeBrowsing, R.id.textView24));
        assertEquals(R.drawable.ic_safe_browsing_d, icon(safeBrowsing));
    }

    /**
     * Casts the found view to TextView and copies its text to a String, so assertEquals compares
     * contents. A missing id gives a NullPointerException, and a non-text view gives a
     * ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's drawable shadow records the resource id the drawable was created from. The
     * tile's icon can therefore be checked against R.drawable constants without comparing pixels.
     */
    private static int icon(View tile) {
        return shadowOf(((ImageView) tile.findViewById(R.id.imgAMainVpn)).getDrawable()).getCreatedFromResId();
    }
}
