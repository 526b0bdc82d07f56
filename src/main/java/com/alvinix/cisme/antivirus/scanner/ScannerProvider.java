/*
 * Maps an item type to the engine, scanner builder and item description used to scan it. The
 * static initializer fills both maps once and calls ComodoApplication.getContext() when the class
 * is first used. Types without an entry fall back to the NONE entry.
 */
package com.alvinix.cisme.antivirus.scanner;

import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.scanner.builder.IScannerBuilder;
import com.alvinix.cisme.antivirus.scanner.builder.SingleScannerBuilder;
import com.alvinix.cisme.antivirus.scanner.builder.UrlScannerBuilder;
import com.alvinix.cisme.antivirus.scanner.engine.IEngine;
import com.alvinix.cisme.antivirus.scanner.engine.LocalEngine;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;

import java.util.HashMap;
import java.util.Map;

public class ScannerProvider {


    private ScannerProvider() {
    }

    /**
     * NONE, SDCARD_FILE and APP each get the engine from LocalEngine.getInstance. URL has no
     * engine entry, so getEngine gives it the NONE engine.
     */
    private static final Map<ScannableItemType, IEngine> ENGINE_MAP = new HashMap<>();
    private static final Map<ScannableItemType, IScannerBuilder> SCANNER_BUILDER_MAP;
    static {
        ENGINE_MAP.put(ScannableItemType.NONE, LocalEngine.getInstance(ComodoApplication.getContext()));
        ENGINE_MAP.put(ScannableItemType.SDCARD_FILE, LocalEngine.getInstance(ComodoApplication.getContext()));
        ENGINE_MAP.put(ScannableItemType.APP, LocalEngine.getInstance(ComodoApplication.getContext()));

        SCANNER_BUILDER_MAP = new HashMap<>();
        // Each type gets its own builder instance, and URL gets a UrlScannerBuilder.
        SCANNER_BUILDER_MAP.put(ScannableItemType.NONE, new SingleScannerBuilder(ComodoApplication.getContext()));
        SCANNER_BUILDER_MAP.put(ScannableItemType.SDCARD_FILE, new SingleScannerBuilder(ComodoApplication.getContext()));
        SCANNER_BUILDER_MAP.put(ScannableItemType.APP, new SingleScannerBuilder(ComodoApplication.getContext()));
        SCANNER_BUILDER_MAP.put(ScannableItemType.URL, new UrlScannerBuilder(ComodoApplication.getContext()));
    }

    /**
     * A null type is not a key either, so it also gets the NONE builder.
     */
    public static IScannerBuilder SingleScannerBuilder(ScannableItemType type) {
        return SCANNER_BUILDER_MAP.containsKey(type) ? SCANNER_BUILDER_MAP.get(type) : SCANNER_BUILDER_MAP.get(ScannableItemType.NONE);
    }

    public static IEngine getEngine(ScannableItemType type) {
        return ENGINE_MAP.containsKey(type) ? ENGINE_MAP.get(type) : ENGINE_MAP.get(ScannableItemType.NONE);
    }

    /**
     * NONE and any other unlisted type return null. A null type throws NullPointerException at the
     * switch.
     */
    public static ScannableItemInfo getScanableItemInfo(ScannableItemType type, String filePath) {
        ScannableItemInfo scannableItemInfo = null;
        switch (type) {
            case APP:
                scannableItemInfo = VirusFileUtil.getScannableAppInfo(ComodoApplication.getContext(), filePath);
                break;
            case SDCARD_FILE:
                scannableItemInfo = VirusFileUtil.getScannableSDFileInfo(filePath);
                break;
            case URL:
                scannableItemInfo = VirusFileUtil.getScannableUrlInfo(filePath);
                break;
        }
        return scannableItemInfo;
    }


}
