package com.alvinix.cisme.antivirus.model;

import java.util.Date;

/**
 * A URL from the browser history and when it was visited.
 */
public class VisitedUrl {

    private final String url;
    private final Date date;

    public VisitedUrl(String url, Date date) {
        this.url = url;
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public Date getDate() {
        return date;
    }
}
