/*
 * Callback pair receiving either a success object or an error, both untyped.
 */
package com.alvinix.cisme.antivirus.retrofit.service;

public interface Uilistener {
    void onSuccess(Object responseObj);
    void onFailure(Object error);
}
