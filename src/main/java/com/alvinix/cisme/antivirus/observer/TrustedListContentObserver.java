/*
 * Turns each content change notification into a message with what set to 8, sent to the handler
 * given at construction.
 */
package com.alvinix.cisme.antivirus.observer;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

public class TrustedListContentObserver extends ContentObserver {
    private final Handler tHandler;

    /**
     * The same handler both schedules onChange delivery and receives the message, so the message
     * is handled on that handler's thread.
     */
    public TrustedListContentObserver(Handler mHandler) {
        super(mHandler);
        tHandler = mHandler;
    }

    @Override
    public void onChange(boolean selfChange) {
        Message m = tHandler.obtainMessage();
        m.what = 8;
        tHandler.sendMessage(m);
    }
}
