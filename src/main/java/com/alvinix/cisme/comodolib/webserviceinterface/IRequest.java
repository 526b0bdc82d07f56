package com.alvinix.cisme.comodolib.webserviceinterface;

/**
 * Requests to a web service; results go to the listeners the implementation was given.
 */
public interface IRequest {

    void requestToServiceString(int method, String requestURL, String requestParam);

    void requestToServiceJson(int method, String requestURL, String requestParam);
}
