/*
 * Scans single files with the native JniScanner and is held as one process-wide instance returned
 * by getInstance. The constructor creates that scanner once. initialize reads the native engine
 * state, keeps it in mEngineState and saves it in the antivirus preferences. scan refuses to run
 * once that state is FAIL, and because scan is synchronized, only one native scan runs at a time.
 */
package com.alvinix.cisme.antivirus.scanner.engine;

import android.content.Context;
import android.util.Log;

import com.alvinix.cavse.JniEngine;
import com.alvinix.cavse.JniScanner;
import com.alvinix.cisme.AntivirusPreferenceManager;

public class LocalEngine implements IEngine {

    public static final String TAG = LocalEngine.class.getSimpleName();

    private static LocalEngine instance = null;
    private final Context mContext;
    private JniEngine mJniEngineInstance;
    private final JniScanner jniScanner;
    private EngineState mEngineState = EngineState.NONE;

    private LocalEngine(Context context) {
        this.mContext = context;
        Log.e(TAG, TAG);
        mJniEngineInstance = JniEngine.getInstance(mContext);
        jniScanner = (JniScanner) mJniEngineInstance.createScanner();
    }

    /**
     * The first caller's context is kept, and contexts passed in later calls are ignored.
     */
    public static LocalEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalEngine.class) {
                if (instance == null) {
                    instance = new LocalEngine(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void initialize() {
        mJniEngineInstance = JniEngine.getInstance(mContext);
        // engine state: 0 = failed, 1 = succeeded
        switch (mJniEngineInstance.getEngineState()) {
            case 0:
                mEngineState = EngineState.FAIL;
                AntivirusPreferenceManager.getPreferenceManager(mContext).setEngineInitState(false);
                break;

            case 1:
                mEngineState = EngineState.SUCCEED;
                AntivirusPreferenceManager.getPreferenceManager(mContext).setEngineInitState(true);
                break;
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void reload() {
        // mEngineState is not touched here; it changes only when initialize runs again.
        JniEngine.reLoad(mContext);
    }

    @Override
    public synchronized String scan(String indexingFile) {
        String message = "An error occurred";
        // When the engine failed to start, this returns the plain message text instead of a scan
        // result.
        if (mJniEngineInstance != null && !mEngineState.equals(EngineState.FAIL)) {
            return jniScanner.ScanFile(indexingFile);
        }
        return message;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public enum EngineState {
        NONE,
        SUCCEED,
        FAIL
    }

}
