/*
 * Row type for breach_details as read and written by BreachDao_Impl; it is Serializable, but the
 * transient passwords list is left out of serialization.
 */
package com.alvinix.idprotection.breach;

import java.io.Serializable;
import java.util.ArrayList;

public class BreachDetails implements Serializable {

    public String parameter = "";

    /**
     * "email" or "cc"
     */
    public String type = "";

    public int resultCode;

    public String date;

    public String domain;

    public String password;

    transient ArrayList<String> passwords;
}
