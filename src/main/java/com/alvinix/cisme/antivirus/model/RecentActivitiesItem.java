package com.alvinix.cisme.antivirus.model;

import android.content.Context;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the recent-activities list: what happened (the operation type), to which kind of
 * item (the app type), when, and a summary line. The title follows from the operation type.
 */
public class RecentActivitiesItem extends BaseItemModel {

    private int type;
    private int appType;
    private long date;
    private String summary;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /** The summary as given, or the app's name when none is. */
    public void setSummary(Context context, String summary) {
        this.summary = summary != null ? summary : context.getString(R.string.app_name);
    }

    public String getTitle(Context context) {
        return context.getString(titleRes(type));
    }

    private static int titleRes(int type) {
        switch (type) {
            case 4:
                return R.string.recent_title_virus_db;
            case 5:
                return R.string.recent_title_uninstalled;
            case 6:
                return R.string.recent_title_safe_list;
            case 11:
            case 101:
                return R.string.recent_title_full_scan;
            case 12:
            case 102:
                return R.string.recent_title_quick_scan;
            case 14:
            case 104:
                return R.string.recent_title_cloud_scan;
            case 13:
                return R.string.recent_title_realtime_app;
            case 20:
                return R.string.recent_title_realtime_sd;
            case 1006:
                return R.string.recent_title_safe_browsing;
            default:
                return R.string.app_name;
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("appType", appType);
            json.put("date", date);
            json.put("summary", summary);
        } catch (JSONException e) {
            // the keys are fixed and the values plain, so this does not happen
        }
        return json.toString();
    }
}
