package com.alvinix.vault.filepicker.model;

import java.io.File;

/**
 * What the file picker lets the user choose.
 */
public class DialogProperties {
    public static final int SINGLE_MODE = 0;
    public static final int MULTI_MODE = 1;

    public static final int FILE_SELECT = 0;
    public static final int DIR_SELECT = 1;
    public static final int FILE_AND_DIR_SELECT = 2;

    /** SINGLE_MODE or MULTI_MODE. */
    public int selection_mode = SINGLE_MODE;
    /** FILE_SELECT, DIR_SELECT or FILE_AND_DIR_SELECT. */
    public int selection_type = FILE_SELECT;
    /** Shown when device storage cannot be read. */
    public File error_dir;
}
