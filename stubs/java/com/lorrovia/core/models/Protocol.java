// Stands in for the VPN SDK's com.lorrovia.core.models.Protocol: a protocol the VPN backend offers
// (e.g. TCP). The app stores it as JSON (Gson).
package com.lorrovia.core.models;

public class Protocol
{
    private String name;

    public String getName()
    {
        return name;
    }
}
