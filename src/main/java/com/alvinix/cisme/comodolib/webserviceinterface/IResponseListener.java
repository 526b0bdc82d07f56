package com.alvinix.cisme.comodolib.webserviceinterface;

public interface IResponseListener {

    /**
     * @param response the response body as a String, or a Bitmap for image requests
     */
    void onSuccess(Object response);
}
