package com.caldador.utils;

/**
 * Callback API when network returns a response
 */
public interface NetworkListener {

    /**
     * Called when a network response arrives; no data is passed.
     */
    void onSuccess();
}
