package com.alvinix.idprotection.add;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alvinix.idprotection.breach.BreachModel;

import java.util.List;

/**
 * Data access object
 */
@Dao
public interface CredentialDao {


    /**
     * A duplicate type and value pair is skipped, not replaced, so the stored row keeps its
     * dailyCheck and removable flags.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(Credential credential);

    /**
     * Matches on type and value only; the other fields of the argument are ignored.
     */
    @Delete
    void delete(Credential credential);

    /**
     * The row is found by the argument's own type and value, so this call cannot change either key
     * column.
     */
    @Update
    void updateCredential(Credential credential);

    // Clear the table
    @Query("DELETE FROM Credential")
    public void clear();


    // Get values of credentials
    @Query("SELECT * FROM Credential WHERE type = :type  ORDER BY removable,value")
    List<Credential> getCredentials(String type);

    // Get count of credentials
    @Query("SELECT COUNT(value)  FROM Credential WHERE type = :type")
    LiveData<Integer> getCredentialCount(String type);


    // Get credentials for the breach check
    @Query("SELECT value,type FROM Credential WHERE type = :type ORDER BY removable,value")
    List<BreachModel> getCredentialForBreach(String type);

    // If daily check is enabled
    @Query("SELECT value,type FROM Credential WHERE type = :type AND dailyCheck = 1 ORDER BY removable,value")
    List<BreachModel> getCredentialForNotification(String type);

    // Non-removable (default) credentials
    @Query("SELECT value,type FROM Credential WHERE type = :type AND removable = 0 ORDER BY value DESC")
    List<BreachModel> getDefaultCredential(String type);

    // Value of the first non-removable (default) credential
    @Query("SELECT value FROM Credential WHERE type = :type AND removable = 0 ORDER BY value DESC LIMIT 1")
    String getDefaultCredentialValue(String type);
}
