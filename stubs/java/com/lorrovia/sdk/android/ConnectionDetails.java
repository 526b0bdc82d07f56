// Stands in for the VPN SDK's ConnectionDetails: the session handed to VPNStateListener calls.
package com.lorrovia.sdk.android;

public class ConnectionDetails
{
    final String sessionId;

    ConnectionDetails(String sessionId)
    {
        this.sessionId = sessionId;
    }
}
