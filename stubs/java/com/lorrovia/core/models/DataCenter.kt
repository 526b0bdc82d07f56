// Stands in for the VPN SDK's com.lorrovia.core.models.DataCenter: a host PingCallable pings.
package com.lorrovia.core.models

class DataCenter {
    var pingIpAddress: String? = null
    var hostName: String? = null
    var reachable: Boolean = false
    var responseTime: Long = 0
}
