/*
 * An immutable holder: all five values are final, set once in the constructor and only read back
 * through getters.
 */
package com.alvinix.cisme.antivirus.model;

import java.io.File;

/**
 * Record of a user-trusted app to upload: package name, path, APK file and attempt count.
 */
public class SafeListUploadFileItem {

    private final int type;
    private final String packageName;
    private final String path;
    private final File apk;
    /**
     * The count is stored exactly as given, and nothing here increments it. A further attempt
     * needs a new item built with the higher count.
     */
    private final int attempt;

    public SafeListUploadFileItem(int type, String packageName, String path, File apk, int attempt) {
        this.type = type;
        this.packageName = packageName;
        this.path = path;
        this.apk = apk;
        this.attempt = attempt;
    }

    public int getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public File getApk() {
        return apk;
    }

    public int getAttempt() {
        return attempt;
    }
}
