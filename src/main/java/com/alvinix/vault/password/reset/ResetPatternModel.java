/*
 * Bindable state shared by the reset screen, its view model and its repository: the send text, the
 * typed code, a status flag, the email and the expected code.
 */
package com.alvinix.vault.password.reset;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class ResetPatternModel {
    public ObservableField<String> sendBtnText = new ObservableField<>("Send");
    public ObservableField<String> securityCode = new ObservableField<>("");
    public ObservableBoolean status = new ObservableBoolean(false);
    public String email;
    public String code;
}
