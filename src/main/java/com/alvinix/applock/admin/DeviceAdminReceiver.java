package com.alvinix.applock.admin;

/**
 * Device administrator of the app lock. While it is active the app cannot be uninstalled until the
 * user deactivates it; the settings screen turns it on and off.
 */
public class DeviceAdminReceiver extends android.app.admin.DeviceAdminReceiver {
}
