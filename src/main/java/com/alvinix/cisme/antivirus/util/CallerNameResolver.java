package com.alvinix.cisme.antivirus.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alvinix.cisme.antivirus.model.ContactItem;
import com.alvinix.cisme.antivirus.uilib.item.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone book: every contact number, and the contact name of a number.
 */
public final class CallerNameResolver {

  private CallerNameResolver() {
  }

  /** One item per contact number, sorted by name; numbers normalized. */
  public static List<ListItem> loadContacts(Context context) {
    List<ListItem> contacts = new ArrayList<>();
    try (Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC")) {
      while (c != null && c.moveToNext()) {
        contacts.add(new ContactItem(c.getString(0), PhoneNumberFormatter.normalize(c.getString(1))));
      }
    } catch (SecurityException e) {
      // no READ_CONTACTS: an empty list
    }
    return contacts;
  }

  /** Null when the number belongs to no contact. */
  public static String resolveName(Context context, String number) {
    if (number == null || number.isEmpty()) return null;
    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
    try (Cursor c = context.getContentResolver().query(uri,
        new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
      return c != null && c.moveToFirst() ? c.getString(0) : null;
    } catch (SecurityException e) {
      return null;
    }
  }
}
