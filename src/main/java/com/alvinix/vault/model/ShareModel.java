/*
 * Holds a file's name and type plus an observable icon id.
 */
package com.alvinix.vault.model;

import androidx.databinding.ObservableInt;

public class ShareModel {
    public ObservableInt fileIcon = new ObservableInt();
    public String fileType, fileName;
}
