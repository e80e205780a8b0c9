// Stand-in for the Merlin connectivity library (Novoda's Merlin, kept by the app under this package), which Maven
// Central doesn't serve. It follows the system's connectivity broadcasts and answers from ConnectivityManager; it
// never probes the endpoint over the network.
package com.norvino.beneficiary.legacy.merlin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

class Merlin private constructor(
    private val context: Context,
    val endpoint: Endpoint?,
    val responseCodeValidator: ((Int) -> Boolean)?
) {
    private val connectedCallbacks = mutableListOf<() -> Unit>()
    private val disconnectedCallbacks = mutableListOf<() -> Unit>()
    private val beard = MerlinsBeard.Builder().build(context)
    private var receiver: BroadcastReceiver? = null

    /** Starts following connectivity changes; each change calls the connected or the disconnected callbacks. */
    fun start() {
        if (receiver != null) return
        receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                val callbacks = if (beard.isConnected()) connectedCallbacks else disconnectedCallbacks
                callbacks.toList().forEach { it() }
            }
        }
        @Suppress("DEPRECATION")
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /** Stops following connectivity changes and drops the callbacks. */
    fun stop() {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
        connectedCallbacks.clear()
        disconnectedCallbacks.clear()
    }

    fun onConnected(callback: () -> Unit) {
        connectedCallbacks.add(callback)
    }

    fun onDisconnected(callback: () -> Unit) {
        disconnectedCallbacks.add(callback)
    }

    class Builder {
        private var endpoint: Endpoint? = null
        private var validator: ((Int) -> Boolean)? = null

        fun withEndpoint(endpoint: Endpoint) = apply { this.endpoint = endpoint }

        fun withResponseCodeValidator(validator: (Int) -> Boolean) = apply { this.validator = validator }

        /** Connected, disconnected and bind callbacks are always on in this stand-in. */
        fun withCallbacks() = this

        fun build(context: Context) = Merlin(context.applicationContext, endpoint, validator)
    }
}
