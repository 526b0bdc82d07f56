/*
 * Callback that receives a clicked item of type T and a string.
 */
package cms.com.wifisecurity.utils;

public interface ClickListener<T> {
    void clickEvent(T t, String isOpenclick);
}
