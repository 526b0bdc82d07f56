package com.alvinix.cisme.antivirus.util;

/**
 * Brings a phone number to the form the block list stores: digits only, with a leading '+' kept.
 */
public final class PhoneNumberFormatter {

  private PhoneNumberFormatter() {
  }

  /** Null gives an empty string. */
  public static String normalize(String number) {
    if (number == null) return "";
    String trimmed = number.trim();
    String digits = trimmed.replaceAll("[^0-9]", "");
    return trimmed.startsWith("+") && !digits.isEmpty() ? "+" + digits : digits;
  }

  /** The form incoming numbers are looked up in: the same as {@link #normalize(String)}. */
  public static String format(String number) {
    return normalize(number);
  }
}
