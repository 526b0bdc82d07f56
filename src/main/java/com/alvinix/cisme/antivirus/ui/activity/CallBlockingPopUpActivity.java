/*
 * Shows a translucent dialog that asks whether to block a phone number, opened through start()
 * with the number and an optional contact name as extras. onCreate builds the dialog and wires
 * both buttons to one listener. Blocking stores the number with a resolved caller name. Every path
 * ends by dismissing the dialog, whose dismiss listener finishes the activity.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.data.db.BlockedNumberStore;
import com.alvinix.cisme.antivirus.util.AnalyticsTracker;
import com.alvinix.cisme.antivirus.util.CallerNameResolver;
import com.alvinix.cisme.antivirus.util.PhoneNumberFormatter;
import com.alvinix.cisme.antivirus.uilib.activity.BaseActivity;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;

import java.util.Date;

public class CallBlockingPopUpActivity extends BaseActivity {

  private String phoneNumber;
  private String contactName;
  private Context context = this;
  private Dialog dialog;

  /**
   * NEW_TASK lets callers start this from a non-activity context such as a service or receiver;
   * CLEAR_TOP removes activities above an existing instance in the task.
   */
  public static void start(Context context, String number, String contactName) {
    Intent intent = new Intent(context, CallBlockingPopUpActivity.class);
    intent.putExtra("phone_number", number);
    intent.putExtra("contact_name", contactName);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.layout_transparent_black);
    AnalyticsTracker.track(context, "CallBlockingPopUp");
    // The extra passes through PhoneNumberFormatter first, so the label and the stored entry both
    // use the normalized form.
    phoneNumber = PhoneNumberFormatter.normalize(getIntent().getStringExtra("phone_number"));
    contactName = getIntent().getStringExtra("contact_name");
    dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
    dialog.setContentView(R.layout.call_blocking_dialog);

    TextViewCustom ignoreButton = dialog.findViewById(R.id.TextViewCustomIgnore);
    ignoreButton.setText(
        getResources().getString(R.string.call_blocking_popup_ignore_button));
    ignoreButton.setOnClickListener(clickListener);

    TextViewCustom blockButton = dialog.findViewById(R.id.TextViewCustomUninstall);
    blockButton.setText(getResources().getString(R.string.call_blocking_popup_block_button));
    blockButton.setOnClickListener(clickListener);

    TextViewCustom numberOrNameLabel =
        dialog.findViewById(R.id.TextViewBlockingNumberOrUserName);
    // Without a contact name the dialog shows the number itself.
    if (contactName == null) {
      numberOrNameLabel.setText(phoneNumber);
    } else {
      numberOrNameLabel.setText(contactName);
    }
    // Tying finish() to dismissal means the activity never outlives its dialog, whichever button
    // or back press closes it.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        finish();
      }
    });
    dialog.show();
  }

  /**
   * Back dismisses the dialog instead of finishing directly, which keeps the dismiss listener as
   * the single path to finish().
   */
  @Override public void onBackPressed() {
    dialog.dismiss();
  }

  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      switch (v.getId()) {
        // The block action runs on the UI thread and ignores the store's result. The stored name
        // comes from CallerNameResolver, not from the contact_name extra.
        case R.id.TextViewCustomUninstall:
          // status 1: blocking is on for the new entry
          BlockedNumberStore.add(context, phoneNumber,
              CallerNameResolver.resolveName(context, phoneNumber), new Date().getTime(), 1);
          dialog.dismiss();
          break;
        case R.id.TextViewCustomIgnore:
          dialog.dismiss();
          break;
      }
    }
  };

}
