package com.alvinix.cisme.antivirus.model;

import java.io.File;

/**
 * A file waiting for upload: its type, package name, path and the package's APK (may be null).
 */
public class UploadableFileItem {

    private final int type;
    private final String packageName;
    private final String path;
    private final File apk;

    public UploadableFileItem(int type, String packageName, String path, File apk) {
        this.type = type;
        this.packageName = packageName;
        this.path = path;
        this.apk = apk;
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
}
