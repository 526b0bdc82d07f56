package com.alvinix.cisme.antivirus.service.search;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Searches the queued files and folders for paths ending with a given pattern.
 */
public class SearchAgent implements Runnable {

    private final ConcurrentLinkedQueue<File> queue;
    private final ConcurrentLinkedQueue<String> searchResult;
    private final String pattern;

    /**
     * Checks whether the file is a filesystem root
     *
     * @param file The file to be checked
     * @return true if file is a root otherwise false
     */
    private boolean isRoot(File file) {
        //lists all roots in the device
        File roots[] = File.listRoots();
        boolean isRoot = false;
        for (File f : roots) {
            String path = file.getAbsolutePath();
            String pathRoot = f.getAbsolutePath();
            if (path.equals(pathRoot)) {
                isRoot = true;
                break;
            }
        }
        return isRoot;
    }


    /**
     * Constructor
     *
     * @param queue     File queue
     * @param result    Search result
     * @param extension Extension to be searched
     */
    SearchAgent(ConcurrentLinkedQueue<File> queue, ConcurrentLinkedQueue<String> result, String extension) {
        this.queue = queue;
        this.searchResult = result;
        // Lowercased once. Paths are lowercased at each compare, so matching ignores case. A null
        // extension throws here.
        this.pattern = extension.toLowerCase();
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        try {
            //get the top folder (directory) object
            while (!queue.isEmpty()) {
                File file = queue.remove();

                // A root path is listed even if isDirectory() reports false for it.
                if (file.isDirectory() || isRoot(file)) {
                    File[] fileList = file.listFiles();

                    // listFiles() returns null for unreadable directories or on I/O errors. Such
                    // directories are skipped.
                    if (fileList != null) {
                        for (File fileItem : fileList) {
                            // Subdirectories are queued rather than recursed into, so the search
                            // is breadth-first and depth does not grow the stack.
                            if (fileItem.isDirectory()) {
                                //add it to the queue.
                                queue.add(fileItem);

                            } else {
                                // Suffix match on the full path. For example, ".apk" matches
                                // "/sdcard/App.APK".
                                if (fileItem.getAbsolutePath().toLowerCase().endsWith(pattern)) {
                                    //add to the list
                                    searchResult.add(fileItem.getAbsolutePath());
                                }
                            }
                        }
                    }
                } else {
                    // A plain file queued directly is matched the same way as a listed one.
                    if (file.getAbsolutePath().toLowerCase().endsWith(pattern)) {
                        searchResult.add(file.getAbsolutePath());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
