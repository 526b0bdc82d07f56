package com.alvinix.cisme.comodolib.webserviceinterface;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.alvinix.cisme.comodolib.ComodoLibPrefManager;
import com.alvinix.cisme.comodolib.webserviceinterface.volley.requestobjects.ComodoImageRequest;
import com.alvinix.cisme.comodolib.webserviceinterface.volley.requestobjects.ComodoJsonObjectRequest;
import com.alvinix.cisme.comodolib.webserviceinterface.volley.requestobjects.ComodoStringRequest;

import java.util.Map;

import org.json.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/*
* Sends requests through Volley and forwards every result to the response listener
* and every failure to the error listener given in the constructor.
* The request objects (ComodoStringRequest/ ComodoJsonObjectRequest/ ComodoImageRequest)
* store the 'Set-Cookie' field of responses and send the stored cookie with requests.
* */
public class WebServiceConnectionAdapter implements IRequest {

    private final Context mContext;
    private final IResponseListener mResponseListener;
    private final IErrorListener mErrorListener;

    private final static String TAG = "WebServiceAdapter";

    private static RequestQueue sRequestQueue;

    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    /**
     * Both listeners are kept for the adapter's lifetime, and every request made through this
     * adapter reports to them.
     */
    public WebServiceConnectionAdapter(final Context context, final IResponseListener responseListener, final IErrorListener errorListener) {
        mContext = context;
        mResponseListener = responseListener;
        mErrorListener = errorListener;

        // This must run before any request object is built, because the request classes ask for
        // the preference manager with a null context.
        ComodoLibPrefManager.getPreferenceManager(mContext); // init preference manager
    }

    /*
    * method 0 sends a GET request, any other value a POST request.
    * requestParam is not sent with this request.
    * request object will set cookie by default and JSON will be received as string
    * all the response will be returned back to the callback.
    * */
    @Override
    public void requestToServiceString(int method, String requestURL, String requestParam){
        // ComodoStringRequest handles shared-pref & cookie internally
        ComodoStringRequest stringRequest = new ComodoStringRequest(getMethod(method), requestURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw response body is passed on as a String without being parsed here.
                mResponseListener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The listener gets only the message text, which can be null. The status code and
                // response body are not passed on.
                mErrorListener.onFail(error.getMessage());
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        RequestQueue mRequestQueue = getRequestQueue(mContext);
        mRequestQueue.add(stringRequest);
    }

    /*
    * method 0 sends a GET request, any other value a POST request.
    * requestParam has no meaning in method.GET
    * request object will set cookie by default and JSON will be received as jsonObject.
    * all the response will be returned back to the callback JSONObject.toString().
    */
    @Override
    public void requestToServiceJson(int method, String requestURL, String requestParam){
        JSONParser parser = new JSONParser();
        try {
            // JSON text that is the literal null parses to null, and the request is then built
            // with no body. Non-object JSON such as an array fails the Map cast below.
            Object parsedParam = requestParam == null ? null : parser.parse(requestParam);
            // json-simple returns its own map type, which is copied into an org.json object for Volley
            JSONObject jRequestParam = parsedParam == null ? null : new JSONObject((Map) parsedParam);
            ComodoJsonObjectRequest jsonObjectRequest = new ComodoJsonObjectRequest(getMethod(method), requestURL, jRequestParam, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The JSON reply is returned in string form, so both request methods hand the
                    // listener a String.
                    mResponseListener.onSuccess(response.toString());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mErrorListener.onFail(error.getMessage());
                }
            }) {
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            RequestQueue mRequestQueue = getRequestQueue(mContext);
            mRequestQueue.add(jsonObjectRequest);
        } catch (ParseException pe){
            pe.printStackTrace();
            mErrorListener.onFail(pe.toString());
        }
    }

    /*
    * only support for GET Method
    * */
    public void requestToServiceImage(String requestURL) {
        // A width and height of 0 make Volley decode the image at full size. The scale type
        // applies only when a bound is set.
        ComodoImageRequest imgRequest = new ComodoImageRequest(requestURL, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                // Unlike the other two methods, this passes a Bitmap to onSuccess.
                mResponseListener.onSuccess(response);
            }
        }, 0, 0, ImageView.ScaleType.CENTER, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mErrorListener.onFail(error.getMessage());
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        RequestQueue queue = getRequestQueue(mContext);
        queue.add(imgRequest);
    }

    /**
     * Maps any nonzero value to 1. Volley's Request.Method uses 0 for GET and 1 for POST, so
     * values such as 2 or -1 also send a POST.
     */
    private int getMethod(int messageID){
        return ((messageID == 0) ? 0 : 1);
    }
}
