package com.alvinix.cisme.antivirus.model;

/**
 * One row of the call-blocking list; status 1 means calls from the number are blocked.
 */
public class BlockedNumber {
  public String phoneNumber;
  public String contactName;
  public long timestamp;
  public int status;
}
