/*
 * Describes one file queued for upload: a type code, the owning package name, a path, the File
 * itself, an attempt counter, a data mode string and a size. The no-argument constructor leaves
 * every field at its Java default. The seven-argument constructor fills every field except id. No
 * method here changes attempt or type by itself; callers read and write them through the
 * accessors.
 */
package com.alvinix.cisme.antivirus.model;

import java.io.File;

public class CamdpamsUploadableFileItem {
    /**
     * Upload status values, 0 and 1, exposed as public int constants.
     */
    public static final int FILE_NOT_YET_UPLOADED = 0;
    public static final int FILE_UPLOADED = 1;
    /**
     * Both constructors leave this at 0; only setId assigns it.
     */
    private int id;
    private int type;
    private String packageName;
    private String path;
    private File apk;
    private int attempt;
    private String data_mode;
    private long size;

    /**
     * Leaves every field at its default: 0 for the ints and size, and null for the strings and the
     * File.
     */
    public CamdpamsUploadableFileItem() {
    }

    /**
     * Fills every field except id, which stays 0 until setId is called.
     */
    public CamdpamsUploadableFileItem(
            int type, String packageName, String path, File apk, int attempt, String data_mode, long size) {
        this.type = type;
        this.packageName = packageName;
        this.path = path;
        this.apk = apk;
        this.attempt = attempt;
        this.data_mode = data_mode;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public File getApk() {
        return apk;
    }

    public void setApk(File apk) {
        this.apk = apk;
    }

    public int getAttempt() {
        return attempt;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;

    }

    public String getData_mode() {
        return data_mode;
    }

    public void setData_mode(String data_mode) {
        this.data_mode = data_mode;

    }
}
