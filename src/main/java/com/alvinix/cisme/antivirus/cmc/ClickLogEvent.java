/*
 * Click event for analytics: records a window id, an element description and an optional integer
 * click result. It serialises them with the base-class pairs into a JSON object under the
 * post-install group and event identifiers.
 */
package com.alvinix.cisme.antivirus.cmc;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.alvinix.cisme.antivirus.cmc.LogEventConstants.*;

public class ClickLogEvent extends AbstractLogEvent {

    private static final String TAG = "ClickLogEvent";
    /**
     * -1 is a sentinel for "no click result", so a real result of -1 is never written.
     */
    private int mClickResult = -1;//-1 means : no need to add into values array

    public ClickLogEvent(String windowId, String eventDescription, int clickResult) {
        super(VALUE_CLICK_EVENT_FOR_HASHING);
        mEventDescription = eventDescription;
        mWindowId = windowId;
        mClickResult = clickResult;
    }

    public ClickLogEvent(String windowId, String eventDescription) {
        // Delegates with the sentinel, so no click result entry is written.
        this(windowId, eventDescription, -1);
    }

    @Override
    public JSONObject objectToJson() {
        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put(KEY_EVENT_GROUP_IDENTIFIER, VALUE_POST_INSTALL_EVENT_GROUP_IDENTIFIER);
            eventObject.put(KEY_EVENT_IDENTIFIER, VALUE_POST_INSTALL_EVENT_IDENTIFIER);

            JSONArray valuesArray=new JSONArray();
            JSONObject jsonObjectWindowID = new JSONObject();
            jsonObjectWindowID.put(KEY_PARAM_NAME, VALUE_WINDOW_ID);
            jsonObjectWindowID.put(KEY_PARAM_VALUE, mWindowId);
            valuesArray.put(jsonObjectWindowID);

            JSONObject jsonObjEventDescription = new JSONObject();
            jsonObjEventDescription.put(KEY_PARAM_NAME, VALUE_EVENT_DESCRIPTION);
            jsonObjEventDescription.put(KEY_PARAM_VALUE, mEventDescription);
            valuesArray.put(jsonObjEventDescription);

            // Values array order is window id, description, click result when set, then the base
            // pairs; e.g. clickResult 1 writes {param_name: "cl", value: 1} with the value as a
            // number, not a string.
            if(mClickResult!=-1) {
                JSONObject jsonObjClickResult = new JSONObject();
                jsonObjClickResult.put(KEY_PARAM_NAME, VALUE_CLICK_RESULT);
                jsonObjClickResult.put(KEY_PARAM_VALUE, mClickResult);
                valuesArray.put(jsonObjClickResult);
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
