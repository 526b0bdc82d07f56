/*
 * Pings one data center's address over ICMP and records the outcome on the same DataCenter
 * instance that call returns. Any exception or an empty address marks it unreachable, and
 * responseTime is written only on a successful reply.
 */
package com.lorrovia.core.ping

import android.text.TextUtils
import com.lorrovia.core.models.DataCenter
import java.util.concurrent.Callable
import org.telveto.IcmpPingUtil

/**
 * Callable class to ping selected data centers
 */
class PingCallable(private val dataCenter: DataCenter) : Callable<DataCenter> {

    override fun call(): DataCenter {
        try {
            val icmpPingRequest = IcmpPingUtil.createIcmpPingRequest()
            val thread = Thread.currentThread()
            // When the thread is already interrupted, no ping runs, and reachable and responseTime
            // keep whatever values the data center already held.
            if (!thread.isInterrupted) {
                val pingIpAddress = dataCenter.pingIpAddress
                if (!TextUtils.isEmpty(pingIpAddress)) {
                    try {
                        // ping the host/ip address
                        icmpPingRequest.timeout = 1000L
                        icmpPingRequest.packetSize = 24
                        icmpPingRequest.host = pingIpAddress
                        val icmpPingResponse = IcmpPingUtil.executePingRequest(icmpPingRequest)
                        // If the request is successful, set the server as 'reachable'
                        if (icmpPingResponse.successFlag) {
                            dataCenter.reachable = true
                            dataCenter.responseTime = icmpPingResponse.rtt
                        } else {
                            // if ping fails, set the server as 'unreachable'
                            dataCenter.reachable = false
                        }
                    } catch (e: Exception) {
                        dataCenter.reachable = false
                    }
                } else {
                    dataCenter.reachable = false
                }
            }
        } catch (e: Exception) {
            // Also catches an Exception from creating the request, so that failure ends as
            // unreachable instead of escaping call.
            dataCenter.reachable = false
        }

        return dataCenter
    }
}
