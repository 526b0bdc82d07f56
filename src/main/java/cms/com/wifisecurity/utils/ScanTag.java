/*
 * Plain holder of a number, a time value and a string map.
 */
package cms.com.wifisecurity.utils;

import java.util.Map;

public class ScanTag {
    public int number;
    public long time;
    public Map<String, String> stringMap;
}
