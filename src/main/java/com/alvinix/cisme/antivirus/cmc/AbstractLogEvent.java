/*
 * Base for analytics log events. The constructor records four common name/value pairs: the hashing
 * value, the current time in milliseconds, memory usage and battery level. Subclasses append their
 * own entries and serialise everything in objectToJson.
 */
package com.alvinix.cisme.antivirus.cmc;

import com.alvinix.cisme.antivirus.util.BatteryManagerUtil;
import com.alvinix.cisme.antivirus.util.MemoryManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import static com.alvinix.cisme.antivirus.cmc.LogEventConstants.*;

public abstract class AbstractLogEvent {

    protected String mEventDescription;
    protected String mWindowId;
    protected String mEventForHashing;
    /**
     * Entries are kept in insertion order, so the four common pairs come first, followed by any
     * addParamValuePair additions.
     */
    protected List<ValueHolder> valueHolders = new ArrayList<>();

    public AbstractLogEvent(String eventForHashing) {
        mEventForHashing = eventForHashing;
        valueHolders.add(new ValueHolder(VALUE_EV_FOR_HASHING, eventForHashing));
        valueHolders.add(new ValueHolder(VALUE_TIMESTAMP, String.valueOf(Calendar.getInstance().getTimeInMillis())));
        valueHolders.add(new ValueHolder(VALUE_MEMORY_USAGE, MemoryManager.getMemoryUsage()));
        valueHolders.add(new ValueHolder(VALUE_BATTERY_LEVEL, BatteryManagerUtil.batteryLevel()));
    }

    public abstract JSONObject objectToJson();

    /**
     * Inner (non-static) class, so each instance needs an enclosing event.
     */
    public class ValueHolder {

        private final String mParamName;
        private final String mParamValue;

        public ValueHolder(String paramName, String paramValue) {
            mParamName = paramName;
            mParamValue = paramValue;
        }

        public String getParamName() {
            return mParamName;
        }

        public String getParamValue() {
            return mParamValue;
        }
    }

    public void addParamValuePair(String paramName, String paramValue) {
        valueHolders.add(new ValueHolder(paramName, paramValue));
    }

    public String getEventForHashing() {
        return mEventForHashing;
    }

    /**
     * Only the field changes; the hashing pair already added to valueHolders keeps the
     * constructor's value.
     */
    public void setEventForHashing(String eventForHashing) {
        mEventForHashing = eventForHashing;
    }
}
