package com.alvinix.cisme.antivirus.service.search;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Searches a folder tree for files whose path ends with an extension, with several SearchAgents
 * sharing one folder queue. startSearch returns when they are done; the paths are in searchResult.
 */
public class SearchController {

    public final ConcurrentLinkedQueue<String> searchResult = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<File> queue = new ConcurrentLinkedQueue<>();
    private final String extension;
    private final int threadCount;

    public SearchController(String rootPath, String extension, int threadCount) {
        this.queue.add(new File(rootPath));
        this.extension = extension;
        this.threadCount = Math.max(1, threadCount);
    }

    public void startSearch() throws InterruptedException {
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < threadCount; i++) {
            Thread thread = new Thread(new SearchAgent(queue, searchResult, extension), "SearchAgent-" + i);
            threads.add(thread);
            thread.start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
    }
}
