/*
 * Sends GET, form-style POST, JSON POST and JSON DELETE requests through an injected Retrofit API,
 * reports each outcome through MPEventHelper, and turns it into one of three callback results:
 * onSuccess, onError or onNetworkError. Every request method builds the full URL, enqueues the
 * call, and handles the answer with the same shape of logic. An HTTP 200 publishes a success or
 * error event from the body's Envelope header, and other statuses publish a failure event. A
 * failed call may then be repeated once against the secondary base URL from ApiUrls. The flag
 * argument controls that retry and is passed as false on the repeat, so each request is attempted
 * at most twice.
 */
package com.lorrovia.sdk.android.data.remote;

import com.lorrovia.core.exceptions.AtomAPIException;
import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.sdk.android.AtomManager;
import com.lorrovia.sdk.android.ConnectionDetails;
import com.lorrovia.sdk.android.Errors;
import com.lorrovia.sdk.android.MPEventHelper;
import com.lorrovia.sdk.android.common.Common;
import com.lorrovia.sdk.android.data.AtomApi;
import com.lorrovia.sdk.android.data.callbacks.Callback;
import com.lorrovia.sdk.android.data.model.Envelope;
import com.lorrovia.sdk.android.data.model.dynamicUrls.ApiUrls;
import com.google.gson.internal.LinkedHashTreeMap;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;

import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.QueryMap;

/**
 * Keeps no state besides the Retrofit interface, so concurrent requests share nothing but that
 * field and the global singletons it reads (MPEventHelper, ApiUrls, AtomManager's app instance).
 */
public class AtomRemoteDataSourceImpl implements AtomApiDataSource {

    /**
     * Retrofit service that performs the HTTP calls; set once by injection and used by all five
     * request methods.
     */
    private final AtomApi mAtomApi;

    /**
     * Built by the dependency injector; the class does not check atomApi for null, so a null value
     * fails on the first request, not here.
     */
    @Inject
    public AtomRemoteDataSourceImpl(AtomApi atomApi) {
        this.mAtomApi = atomApi;
    }


    /**
     * Returns the throwable's message, or an empty string when t is null, its message is null, or
     * reading it throws, so the result can always be passed into AtomAPIException and event
     * properties.
     */
    private String getLocalizedMessage(Throwable t) {
        try {
            if (t != null && t.getMessage() != null)
                return t.getMessage();
            else if (t != null && t.getMessage() != null)
                return t.getLocalizedMessage();
        } catch (Exception e) {

        }
        return "";
    }


    /**
     * Publishes analytics for an HTTP 200 response by reading the body as an Envelope; any
     * exception from publishing is swallowed so that events can never stop the caller's onSuccess
     * from running.
     */
    private void sendMPEvents(Response response, JSONObject properties) {
        // The body was decoded into a generic Object, so it is turned back into JSON text here
        // before being parsed again as an Envelope.
        final String jsonInString = Common.getJSON(response.body(), LinkedHashTreeMap.class);
        if (Common.isValidJsonObject(jsonInString)) {
            Envelope env = Common.getObjectFromGSON(jsonInString, Envelope.class);
            try {
                // Header code 1 is the only value treated as success; for example, a body whose
                // header code is 7 publishes an error event with code 7 and the header's own
                // message. A body with no envelope or no header publishes code 5081 instead.
                if (env == null || env.getHeader() == null || env.getHeader().getCode() != 1) {
                    if (env != null && env.getHeader() != null)
                        MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), properties, env.getHeader().getCode(), env.getHeader().getMessage());
                    else
                        MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), properties, 5081, Errors.getErrorMessage(5081));
                } else {
                    MPEventHelper.INSTANCE.publishApiSuccessEvent(ConnectionDetails.getConnectionDetails(), properties);

                }
            } catch (Exception e) {

            }
        } else {
            // The body was not a JSON object, for example a bare array or a string, so an error
            // event with code 5074 is published without trying to parse an Envelope.
            try {
                MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), properties, 5074, Errors.getErrorMessage(5074));

            } catch (Exception e) {

            }
        }
    }

    /**
     * GET without query parameters. The timeout strings are passed through to the API method
     * unchanged. When flag is true and the first attempt fails with a non-200 status, or with a
     * non-parsing error while the device is connected, the same request is repeated once on the
     * secondary base URL.
     */
    @Override
    public void getApiWebRequest(final String baseUrl, final String urlEndpoint, final String authorization, String connectTimeout, String readTimeout, String writeTimeout, final Callback callback, final boolean flag) {
        // Throws a NullPointerException before any request is made, so a missing callback fails at
        // the call site instead of inside the async response.
        Preconditions.checkNotNull(callback, "callback cannot be null");

        // Plain concatenation with no separator handling: baseUrl "api/" and urlEndpoint
        // "v2/items" give "api/v2/items", but "api" and "v2/items" give "apiv2/items".
        String fullUrl = baseUrl + urlEndpoint;
        Call<Object> deregisterResponseCall = mAtomApi.getApiWebRequest(fullUrl, authorization, connectTimeout, readTimeout, writeTimeout);
        deregisterResponseCall.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {


                // Built before the status check so that the success event and the failure event
                // carry the same call details and response body text.
                JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, response.code(), Common.objectToString(response.body()));
                // Only exactly 200 counts as success; a 201 or 204 goes down the failure path and
                // can trigger the retry.
                if (response.code() == 200) {
                    sendMPEvents(response, params);
                    // The callback gets the raw Retrofit response even when the envelope header
                    // reported an error, so callers must inspect the header themselves.
                    callback.onSuccess(response);

                } else {
                    try {

                        // Publishing errors are ignored so that a problem in analytics cannot
                        // prevent the retry or the onError call below.
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), params, response.code(), response.message());
                    } catch (Exception ex) {

                    }
                    // The GET variants retry only when urlEndpoint is non-empty. Example: with
                    // flag true, a 503 from the primary host publishes one failure event and
                    // re-sends to the secondary host with flag false. If that also returns 503, a
                    // second event is published and onError receives 5081 wrapping status 503.
                    if (flag && !urlEndpoint.equals("")) {
                        getApiWebRequest(getRetryDomainUrl(), urlEndpoint, authorization, connectTimeout, readTimeout, writeTimeout, callback, false);

                    } else {
                        // The AtomAPIException keeps the real HTTP status and reason phrase, while
                        // the outer code is always 5081 for non-200 responses.
                        callback.onError(new AtomException(5081, Errors.getErrorMessage(5081), new AtomAPIException(response.code(), response.message())));
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A Moshi parsing failure means the server did answer, so it is reported through
                // onError with code 5074 and is never retried on the secondary host.
                if (t instanceof JsonDataException || t instanceof JsonEncodingException) {
                    try {


                        JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, 5074, Errors.getErrorMessage(5074));
                        MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), params, 5074, Errors.getErrorMessage(5074));
                    } catch (Exception ex) {

                    }
                    AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                    callback.onError(exception);
                } else {
                    try {


                        JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, 0, getLocalizedMessage(t));
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), params, 0, getLocalizedMessage(t));
                    } catch (Exception ex) {

                    }
                    // Connectivity is checked only after the failure event is published. When
                    // offline the retry is skipped and onNetworkError is called at once, because
                    // the secondary host would fail the same way.
                    if (Common.isConnected(AtomManager.getAppInstance())) {
                        if (flag && !urlEndpoint.equals("")) {
                            getApiWebRequest(getRetryDomainUrl(), urlEndpoint, authorization, connectTimeout, readTimeout, writeTimeout, callback, false);

                        } else {
                            AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                            callback.onNetworkError(exception);
                        }
                    } else {
                        AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                        callback.onNetworkError(exception);
                    }
                }


            }
        });
    }

    /**
     * Reads the secondary base URL from the ApiUrls singleton at retry time, so a retry uses
     * whatever value is stored at that moment and not the value present when the first request was
     * made.
     */
    String getRetryDomainUrl() {
        return ApiUrls.getInstance(AtomManager.getAppInstance()).getSecondary_base_url();
    }

    /**
     * POST whose body is a string map handed to the API method. Unlike the GET variants, the retry
     * does not depend on urlEndpoint being non-empty; only flag decides it.
     */
    @Override
    public void postApiWebRequest(final String baseUrl, final String urlEndpoint, final String authorization, final HashMap<String, String> body, final Callback callback, final boolean flag) {
        Preconditions.checkNotNull(callback, "callback cannot be null");

        String fullUrl = baseUrl + urlEndpoint;
        Call<Object> deregisterResponseCall = mAtomApi.postApiWebRequest(fullUrl, authorization, body);
        deregisterResponseCall.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The request map is copied into a JSONObject only to give the event a text form
                // of what was sent. A null body would make this constructor produce an empty
                // object.
                JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, response.code(), new JSONObject(body).toString(), Common.objectToString(response.body()));

                if (response.code() == 200) {
                    sendMPEvents(response, params);

                    callback.onSuccess(response);

                } else {
                    try {

                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), params, response.code(), response.message());
                    } catch (Exception ex) {

                    }
                    // The retry reuses the same body map and callback, so the caller sees exactly
                    // one final callback no matter how many attempts are made.
                    if (flag) {
                        postApiWebRequest(getRetryDomainUrl(), urlEndpoint, authorization, body, callback, false);
                    } else {
                        callback.onError(new AtomException(5081, Errors.getErrorMessage(5081), new AtomAPIException(response.code(), response.message())));
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (t instanceof JsonDataException || t instanceof JsonEncodingException) {
                    try {


                        // The request text is recomputed from the map here because this handler
                        // has no shared copy; all of it sits inside the try block so that a
                        // failure cannot skip onError.
                        JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, 5074, new JSONObject(body).toString(), Errors.getErrorMessage(5074));
                        MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), params, 5074, Errors.getErrorMessage(5074));
                    } catch (Exception ex) {

                    }
                    AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                    callback.onError(exception);
                } else {
                    try {


                        JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, 0, new JSONObject(body).toString(), getLocalizedMessage(t));
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), params, 0, getLocalizedMessage(t));
                    } catch (Exception ex) {

                    }
                    if (Common.isConnected(AtomManager.getAppInstance())) {
                        if (flag) {
                            postApiWebRequest(getRetryDomainUrl(), urlEndpoint, authorization, body, callback, false);
                        } else {
                            AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                            callback.onNetworkError(exception);
                        }
                    } else {
                        AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                        callback.onNetworkError(exception);
                    }
                }

            }
        });

    }

    /**
     * POST with an arbitrary object serialized to JSON by Common.getJSON and sent as an
     * application/json body. It has the same success, failure and retry rules as the map-based
     * POST.
     */
    @Override
    public void postApiWebRequestAsJson(final String baseUrl, final String urlEndpoint, final String authorization, Object body, final Callback callback, final boolean flag) {
        Preconditions.checkNotNull(callback, "callback cannot be null");

        String fullUrl = baseUrl + urlEndpoint;
        // Serialized once and reused both as the request body and as the request text in every
        // event from this attempt.
        final String jsonReq = Common.getJSON(body);
        // The media type carries the UTF-8 charset, which OkHttp uses to encode the JSON string
        // into bytes.
        RequestBody requestBody = getRequestBody(jsonReq, MediaType.parse("application/json; charset=utf-8"));
        Call<Object> deregisterResponseCall = mAtomApi.postApiWebRequestAsJson(fullUrl, authorization, requestBody);
        deregisterResponseCall.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, response.code(), jsonReq, Common.objectToString(response.body()));

                if (response.code() == 200) {
                    sendMPEvents(response, params);

                    callback.onSuccess(response);

                } else {
                    try {

                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), params, response.code(), response.message());
                    } catch (Exception ex) {

                    }
                    if (flag) {
                        // The retry passes the original object, not jsonReq, so it is serialized
                        // again and a fresh RequestBody is built for the new call.
                        postApiWebRequestAsJson(getRetryDomainUrl(), urlEndpoint, authorization, body, callback, false);

                    } else {
                        callback.onError(new AtomException(5081, Errors.getErrorMessage(5081), new AtomAPIException(response.code(), response.message())));
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (t instanceof JsonDataException || t instanceof JsonEncodingException) {
                    try {


                        JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, 5074, jsonReq, Errors.getErrorMessage(5074));
                        MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), params, 5074, Errors.getErrorMessage(5074));
                    } catch (Exception ex) {

                    }
                    AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                    callback.onError(exception);
                } else {
                    try {


                        JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, 0, jsonReq, getLocalizedMessage(t));
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), params, 0, getLocalizedMessage(t));
                    } catch (Exception ex) {

                    }
                    if (Common.isConnected(AtomManager.getAppInstance())) {
                        if (flag) {
                            postApiWebRequestAsJson(getRetryDomainUrl(), urlEndpoint, authorization, body, callback, false);

                        } else {
                            AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                            callback.onNetworkError(exception);
                        }
                    } else {
                        AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                        callback.onNetworkError(exception);
                    }
                }

            }
        });

    }

    /**
     * GET with query parameters passed as a Retrofit query map. Like the other GET variant, it
     * retries only when flag is true and urlEndpoint is non-empty.
     */
    @Override
    public void getApiWebRequest(String baseUrl, String urlEndpoint, String authorization, @QueryMap Map<String, String> queryParams, String connectTimeout, String readTimeout, String writeTimeout, final Callback callback, final boolean flag) {
        Preconditions.checkNotNull(callback, "callback cannot be null");

        String fullUrl = baseUrl + urlEndpoint;
        Call<Object> deregisterResponseCall = mAtomApi.getApiWebRequest(fullUrl, authorization, queryParams, connectTimeout, readTimeout, writeTimeout);
        deregisterResponseCall.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {


                // The query map is logged as the request text. new JSONObject on a null map yields
                // an empty object instead of throwing.
                JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, response.code(), new JSONObject(queryParams).toString(), Common.objectToString(response.body()));
                if (response.code() == 200) {
                    sendMPEvents(response, params);
                    callback.onSuccess(response);

                } else {

                    try {

                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), params, response.code(), response.message());
                    } catch (Exception ex) {

                    }
                    if (flag && !urlEndpoint.equals("")) {
                        // The same queryParams map is re-sent unchanged on the secondary host,
                        // with flag false so no third attempt can follow.
                        getApiWebRequest(getRetryDomainUrl(), urlEndpoint, authorization, queryParams, connectTimeout, readTimeout, writeTimeout, callback, false);

                    } else {
                        callback.onError(new AtomException(5081, Errors.getErrorMessage(5081), new AtomAPIException(response.code(), response.message())));
                    }

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Parsing failures give code 5074 through onError, as in the other methods; only
                // transport failures can reach onNetworkError.
                if (t instanceof JsonDataException || t instanceof JsonEncodingException) {
                    try {


                        JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, 5074, new JSONObject(queryParams).toString(), Errors.getErrorMessage(5074));
                        MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), params, 5074, Errors.getErrorMessage(5074));
                    } catch (Exception ex) {

                    }
                    AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                    callback.onError(exception);
                } else {
                    try {


                        JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, 0, new JSONObject(queryParams).toString(), getLocalizedMessage(t));
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), params, 0, getLocalizedMessage(t));
                    } catch (Exception ex) {

                    }
                    if (Common.isConnected(AtomManager.getAppInstance())) {
                        if (flag && !urlEndpoint.equals("")) {
                            getApiWebRequest(getRetryDomainUrl(), urlEndpoint, authorization, queryParams, connectTimeout, readTimeout, writeTimeout, callback, false);

                        } else {
                            AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                            callback.onNetworkError(exception);
                        }
                    } else {
                        AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                        callback.onNetworkError(exception);
                    }
                }


            }
        });
    }

    /**
     * Wraps a JSON string with the given media type. Used by the JSON POST and JSON DELETE methods
     * so that both encode their bodies the same way.
     */
    private RequestBody getRequestBody(String json, MediaType type) {
        return RequestBody.create(json, type);
    }

    /**
     * DELETE carrying a JSON body. Its outcome handling matches postApiWebRequestAsJson: exactly
     * 200 succeeds, and one retry on the secondary host is allowed when flag is true.
     */
    @Override
    public void deleteApiWebRequestAsJson(final String baseUrl, final String urlEndpoint, final String authorization, Object body, final Callback callback, final boolean flag) {
        Preconditions.checkNotNull(callback, "callback cannot be null");

        String fullUrl = baseUrl + urlEndpoint;
        final String jsonReq = Common.getJSON(body);
        RequestBody requestBody = getRequestBody(jsonReq, MediaType.parse("application/json; charset=utf-8"));
        Call<Object> deregisterResponseCall = mAtomApi.deleteApiWebRequestAsJson(fullUrl, authorization, requestBody);
        deregisterResponseCall.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // The response event records an empty request string for DELETE, while the failure
                // handler below records jsonReq, so the two event types differ in their request
                // field.
                JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, response.code(), "", Common.objectToString(response.body()));

                if (response.code() == 200) {
                    sendMPEvents(response, params);

                    callback.onSuccess(response);
                } else {
                    try {

                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), params, response.code(), response.message());
                    } catch (Exception ex) {

                    }
                    if (flag) {
                        // As with the JSON POST, the retry re-serializes the original body object
                        // for the secondary host.
                        deleteApiWebRequestAsJson(getRetryDomainUrl(), urlEndpoint, authorization, body, callback, false);

                    } else {
                        callback.onError(new AtomException(5081, Errors.getErrorMessage(5081), new AtomAPIException(response.code(), response.message())));
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (t instanceof JsonDataException || t instanceof JsonEncodingException) {
                    try {


                        JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, 5074, jsonReq, Errors.getErrorMessage(5074));
                        MPEventHelper.INSTANCE.publishApiErrorEvent(ConnectionDetails.getConnectionDetails(), params, 5074, Errors.getErrorMessage(5074));
                    } catch (Exception ex) {

                    }
                    AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                    callback.onError(exception);
                } else {
                    try {


                        JSONObject params = MPEventHelper.INSTANCE.buildHttpParams(call, 0, jsonReq, getLocalizedMessage(t));
                        MPEventHelper.INSTANCE.publishApiFailureEvent(ConnectionDetails.getConnectionDetails(), params, 0, getLocalizedMessage(t));
                    } catch (Exception ex) {

                    }
                    // When offline, code 5074 goes to onNetworkError without a retry even if flag
                    // is true, matching every other request method here.
                    if (Common.isConnected(AtomManager.getAppInstance())) {
                        if (flag) {
                            deleteApiWebRequestAsJson(getRetryDomainUrl(), urlEndpoint, authorization, body, callback, false);

                        } else {
                            AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                            callback.onNetworkError(exception);
                        }
                    } else {
                        AtomException exception = new AtomException(5074, Errors.getErrorMessage(5074), new AtomAPIException(0, getLocalizedMessage(t)));
                        callback.onNetworkError(exception);
                    }
                }


            }
        });

    }

}
