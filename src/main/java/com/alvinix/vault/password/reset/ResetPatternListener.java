/*
 * Click callbacks the reset screen's binding calls to send or verify a code.
 */
package com.alvinix.vault.password.reset;

public interface ResetPatternListener {
    void onClickSend();

    void onClickVerify();
}
