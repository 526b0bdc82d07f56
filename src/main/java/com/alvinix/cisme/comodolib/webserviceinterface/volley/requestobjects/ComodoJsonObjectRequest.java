/*
 * Sends a JSON body and parses a JSON object reply through Volley's JsonObjectRequest. It saves
 * the reply's Set-Cookie header in ComodoLibPrefManager before parsing and adds the stored cookie
 * to every outgoing request. WebServiceConnectionAdapter builds it with an explicit method and
 * overrides the body content type.
 */
package com.alvinix.cisme.comodolib.webserviceinterface.volley.requestobjects;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.alvinix.cisme.comodolib.ComodoLibPrefManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ComodoJsonObjectRequest extends JsonObjectRequest{

    /**
     * Obtained with null instead of a context, so it relies on WebServiceConnectionAdapter having
     * already called the getter with one.
     */
    ComodoLibPrefManager mPreferenceManager = ComodoLibPrefManager.getPreferenceManager(null);

    /**
     * Without a method argument, Volley's JsonObjectRequest picks GET when jsonRequest is null and
     * POST otherwise.
     */
    public ComodoJsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
    }

    public ComodoJsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Map<String, String> responseHeaders = response.headers;
        int responseCode = response.statusCode;
        String rawCookies = responseHeaders.get("Set-Cookie");
        this.saveCookie(rawCookies);
        return super.parseNetworkResponse(response);
    }

    public void saveCookie(String cookieInHeader){
        if (cookieInHeader == null) return;
        mPreferenceManager.setCookie(cookieInHeader);
    }

    public String getCookie(){
        String cookie = mPreferenceManager.getCookie();
        // Drops the attributes after the first ';', so "SID=abc; Path=/; HttpOnly" yields
        // "SID=abc".
        if (cookie.contains(";")){
            cookie = cookie.substring(0, cookie.indexOf(';')).trim();
        }
        return cookie;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String,String> params = new HashMap<String,String>();
        String cookie = getCookie();
        // An empty stored cookie, as left by removeCookie, sends no cookie headers at all.
        if(!cookie.equals("")) {
            params.put("Cookie", cookie);
            params.put("Set-Cookie", cookie);
        }
        return params;
    }

    public void removeCookie(){
        mPreferenceManager.setCookie("");
    }
}
