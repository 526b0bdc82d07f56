/*
 * Drives three screens through Robolectric and checks what they leave behind: the intro pager's
 * status-bar colour, the settings switches and web-filter categories along with what they persist,
 * and the blocked-site pop-up's block action. Each test builds its activity with setup(), which
 * takes it through create, start and resume. It then acts on views or preferences and idles the
 * main looper so posted work has run before the asserts.
 */
package com.alvinix.cisme.antivirus.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.helper.SecureBrowsingFiltersDaoHelper;
import com.alvinix.cisme.antivirus.ui.activity.IntroActivity;
import com.alvinix.cisme.antivirus.ui.activity.SecureBrowsingPopUpActivity;
import com.alvinix.cisme.antivirus.ui.activity.SettingsActivity;
import com.alvinix.cisme.antivirus.ui.fragment.FilterCategoriesPrefFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

  /**
   * Shared application context for resources, colours and the default shared preferences;
   * Robolectric gives each test a fresh application.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Test public void introPagesColourTheBarsByPage() {
    IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
    ViewPager pager = intro.findViewById(R.id.pager);
    assertEquals(6, pager.getAdapter().getCount());
    // Index 2 is the third of the six pages. Idling the main looper right after the move lets the
    // page-change handling run before the bar colour is read.
    pager.setCurrentItem(2);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ContextCompat.getColor(app, R.color.intro3_bg_dark), intro.getWindow().getStatusBarColor());
  }

  @Test public void settingsSwitchesAndWebFilterCategories() {
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    PreferenceFragment page = (PreferenceFragment) settings.getFragmentManager()
        .findFragmentById(R.id.layout_settings_antivirus_container);
    CheckBoxPreference wifi = (CheckBoxPreference) page.findPreference(app.getString(R.string.setting_secure_wifi_key));
    assertTrue(wifi.isChecked());
    wifi.setChecked(false);
    // Passing true as the default makes the assert fail if the key is absent, so it proves
    // setChecked(false) stored false rather than storing nothing.
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app)
        .getBoolean(app.getString(R.string.setting_secure_wifi_key), true));

    // Filter 2 is saved before the second activity is built, so the category screen starts with
    // that box already checked.
    SecureBrowsingFiltersDaoHelper.saveFilter(app, 2);
    // The "page" extra names a fragment class, and the test expects SettingsActivity to show that
    // fragment in the same container instead of its default page.
    Intent intent = new Intent(app, SettingsActivity.class).putExtra("page", FilterCategoriesPrefFragment.class.getName());
    SettingsActivity filters = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    PreferenceFragment categories = (PreferenceFragment) filters.getFragmentManager()
        .findFragmentById(R.id.layout_settings_antivirus_container);
    // Category preferences are keyed by the filter id as a string, so "2" and "3" line up with the
    // ids saved and queried through SecureBrowsingFiltersDaoHelper.
    CheckBoxPreference phishing = (CheckBoxPreference) categories.findPreference("2");
    CheckBoxPreference malware = (CheckBoxPreference) categories.findPreference("3");
    assertTrue(phishing.isChecked());
    assertFalse(malware.isChecked());
    // setChecked does not invoke a preference's click listener, so each toggle is followed by a
    // direct onPreferenceClick call, where the fragment is expected to read the new checked state
    // and add or remove that id.
    malware.setChecked(true);
    ((FilterCategoriesPrefFragment) categories).onPreferenceClick(malware);
    phishing.setChecked(false);
    ((FilterCategoriesPrefFragment) categories).onPreferenceClick(phishing);
    assertTrue(SecureBrowsingFiltersDaoHelper.fetchAllFilterIds(app).containsKey(3));
    assertFalse(SecureBrowsingFiltersDaoHelper.fetchAllFilterIds(app).containsKey(2));
  }

  @Test public void blockedSitePopUpOpensABlankPageOnBlock() {
    Intent intent = new Intent(app, SecureBrowsingPopUpActivity.class).putExtra("app_name", "http://bad.test/");
    SecureBrowsingPopUpActivity popUp = Robolectric.buildActivity(SecureBrowsingPopUpActivity.class, intent).setup().get();
    // The pop-up shows its content in a dialog, so its views are looked up on the latest dialog
    // Robolectric recorded, not on the activity.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("http://bad.test/", ((android.widget.TextView) dialog.findViewById(R.id.TextViewCustomVerdict)).getText().toString());
    // On this screen the view with the Uninstall id acts as the block action. It is expected to
    // open about:blank in a fixed browser package and then finish the pop-up.
    dialog.findViewById(R.id.TextViewCustomUninstall).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals("about:blank", opened.getDataString());
    assertEquals("com.android.chrome", opened.getPackage());
    assertTrue(popUp.isFinishing());
  }
}
