/*
 * Reports connectivity changes to a listener through Android's default-network callback.
 * Registering wraps the listener in a ConnectivityCallback, then at once reports the current state
 * from ApiClient.isNetworkAvailable, so the listener starts with a known value. After that,
 * onAvailable and onLost forward to the listener. Callers keep the returned callback and later
 * pass it to unregisterNetworkCallback.
 */
package com.lorvitia.formandroid.util.repository.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import com.lorvitia.formandroid.FormAndroid_Application

object NetworkMonitor {

    fun registerNetworkCallback(networkConnectivityListener: NetworkListener): NetworkCallback {

        val connectivityManager = FormAndroid_Application.appContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val callback = ConnectivityCallback(networkConnectivityListener)
        // If registration throws SecurityException, it is only printed; the initial state is still
        // reported, but no later changes will arrive.
        try {
            connectivityManager.registerDefaultNetworkCallback(callback)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        // The platform also calls onAvailable soon after registration when a default network
        // exists, so listeners may get onConnected twice and should tolerate repeats.
        if (!ApiClient.isNetworkAvailable()) {
            networkConnectivityListener.onDisconnected()
        } else {
            networkConnectivityListener.onConnected()
        }
        return callback
    }

    /**
     * Takes the object that registerNetworkCallback returned; no other handle identifies the
     * registration.
     */
    fun unregisterNetworkCallback(networkCallback: NetworkCallback) {
        val connectivityManager = FormAndroid_Application.appContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    interface NetworkListener {
        fun onConnected()
        fun onDisconnected()
    }

    /**
     * Only availability and loss are forwarded; changes in capabilities or link properties reach
     * the listener as nothing.
     */
    private class ConnectivityCallback(
        private val listener: NetworkListener
    ) : NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            listener.onConnected()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            listener.onDisconnected()
        }
    }
}
