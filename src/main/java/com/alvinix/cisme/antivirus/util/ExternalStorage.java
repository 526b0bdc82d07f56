/*
 * Maps storage names to root directories; the only entry ever added is the primary external
 * storage, under SD_CARD.
 */
package com.alvinix.cisme.antivirus.util;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;

/**
 * The mounted storage roots: "sdCard" is the primary external storage.
 */
public final class ExternalStorage {

    public static final String SD_CARD = "sdCard";

    private ExternalStorage() {
    }

    public static HashMap<String, File> getAllStorageLocations() {
        HashMap<String, File> map = new HashMap<>();
        File primary = Environment.getExternalStorageDirectory();
        // When storage is not mounted the map comes back empty, so callers must handle a missing
        // key.
        if (primary != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            map.put(SD_CARD, primary);
        }
        return map;
    }
}
