// Stands in for the VPN SDK's VPNCredentials: the VPN account the backend checks on connect.
package com.lorrovia.sdk.android;

public class VPNCredentials
{
    final String username;
    final String password;

    public VPNCredentials(String username, String password)
    {
        this.username = username;
        this.password = password;
    }
}
