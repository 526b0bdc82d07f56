package com.alvinix.firewall.manage;

/**
 * Clicks on a row's network buttons in the manage screen.
 */
public interface FireWallListener {

    void clickMobileNetwork(FirewallAppInfo model);

    void clickWifi(FirewallAppInfo model);
}
