package com.alvinix.cisme.antivirus.util;

import android.util.Patterns;

/**
 * The sign-up and password forms' checks: an e-mail address of the usual form, a password of at
 * least eight characters, and a confirmation equal to the password.
 */
public class LoginManager {

    private static final int MIN_PASSWORD_LENGTH = 8;
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public boolean isPasswordValid(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    public boolean isPasswordsMatched(String password, String confirmPassword) {
        return password != null && password.equals(confirmPassword);
    }
}
