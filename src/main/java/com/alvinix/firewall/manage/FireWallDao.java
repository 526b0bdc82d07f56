package com.alvinix.firewall.manage;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Data access object for the firewall rules
 */
@Dao
public interface FireWallDao {

    // Stores an app's rule, replacing the one it had
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FirewallAppInfo info);

    // Every stored rule
    @Query("SELECT * FROM FirewallAppInfo")
    List<FirewallAppInfo> getAll();

    // Apps blocked on the given network type: 1 Wi-Fi, 2 mobile data
    @Query("SELECT * FROM FirewallAppInfo WHERE (:type = 1 AND wifiStatus = 1) OR (:type = 2 AND mobileDataStatus = 1)")
    List<FirewallAppInfo> getFireWallAppsForMobileorWifiData(int type);

    @Query("UPDATE FirewallAppInfo SET mobileDataStatus = :status WHERE packageName = :packageName")
    void updateMobileStatus(int status, String packageName);

    @Query("UPDATE FirewallAppInfo SET wifiStatus = :status WHERE packageName = :packageName")
    void updateWifiStatus(int status, String packageName);

    // Count of blocked apps, followed by the home tile
    @Query("SELECT COUNT(packageName) FROM FirewallAppInfo WHERE wifiStatus = 1 OR mobileDataStatus = 1")
    LiveData<Long> getCount();

    @Query("SELECT COUNT(packageName) FROM FirewallAppInfo WHERE wifiStatus = 1 OR mobileDataStatus = 1")
    long getAppCount();

    // The app's rule when it is blocked on mobile data, else null
    @Query("SELECT * FROM FirewallAppInfo WHERE packageName = :packageName AND mobileDataStatus = 1")
    FirewallAppInfo getFirewallAppInfoMobile(String packageName);

    // The app's rule when it is blocked on Wi-Fi, else null
    @Query("SELECT * FROM FirewallAppInfo WHERE packageName = :packageName AND wifiStatus = 1")
    FirewallAppInfo getFirewallAppInfoWifi(String packageName);

    @Query("DELETE FROM FirewallAppInfo WHERE packageName = :packageName")
    void delete(String packageName);

    // Clear the table
    @Query("DELETE FROM FirewallAppInfo")
    void clear();
}
