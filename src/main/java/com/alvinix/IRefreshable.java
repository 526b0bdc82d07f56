package com.alvinix;

/**
 * Something that reloads what it shows once its data changed (e.g. after a virus-DB update).
 */
public interface IRefreshable {

    void refresh();
}
