/*
 * Wraps a WireGuard configuration as a backend tunnel that can be switched up or down. changeState
 * hands the requested state to the shared backend on the controller's coroutine scope and returns
 * at once. The backend then reports the result through onStateChange, which stores it in state and
 * forwards it to the registered listener.
 */
package com.lorrovia.sdk.android.wireguard

import com.lorrovia.sdk.android.AtomManager
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import kotlinx.coroutines.launch

class WireGuardTunnel(
    private var name: String,
    val config: Config,
    var state: Tunnel.State,
    var wireGuardStateChangeListener: WireguardStateChangeListener?
) : Tunnel {

    /**
     * Applies the new state to the backend asynchronously
     */
    fun changeState(newState: Tunnel.State) {
        try {
            // The try only covers getting the scope and launching the coroutine; an exception
            // thrown by setState inside the coroutine is not caught here.
            WireguardGlobalController.getCoroutineScope().launch {
                WireguardGlobalController.getBackend().setState(this@WireGuardTunnel, newState, config)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getName(): String {
        return name
    }

    fun setName(name: String) {
        this.name = name
    }

    override fun onStateChange(state: Tunnel.State) {
        this.state = state
        //notify the registered listener
        if (AtomManager.getInstance() != null && wireGuardStateChangeListener != null) {
            wireGuardStateChangeListener?.onWireGuardStateChanged(state)
        }
    }
}
