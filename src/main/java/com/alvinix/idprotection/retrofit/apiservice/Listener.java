package com.alvinix.idprotection.retrofit.apiservice;

/**
 * Result of one RetrofitServiceManager call: the parsed body on an HTTP answer, the error message
 * when the call could not be made.
 */
public interface Listener {
    void onSuccess(Object data);

    void onFailure(Object data);
}
