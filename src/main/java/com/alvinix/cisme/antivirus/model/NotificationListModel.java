package com.alvinix.cisme.antivirus.model;

/**
 * One row of the notification list: title, description and the URLs it refers to (may be null).
 */
public class NotificationListModel {

    private final String notificationTitle;
    private final String notificationDesc;
    private final String[] url;

    public NotificationListModel(String notificationTitle, String notificationDesc, String[] url) {
        this.notificationTitle = notificationTitle;
        this.notificationDesc = notificationDesc;
        this.url = url;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationDesc() {
        return notificationDesc;
    }

    public String[] getUrl() {
        return url;
    }
}
