// Stands in for the VPN SDK's VPNStateListener: the connection's state changes, called on the
// main thread (see AtomManager for the order).
package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.AtomConfiguration;

public interface VPNStateListener
{
    void onConnected();

    void onConnected(ConnectionDetails connectionDetails);

    void onConnecting();

    void onConnecting(VPNProperties vpnProperties, AtomConfiguration atomConfiguration);

    void onUnableToAccessInternet(AtomException atomException, ConnectionDetails connectionDetails);

    void onRedialing(AtomException atomException, ConnectionDetails connectionDetails);

    void onDialError(AtomException atomException, ConnectionDetails connectionDetails);

    void onStateChange(String state);

    void onDisconnected(boolean cancelled);

    void onDisconnected(ConnectionDetails connectionDetails);

    void onPacketsTransmitted(String in, String out, String inSpeed, String outSpeed);
}
