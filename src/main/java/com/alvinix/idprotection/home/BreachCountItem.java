/*
 * One labelled breach count; HomeRepository creates these only for counts of 100 or more.
 */
package com.alvinix.idprotection.home;

public class BreachCountItem {
    public String brreachLabel;
    public long count;
}
