/*
 * Single no-argument callback; UserConfirmDialog uses it for both its confirm and cancel paths.
 */
package com.caldador.dialog.userconfirm;

public interface ConfirmListener {

    void clickOk();

}
