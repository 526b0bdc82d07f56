/*
 * Keeps a copy of the bases.cvd virus signature file from the app assets in the app's private
 * files directory and reads version numbers for it. Versions come from the native engine, from the
 * header of the bundled asset, or from the tail of a given file. checkBasesFile copies the asset
 * only when the private copy is missing or empty, and the instance methods use the Context given
 * to the constructor.
 */
package com.alvinix.cisme.antivirus.util;

import android.content.Context;
import android.util.Log;

import com.alvinix.cavse.JniEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An utility class help to check and store virus data/signature from asset.
 */
public class VirusFilesChecker {

    private static final String TAG = VirusFilesChecker.class.getSimpleName();

    /**
     * Used by the instance methods to reach assets, the files directory and the engine.
     */
    private final Context mContext;

    public VirusFilesChecker(Context context) {
        mContext = context;
    }

    /**
     * Utility method to copy an asset file to the app's files directory.
     */
    public static void copyAssetsFile(Context context, String fileName) {
        // Copies in 1 KB chunks to a private file of the same name, replacing any existing copy;
        // any failure is only logged.
        InputStream is;
        try {
            is = context.getResources().getAssets().open(fileName);
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] buffer = new byte[1024];
            int byteCount;
            // Stops on any non-positive read, which includes end of stream.
            while ((byteCount = is.read(buffer)) > 0) {
                fos.write(buffer, 0, byteCount);
            }
            // Close the streams
            fos.flush();
            fos.close();
            is.close();
        } catch (Exception e) {
            Log.i(TAG, e.getMessage(), e);
        }
    }

    public static int getVirusDbVersion(Context context) {
        // getInstance is called first so the engine exists before its static version query.
        JniEngine.getInstance(context);
        return JniEngine.getCurrentBasesVersion();
    }

    private int getDbVersionFromAssets() {
        JniEngine.getInstance(mContext);
        return JniEngine.getCurrentBasesVersion();
    }

    /**
     * Reads the last four bytes of f as a little-endian int; a missing file returns 0, and the
     * file is deleted afterwards when requested.
     */
    private static int getVirusDbVersion(File f, boolean deleteAfterUse) {
        int version = 0;
        if (f.exists()) {
            byte[] bytes = new byte[16];
            FileInputStream in = null;
            try {
                in = new FileInputStream(f);
            } catch (FileNotFoundException e) {
                Log.e(TAG, "getVirusDbVersion: ", e);
            }
            if (in != null) {
                try {
                    // Positions four bytes before the end, so the 16-byte read gets at most four
                    // bytes and the rest of the buffer stays zero.
                    in.getChannel().position(in.getChannel().size() - 4);
                } catch (IOException e) {
                    Log.e(TAG, "getVirusDbVersion: ", e);
                }
            }
            if (in != null) {
                try {
                    in.read(bytes);
                } catch (IOException e) {
                    Log.e(TAG, "getVirusDbVersion: ", e);
                }
            }

            StringBuffer size = new StringBuffer();
            for (int i = 0; i < 16; i++) {
                size.append(String.format("%02X", bytes[i]));
            }
            // Little-endian assembly, e.g. bytes 2C 01 00 00 give 0x012C = 300.
            version = (bytes[0x00] & 0xFF) | ((bytes[0x01] & 0xFF) << 8) | ((bytes[0x02] & 0xFF) << 16) | ((bytes[0x03] & 0xFF) << 24);

            if (deleteAfterUse) {
                try {
                    if (f.exists()) {
                        f.delete();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getVirusDbVersion: ", e);
                }
            }
        }

        return version;
    }

    /**
     * Returns the version stored in bytes 4 and 5 of the bundled asset's header, or -1 if fewer
     * than six bytes are read or the asset cannot be opened.
     */
    public long getPackageBasesVersion() {
        long returnVersion = -1;
        InputStream in = null;
        try {
            in = mContext.getResources().getAssets().open("bases.cvd");
            int head_length = 6;
            byte[] head_buffer = new byte[head_length];
            int count = in.read(head_buffer, 0, head_length);
            if (count == head_length) {
                // Little-endian 16-bit value, e.g. byte 4 = 0x2C and byte 5 = 0x01 give 44 + 256 =
                // 300.
                returnVersion = ((head_buffer[4] & 0xff) + ((head_buffer[5] & 0xff) << 8));
            }
        } catch (Exception e) {
            Log.i(TAG, e.getMessage(), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.i(TAG, e.getMessage(), e);
                }
            }
        }

        return returnVersion;
    }

    public void checkBasesFile() {
        try {
            String basePath = mContext.getFilesDir().getAbsolutePath() + File.separator + "bases.cvd";
            File fileData = new File(basePath);
            // A zero-length copy is treated like a missing one and overwritten from the asset.
            if (!fileData.exists() || fileData.length() <= 0) {
                System.out.println(">>>>>>>>>>>>>>>>base file is not exist or length is less than 0");
                copyAssetsFile(mContext, "bases.cvd");
            }
        } catch (Exception e) {
            Log.i(TAG, e.getMessage(), e);
        }
    }

    public static long getBaseVersionNumber(Context context) {
        String basePath = context.getFilesDir().getAbsolutePath() + File.separator + "bases.cvd";
        // Reads the version from the private copy in the files directory, not from the asset.
        return Util.getBaseVersion(basePath);
    }
}
