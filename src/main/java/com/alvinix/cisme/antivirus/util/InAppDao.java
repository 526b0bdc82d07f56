/*
 * Room queries on the purchase table: read every row, count the rows, clear them, and insert new
 * ones.
 */
package com.alvinix.cisme.antivirus.util;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** Pending purchases of InAppDatabase. */
@Dao
public interface InAppDao {

    @Query("SELECT * FROM purchase")
    List<PurchasePojo> getAll();

    @Query("SELECT COUNT(*) FROM purchase")
    int getNumberOfRows();

    @Query("DELETE FROM purchase")
    void delete();

    /**
     * Inserts all the given purchases in one transaction.
     */
    @Insert
    void insertAll(PurchasePojo... purchasePojos);
}
