package com.caldador.utils;

/**
 * use to pass listener for adapter click
 */
public interface ClickModelListener<T> {
    /**
     * use to pass listener for adapter click
     * @param mModel : data model
     */
    public void clickEvent(final T mModel);
}
