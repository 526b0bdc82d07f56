/*
 * Receives a chosen country and protocol to dial, and status texts from VpnUtil.
 */
package com.alvinix.vpn.home;

import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.Protocol;

public interface VpnListener {
    public void connectVpn(Country country, Protocol protocol);
    public void onStatusChanged(String status);

}
