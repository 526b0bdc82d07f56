package com.alvinix.cavse;

/**
 * Declares the native engine entry points. Subclasses decide how scanners are created.
 */
public abstract class CAVEngine {
    public native int GetBasesVersion();

    public native int InitializeEngine(String initParametersJson);
    public native void TerminateEngine();
    public native int UpdateDatabase(String externalDBPath, String internalDBPath);
    public abstract CAVScanner createScanner();

    /*
     * Loads the native 'core' library when the class is initialized.
     */
    static {
        System.loadLibrary("core");
    }
}
