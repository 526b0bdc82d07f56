/*
 * Holds one picker row: display name, absolute path, a folder flag and a marked flag; the
 * adapter's check box writes the marked flag and the dialog reads it to collect the chosen paths.
 */
package com.alvinix.vault.filepicker.model;

/**
 * One entry of the picker's listing.
 */
public class ListItem {
    private String name;
    private String path;
    private boolean directory;
    private boolean marked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
