package com.alvinix.cisme.antivirus.util;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.caldador.utils.ServerOverride;

import java.nio.charset.StandardCharsets;

/**
 * A Volley POST whose body is the given XML text, answered as a string. The URL goes through the
 * server setting.
 */
public class CustomBodyStringRequest extends StringRequest {

    private final String requestBody;

    public CustomBodyStringRequest(String url, String requestBody, Response.Listener<String> listener,
                                   Response.ErrorListener errorListener) {
        super(Method.POST, ServerOverride.url(url), listener, errorListener);
        this.requestBody = requestBody;
    }

    @Override
    public String getBodyContentType() {
        return "application/xml; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }
}
