/*
 * Exercises call blocking end to end without a real phone. One test adds a number through the add
 * screen, checks that the store matches it in digits-only form, then lists it on the blocking page
 * and removes it through its row. The other test checks the manifest permissions, feeds
 * CallReceiver a ringing-then-idle sequence for a blocked number and for an unknown one, and
 * checks the results. The blocked call must lead to a call-log delete with no screen opened. The
 * unknown call must open the pop-up that can add the number to the store.
 */
package com.alvinix.cisme.antivirus.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.data.db.BlockedNumberStore;
import com.alvinix.cisme.antivirus.receiver.CallReceiver;
import com.alvinix.cisme.antivirus.ui.activity.AddToBlockListActivity;
import com.alvinix.cisme.antivirus.ui.activity.CallBlockingActivity;
import com.alvinix.cisme.antivirus.ui.activity.CallBlockingPopUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallBlockingTest {

  private Application app;

  @Before public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // AsyncTasks run inline on the calling thread, so store writes and list loads are done before
    // the next assertion.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  @Test public void addListAndRemoveANumber() {
    AddToBlockListActivity add = Robolectric.buildActivity(AddToBlockListActivity.class).setup().get();
    ((EditText) add.findViewById(R.id.addBlockListPhoneNumber)).setText("+1 (555) 010-2000");
    ((EditText) add.findViewById(R.id.addBlockListName)).setText("Bob");
    add.findViewById(R.id.footerButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.call_blocking_number_added_to_blocked_list), ShadowToast.getTextOfLatestToast());
    assertTrue(add.isFinishing());
    // The typed number has spaces, parentheses and dashes; the store must match it by its plus
    // sign and digits only.
    assertTrue(BlockedNumberStore.isBlocked(app, "+15550102000"));

    ActivityController<CallBlockingActivity> page = Robolectric.buildActivity(CallBlockingActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    ListView list = page.get().findViewById(R.id.blockedNumberList);
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    assertEquals(1, list.getAdapter().getCount());
    // Asking the adapter directly for row 0 with no recycled view builds a fresh row, whose remove
    // control acts on that entry.
    android.view.View row = list.getAdapter().getView(0, null, list);
    assertEquals("Bob", ((android.widget.TextView) row.findViewById(R.id.blockedNumberName)).getText().toString());
    row.findViewById(R.id.blockedNumberRemove).performClick();
    assertFalse(BlockedNumberStore.isBlocked(app, "+15550102000"));
    // The same adapter must drop the row at once after removal, without reopening the page.
    assertEquals(0, list.getAdapter().getCount());
  }

  @Test public void missedCallFromABlockedNumberLeavesTheCallLogAndAnUnknownOneIsOfferedForBlocking() throws Exception {
    // what the call log, ending the call and the contact names need is declared
    assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
        .containsAll(Arrays.asList(Manifest.permission.WRITE_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CONTACTS)));
    // Only the call-log permissions are granted, so the blocked-call path can read and delete log
    // entries.
    shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
    // The number is stored in compact form, while the call below rings with spaces, so a match
    // also needs the same normalizing on the receiver's side.
    BlockedNumberStore.add(app, "+15550109999", null, 1L, 1);

    ring("+1 555 010 9999");
    // The first deleted URI must be the call log, which shows the blocked call's log entry was
    // removed.
    assertEquals(CallLog.Calls.CONTENT_URI, shadowOf(app.getContentResolver()).getDeletedUris().get(0));
    assertEquals(null, shadowOf(app).getNextStartedActivity());

    // An unknown number rings and hangs up; the receiver offers it for blocking instead of acting
    // on it.
    ring("555-0123");
    Intent offer = shadowOf(app).getNextStartedActivity();
    assertEquals(CallBlockingPopUpActivity.class.getName(), offer.getComponent().getClassName());
    Robolectric.buildActivity(CallBlockingPopUpActivity.class, offer).setup();
    // The dialog's TextViewCustomUninstall control is the one that adds the number; it is stored
    // as 5550123, without the dash.
    ShadowDialog.getLatestDialog().findViewById(R.id.TextViewCustomUninstall).performClick();
    assertTrue(BlockedNumberStore.isBlocked(app, "5550123"));
  }

  private void ring(String number) {
    // Each call delivers RINGING then IDLE to a new receiver instance, with the same number in
    // both intents, as the system does for a missed call.
    for (String state : new String[] {TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE}) {
      Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
          .putExtra(TelephonyManager.EXTRA_STATE, state)
          .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
      new CallReceiver().onReceive(app, intent);
    }
    // Idling the main looper two seconds ahead lets delayed work posted by the receiver run before
    // the test checks its effects.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }
}
