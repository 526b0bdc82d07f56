/*
 * Install event for analytics: serialises an optional element description and the base-class pairs
 * into a values_array under the install group and event identifiers.
 */
package com.alvinix.cisme.antivirus.cmc;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.alvinix.cisme.antivirus.cmc.LogEventConstants.*;

public class InstallLogEvent extends AbstractLogEvent {

    private static final String TAG = "ClickLogEvent";

    public InstallLogEvent(String eventDescription) {
        // The base constructor records the install hashing value, timestamp, memory and battery
        // pairs.
        super(VALUE_INSTALL_EVENT_FOR_HASHING);
        mEventDescription = eventDescription;
    }

    @Override
    public JSONObject objectToJson() {
        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put(KEY_EVENT_GROUP_IDENTIFIER, VALUE_INSTALL_EVENT_GROUP_IDENTIFIER);
            eventObject.put(KEY_EVENT_IDENTIFIER, VALUE_INSTALL_EVENT_IDENTIFIER);

            JSONArray valuesArray=new JSONArray();
            JSONObject jsonObjEventDescription = new JSONObject();
            // A null description is skipped entirely, so the array then holds only the base pairs;
            // an empty string is still written.
            if (mEventDescription!=null) {
                jsonObjEventDescription.put(KEY_PARAM_NAME, VALUE_EVENT_DESCRIPTION);
                jsonObjEventDescription.put(KEY_PARAM_VALUE, mEventDescription);
                valuesArray.put(jsonObjEventDescription);
            }

            for (ValueHolder valueHolder: valueHolders) {
                JSONObject jsonObjValueHolder = new JSONObject();
                jsonObjValueHolder.put(KEY_PARAM_NAME, valueHolder.getParamName());
                jsonObjValueHolder.put(KEY_PARAM_VALUE, valueHolder.getParamValue());
                valuesArray.put(jsonObjValueHolder);
            }

            eventObject.put(KEY_VALUES_ARRAY,valuesArray);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return eventObject;
    }
}
