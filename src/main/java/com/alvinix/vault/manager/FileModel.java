/*
 * Describes one vault entry; name is observable so bound views refresh when it is set, and icon is
 * a drawable id.
 */
package com.alvinix.vault.manager;

import androidx.databinding.ObservableField;

public class FileModel {
    public ObservableField<String> name = new ObservableField<>("");
    public int icon;
    public String path;
    public boolean folderType = false;
    public String type;
}
