/*
 * Wraps Volley's StringRequest so the raw reply body reaches the listener as text. The reply's
 * Set-Cookie value is stored in ComodoLibPrefManager, and the stored cookie, cut at its first ';',
 * is sent back as request headers.
 */
package com.alvinix.cisme.comodolib.webserviceinterface.volley.requestobjects;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.alvinix.cisme.comodolib.ComodoLibPrefManager;

import java.util.HashMap;
import java.util.Map;

public class ComodoStringRequest extends StringRequest{

    ComodoLibPrefManager mPreferenceManager = ComodoLibPrefManager.getPreferenceManager(null);

    public ComodoStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * This form uses StringRequest's default method, GET.
     */
    public ComodoStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Map<String, String> responseHeaders = response.headers;
        String rawCookies = responseHeaders.get("Set-Cookie");
        // Saved on Volley's response path before the body is decoded, so any request queued
        // afterwards can already send it.
        this.saveCookie(rawCookies);
        return super.parseNetworkResponse(response);
    }

    public void saveCookie(String cookieInHeader){
        if (cookieInHeader == null) return;
        mPreferenceManager.setCookie(cookieInHeader);
    }

    public String getCookie(){
        String cookie = mPreferenceManager.getCookie();
        if (cookie.contains(";")){
            cookie = cookie.substring(0, cookie.indexOf(';')).trim();
        }
        return cookie;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map replaces Volley's default headers, so only the two cookie entries are sent
        // from here, both holding the trimmed value.
        HashMap<String,String> params = new HashMap<String,String>();
        String cookie = getCookie();
        if(!cookie.equals("")) {
            params.put("Cookie", cookie);
            params.put("Set-Cookie", cookie);
        }
        return params;
    }

    public void removeCookie(){
        // Stores an empty string, which getHeaders treats as no cookie.
        mPreferenceManager.setCookie("");
    }
}
