package com.alvinix.internetsafe;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.alvinix.internetsafe.block.URLDao;
import com.alvinix.internetsafe.block.URLModel;
import com.alvinix.internetsafe.block.UserURLDao;
import com.alvinix.internetsafe.block.UserURLModel;
import com.alvinix.internetsafe.summary.SummaryDao;
import com.alvinix.internetsafe.summary.SummaryModel;

/**
 * Room database "safe-browsing": the user's URL list (user_url, user_web) and the summary of
 * harmful URLs visited while warnings were off (summary_table).
 */
@Database(entities = {URLModel.class, UserURLModel.class, SummaryModel.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract URLDao urlDao();

    public abstract UserURLDao getUserUrlDao();

    public abstract SummaryDao summaryDao();
}
