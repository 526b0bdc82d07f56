/*
 * Room entity for one row of user_url: url is the primary key and cannot be null, base_url may be
 * null, and block_status is stored as an integer.
 */
package com.alvinix.internetsafe.block;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "user_url")
public class URLModel {
    @PrimaryKey
    @NonNull
    public String url = "";

    @ColumnInfo(name = "base_url")
    public String baseUrl;

    @ColumnInfo(name = "block_status")
    public int blockStatus;


    /**
     * Prints url and block status only, e.g. URLModel{, url='a.com/', blockStatus=1}; baseUrl is
     * left out.
     */
    @Override
    public String toString() {
        return "URLModel{" +
                ", url='" + url + '\'' +
                ", blockStatus=" + blockStatus +
                '}';
    }
}
