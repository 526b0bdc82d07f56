/*
 * Keeps one process-wide Bloom filter of blocked URLs and answers lookups against it. createJson
 * loads the filter from the downloaded database file, or from the bundled asset example1.db when
 * that file does not exist. It reloads whenever the version stored in the BloomDB preferences
 * differs from the version last loaded. search calls createJson first, so each lookup picks up a
 * database that UpdateBloomDBWork has swapped in; it then normalises the URL and tests membership.
 */
package com.alvinix.internetsafe.bloom;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import orestes.bloomfilter.BloomFilter;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class BloomFilterDemo {
    private static BloomFilter<String> bf = null;
    /**
     * Version of the database currently held in bf; createJson compares it with the stored
     * preference to decide on a reload.
     */
    public static String version = "";
    public static String url = "";
    /**
     * loads the json db file and creates the filter
     */
    public static synchronized void createJson(Context context) {
        Log.e("Jordan Bloom", Thread.currentThread().getName());
        SharedPreferences sharedpreferences = context.getSharedPreferences("BloomDB", Context.MODE_PRIVATE);
        if (bf == null || !sharedpreferences.getString("version", "0").equals(version)) {
            String newVersion = sharedpreferences.getString("version", "0");
            try {
                JSONParser parser = new JSONParser();
                JSONObject j = null;
                //getfile object
                if (new File(context.getFilesDir().getAbsolutePath() + "/BloomFilter/dbFile.db").exists()) {
                    FileInputStream in = new FileInputStream((context.getFilesDir().getAbsolutePath()) + "/BloomFilter/dbFile.db");
                    try {
                        j = (JSONObject) parser.parse(new InputStreamReader(in,
                                kotlin.text.Charsets.UTF_8));
                    } finally {
                        in.close();
                    }

                } else {
                    InputStream in = context.getAssets().open("example1.db");
                    try {
                        j = (JSONObject) parser.parse(new InputStreamReader(in, kotlin.text.Charsets.UTF_8));
                    } finally {
                        in.close();
                    }
                }
                // The JSON is parsed with json-simple, printed back to text and parsed again with
                // Gson, because BloomFilterConverter takes a Gson element.
                JsonParser p = new JsonParser();
                final JsonElement json = p.parse(j.toString());
                //read json file into filter
                bf = BloomFilterConverter.fromJson(json);
                // version advances only after the filter was built, so a failed load is tried
                // again on the next call while any earlier filter stays in use.
                version = newVersion;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     *
     * @param context Application context
     * @param url input url string
     * @return boolean
     */
    public static boolean search(Context context, String url) {
        createJson(context);
        try {
            url = url.replace("https://","").replace("http://","").replace("\u200e","");
            if (!url.contains("/")){
                url = url +"/";
            }
            Log.e("Bloom Search ",url+ " " + bf.contains(url));
            return bf.contains(url);
        } catch (Exception e) {
            // Also reached through a NullPointerException when no filter could be loaded, so the
            // URL is then treated as not listed.
            e.printStackTrace();
            return false;
        }
    }

}
