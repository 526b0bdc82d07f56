/*
 * Wires the list to its empty placeholder and two buttons that open the add screens, then fills
 * the list in onResume from BlockedNumberStore. Each refresh builds a new adapter over a fresh
 * read. A row's remove button deletes that number from the store and refreshes again. Returning
 * from an add screen resumes the fragment, which is how newly added numbers appear.
 */
package com.alvinix.cisme.antivirus.ui.fragment.callblocking;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.data.db.BlockedNumberStore;
import com.alvinix.cisme.antivirus.model.BlockedNumber;
import com.alvinix.cisme.antivirus.ui.activity.AddToBlockListActivity;
import com.alvinix.cisme.antivirus.ui.activity.ContactListActivity;

import java.util.List;

/**
 * The block list: each blocked number with a button that unblocks it, and the two ways to add
 * numbers (by hand, from contacts). The list is read again whenever the page shows.
 */
public class CallBlockingFragment extends Fragment {

  private ListView listView;
  private TextView emptyView;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_call_blocking, container, false);
    listView = view.findViewById(R.id.blockedNumberList);
    emptyView = view.findViewById(R.id.blockedNumberEmpty);
    // The placeholder shows whenever the adapter has no rows, including right after the last
    // number is removed.
    listView.setEmptyView(emptyView);
    view.findViewById(R.id.addManuallyButton).setOnClickListener(
        v -> startActivity(new Intent(getActivity(), AddToBlockListActivity.class)));
    view.findViewById(R.id.addFromContactsButton).setOnClickListener(
        v -> startActivity(new Intent(getActivity(), ContactListActivity.class)));
    return view;
  }

  @Override public void onResume() {
    super.onResume();
    refresh();
  }

  private void refresh() {
    // Final so that the row listeners capture the exact list this adapter was built from.
    final List<BlockedNumber> numbers = BlockedNumberStore.getAll(getActivity());
    listView.setAdapter(new ArrayAdapter<BlockedNumber>(getActivity(), R.layout.item_blocked_number,
        numbers) {
      @Override public View getView(int position, View row, ViewGroup parent) {
        // Recycled rows are reused. Every text and listener is set again below, so a row carries
        // nothing over from the number it showed before.
        if (row == null) {
          row = LayoutInflater.from(getContext()).inflate(R.layout.item_blocked_number, parent, false);
        }
        // A number with no contact name shows its phone number on both lines.
        final BlockedNumber number = numbers.get(position);
        ((TextView) row.findViewById(R.id.blockedNumberName)).setText(
            number.contactName == null ? number.phoneNumber : number.contactName);
        ((TextView) row.findViewById(R.id.blockedNumberPhone)).setText(number.phoneNumber);
        row.findViewById(R.id.blockedNumberRemove).setOnClickListener(v -> {
          BlockedNumberStore.remove(getActivity(), number.phoneNumber);
          refresh();
        });
        return row;
      }
    });
  }
}
