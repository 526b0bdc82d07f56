// Stands in for the VPN SDK's com.lorrovia.core.models.ApiEnvelope: the backend's answer,
// {"header": {"code": 1, "message": "..."}, "body": ...}; code 1 means success.
package com.lorrovia.core.models

class ApiEnvelope<T> {
    var header: Header? = null
    var body: T? = null

    class Header {
        var code: Int = 0
        var message: String? = null
    }
}
