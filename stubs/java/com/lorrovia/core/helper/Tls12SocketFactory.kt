// Stands in for the VPN SDK's Tls12SocketFactory, which turns TLS 1.2 on for OkHttp below
// Android 5.0; the app's devices have it on already, so the builder is returned as it is.
package com.lorrovia.core.helper

import okhttp3.OkHttpClient

object Tls12SocketFactory {
    fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder = client
}
