package com.alvinix.cisme.antivirus.model;

import com.alvinix.cisme.antivirus.uilib.item.ListItem;

/**
 * One phone number of a contact, as listed on the contact picker.
 */
public class ContactItem implements ListItem {

  private final String name;
  private final String phoneNumber;

  public ContactItem(String name, String phoneNumber) {
    this.name = name;
    this.phoneNumber = phoneNumber;
  }

  @Override public String getName() {
    return name;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }
}
