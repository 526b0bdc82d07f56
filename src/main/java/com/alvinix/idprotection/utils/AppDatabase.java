package com.alvinix.idprotection.utils;

import androidx.room.RoomDatabase;

import com.alvinix.idprotection.add.CredentialDao;
import com.alvinix.idprotection.breach.BreachDao;

/**
 * Room database of ID protection: the monitored credentials (table Credential) and the stored
 * breach records (table breach_details); the concrete subclass in this package supplies the DAOs.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract CredentialDao credentialDao();

    public abstract BreachDao breachDao();
}
