/*
 * Room database type whose one abstract member supplies the firewall DAO.
 */
package com.alvinix.firewall.utils;

import androidx.room.RoomDatabase;

import com.alvinix.firewall.manage.FireWallDao;

public abstract class FirewallDatabase extends RoomDatabase {
    public abstract FireWallDao getFireWallDao();
}
