/*
 * Tests the vault settings screen, reached from an unlocked vault. setUp creates the user's folder
 * with one file, opens the vault with its pattern, taps the settings button, and starts
 * SettingsActivity from the intent the vault sent. The test reaches settings rows by their index
 * under one parent: 0 holds the on/off switch, 1 the unlock method, and 2 change pattern. Turning
 * the vault off goes through a confirm dialog and then waits for the folder to disappear, since
 * the deletion does not finish on the main thread.
 */
package com.alvinix.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alvinix.vault.activity.VaultEmptyScreenActivity;
import com.alvinix.vault.password.create.CreatePatternActivity;
import com.alvinix.vault.settings.SettingsActivity;
import com.caldador.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Vault settings turn the vault off (its files go after confirming) and change the pattern or unlock method. */
@RunWith(RobolectricTestRunner.class)
public class VaultSettingsTest {
    private File base;
    private SettingsActivity settings;
    private ViewGroup rows;

    @Before
    public void setUp() throws Exception {
        VaultTests.reset();
        base = VaultTests.baseFolder();
        // Writing a file makes the folder non-empty, so the later deletion has contents to remove.
        Files.write(new File(base, "a.txt").toPath(), "a".getBytes());
        VaultEmptyScreenActivity vault = VaultTests.openVault();
        vault.findViewById(R.id.settings).performClick();
        Intent open = shadowOf(vault).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
        settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        VaultTests.idle();
        // The parent of the switch's parent holds all the rows; if the layout nesting changes, the
        // index lookups in the tests point at the wrong rows.
        rows = (ViewGroup) ((View) settings.findViewById(R.id.switch2).getParent()).getParent();
    }

    @Test
    public void turningTheVaultOffDeletesItsFilesAfterConfirming() throws Exception {
        rows.getChildAt(0).findViewById(R.id.switch2).performClick();
        VaultTests.idle();
        // button3 confirms turning the vault off in the dialog the switch opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.button3).performClick();
        // idleUntil polls until the folder is gone and fails after 10 seconds.
        VaultTests.idleUntil(() -> !base.exists());
        assertFalse(PreferenceUtil.isVaultEnable(settings));
        assertEquals(0, PreferenceUtil.getVaultLockType(settings));
        // A default of null tells a pattern cleared to "" apart from a key that is simply missing.
        assertEquals("", VaultTests.prefs().getString("vaultPasswordPattern", null));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void changePatternAndChangeUnlockMethod() {
        View changePattern = rows.getChildAt(2);
        assertEquals(View.VISIBLE, changePattern.getVisibility());
        changePattern.performClick();
        assertEquals(CreatePatternActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Row 1 brings back the same "OneMoreStep" sheet that is shown on first open.
        rows.getChildAt(1).performClick();
        VaultTests.idle();
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("OneMoreStep"));
    }
}
