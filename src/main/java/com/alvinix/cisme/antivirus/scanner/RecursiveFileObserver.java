/*
 * Watches a directory tree for file changes, queues new or moved-in APK and DEX files for
 * scanning, and removes stored results for deleted or moved-away paths. startWatching walks the
 * tree from the root path and puts one inner observer on every directory, the root included. Each
 * inner observer joins its directory to the event's relative name and hands the full path to the
 * outer onEvent. While watching is on, onEvent adds an observer for each directory path it
 * receives. Paths to scan go into one static queue, and the scanner service is started only when
 * the queue was empty, so a single run drains it through getFileFromQueue.
 */
package com.alvinix.cisme.antivirus.scanner;

import android.content.Context;
import android.os.FileObserver;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.service.SDCardControllerService;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class RecursiveFileObserver extends FileObserver {

    private final static String TAG = "RecursiveFileObserver";
    private final String mPath;
    private final int mMask;
    private List<SingleFileObserver> mObservers;
    private final Context mContext;
    /**
     * Shared by every instance. Index 0 holds the path that started the current run and stays
     * there until the run drains, so an empty list means no run is active.
     */
    private static final List<String> FILE_NAME_QUEUE = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Default mask: creation, deletion, finished writes and moves. Plain opens, reads and
     * attribute changes are not reported.
     */
    private static final int CHANGES_ONLY = FileObserver.CREATE | FileObserver.DELETE
            | FileObserver.CLOSE_WRITE | FileObserver.MOVE_SELF | FileObserver.MOVED_FROM | FileObserver.MOVED_TO;

    public RecursiveFileObserver(Context context, String path) {
        this(context,path, CHANGES_ONLY);
    }

    /**
     * The mask given to super applies to this observer's own watch, but startWatching is
     * overridden without calling super, so events arrive only through the per-directory observers,
     * which reuse mMask.
     */
    public RecursiveFileObserver(Context context, String path, int mask) {
        super(path, mask);
        mPath = path;
        mMask = mask;
        mContext=context;
    }

    private static void putFileToQueue(String fileName) {
        FILE_NAME_QUEUE.add(fileName);
    }


    /**
     * Returns and removes the entry after index 0, or returns null when only index 0 is left and
     * removes that last entry. Example: queue [a, b, c] gives b, then c, then null, and the queue
     * ends empty so the next write starts a new run.
     */
    public static String getFileFromQueue() {
        String fileName = null;
        synchronized (FILE_NAME_QUEUE) {
            if(FILE_NAME_QUEUE.size()>1) {
                fileName = FILE_NAME_QUEUE.get(1);
                FILE_NAME_QUEUE.remove(1);
            }else if(FILE_NAME_QUEUE.size()==1) {
                FILE_NAME_QUEUE.remove(0);
            }
        }
        return fileName;
    }

    @Override
    public synchronized void startWatching() {
        if (mObservers != null) {
            return;
        }
        mObservers = new ArrayList<>();
        // Iterative depth-first walk: each popped path gets an observer before its subdirectories
        // are pushed.
        Stack<String> stack = new Stack<>();
        stack.push(mPath);

        while (!stack.empty()) {
            String parent = stack.pop();

            mObservers.add(new SingleFileObserver(parent, mMask));
            File path = new File(parent);
            File[] files = path.listFiles();
            // listFiles returns null for unreadable or non-directory paths, so such a path keeps
            // its observer but is not descended.
            if (files == null) continue;
            for (int i = 0; i < files.length; ++i) {
                if (files[i].isDirectory() && !files[i].getName().equals(".") &&
                        !files[i].getName().equals("..")) {
                    stack.push(files[i].getPath());
                }
            }
        }
        // Every observer is created before any is started, so no event can reach onEvent while the
        // list is still being filled.
        for (int i = 0; i < mObservers.size(); i++)
            mObservers.get(i).startWatching();
    }

    @Override
    public synchronized void stopWatching() {
        if (mObservers == null) {
            return;
        }
        for (int i = 0; i < mObservers.size(); i++)
            mObservers.get(i).stopWatching();
        // Null makes onEvent stop adding observers for new directories and lets startWatching
        // rebuild the tree.
        mObservers.clear();
        mObservers = null;
    }

    public static void startScannerService(Context context, String filePath) {
        SingleScannerHelper singleScannerHelper = new SingleScannerHelper(context,filePath, ScannableItemType.SDCARD_FILE,false);
    }

    @Override
    public void onEvent(int event, String path) {
        // A deleted or moved-away path no longer exists, so isDirectory is false and it goes
        // through the extension filter. The extension is read after spaces are removed, e.g.
        // /sdcard/a b.apk is checked as /sdcard/ab.apk.
        File file=new File(path);
        if(!file.isDirectory()){
            if(!VirusFileUtil.getFileExtension(path.replace(" ","")).equals("apk") && !VirusFileUtil.getFileExtension(path.replace(" ","")).equals("dex") ) {
                return;
            } else {
                if (path.contains(".mtp") || path.contains("mtptemp")) {
                    return;
                }
            }
        }else {
            // Any event on a directory path, not only creation, adds an observer for it. The event
            // then still falls through to the switch below.
            synchronized (this) {
                if (mObservers != null) {
                    SingleFileObserver singleFileObserver=new SingleFileObserver(path,mMask);
                    singleFileObserver.startWatching();
                    mObservers.add(singleFileObserver);
                }
            }
        }

        switch (event) {

            case CLOSE_WRITE:
                if(AntivirusPreferenceManager.getPreferenceManager(mContext).isRealTimeProtectionSDActive()) {
                    boolean startScan;
                    synchronized (FILE_NAME_QUEUE) {
                        // The emptiness check and the add share one lock, so only the writer that
                        // found the queue empty starts the service. Later paths wait for
                        // getFileFromQueue.
                        startScan = FILE_NAME_QUEUE.size() == 0;
                        putFileToQueue(path);
                    }
                    if (startScan) {
                        startScannerService(mContext, path);
                    }
                }
                break;
            // A file moved or renamed into a watched directory is queued the same way as a
            // finished write.
            case MOVED_TO:
                if(AntivirusPreferenceManager.getPreferenceManager(mContext).isRealTimeProtectionSDActive()) {
                    boolean startScan;
                    synchronized (FILE_NAME_QUEUE) {
                        startScan = FILE_NAME_QUEUE.size() == 0;
                        putFileToQueue(path);
                    }
                    if (startScan) {
                        startScannerService(mContext, path);
                    }
                }
                break;
            // Runs whether or not real-time protection is on, and removes the row for exactly this
            // path from the scanresultapps table.
            case DELETE: {
                AntivirusScanResultDao scanResultHistoryDao = new AntivirusScanResultDao(mContext);
                scanResultHistoryDao.deleteItem("scanresultapps", path);
                break;
            }
            // The source path is not used. A table-wide cleanup through the DAO runs instead of a
            // per-path delete.
            case MOVED_FROM: {
                AntivirusScanResultDao scanResultHistoryDao = new AntivirusScanResultDao(mContext);
                scanResultHistoryDao.deleteRecordIfNotExists();
                break;
            }
            default:
                Log.e(TAG,"DEFAULT: "+path);
                break;
        }
    }


    /**
     * Runs when the garbage collector reclaims this observer. After the base finalizer, it asks
     * SDCardControllerService to start with the context kept at construction.
     */
    @Override
    protected void finalize() {
       Log.e(TAG,"-------- FINALIZE OBSERVER-------");
        super.finalize();
        SDCardControllerService.startSdCarControllerServiceHas(mContext);
    }

    private class SingleFileObserver extends FileObserver {
        private final String mPath;

        public SingleFileObserver(String path, int mask) {
            super(path, mask);
            mPath = path;
        }

        @Override
        public void onEvent(int event, String path) {
            // The name is relative to this observer's directory, e.g. /sdcard/Download with x.apk
            // becomes /sdcard/Download/x.apk.
            String newPath = mPath + "/" + path;
            RecursiveFileObserver.this.onEvent(event, newPath);
        }
    }
}
