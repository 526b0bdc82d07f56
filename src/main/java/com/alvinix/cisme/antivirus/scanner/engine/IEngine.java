package com.alvinix.cisme.antivirus.scanner.engine;

/**
 * Strategy interface for scan engines
 */
public interface IEngine {
    void initialize();

    void destroy();

    String scan(String indexingFile);

    void reload();

    /**
     * CompositeEngine keys results and finds engines by this tag, so each engine type needs its
     * own.
     */
    String getTag();

}
