/*
 * Merges several scan engines into one result. For one path, scan asks each registered engine in
 * turn and merges the FLSV4 and Local answers in getFinalResult. For a list, scan splits the items
 * into chunks of 20 and queues one FLSV4 job per chunk plus Local and, if registered, LocalTVL
 * jobs per item on a thread pool. Each finished result goes into resultMap under its package and
 * engine key. Once a package has one entry per engine, checkFinalResult reports it to the Scanner
 * and counts it, and onScanEnd(2) fires when the count reaches the item total.
 */
package com.alvinix.cisme.antivirus.scanner.engine;

import android.util.Log;

import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.scanner.Scanner;
import com.alvinix.cisme.antivirus.util.VirusScanUtils;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompositeEngine implements IEngine {

    public static final String TAG = CompositeEngine.class.getSimpleName();
    /**
     * Maps each package name to a map from engine key ("FLS", "Local", "LocalTVL") to that
     * engine's finished item. Every pool thread shares it, and it is cleared at the start of each
     * batch scan.
     */
    private final Map<String, Map<String, ScannableItemInfo>> resultMap = new ConcurrentHashMap<String, Map<String, ScannableItemInfo>>();
    private final List<IEngine> mEngines;
    /**
     * count is the number of items reported or given up in the current batch run, and total is
     * that run's item count. Once jobs are running, both change only inside synchronized methods.
     */
    private int count;
    private int total;
    /**
     * These fields are filled by the batch scan from mEngines and keep their values across runs.
     */
    private FLSV4Engine flsv4Engine = null;
    /**
     * One pool sized to the processor count runs every batch job. destroy shuts it down, and after
     * that the pool accepts no new tasks.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    private final Scheduler scheduler = Schedulers.from(executor);
    private LocalEngine localEngine = null;
    private LocalTVLEngine localTVLEngine = null;
    /**
     * getFinalResult sets this to "LocalEngine" when it returns the Local result unchanged. It is
     * static, so every instance shares it.
     */
    public static String engineType;

    public CompositeEngine() {
        this.mEngines = new ArrayList<>();
        Log.e(TAG, TAG);
    }


    @Override
    public void initialize() {
        // Engines are initialized in the order they were added, so an engine is only prepared here
        // if addEngine came first.
        for (IEngine eng : this.mEngines) {
            eng.initialize();
        }
    }

    @Override
    public void destroy() {
        // This removes engines from the front until the list is empty. The engines' own destroy
        // methods are not called here.
        while (getEngines().size() > 0) {
            removeEngine(getEngines().get(0));
        }
        executor.shutdown();
    }

    /**
     * Scan the item from all the engines
     *
     * @return result
     */
    @Override
    public String scan(String indexingFile) {
        // Results are keyed by each engine's tag, and getFinalResult reads them back with
        // FLSV4Engine.TAG and LocalEngine.TAG. Both engines must therefore be registered, and the
        // FLSV4 answer must parse as an integer.
        Map<String, String> map = new HashMap<>();
        for (IEngine eng : this.mEngines) {
            map.put(eng.getTag(), eng.scan(indexingFile));
        }
        return getFinalResult(map, indexingFile);
    }

    /**
     * Scan the list of items in batches
     */
    public void scan(List<ScannableItemInfo> itemList, Scanner scanner) {
        scheduler.shutdown();
        scheduler.start();
        // Resets the run state: the old per-package results, the reported count and the expected
        // total.
        resultMap.clear();
        count = 0;
        total = itemList.size();
        long start = System.currentTimeMillis();
        int init = 0;
        int increment = 20;
        final List<ScannableItemInfo> finalItemList = Collections.synchronizedList(itemList);
        for (ScannableItemInfo info : finalItemList) {
            // Stamps every item with this run's time. Callbacks compare it with scanner.time to
            // drop work left over from an earlier run.
            info.time = scanner.time;
        }
        // The Local and LocalTVL jobs work on these clones, while the FLSV4 job works on the items
        // of itemList itself.
        List<ScannableItemInfo> dupList = new ArrayList<>();
        for (ScannableItemInfo item : finalItemList) {
            dupList.add(item.clone());
        }
        // For each kind, the last matching engine in the list is the one kept.
        for (IEngine eng : this.mEngines) {
            if (eng instanceof FLSV4Engine) {
                flsv4Engine = (FLSV4Engine) eng;
            } else if (eng instanceof LocalEngine) {
                localEngine = (LocalEngine) eng;
            } else if (eng instanceof LocalTVLEngine) {
                localTVLEngine = (LocalTVLEngine) eng;
            }
        }

        // Both the FLSV4 and Local engines are required. Without either one, nothing is scheduled
        // and this method never leads to onScanEnd.
        if (flsv4Engine != null && localEngine != null) {
            while (init < finalItemList.size()) {
                // The chunk end is capped at the list size. For example, 45 items give the chunks
                // 0 to 20, 20 to 40 and 40 to 45.
                int end = init + increment > finalItemList.size() ? finalItemList.size() : init + increment;
                // Both views use the same index range, so position i in fourItemList and in
                // subList holds an item and its clone.
                List<ScannableItemInfo> fourItemList = finalItemList.subList(init, end);
                final List<ScannableItemInfo> subList = dupList.subList(init, end);

                Single.just(fourItemList).subscribeOn(scheduler).subscribe(new SingleObserver<List<ScannableItemInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public synchronized void onSuccess(List<ScannableItemInfo> list) {
                        // A cancelled scan drops the whole chunk before any FLSV4 request is sent.
                        if (scanner.cancelState) return;
                        flsv4Engine.scan(list);
                        for (ScannableItemInfo info : list) {
                            // Stops at the first item stamped by another run, which leaves the
                            // rest of the chunk unreported.
                            if (scanner.time != info.time) return;
                            Log.e("Baskar FLS", info.getPkgName() + " ------ " + info.type);
                            // checkFinalResult later reads the FLSV4 answer from this item's type
                            // field.
                            updateResult("FLS", info);
                            checkFinalResult(scanner);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

                for (ScannableItemInfo item : subList) {

                    Single.just(item).subscribeOn(scheduler).subscribe(new SingleObserver<ScannableItemInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }


                        @Override
                        public void onSuccess(ScannableItemInfo info) {
                            if (scanner.cancelState) return;
                            // recorded becomes true only after updateResult, so an exception
                            // thrown inside checkFinalResult does not count the item a second
                            // time.
                            boolean recorded = false;
                            try {
                                info.result = localEngine.scan(info.getSourceDir());
                                Log.e("Baskar Local", info.getPkgName() + " ----- " + info.result);
                                updateResult("Local", info);
                                recorded = true;
                                checkFinalResult(scanner);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // When the Local scan or storing its result failed, the item is
                                // still counted, so count can reach total and the scan can end.
                                if (!recorded) countUnrecorded(scanner, info);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

                }
                // LocalTVL jobs are created only when that engine is registered. Their result is
                // the threat level set on the clone from its certificate list.
                if (localTVLEngine != null) {
                    for (ScannableItemInfo item : subList) {

                        Single.just(item).subscribeOn(scheduler).subscribe(new SingleObserver<ScannableItemInfo>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }


                            @Override
                            public void onSuccess(ScannableItemInfo info) {
                                if (scanner.cancelState) return;
                                boolean recorded = false;
                                try {
                                    info.setTvlThreatLevel(localTVLEngine.scan(info.getAppSignCertSha1s()));
                                    Log.e("Localtvl", info.getPkgName() + " ----- " + info.result);
                                    updateResult("LocalTVL", info);
                                    recorded = true;
                                    checkFinalResult(scanner);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (!recorded) countUnrecorded(scanner, info);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });

                    }
                }
                init += increment;
            }
        }
    }

    /**
     * Counts an item of the current batch whose engine threw before its result was recorded, so
     * the scan can still end.
     */
    private synchronized void countUnrecorded(Scanner scanner, ScannableItemInfo info) {
        // Only items from the current run count here. For example, with total 3, two reported
        // items plus one counted here make count 3 and end the scan.
        if (scanner.time == info.time) {
            count++;
            if (count == total)
                scanner.onScanEnd(2);
        }
    }

    private synchronized void updateResult(String key, ScannableItemInfo info) {
        Map<String, ScannableItemInfo> infoMap;
        // The package's engine map is created on its first result. A second result under the same
        // engine key replaces the first.
        if (resultMap.containsKey(info.getPkgName())) {
            infoMap = resultMap.get(info.getPkgName());
        } else {
            infoMap = new ConcurrentHashMap<>();
            resultMap.put(info.getPkgName(), infoMap);
        }
        if (infoMap != null) {
            infoMap.put(key, info);
        }
    }

    private synchronized void checkFinalResult(Scanner scanner) {
        // Removing entries during this loop is allowed because resultMap is a ConcurrentHashMap,
        // whose iterators do not throw on concurrent change.
        for (Map.Entry<String, Map<String, ScannableItemInfo>> entry : resultMap.entrySet()) {
            // A package is complete when it holds one entry per registered engine, which is three
            // with LocalTVL and two without it. It is also only reported when both the Local and
            // FLS entries are present.
            if (entry.getValue().size() == mEngines.size()) {
                Map<String, String> dupMap = new HashMap<>();
                ScannableItemInfo localInfo = entry.getValue().get("Local");
                ScannableItemInfo flInfo = entry.getValue().get("FLS");
                ScannableItemInfo localTVInfo = entry.getValue().get("LocalTVL");
                if (localInfo != null && flInfo != null){
                    // An entry from a stale batch is dropped without being reported.
                    if (scanner.time != localInfo.time) {
                        resultMap.remove(entry.getKey());
                        continue;
                    }
                    // The FLSV4 type is passed as text and parsed back into an integer by
                    // getFinalResult.
                    dupMap.put(FLSV4Engine.TAG, flInfo.type + "");
                    dupMap.put(LocalEngine.TAG, localInfo.result);
                    // Reports the item that holds the Local result, together with the merged
                    // verdict and the FLSV4 type.
                    scanner.scanItem(localInfo, getFinalResult(dupMap,localInfo.getSourceDir()), "" + flInfo.type);
                    scanner.onScanCallback(localInfo);
                    count++;
                    // Once its package is removed, a late result for it starts a fresh, incomplete
                    // entry instead of being reported twice.
                    resultMap.remove(localInfo.getPkgName());
                    if (count == total)
                        scanner.onScanEnd(2);
                }
            }
        }
    }

    public List<IEngine> getEngines() {
        return mEngines;
    }

    public void addEngine(IEngine engine) {
        this.mEngines.add(engine);
    }

    public void removeEngine(IEngine engine) {
        this.mEngines.remove(engine);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    private String getFinalResult(Map<String, String> results, String sourceDir) {
        String flType =results.get(FLSV4Engine.TAG);
        ScannableItemInfo item = new ScannableItemInfo();
        VirusScanUtils.getItemFromJson(results.get(LocalEngine.TAG), item);
        // Integer.valueOf throws NumberFormatException when the FLSV4 entry is missing or not a
        // number. This call sits outside both try blocks, so that exception reaches the caller.
        int fType = Integer.valueOf(flType);
        ScannableItemThreatLevel threatLevel = item.getScannableItemThreatLevel();

        FLSV4Engine flsv4Engine = null;
        try {

            // This looks up the FLSV4 engine by tag. If none is registered, the variable stays
            // null and the request calls below throw into the catch, which only logs.
            for (IEngine eng : mEngines) {
                if (eng.getTag().equals(FLSV4Engine.TAG)) {
                    flsv4Engine = (FLSV4Engine) eng;
                    break;
                }
            }
            // FLSV4 type 0 hands the source directory to sendType11Request. A Local RISK sends a
            // type 6 request, and so does FLSV4 type 2 with any Local level other than CLEAN.
            if (fType == 0) {
                flsv4Engine.sendType11Request(sourceDir);
            }
            if (ScannableItemThreatLevel.RISK.equals(threatLevel)) {
                flsv4Engine.sendType6Request(sourceDir);
            } else if (fType == 2) {
                if(!ScannableItemThreatLevel.CLEAN.equals(threatLevel)) {
                    flsv4Engine.sendType6Request(sourceDir);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getFinalResult: ", e);
        }
        try {
            // Only FLSV4 type 2 with a CLEAN Local verdict replaces the Local answer, using the
            // fixed JSON from getResultJson. For example, type 1 with RISK sends the type 6
            // request and then returns the Local JSON unchanged.
            if (fType == 2) {
                if (ScannableItemThreatLevel.CLEAN.equals(threatLevel)) {
                    return getResultJson(item);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getFinalResult: ", e);
        }
        // Only this path sets engineType; the type 2 path above leaves it as it was.
        engineType = "LocalEngine";
        return results.get(LocalEngine.TAG);
    }

    private String getResultJson(ScannableItemInfo item) {
        // The root threat_level is the text "Malware", while the single entry in results carries
        // the number 10. The statistics always describe one scanned virus out of one.
        JSONObject root = new JSONObject();
        JSONObject statistics = new JSONObject();
        JSONArray results = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            root.put("status", "ok");
            root.put("threat_level", "Malware");
            root.put("verdict", item.getVerdict());
            object.put("verdict", "FLS MALWARE");
            object.put("threat_level", 10);
            results.put(object);
            statistics.put("virus", 1);
            statistics.put("white", 0);
            statistics.put("total", 1);
            statistics.put("scanned", 1);
            statistics.put("failed", 0);
            root.put("results", results);
            root.put("statistics", statistics);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return root.toString();
    }


    private String getResultJson(String verdict) {
        engineType = "FLSV4";
        JSONObject root = new JSONObject();
        try {
            root.put("status", "ok");
            root.put("threat_level", 9);
            root.put("verdict", verdict);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return root.toString();
    }

    @Override
    public void reload() {

    }

}
