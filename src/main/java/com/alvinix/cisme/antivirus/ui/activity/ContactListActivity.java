/*
 * Lists the device contacts and lets the user block several at once. onCreate loads the contacts
 * on a background AsyncTask behind a progress dialog the user cannot cancel. It then hands them to
 * a ContactAdapter together with the selectedContacts list, and the adapter calls back through
 * updateButtonLabel so the footer shows the selection count. A footer click copies the selection
 * and turns each contact into a BlockedNumber on a worker thread. All of them are saved in one
 * addAll call, then the screen shows a toast and finishes.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alvinix.cisme.analytics.AnalyticsEvent;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.ContactAdapter;
import com.alvinix.cisme.antivirus.data.db.BlockedNumberStore;
import com.alvinix.cisme.antivirus.model.BlockedNumber;
import com.alvinix.cisme.antivirus.model.ContactItem;
import com.alvinix.cisme.antivirus.util.AnalyticsTracker;
import com.alvinix.cisme.antivirus.util.CallerNameResolver;
import com.alvinix.cisme.antivirus.uilib.activity.ToolbarActivity;
import com.alvinix.cisme.antivirus.uilib.item.ListItem;
import com.alvinix.cisme.antivirus.uilib.widget.IndexableListView;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.view.ButtonView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContactListActivity extends ToolbarActivity implements ContactAdapter.SelectionListener {

  private ContactAdapter adapter;
  private final String tag = ContactListActivity.class.getSimpleName();
  private LayoutInflater layoutInflater;
  /**
   * The adapter is given this same list; its size drives the footer label and its contents are
   * what gets blocked.
   */
  private List<ListItem> selectedContacts;
  private ButtonView footerButton;
  private Context context = ContactListActivity.this;
  /**
   * Kept so onDestroy can cancel the contact load if the user leaves first.
   */
  private AsyncTask loadTask;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contact_list);
    selectedContacts = new ArrayList<>();
    final IndexableListView listView = findViewById(R.id.listViewOfContacts);
    // The list view may be missing from the layout, so every use of it is null-checked.
    if (null != listView)
      listView.setFastScrollEnabled(true);
    layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    loadTask = new AsyncTask() {
      ProgressDialog progressDialog;
      @Override protected Object doInBackground(Object[] params) {
        return CallerNameResolver.loadContacts(context);
      }

      @Override protected void onPostExecute(Object o) {
        // The cast is unchecked; loadContacts has to return a List of ListItem for the adapter to
        // work.
        List<ListItem> contacts = (List<ListItem>) o;

        adapter = new ContactAdapter(ContactListActivity.this, layoutInflater,
            context.getResources().getString(R.string.alphabet),
            contacts, selectedContacts);

        if (null != listView)
          listView.setAdapter(adapter);

        // The progress dialog is created in onPreExecute, which runs on the UI thread before
        // doInBackground, so it is closed here once the adapter is set.
        if (null != progressDialog)
          progressDialog.cancel();
      }

      @Override protected void onPreExecute() {
        super.onPreExecute();
        // The final false makes the dialog not cancelable, so the user waits until the load
        // finishes.
        progressDialog = ProgressDialog.show(context, null,
            context.getResources().getString(R.string.loading_contacts), false, false);

      }
    }.execute();

    footerButton = findViewById(R.id.footerButton);
    // An empty argument fills the count placeholder, so the label starts without a number.
    footerButton.setText(getResources().getString(R.string.block_call_from_contact_list_button, ""));
    footerButton.setBackgroundResource(R.drawable.button_bg_blue);
    footerButton.setOnClickListener(blockClickListener);
  }

  @Override protected void onDestroy() {
    // cancel(true) interrupts the load, and a cancelled AsyncTask does not run onPostExecute, so
    // no adapter is attached after the activity is gone.
    if (null != loadTask)
      loadTask.cancel(true);
    super.onDestroy();
  }

  @Override
  public void updateToolbarToolsOnResume() {
    setToolbarBgcolors(R.color.safe_primary, R.color.safe_primary_dark);
  }

  @Override public void onToolbarItemClicked(View v) {
  }

  @Override public void updateButtonLabel() {
    // Example: with three contacts selected the label is formatted with "(3)"; with none it uses
    // an empty string, as at start.
    if (selectedContacts.size() == 0) {
      footerButton.setText(
          getResources().getString(R.string.block_call_from_contact_list_button, ""));
    } else {
      footerButton.setText(getResources().getString(R.string.block_call_from_contact_list_button,
          "(" + selectedContacts.size() + ")"));
    }
  }

  private View.OnClickListener blockClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      // This list is built on the UI thread and used here only to test whether anything is
      // selected; the stored entries are built again inside the task below.
      List<BlockedNumber> numbersToBlock = new ArrayList<>();
      for (ListItem contact : selectedContacts) {
        ContactItem item = (ContactItem) contact;
        BlockedNumber number = new BlockedNumber();
        number.phoneNumber = item.getPhoneNumber();
        number.contactName = item.getName();
        number.timestamp = new Date().getTime();
        // status 1: blocking is on for the new entry
        number.status = 1;
        numbersToBlock.add(number);
      }
      // With nothing selected a toast is shown and the screen stays open; no analytics event is
      // sent.
      if (numbersToBlock.size() == 0) {
        Toast.makeText(context,
            getResources().getString(R.string.call_blocking_no_numbers_added_to_blocked_list),
            Toast.LENGTH_SHORT).show();
      } else {
        AnalyticsTracker.track(AnalyticsEvent.create(tag, "CALL_BLOCKING"),
            "PHONEBOOK_BUTTON", "", 0L);
        // The copy keeps the background work and the plural check independent of later changes the
        // adapter makes to selectedContacts.
        final List<ListItem> contactsToSave = new ArrayList<>(selectedContacts);
        new AsyncTask() {
          // The list is rebuilt on the worker thread from a copy of selectedContacts taken on the
          // UI thread. Every entry gets status 1 and the current time.
          @Override protected Object doInBackground(Object[] params) {
            List<BlockedNumber> numbers = new ArrayList<>();
            for (ListItem contact : contactsToSave) {
              ContactItem item = (ContactItem) contact;
              BlockedNumber number = new BlockedNumber();
              number.phoneNumber = item.getPhoneNumber();
              number.contactName = item.getName();
              number.timestamp = new Date().getTime();
              number.status = 1;
              numbers.add(number);
            }
            // All entries go to the store in one call, and its Boolean result decides whether a
            // toast is shown.
            return BlockedNumberStore.addAll(context, numbers);
          }

          @Override protected void onPostExecute(Object o) {
            Boolean isAdded = (Boolean) o;
            super.onPostExecute(isAdded);
            if (isAdded) {
              // More than one saved contact picks the plural message and one picks the singular.
              // If addAll returns false no toast appears, but the activity still finishes.
              if (contactsToSave.size() > 1) {
                Toast.makeText(context,
                    getResources().getString(R.string.call_blocking_numbers_added_to_blocked_list),
                    Toast.LENGTH_SHORT).show();
              } else {
                Toast.makeText(context,
                    getResources().getString(R.string.call_blocking_number_added_to_blocked_list),
                    Toast.LENGTH_SHORT).show();
              }
            }
            finish();
          }
        }.execute();
      }
    }
  };
}
