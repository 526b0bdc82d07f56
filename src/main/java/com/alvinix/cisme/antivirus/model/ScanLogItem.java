/*
 * A mutable bean with no constructor arguments. A caller fills it field by field through the
 * setters, and it reaches the list views as a BaseItemModel.
 */
package com.alvinix.cisme.antivirus.model;

import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;

/**
 * One row of the scan log: when, which scan, how many apps were scanned and found.
 */
public class ScanLogItem extends BaseItemModel {

    /**
     * This stays 0 until setId is called.
     */
    private int id;
    private long time;
    private int scanType;
    /**
     * The virus and risk counts are stored separately. Nothing here derives either one from the
     * other or from appCount, so the caller must keep them consistent.
     */
    private int virus;
    private int risk;
    private String appName;
    private int appCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public int getVirus() {
        return virus;
    }

    public void setVirus(int virus) {
        this.virus = virus;
    }

    public int getRisk() {
        return risk;
    }

    public void setRisk(int risk) {
        this.risk = risk;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getAppCount() {
        return appCount;
    }

    public void setAppCount(int appCount) {
        this.appCount = appCount;
    }
}
