/*
 * Builds the JSON payload strings for four kinds of report: registration or update, a periodical
 * report of stored log records, a heartbeat and an app launch. Each public builder first calls
 * initializeHeaderValues to put the same four header fields, then adds an "events" array. Only the
 * registration payload also carries application and global value arrays. Every builder returns the
 * serialized JSON, or null on a JSONException, and the periodical report also returns null when
 * there are no stored records.
 */
package com.alvinix.cisme.antivirus.cmc;

import android.os.Build;
import android.util.Log;

import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.db.helper.CmcLogDaoHelper;
import com.alvinix.cisme.antivirus.util.DateUtil;
import com.alvinix.cisme.antivirus.util.DeviceUtil;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogSender {
    private static final String TAG = "LogSender";

    /**
     * The constructor is private because the class only offers static builders.
     */
    private LogSender() {
    }

    /**
     * isUpdate only decides the hash value of the single event, and gcmId only feeds the
     * application values array.
     */
    public static String createPayloadForRegister(String gcmId, boolean isUpdate) {
        JSONObject payload = new JSONObject();
        try {
            initializeHeaderValues(payload);
            JSONArray applicationValuesArray = getApplicationValuesArray(gcmId);
            // The value-array helpers return null only on their own JSONException, so the payload
            // is then sent without that key rather than failing as a whole.
            if (applicationValuesArray != null) {
                payload.put("application_values_array", applicationValuesArray);
            }
            JSONArray globalValuesArray = getGlobalValuesArray();
            if (globalValuesArray != null) {
                payload.put("global_values_array", globalValuesArray);
            }
            // The event is one object with fixed group and event identifiers and a values_array
            // holding one param_name/value pair.
            JSONArray eventsArray = new JSONArray();
            try {
                JSONObject event = new JSONObject();
                event.put("event_group_identifier", "eg_ac");
                event.put("event_identifier", "ei_ac");
                JSONArray valuesArray = new JSONArray();
                JSONObject v = new JSONObject();
                v.put("param_name", "ev_for_hashing");
                // isUpdate true gives "eh_pupd" and false gives "eh_pist"; no other field changes
                // between the two cases.
                if (isUpdate) {
                    v.put("value", "eh_pupd");
                } else {
                    v.put("value", "eh_pist");
                }
                valuesArray.put(v);
                event.put("values_array", valuesArray);
                eventsArray.put(event);
            } catch (JSONException e) {
                Log.e(TAG, "createPayloadForRegister: ", e);
                return null;
            }
            payload.put("events", eventsArray);
            return payload.toString();

        } catch (JSONException e) {
            Log.e(TAG, "createPayloadForRegister: ", e);
            return null;
        }
    }

    /**
     * Each stored record is a JSON object string read from CmcLogDaoHelper, and each one becomes
     * one element of the events array.
     */
    public static String createPayloadForPeriodicalReport() {
        List<String> jsonRecords = CmcLogDaoHelper.findAllRecords(ComodoApplication.getContext());

        // Returning null here lets the caller skip sending an empty report.
        if (jsonRecords == null || jsonRecords.isEmpty()) {
            return null;
        }

        JSONObject payload = new JSONObject();
        try {
            initializeHeaderValues(payload);

            JSONArray eventsArray = new JSONArray();
            if (jsonRecords != null) {
                for (String json : jsonRecords) {
                    // Each record is parsed back into a JSONObject, so one malformed record throws
                    // a JSONException, caught below, and the whole payload becomes null.
                    eventsArray.put(new JSONObject(json));
                }
            }
            payload.put("events", eventsArray);
            return payload.toString();

        } catch (JSONException e) {
            Log.e(TAG, "createPayloadForPeriodicalReport: ", e);
            return null;
        }
    }

    /**
     * The event has the same shape as the registration event, but with group "eg_da", identifier
     * "ei_da" and value "eh_hb", and without the application or global value arrays.
     */
    public static String createPayloadForHeartBeat() {
        JSONObject payload = new JSONObject();
        try {
            initializeHeaderValues(payload);

            JSONArray eventsArray = new JSONArray();
            try {
                JSONObject event = new JSONObject();
                event.put("event_group_identifier", "eg_da");
                event.put("event_identifier", "ei_da");
                JSONArray valuesArray = new JSONArray();
                JSONObject v = new JSONObject();
                v.put("param_name", "ev_for_hashing");
                v.put("value", "eh_hb");
                valuesArray.put(v);
                event.put("values_array", valuesArray);
                eventsArray.put(event);
            } catch (JSONException e) {
                Log.e(TAG, "createPayloadForHeartBeat: ", e);
                return null;
            }
            payload.put("events", eventsArray);
            return payload.toString();

        } catch (JSONException e) {
            Log.e(TAG, "createPayloadForHeartBeat: ", e);
            return null;
        }
    }

    /**
     * This is identical to the heartbeat payload except that the hash value is "eh_pu".
     */
    public static String createPayloadForAppLaunched() {
        JSONObject payload = new JSONObject();
        try {
            initializeHeaderValues(payload);
            JSONArray eventsArray = new JSONArray();
            try {
                JSONObject event = new JSONObject();
                event.put("event_group_identifier", "eg_da");
                event.put("event_identifier", "ei_da");
                JSONArray valuesArray = new JSONArray();
                JSONObject v = new JSONObject();
                v.put("param_name", "ev_for_hashing");
                v.put("value", "eh_pu");
                valuesArray.put(v);
                event.put("values_array", valuesArray);
                eventsArray.put(event);
            } catch (JSONException e) {
                Log.e(TAG, "createPayloadForAppLaunched: ", e);
                return null;
            }
            payload.put("events", eventsArray);
            return payload.toString();
        } catch (JSONException e) {
            Log.e(TAG, "createPayloadForAppLaunched: ", e);
            return null;
        }
    }

    /**
     * Exceptions are caught here, so a failure leaves the header partly filled and the calling
     * builder carries on without knowing. machine_code and global_machine_code both get the value
     * from DeviceUtil.getMachineKey, fetched by two separate calls.
     */
    private static void initializeHeaderValues(JSONObject payload) {
        try {
            payload.put("application_identifier", "cms");
            payload.put("machine_code", DeviceUtil.getMachineKey(ComodoApplication.getContext()));
            payload.put("global_machine_code", DeviceUtil.getMachineKey(ComodoApplication.getContext()));
            payload.put("product_identifier", "cms.android.free");
        } catch (JSONException e) {
            Log.e(TAG, "initializeHeaderValues: ", e);
        }
    }

    /**
     * Seven param_name/value entries are added in a fixed order: OS name, Build.VERSION.RELEASE,
     * brand, model, gcm id, a fixed integer for ch_id and the app version from DeviceUtil. Each
     * entry is a fresh JSONObject assigned to the same variable.
     */
    private static JSONArray getApplicationValuesArray(String gcmId) {
        JSONArray aValues = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("param_name", "op_sy");
            object.put("value", "android");
            aValues.put(object);

            object = new JSONObject();
            object.put("param_name", "op_ve");
            object.put("value", Build.VERSION.RELEASE);
            aValues.put(object);

            object = new JSONObject();
            object.put("param_name", "br_na");
            object.put("value", Build.BRAND);
            aValues.put(object);

            object = new JSONObject();
            object.put("param_name", "br_mo");
            object.put("value", Build.MODEL);
            aValues.put(object);

            object = new JSONObject();
            object.put("param_name", "gcm_id");
            // A null gcmId becomes an empty string so that the entry always has a value key,
            // because putting null into a JSONObject removes the key instead.
            object.put("value", gcmId == null ? "" : gcmId);
            aValues.put(object);

            object = new JSONObject();
            object.put("param_name", "ch_id");
            // The value is put as an int, so it is serialized as a JSON number and not as a
            // string.
            object.put("value", 33510001);
            aValues.put(object);

            object = new JSONObject();
            object.put("param_name", "pr_ve");
            object.put("value", DeviceUtil.getAppVersion(ComodoApplication.getContext(), "com.alvinix.cisme.antivirus"));
            aValues.put(object);

            return aValues;
        } catch (JSONException e) {
            Log.e(TAG, "getApplicationValuesArray: ", e);
            return null;
        }
    }

    /**
     * The time-zone offset and the timestamp are both taken when the payload is built, not when it
     * is sent.
     */
    private static JSONArray getGlobalValuesArray() {
        JSONArray gValues = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("param_name", "iu_tz");
            object.put("value", DateUtil.getTimeZoneOffset());
            gValues.put(object);

            object = new JSONObject();
            object.put("param_name", "iu_ts");
            // getTimeInMillis is epoch milliseconds and does not depend on the time zone, which is
            // why the offset above is sent separately.
            object.put("value", Calendar.getInstance().getTimeInMillis());
            gValues.put(object);

            return gValues;
        } catch (JSONException e) {
            Log.e(TAG, "getApplicationValuesArray: ", e);
            return null;
        }
    }

}
