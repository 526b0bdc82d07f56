/*
 * Answers a scan for one package name or source directory from scan results already stored through
 * AntivirusScanResultDao, without scanning anything itself. initialize opens the DAO and loads two
 * lists, the "cachedapps" rows and the "scanresultapps" rows, and it must run before scan because
 * readCache iterates those lists. A lookup checks the cached list first and deletes each matching
 * row from the database as it goes. Only when that finds no RISK or NEEDS_ATTENTION entry does it
 * fall back to the scan-result list. Either way the answer is a small JSON string built by
 * createResultJson.
 */
package com.alvinix.cisme.antivirus.scanner.engine;

import android.content.Context;
import android.util.Log;

import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheEngine implements IEngine {

    public static final String TAG = CacheEngine.class.getSimpleName();
    private final Context mContext;
    /**
     * Stays null until initialize runs; reload calls initialize, which opens a new DAO and rereads
     * both lists.
     */
    protected AntivirusScanResultDao db = null;
    protected List<ScannableItemInfo> mCachedUnsafeApps;   // list of cached unsafe apps
    protected List<ScannableItemInfo> mUnsafeApps;         // list of unsafe apps from scan results

    public CacheEngine(Context context) {
        this.mContext = context;
        Log.e(TAG, TAG);
    }

    @Override
    public synchronized String scan(String indexingFile) {
        return readCache(indexingFile);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void initialize() {
        db = new AntivirusScanResultDao(mContext);
        initLists();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void reload() {
        initialize();
    }

    /**
     * File/Package entry preparation from db
     */
    private void initLists() {
        if (db != null) {
            // Both lists are snapshots taken here. Rows that readCache deletes later stay in
            // mCachedUnsafeApps until the next initialize or reload.
            mCachedUnsafeApps = (ArrayList<ScannableItemInfo>) db.getScanResultItems("cachedapps");
            mUnsafeApps = (ArrayList<ScannableItemInfo>) db.getScanResultItems("scanresultapps");
            Log.e(TAG, String.valueOf(mUnsafeApps.size()));
        } else {
            Log.e(TAG, "db NULL");
            mCachedUnsafeApps = new ArrayList<>();
            mUnsafeApps = new ArrayList<>();
        }
    }


    /**
     * read from malware cached db
     * find the result by matching pkg name or source dir
     * if not found check in mUnsafeApps
     * if found return threat fetch result
     *
     * @return threat level scan result
     */
    private String readCache(String indexingFile) {
        int threat_level = 0;
        String verdict = "CLEAN";
        String verdictname = "", verdictlevel = "0";
        // Every matching entry is visited, and the last RISK or NEEDS_ATTENTION match wins. A
        // match with any other threat level leaves the verdict as it was but is still deleted
        // below.
        for (ScannableItemInfo item : mCachedUnsafeApps) {
            if (indexingFile.equals(item.getPkgName()) || indexingFile.equals(item.getSourceDir())) {
                if (item.getScannableItemThreatLevel().equals(ScannableItemThreatLevel.RISK)) {
                    threat_level = 8;
                    verdict = item.getVerdict();
                    verdictlevel = item.getVerdictLevel();
                    verdictname = item.getVerdictName();
                } else if (item.getScannableItemThreatLevel().equals(ScannableItemThreatLevel.NEEDS_ATTENTION)) {
                    threat_level = 4;
                    verdict = item.getVerdict();
                    verdictlevel = item.getVerdictLevel();
                    verdictname = item.getVerdictName();
                }

                //remove cached items
                db.deleteItem("cachedapps",item.getPkgName());
            }
        }
        // Threat level 0 means the cached list had no RISK or NEEDS_ATTENTION match, so the
        // scan-result list decides. For example, a cached CLEAN match followed by a RISK entry in
        // mUnsafeApps returns threat level 8.
        if (threat_level == 0)
            return readUnsafeApps(indexingFile);
        else
            return createResultJson(threat_level, verdict, verdictname, verdictlevel);
    }

    /**
     * Read from mUnsafeApps
     * find the result by matching pkg name or source dir
     * if found return scan result
     *
     * @return threat level fetched from db loaded list
     */
    private String readUnsafeApps(String indexingFile) {
        // read from all unsafe applications list
        int threat_level = 0;
        String verdict = "CLEAN";
        String verdictname = "", verdictlevel = "0";
        // This uses the same matching as readCache but is read-only, since nothing is deleted
        // here. With no match, the result is threat level 0, verdict CLEAN, an empty verdictname
        // and verdictlevel "0".
        for (ScannableItemInfo item : mUnsafeApps) {
            if (indexingFile.equals(item.getPkgName()) || indexingFile.equals(item.getSourceDir())) {
                if (item.getScannableItemThreatLevel().equals(ScannableItemThreatLevel.RISK)) {
                    threat_level = 8;
                    verdict = item.getVerdict();
                    verdictname = item.getVerdictName();
                    verdictlevel = item.getVerdictLevel();
                } else if (item.getScannableItemThreatLevel().equals(ScannableItemThreatLevel.NEEDS_ATTENTION)) {
                    threat_level = 4;
                    verdict = item.getVerdict();
                    verdictname = item.getVerdictName();
                    verdictlevel = item.getVerdictLevel();
                }
            }
        }
        return createResultJson(threat_level, verdict, verdictname, verdictlevel);
    }

    /**
     * Create json result from the malware data collected
     */
    private String  createResultJson(int threat_level, String verdict, String verdictname, String verdictlevel) {

        JSONObject root = new JSONObject();
        // If a put fails, the exception is only logged and the fields added so far are still
        // returned.
        try {
            root.put("status", "ok");
            root.put("threat_level", threat_level);
            root.put("verdict", verdict);
            root.put("verdictname", verdictname);
            root.put("verdictlevel", verdictlevel);

        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return root.toString();
    }

}
