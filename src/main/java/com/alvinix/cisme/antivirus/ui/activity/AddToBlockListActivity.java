/*
 * Lets the user type a phone number and an optional name and stores them as a blocked entry.
 * onCreate wires the footer button to addClickListener. A click normalizes and checks the number
 * on the UI thread and sends an analytics event. It then writes the entry on a background
 * AsyncTask and, back on the UI thread, shows a result toast and closes the screen.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvinix.cisme.analytics.AnalyticsEvent;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.data.db.BlockedNumberStore;
import com.alvinix.cisme.antivirus.util.AnalyticsTracker;
import com.alvinix.cisme.antivirus.util.PhoneNumberFormatter;
import com.alvinix.cisme.antivirus.uilib.activity.ToolbarActivity;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.view.ButtonView;

import java.util.Date;

public class AddToBlockListActivity extends ToolbarActivity {

  /**
   * Set to this in the constructor so the anonymous listener and AsyncTask can use the activity as
   * a Context for toasts and store calls.
   */
  private final Context context;
  EditText phoneNumberInput;
  EditText nameInput;
  ButtonView addButton;
  private final String emptyString = "";

  public AddToBlockListActivity() {
    context = this;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_to_block_list);
    setToolbarBgcolors(R.color.safe_primary, R.color.safe_primary_dark);
    phoneNumberInput = findViewById(R.id.addBlockListPhoneNumber);
    nameInput = findViewById(R.id.addBlockListName);
    addButton = findViewById(R.id.footerButton);
    addButton.setText(getResources().getString(R.string.call_blocking_manual_adding_button_text));
    addButton.setBackgroundResource(R.drawable.button_bg_blue);
    addButton.setOnClickListener(addClickListener);
  }

  @Override
  public void updateToolbarToolsOnResume() {
  }

  @Override public void onToolbarItemClicked(View v) {
  }

  private View.OnClickListener addClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // The input is trimmed before normalization; if the result is null or has zero length, the
      // warning toast is shown and nothing is tracked or stored.
      final String phoneNumber =
          PhoneNumberFormatter.normalize(phoneNumberInput.getText().toString().trim());
      final String name = nameInput.getText().toString().trim();
      if (TextUtils.isEmpty(phoneNumber)) {
        Toast.makeText(context,
            getResources().getString(R.string.call_blocking_manual_adding_empty_phone_number_warning),
            Toast.LENGTH_SHORT).show();
      } else {
        AnalyticsTracker.track(AnalyticsEvent.create(emptyString, "CALL_BLOCKING"), "ADD_NEW_NUMBER",
            emptyString, 0L);
        // The store write runs off the UI thread; phoneNumber and name are final locals captured
        // by the task.
        new AsyncTask() {

          @Override protected Object doInBackground(Object[] params) {
            // status 1: blocking is on for the new entry
            if (TextUtils.isEmpty(name)) {
              // An empty name is stored as null rather than as an empty string.
              return BlockedNumberStore.add(context, phoneNumber, null, new Date().getTime(), 1);
            } else {
              return BlockedNumberStore.add(context, phoneNumber, name, new Date().getTime(), 1);
            }
          }

          @Override protected void onPostExecute(Object o) {
            // The store's result is read as a Boolean: true shows the added message and false
            // shows the already-in-list message. In both cases finish() then closes the activity.
            Boolean isAdded = (Boolean) o;
            super.onPostExecute(isAdded);
            if (isAdded) {
              Toast.makeText(context, getResources().getString(R.string.call_blocking_number_added_to_blocked_list),
                  Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(context, getResources().getString(R.string.call_blocking_number_is_already_in_blocked_list),
                  Toast.LENGTH_SHORT).show();
            }
            finish();
          }
        }.execute();
      }
    }
  };
}
