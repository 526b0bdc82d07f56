/*
 * Plain holder of a title, description, icon and three labelled options with their icon ids.
 */
package com.alvinix.vault.model;

public class AddToVaultModel {
    public String title,desc;
    public int icon;
    public String galleryText,driveText,newFolderText;
    public int galleryIcon,driveIcon,newFolderIcon;
}
