/*
 * Downloads a bitmap through Volley's ImageRequest and keeps a session cookie in
 * ComodoLibPrefManager. Each parsed response stores its Set-Cookie header, and each outgoing
 * request sends the stored value back. The cookie handling repeats the code of ComodoStringRequest
 * and ComodoJsonObjectRequest and uses the same ComodoLibPrefManager calls.
 */
package com.alvinix.cisme.comodolib.webserviceinterface.volley.requestobjects;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.alvinix.cisme.comodolib.ComodoLibPrefManager;

import java.util.HashMap;
import java.util.Map;

public class ComodoImageRequest extends ImageRequest {

    /**
     * Fetched with null instead of a context; WebServiceConnectionAdapter calls the same getter
     * with its context in its constructor before it builds any request.
     */
    ComodoLibPrefManager mPreferenceManager = ComodoLibPrefManager.getPreferenceManager(null);

    public ComodoImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener);
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        Map<String, String> responseHeaders = response.headers;
        // A missing header gives null, which saveCookie ignores, so the cookie stored earlier is
        // kept.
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
        if (cookie.contains(";")){
            // Keeps only the part before the first ';', so "SID=abc; Path=/" becomes "SID=abc".
            cookie = cookie.substring(0, cookie.indexOf(';')).trim();
        }
        return cookie;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String,String> params = new HashMap<String,String>();
        String cookie = getCookie();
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
