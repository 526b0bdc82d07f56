package com.alvinix.vault.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the pattern-reset code that was mailed, to check the one the user types.
 */
public class VaultPreferenceClass {
    private static final String CODE = "code";
    private final SharedPreferences preferences;

    public VaultPreferenceClass(Context context) {
        preferences = context.getSharedPreferences("VaultPreference", Context.MODE_PRIVATE);
    }

    public void setCode(String code) {
        preferences.edit().putString(CODE, code).apply();
    }

    public String getCode() {
        return preferences.getString(CODE, "");
    }
}
