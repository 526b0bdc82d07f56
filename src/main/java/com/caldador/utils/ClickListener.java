package com.caldador.utils;

/**
 * use to pass listener for adapter click
 * @param <T>: class type
 */
public interface ClickListener<T> {
    /**
     * use to pass listener for adapter click
     * @param mModel : data model
     * @param mStatus: listener event
     */
    public void clickEvent(final T mModel, final String mStatus);
}
