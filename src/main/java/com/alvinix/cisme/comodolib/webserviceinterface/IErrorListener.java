package com.alvinix.cisme.comodolib.webserviceinterface;

public interface IErrorListener {

    /**
     * @param errorMessage the failure's message, may be null
     */
    void onFail(String errorMessage);
}
