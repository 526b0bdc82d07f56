/*
 * Room access to summary_table: insert replaces any row with the same url, clear empties the
 * table, and getSummary lists rows newest first.
 */
package com.alvinix.internetsafe.summary;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SummaryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SummaryModel url);

    @Query("DELETE FROM summary_table")
    void clear();

    @Query("SELECT * FROM summary_table ORDER BY timestamp desc")
    List<SummaryModel> getSummary();

}
