package com.alvinix.cavse;

/**
 * ScanFile is implemented natively, and its result string comes from 'core'.
 */
public abstract class CAVScanner {
    public native String ScanFile(String path);

    /*
     * Loads the native 'core' library when the class is initialized.
     */
    static {
        System.loadLibrary("core");
    }
}
