package com.alvinix.internetsafe.dialog.confirm;

/**
 * What a ConfirmationDialog shows, and the URL it is about.
 */
public class ConfirmModel {
    public String title;
    public String message;
    public String url;
}
