/*
 * Exercises the scan-results list in three ways. An unsafe app stored through
 * AntivirusScanResultDao shows as a card that can be ignored into the trusted list. An inactive
 * real-time-protection card turns protection on and starts its service. A second post-scan visit
 * opens a rating prompt that leads to the store. Cards are found by laying the ListView out at a
 * fixed size and matching title text, and settle() advances the looper clock so that removals
 * finish before the list is read again.
 */
package com.alvinix.cisme.antivirus.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;
import com.alvinix.cisme.antivirus.ui.activity.ScanResultsActivity;
import com.alvinix.cisme.comodolib.uilib.activity.TransparentDialogActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanResultsScreenTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Before public void setUp() {
    // Installs a test WorkManager with a synchronous executor, so any WorkManager.getInstance call
    // made by the screen finds it initialised.
    WorkManagerTestInitHelper.initializeTestWorkManager(app);
  }

  @Test public void listedMalwareIsIgnoredIntoTheTrustedList() {
    ScannableItemInfo item = new ScannableItemInfo();
    item.setPkgName("com.bad.app");
    item.setAppName("Bad App");
    item.setSourceDir("/data/app/com.bad.app/base.apk");
    item.setAppType(2);
    item.setVerdict("Trojan");
    item.setScannableItemType(ScannableItemType.APP);
    // The table name passed here has to be the one ScanResultsActivity loads its cards from, or no
    // card for this item appears.
    new AntivirusScanResultDao(app).insertUnsafeItem("scanresultapps", item);
    ScanResultsActivity screen = Robolectric.buildActivity(ScanResultsActivity.class).setup().get();

    // The card is found by its visible app name rather than by position, since status cards such
    // as the protection card can share the list.
    View card = card(screen, "Bad App");
    assertNotNull(card);
    card.findViewById(R.id.textViewIgnore).performClick();
    settle();

    assertTrue(TrustedListContentHelper.getTrustedList(app).contains("com.bad.app"));
    // card() lays the list out again, so null here means the adapter no longer holds the item, not
    // just that its view was hidden.
    assertNull(card(screen, "Bad App"));
  }

  @Test public void inactiveProtectionCardTurnsProtectionOn() {
    // Protection is switched off before the activity is built, so the list includes the card
    // titled with the real_time_protection_inactive string.
    AntivirusPreferenceManager.getPreferenceManager(app).setRealTimeProtectionActivationState(false);
    ScanResultsActivity screen = Robolectric.buildActivity(ScanResultsActivity.class).setup().get();
    String inactive = app.getString(R.string.real_time_protection_inactive);

    // The click goes to that card's summary view. The test expects it to set the preference, start
    // RealTimeProtectionService and drop the card.
    card(screen, inactive).findViewById(R.id.textViewSummary).performClick();
    settle();

    assertTrue(AntivirusPreferenceManager.getPreferenceManager(app).isRealTimeProtectionActive());
    assertEquals(RealTimeProtectionService.class.getName(),
        shadowOf(app).getNextStartedService().getComponent().getClassName());
    assertNull(card(screen, inactive));
  }

  @Test public void secondPostScanVisitAsksForARating() {
    Intent postScan = new Intent(app, ScanResultsActivity.class).putExtra("isPostScan", true);
    Robolectric.buildActivity(ScanResultsActivity.class, postScan).setup();
    // The same post-scan intent is built twice. The prompt is read from the second activity's
    // started intents, so without the first build there is no prompt to check.
    ScanResultsActivity second = Robolectric.buildActivity(ScanResultsActivity.class, postScan).setup().get();
    Intent prompt = shadowOf(second).getNextStartedActivity();
    assertEquals(TransparentDialogActivity.class.getName(), prompt.getComponent().getClassName());

    Uri store = Uri.parse("market://details?id=com.alvinix.cisme.antivirus");
    ResolveInfo storeApp = new ResolveInfo();
    storeApp.activityInfo = new ActivityInfo();
    storeApp.activityInfo.packageName = "store.test";
    storeApp.activityInfo.name = "store.test.Details";
    // Registers a fake activity for exactly this ACTION_VIEW store URI, so the intent has a
    // handler in the test package manager when the rating button fires.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), storeApp);
    // The intent captured from the results screen is replayed to build the prompt activity with
    // the same extras.
    TransparentDialogActivity rate = Robolectric.buildActivity(TransparentDialogActivity.class, prompt).setup().get();
    rate.findViewById(R.id.right_Button).performClick();
    assertEquals(store, shadowOf(rate).getNextStartedActivity().getData());
    assertTrue(rate.isFinishing());
  }

  /** Lets the card's slide-out animation end and its message reach the screen. */
  private static void settle() {
    // idleFor moves the looper's fake clock forward two seconds and runs every task due by then,
    // which a plain idle() would leave pending if it was posted with a delay.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  /**
   * Returns the first laid-out row whose textViewAppName equals title, or null if none does. A
   * ListView creates child views only during layout, and only for rows that fit. Measuring and
   * laying it out at 1080 by 20000 pixels gives every card a child view; with a small height,
   * later cards would read as missing.
   */
  private static View card(ScanResultsActivity screen, String title) {
    ListView list = screen.findViewById(R.id.listViewScanResult);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 20000);
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView name = list.getChildAt(i).findViewById(R.id.textViewAppName);
      // contentEquals compares the characters of any CharSequence, styled text included, and rows
      // without that TextView are skipped.
      if (name != null && title.contentEquals(name.getText())) {
        return list.getChildAt(i);
      }
    }
    return null;
  }
}
