/*
 * Callbacks a home row raises, each getting that row's HomeModel to act on.
 */
package com.alvinix.idprotection.home;

public interface HomeListener {
    void clickCheck(HomeModel model);

    void clickManage(HomeModel model);
}
