/*
 * ViewModel exposing a single status string as LiveData, initially empty.
 */
package com.alvinix.vault.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ForgotPasswordViewModel extends ViewModel {
    public MutableLiveData<String> statusLiveData = new MutableLiveData<>("");
}
