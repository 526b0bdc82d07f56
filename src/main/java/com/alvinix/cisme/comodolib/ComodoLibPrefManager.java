/*
 * Lazily creates one process-wide instance over the default SharedPreferences and shares a single
 * Editor. Through them it reads and writes a cookie string and a boolean "last mint" result. Each
 * setter commits synchronously.
 */
package com.alvinix.cisme.comodolib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class ComodoLibPrefManager {
    private final SharedPreferences mSharedPreference;
    private final SharedPreferences.Editor mEditor;
    private static final String KEY_LAST_MINT_LIMIT_RESULT = "last_mint_result";
    private static final String KEY_COOKIE = "cookie";

    private static ComodoLibPrefManager mInstance;

    public static ComodoLibPrefManager getPreferenceManager(Context context) {
        synchronized (ComodoLibPrefManager.class) {
            if (mInstance == null) {
                // Only the context from the first call is used; contexts passed later are ignored.
                mInstance = new ComodoLibPrefManager(context);
            }
            return mInstance;
        }
    }

    private ComodoLibPrefManager(Context context) {
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor is reused for every write; each put is committed immediately so no edit is
        // left pending.
        mEditor = mSharedPreference.edit();
    }

    public String getCookie() {
        return mSharedPreference.getString(KEY_COOKIE, "");
    }

    public void setCookie(String cookie) {
        mEditor.putString(KEY_COOKIE, cookie).commit();
    }

    public boolean getLastMintResult() {
        // Returns true when the value has never been written.
        return mSharedPreference.getBoolean(KEY_LAST_MINT_LIMIT_RESULT, true);
    }

    public void setLastMintResult(boolean result) {
        mEditor.putBoolean(KEY_LAST_MINT_LIMIT_RESULT, result).commit();
    }
}
