/*
 * Backs a contact list view with check boxes and fast-scroll sections. The selection lives in the
 * list passed in, which the screen also reads, and every tap calls SelectionListener so the screen
 * can relabel its button. Sections are the letters of the alphabet string, matched against the
 * uppercased first letter of each name.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.ContactItem;
import com.alvinix.cisme.antivirus.uilib.item.ListItem;

import java.util.List;

/**
 * Contact rows with a check box each; a tap adds the contact to or drops it from the selected
 * list the screen shares, indexed by the first letters of the alphabet given.
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer {

  public interface SelectionListener {
    void updateButtonLabel();
  }

  private final SelectionListener listener;
  private final LayoutInflater inflater;
  private final String alphabet;
  private final List<ListItem> contacts;
  private final List<ListItem> selected;

  public ContactAdapter(SelectionListener listener, LayoutInflater inflater, String alphabet,
      List<ListItem> contacts, List<ListItem> selected) {
    this.listener = listener;
    this.inflater = inflater;
    this.alphabet = alphabet;
    this.contacts = contacts;
    this.selected = selected;
  }

  @Override public int getCount() {
    return contacts.size();
  }

  @Override public Object getItem(int position) {
    return contacts.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(final int position, View view, ViewGroup parent) {
    if (view == null) view = inflater.inflate(R.layout.item_contact, parent, false);
    // Every entry must be a ContactItem, or this cast fails.
    final ContactItem item = (ContactItem) contacts.get(position);
    ((TextView) view.findViewById(R.id.contactName)).setText(item.getName());
    ((TextView) view.findViewById(R.id.contactNumber)).setText(item.getPhoneNumber());
    final CheckBox box = view.findViewById(R.id.contactCheckBox);
    // Recycled views keep their old state, so the box is reset from the selection on every bind.
    box.setChecked(selected.contains(item));
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // remove returns false when the contact was not selected, so one tap toggles it: a
        // selected contact is dropped, any other is added.
        if (!selected.remove(item)) selected.add(item);
        box.setChecked(selected.contains(item));
        listener.updateButtonLabel();
      }
    });
    return view;
  }

  @Override public Object[] getSections() {
    String[] sections = new String[alphabet.length()];
    for (int i = 0; i < sections.length; i++) sections[i] = String.valueOf(alphabet.charAt(i));
    return sections;
  }

  /** The first contact whose name starts at or after the section's letter. */
  @Override public int getPositionForSection(int section) {
    // An out-of-range section is clamped to the first or last letter. With an alphabet of A to Z
    // and names Anna, Bob, Dave, section 2 is C and the scan returns 2, Dave being the first name
    // in list order from C on.
    char letter = alphabet.charAt(Math.min(Math.max(section, 0), alphabet.length() - 1));
    for (int i = 0; i < contacts.size(); i++) {
      String name = contacts.get(i).getName();
      if (name != null && !name.isEmpty() && Character.toUpperCase(name.charAt(0)) >= letter) return i;
    }
    // When no name qualifies the last row is used, and 0 for an empty list.
    return Math.max(contacts.size() - 1, 0);
  }

  @Override public int getSectionForPosition(int position) {
    String name = contacts.get(position).getName();
    int index = name == null || name.isEmpty() ? -1
        : alphabet.indexOf(Character.toUpperCase(name.charAt(0)));
    // A name that is null, empty or starts with a letter outside the alphabet maps to section 0.
    return Math.max(index, 0);
  }
}
