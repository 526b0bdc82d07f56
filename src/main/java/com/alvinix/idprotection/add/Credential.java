package com.alvinix.idprotection.add;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Rows are unique per type and value pair, so the same value may be stored once under each type.
 */
@Entity(primaryKeys = {"type", "value"})
public class Credential {


    @NonNull
    public String type = "";          //Email or CC

    @NonNull
    public String value = "";        //Email or CC Value

    public int dailyCheck;          // Enable or disable

    public String date;

    @ColumnInfo(defaultValue = "1")
    public int removable = 1;           //Show if can be deleted


    /**
     * @return DailyCheckStatus
     */
    public boolean getDailyCheckStatus() {
        return dailyCheck == 1;
    }


}
