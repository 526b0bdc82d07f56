/*
 * Room entity for one row of user_web: url is the primary key and cannot be null, base_url may be
 * null, and block_status is stored as an integer.
 */
package com.alvinix.internetsafe.block;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "user_web")
public class UserURLModel {
    @PrimaryKey
    @NonNull
    public String url = "";

    @ColumnInfo(name = "base_url")
    public String baseUrl;

    @ColumnInfo(name = "block_status")
    public int blockStatus;


    /**
     * Uses the same URLModel{ label as URLModel and also leaves out baseUrl, e.g. URLModel{,
     * url='a.com/', blockStatus=0}.
     */
    @Override
    public String toString() {
        return "URLModel{" +
                ", url='" + url + '\'' +
                ", blockStatus=" + blockStatus +
                '}';
    }
}
