/*
 * OkHttp interceptor that checks the device's active network before every request and throws
 * NoConnectivityException when there is none, so the request is never sent.
 */
package com.jalvito.sprt.service.common

import android.content.Context
import android.net.ConnectivityManager

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isOnline()) {
            throw NoConnectivityException()
        }
        // newBuilder().build() passes an equivalent copy of the request down the chain.
        return chain.proceed(chain.request().newBuilder().build())
    }

    private fun isOnline(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no default network exists, which counts as offline.
        val netInfo = connectivityManager.activeNetworkInfo
        return (netInfo != null && netInfo.isConnected)
    }

}
