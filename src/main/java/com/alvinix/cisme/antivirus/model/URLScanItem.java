/*
 * A plain bean with two constructors. The empty one is for filling through setters. The
 * three-argument one leaves id at 0 until setId is called.
 */
package com.alvinix.cisme.antivirus.model;

/**
 * One scanned URL: whether a filter flagged it (1) or not (0), and when.
 */
public class URLScanItem {

    private int id;
    private String url;
    /**
     * This is an int rather than a boolean, and nothing here limits it to 0 or 1.
     */
    private int isRisky;
    private long date;

    public URLScanItem() {
    }

    public URLScanItem(String url, int isRisky, long date) {
        this.url = url;
        this.isRisky = isRisky;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsRisky() {
        return isRisky;
    }

    public void setIsRisky(int isRisky) {
        this.isRisky = isRisky;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
