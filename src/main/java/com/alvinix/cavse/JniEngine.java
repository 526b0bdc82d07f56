/*
 * Wraps a native engine as a single shared instance that is created on demand. The private
 * constructor builds a JSON settings string from the app's native library directory, a database
 * path inside the files directory and the cache directory, and passes it to InitializeEngine,
 * keeping the returned state. getInstance rebuilds the engine when none exists or the stored state
 * is ENGINE_INIT_FAIL, while reLoad terminates any current engine and always rebuilds. The static
 * helpers forward to the current instance, or return a fallback value when there is none.
 */
package com.alvinix.cavse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class JniEngine extends CAVEngine {
    /**
     * getInstance compares the stored state with this value to decide whether to build a new
     * engine.
     */
    public static final int ENGINE_INIT_FAIL = 0;

    public static final int ENGINE_INIT_SUCCEED = 1;

    /**
     * The shared instance is replaced only inside the synchronized getInstance and reLoad, while
     * getCurrentBasesVersion and updateDatabase read it without taking that lock.
     */
    @SuppressLint("StaticFieldLeak")
    private static JniEngine instance;

    private JniEngine(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();

        // The third argument is the cache directory's absolute path, so the files_dir key ends up
        // holding the cache path; the database path is the files directory plus "/bases.cvd".
        String initParamJson = getJsonConf(
                applicationInfo.nativeLibraryDir,
                String.format("%s/%s", context.getFilesDir(),
                        "bases.cvd"),
                new File(context.getCacheDir().getAbsolutePath()).getAbsolutePath());

        // The field initializer runs before this body, so engineState holds ENGINE_INIT_FAIL until
        // the native call returns and is then overwritten with its result.
        this.engineState = InitializeEngine(initParamJson);
    }

    public static synchronized JniEngine getInstance(Context context) {
        // For example, if the first InitializeEngine call returns 0, the next call constructs and
        // initializes a new engine; any other return value keeps the instance.
        if (instance == null || instance.getEngineState() == ENGINE_INIT_FAIL) {
            instance = new JniEngine(context);
        }

        return instance;
    }

    public static synchronized void reLoad(Context context) {
        if (instance != null) {
            // The old native engine is terminated before its replacement is built. The new
            // instance gets its own scanner cache.
            instance.TerminateEngine();
        }

        instance = new JniEngine(context);
    }

    private int engineState = ENGINE_INIT_FAIL;

    private static final String TAG = "FirstJni";
    private static final String KEY_NATIVE_LIB_DIR = "native_lib_dir";
    private static final String KEY_VIRUS_DB_PATH = "virusdb_path";
    private static final String KEY_FILES_DIR = "files_dir";
    private static final String KEY_MULTIPLE_ENABLED = "multiple_enabled";
    private static final String KEY_CRC_APK_FULL_CTX = "crc_apk_full_context";
    private static final String KEY_EXTEND_RESULT = "extend_result";

    private static final String JSON_VALUE_TRUE = "true";
    private static final String JSON_VALUE_FALSE = "false";

    /**
     * Adds the three paths and three flags to a JSONObject. On JSONException it hand-builds a
     * string holding only the three path keys, with the paths inserted as they are.
     */
    private String getJsonConf(String internalLibPath,
                               String internalVirusDBPath, String filesDirPath) {
        String result;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_NATIVE_LIB_DIR, internalLibPath);
            jsonObject.put(KEY_VIRUS_DB_PATH, internalVirusDBPath);
            jsonObject.put(KEY_FILES_DIR, filesDirPath);
            // The flags are stored as the strings "true" and "false", not as JSON booleans.
            jsonObject.put(KEY_MULTIPLE_ENABLED, JSON_VALUE_FALSE);
            jsonObject.put(KEY_CRC_APK_FULL_CTX, JSON_VALUE_TRUE);
            jsonObject.put(KEY_EXTEND_RESULT, JSON_VALUE_FALSE);
            result = jsonObject.toString();
        } catch (JSONException ex) {
            Log.e(TAG, ex.getMessage(), ex);
            result = String.format("{\"%s\": \"%s\", \"%s\": \"%s\", \"%s\": \"%s\"}",
                    KEY_NATIVE_LIB_DIR, internalLibPath,
                    KEY_VIRUS_DB_PATH, internalVirusDBPath,
                    KEY_FILES_DIR, filesDirPath);
        }

        return result;
    }

    public int getEngineState() {
        return engineState;
    }

    /**
     * Cached for each engine instance, so repeated createScanner calls on the same engine return
     * the same JniScanner.
     */
    private JniScanner scanner;

    @Override
    public CAVScanner createScanner() {
        if (scanner == null) {
            scanner = new JniScanner();
        }

        return scanner;
    }

    public static int getCurrentBasesVersion() {
        // -1 is returned when no instance exists; engineState is not checked before the native
        // call.
        int result = -1;

        if (instance != null) {
            result = instance.GetBasesVersion();
        }

        return result;
    }

    public static int updateDatabase(String externalDBPath, String internalDBPath) {
        // 0 is returned when no instance exists.
        int result = 0;
        if (instance != null) {
            result = instance.UpdateDatabase(externalDBPath, internalDBPath);
        }

        return result;
    }
}
