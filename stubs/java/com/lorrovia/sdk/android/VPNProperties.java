// Stands in for the VPN SDK's VPNProperties: what to dial (country, protocol, smart dialing).
package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.Protocol;

public class VPNProperties
{
    final Country country;
    final Protocol protocol;
    final boolean smartDialing;

    private VPNProperties(Builder builder)
    {
        country = builder.country;
        protocol = builder.protocol;
        smartDialing = builder.smartDialing;
    }

    public static class Builder
    {
        private final Country country;
        private final Protocol protocol;
        private boolean smartDialing;

        public Builder(Country country, Protocol protocol) throws AtomValidationException
        {
            if (country == null || country.getIsoCode() == null || protocol == null || protocol.getName() == null)
                throw new AtomValidationException(AtomManager.VALIDATION_ERROR, "A country and a protocol are required");
            this.country = country;
            this.protocol = protocol;
        }

        public Builder withSmartDialing()
        {
            smartDialing = true;
            return this;
        }

        public VPNProperties build()
        {
            return new VPNProperties(this);
        }
    }
}
