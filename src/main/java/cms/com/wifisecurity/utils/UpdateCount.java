/*
 * Single-method callback interface whose method takes and returns nothing.
 */
package cms.com.wifisecurity.utils;

public interface UpdateCount {
    void getCout();
}
