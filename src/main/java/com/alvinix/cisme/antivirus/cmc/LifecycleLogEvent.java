/*
 * Log event whose base constructor receives the fixed install event identifier, recording it with
 * timestamp, memory and battery pairs.
 */
package com.alvinix.cisme.antivirus.cmc;

import org.json.JSONObject;

import static com.alvinix.cisme.antivirus.cmc.LogEventConstants.VALUE_INSTALL_EVENT_IDENTIFIER;

public class LifecycleLogEvent extends AbstractLogEvent {

    public LifecycleLogEvent(String eventForHashing) {
        super(VALUE_INSTALL_EVENT_IDENTIFIER);
    }

    @Override
    public JSONObject objectToJson() {
        return null;
    }
}
