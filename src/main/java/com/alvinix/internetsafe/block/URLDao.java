/*
 * Room access methods for the user_url table of URLModel rows keyed by url; inserting an existing
 * url keeps the stored row, and getURL returns null when no row matches.
 */
package com.alvinix.internetsafe.block;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface URLDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(URLModel url);

    @Delete
    void delete(URLModel url);

    @Query(value = "SELECT * FROM user_url")
    LiveData<List<URLModel>> getURLs();

    @Query(value = "SELECT * FROM user_url WHERE url = :url")
    URLModel getURL(String url);

}
