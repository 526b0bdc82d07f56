package com.caldador.utils;

/**
 * use to pass listener for adapter click
 */
public interface ClickViewListener {
    /**
     * use to pass listener for adapter click
     */
    public void clickEvent();
}
