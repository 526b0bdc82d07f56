package com.alvinix.cisme.antivirus.observer;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

/**
 * Asks the scan results screen to reload (message 9) when the stored results change.
 */
public class ResultChangeObserver extends ContentObserver {
    private final Handler rHandler;

    public ResultChangeObserver(Handler mHandler) {
        super(mHandler);
        rHandler = mHandler;
    }

    @Override
    public void onChange(boolean selfChange) {
        Message m = rHandler.obtainMessage();
        m.what = 9;
        rHandler.sendMessage(m);
    }
}
