package com.alvinix.cisme.antivirus.model;

/**
 * One feature row of the safe-result page: title, description and whether the feature is on.
 */
public class SafeFragmentBean {

    private final String title;
    private final String desc;
    private final boolean status;

    public SafeFragmentBean(String title, String desc, boolean status) {
        this.title = title;
        this.desc = desc;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean getStatus() {
        return status;
    }
}
