package com.alvinix.cisme.antivirus.util;

/**
 * The app's memory use, for the management-server logs.
 */
public final class MemoryManager {

    private MemoryManager() {
    }

    /** Heap in use, in kilobytes. */
    public static String getMemoryUsage() {
        Runtime runtime = Runtime.getRuntime();
        return String.valueOf((runtime.totalMemory() - runtime.freeMemory()) / 1024);
    }
}
