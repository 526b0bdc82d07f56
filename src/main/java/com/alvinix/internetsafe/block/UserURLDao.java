/*
 * Room access methods for the user_web table of UserURLModel rows keyed by url: an observable
 * list, a one-shot list for callers that need the rows at once, a lookup that returns null when
 * nothing matches, and an insert that keeps any existing row.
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
public interface UserURLDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(UserURLModel url);

    @Delete
    void delete(UserURLModel url);

    @Query(value = "SELECT * FROM user_web")
    LiveData<List<UserURLModel>> getURLs();

    @Query(value = "SELECT * FROM user_web")
    List<UserURLModel> getUserURLs();

    @Query(value = "SELECT * FROM user_web WHERE url = :url")
    UserURLModel getURL(String url);

}
