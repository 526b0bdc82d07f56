package com.alvinix.cisme.antivirus.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Patterns;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Device facts the management server and the breach search use.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** A stable key for this device: the SHA-1 (hex) of its ANDROID_ID. */
    public static String getMachineKey(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return String.valueOf(androidId);
        }
    }

    /** The version name of an installed package, or "" when it is not installed. */
    public static String getAppVersion(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The first e-mail address among the device's accounts, or null. */
    public static String getUserPrimaryEmail(Context context) {
        try {
            for (Account account : AccountManager.get(context).getAccounts()) {
                if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                    return account.name;
                }
            }
        } catch (SecurityException e) {
            // no permission to read the accounts
        }
        return null;
    }
}
