// Stands in for the VPN SDK's tunnel service (OpenVPN/IKEv2/WireGuard, native, not available): a
// VpnService whose start brings up the session AtomManager dialed and whose end takes it down. The
// tunnel device itself is not set up here, so no packets flow.
package com.lorrovia.sdk.android

import android.content.Intent
import android.net.VpnService

class VpnTunnelService : VpnService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (AtomManager.getInstance()?.tunnelUp(this) != true) stopSelf()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        AtomManager.getInstance()?.tunnelDown(this)
        super.onDestroy()
    }
}
