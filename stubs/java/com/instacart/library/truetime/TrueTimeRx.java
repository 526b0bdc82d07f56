// Stand-in for TrueTime's Rx extension TrueTimeRx (com.github.instacart:truetime-android
// library-extension-rx, not served here): builds the SNTP client and runs it as an RxJava Single.
package com.instacart.library.truetime;

import android.content.Context;

import java.util.Date;

import io.reactivex.Single;

public class TrueTimeRx extends TrueTime {
    private static final TrueTimeRx INSTANCE = new TrueTimeRx();

    public static TrueTimeRx build() {
        return INSTANCE;
    }

    public TrueTimeRx withConnectionTimeout(int timeoutMs) {
        connectionTimeoutMs = timeoutMs;
        return this;
    }

    public TrueTimeRx withSharedPreferencesCache(Context context) {
        setSharedPreferencesCache(context);
        return this;
    }

    /** Emits the server's time once synced; errors when the server can't be reached or answers badly. */
    public Single<Date> initializeRx(String ntpHost) {
        return Single.fromCallable(() -> requestTime(ntpHost));
    }
}
