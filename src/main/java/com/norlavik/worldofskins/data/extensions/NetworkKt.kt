/*
 * Reads only the transport types of the active network's capabilities, not its other capabilities.
 */
package com.norlavik.worldofskins.data.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * True when there is an active network over Wi-Fi, cellular or Ethernet.
 */
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, or no capabilities for it, the function returns false at once.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // A network with none of these three transports, for example Bluetooth only, counts as
    // unavailable.
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}
