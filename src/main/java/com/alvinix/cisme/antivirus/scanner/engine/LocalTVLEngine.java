/*
 * Keeps a list of known signature strings and classifies an input as CLEAN only when it is on that
 * list. initialize downloads the list when the version reported by the server differs from the one
 * saved in shared preferences, and stores it in tvlDb.txt in the app's files directory. Otherwise
 * it reads the list from that file. Until initialize has loaded a list, scan gives NEEDS_ATTENTION
 * for any single string and for any non-empty list.
 */
package com.alvinix.cisme.antivirus.scanner.engine;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.retrofit.builder.TVLUpdaterClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class LocalTVLEngine implements IEngine {

    public static final String TAG = LocalTVLEngine.class.getSimpleName();

    private static LocalTVLEngine instance = null;
    private final Context mContext;
    /**
     * Holds one entry per line of the downloaded or stored list. It stays null until initialize
     * loads it and is left unchanged when a load fails.
     */
    private List<String> signatures;

    private LocalTVLEngine(Context context) {
        this.mContext = context;
        Log.e(TAG, TAG);
    }

    /**
     * The first caller's context is kept, and it is used for every file and preference access.
     */
    public static LocalTVLEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalTVLEngine.class) {
                if (instance == null) {
                    instance = new LocalTVLEngine(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void initialize() {
        Response<ResponseBody> existTvlVersion = null;
        Response<ResponseBody> latestTvlVersion = null;
        try {
            existTvlVersion = TVLUpdaterClient.getInstance().getVersionInfo();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without a successful version response nothing is loaded, and a list from an earlier call
        // stays in place.
        if (existTvlVersion != null && existTvlVersion.isSuccessful()) {
            try {
                File path = mContext.getFilesDir();
                File filepath = new File(path, "tvlDb.txt");
                // Takes the first response line containing "tvldb" and parses the part after "=".
                // For example, "tvldb = 12" gives 12. With no such line, index 1 is out of bounds,
                // and that exception is caught below.
                int lastestVersion = Integer.parseInt(Arrays.stream(existTvlVersion.body().string().split(System.lineSeparator())).filter(item -> item.contains("tvldb")).findFirst().orElse("").split("=")[1].trim());
                // The saved version defaults to 0 when none has been stored yet.
                int currentVersion = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("currentTvlDbVersion", 0);
                if (lastestVersion == currentVersion) {
                    // Equal versions reuse the saved file. A missing file raises
                    // FileNotFoundException, an IOException that is caught below, and signatures
                    // keeps its previous value.
                    byte[] fileContents = new byte[(int) filepath.length()];
                    FileInputStream fis = new FileInputStream(filepath);
                    try {
                        fis.read(fileContents);
                    } finally {
                        fis.close();
                    }
                    signatures = Arrays.asList(new String(fileContents).split("\n"));
                } else {
                    // Any other version downloads the full list. An IOException from this call is
                    // also caught by the outer handler.
                    latestTvlVersion = TVLUpdaterClient.getInstance().getLatestCerts();
                    if (latestTvlVersion.isSuccessful()) {
                        try {
                            String latestCert = latestTvlVersion.body().string();
                            FileOutputStream fos = new FileOutputStream(filepath);
                            try {
                                // The file is written before the version is saved, so if the write
                                // fails the old version stays stored and the next initialize
                                // downloads again.
                                fos.write(latestCert.getBytes());
                            } finally {
                                fos.close();
                            }
                            // commit writes the preference synchronously before the new list is
                            // put to use.
                            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt("currentTvlDbVersion", lastestVersion).commit();
                            signatures = Arrays.asList(latestCert.split("\n"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IOException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void reload() {

    }

    @Override
    public synchronized String scan(String indexingFile) {
        // signatures stays null until initialize has loaded a list; without one nothing is on it.
        if (signatures != null && signatures.contains(indexingFile)) {
            // Returns the enum constant's text rather than JSON.
            return ScannableItemThreatLevel.CLEAN.toString();
        } else {
            return ScannableItemThreatLevel.NEEDS_ATTENTION.toString();
        }
    }

    /**
     * Every entry must be on the list. With a list holding only "a", the input ["a", "b"] returns
     * NEEDS_ATTENTION at "b", and an empty input returns CLEAN because the loop never runs.
     */
    public synchronized ScannableItemThreatLevel scan(List<String> signatureList) {
        for (String ss : signatureList) {
            if (signatures == null || !signatures.contains(ss)) {
                return ScannableItemThreatLevel.NEEDS_ATTENTION;
            }
        }
        return ScannableItemThreatLevel.CLEAN;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
