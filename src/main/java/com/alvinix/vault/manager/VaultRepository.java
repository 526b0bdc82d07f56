/*
 * Keeps one private vault folder path per signed-in email in the "UserFolders" preferences and
 * makes sure it exists; getBaseFolder rereads the email on each call.
 */
package com.alvinix.vault.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;

public class VaultRepository {
    private final SharedPreferences defaultPreference, preferences;

    public VaultRepository(Context context) {
        preferences = context.getSharedPreferences("UserFolders", Context.MODE_PRIVATE);
        defaultPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // each logged-in user gets their own vault folder, created on first use
        String userMail = defaultPreference.getString("loginned_email", "");
        // A timestamp path is built on every construction but saved only when the email has no
        // entry, so an existing folder keeps its path.
        String path = context.getFilesDir() + "/vault/" + System.currentTimeMillis();
        if (!preferences.contains(userMail)) {
            preferences.edit().putString(userMail, path).apply();
        }
        String folderPath = getBaseFolder();
        new File(folderPath).mkdirs();
    }

    public String getBaseFolder() {
        String userMail = defaultPreference.getString("loginned_email", "");
        // Returns an empty string if the current email has no stored folder.
        return preferences.getString(userMail, "");
    }
}
