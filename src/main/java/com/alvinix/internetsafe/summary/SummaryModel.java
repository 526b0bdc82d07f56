/*
 * Room row of summary_table; url is the primary key, so inserting a stored url replaces its
 * timestamp.
 */
package com.alvinix.internetsafe.summary;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "summary_table")
public class SummaryModel {
    @PrimaryKey
    @NonNull
    public String url;
    @ColumnInfo(name = "timestamp")
    public long time;
}
