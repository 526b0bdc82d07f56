/*
 * Display form of one breach record: the checked value and its type, the breach details, layout
 * visibility flags, and card items or passwords depending on the type. It is Serializable so
 * screens can put it in a bundle, and resultCodes and visibleMore are transient and not
 * serialized. The fragment, detail activity and list adapter bind to it and read type to pick the
 * card or password layout.
 */
package com.alvinix.idprotection.breach;

import androidx.databinding.ObservableBoolean;

import java.io.Serializable;
import java.util.ArrayList;

public class BreachInformation implements Serializable {
    public String parameter = "";
    public String type = "";
    public String password;
    public String domain; // Domain name
    public boolean dateVisibility;
    public boolean passwordVisibility = true;
    public boolean domineVisibility;
    public boolean sourceVisibility;

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String email) {
        this.parameter = email;
    }

    /**
     * Maps "email" to 1, "cc" to 2 and any other text to 1; a null type makes the string switch
     * throw NullPointerException.
     */
    public int getTypeNo() {
        int type;
        switch (this.type) {
            case "email":
                type = 1;
                break;
            case "cc":
                type = 2;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int resultCode;             //Breach result code

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String date;
    public String source;

    public String getDate() {
        return date;
    }

    /**
     * Keeps the first 10 characters, so a 19-character value becomes its first 10; a shorter value
     * makes substring throw, and the catch then stores it unchanged; a null value also lands in
     * the catch and stores null.
     */
    public void setDate(String date) {
        try {
            this.date = date.substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
            this.date = date;
        }
    }

    /**
     * To get domain name of that key/value
     */
    public String getDomain() {
        return domain;
    }

    /**
     * To set domain name to that key
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The screens read cardItems when type is "cc" and passwords when type is "email".
     */
    ArrayList<CardItem> cardItems;  //For CC card
    ArrayList<String> passwords;   //For email breach report
    transient ArrayList<Integer> resultCodes;


    /**
     * Observable so a bound view can toggle when it changes; it starts false.
     */
    public transient ObservableBoolean visibleMore = new ObservableBoolean(false);

    /**
     * CardItem is an inner class, so it can only be created through an enclosing
     * BreachInformation, which this method supplies.
     */
    public CardItem getCardItemInstance() {
        return new CardItem();
    }

    public class CardItem implements Serializable {
        public String key;
        public String value;
    }



}
