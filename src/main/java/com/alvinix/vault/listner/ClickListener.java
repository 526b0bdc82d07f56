/*
 * Callback taking an item of type T and a string naming the event.
 */
package com.alvinix.vault.listner;

public interface ClickListener<T> {
    void clickEvent(T t, String event);
}
