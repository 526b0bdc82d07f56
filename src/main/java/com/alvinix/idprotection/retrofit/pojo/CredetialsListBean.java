package com.alvinix.idprotection.retrofit.pojo;

import com.alvinix.idprotection.R;

/**
 * One row of the credential list: the value as shown, its validation text, whether it may be
 * deleted (check 1) and its daily-check state (dailyCheck 1 on).
 */
public class CredetialsListBean {
    public String mCredential;
    public String status;
    public int check;
    public int dailyCheck;
    public int icon = R.drawable.ic_email;
    public boolean visibleStatus = true;

    public CredetialsListBean(String credential, String status, int check, int notificationOn) {
        this.mCredential = credential;
        this.status = status;
        this.check = check;
        this.dailyCheck = notificationOn;
    }

    public boolean getDailyCheckStatus() {
        return dailyCheck == 1;
    }
}
