// Stands in for the VPN SDK's com.lorrovia.core.models.Country: a country the VPN backend offers.
// The app stores it as JSON (Gson) and reads it back for auto-reconnect.
package com.lorrovia.core.models;

public class Country
{
    private String name;
    private String isoCode;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getIsoCode()
    {
        return isoCode;
    }
}
