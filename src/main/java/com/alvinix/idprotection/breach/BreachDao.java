/*
 * Room DAO for the breach_details table. Records are inserted one at a time, deleted by type and
 * parameter or all at once, and read back by type, optionally narrowed to one parameter.
 */
package com.alvinix.idprotection.breach;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Data access object of the stored breach records (table breach_details).
 */
@Dao
public interface BreachDao {

    /**
     * With IGNORE, an insert that breaks a uniqueness constraint is skipped instead of failing,
     * and Room then returns -1 instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(BreachDetails details);

    @Query("DELETE FROM breach_details WHERE type = :type AND parameter = :parameter")
    void delete(String type, String parameter);

    @Query("DELETE FROM breach_details ")
    void clear();

    /**
     * Rows that match on type, parameter, resultCode, date and domain fold into one result, so
     * stored duplicates come back once; SQLite picks which row of each group is returned.
     */
    @Query("SELECT * FROM breach_details WHERE type = :type GROUP BY type,parameter,resultCode,date,domain")
    List<BreachDetails> getBreachDetails(String type);

    @Query("SELECT * FROM breach_details WHERE type = :type AND parameter = :parameter GROUP BY type,parameter,resultCode,date,domain")
    List<BreachDetails> getDefaultBreachDetails(String type, String parameter);
}
