// Stand-in for the Merlin connectivity library's MerlinsBeard (Novoda's Merlin, kept by the app under this
// package), which Maven Central doesn't serve: the current connectivity as ConnectivityManager tells it.
package com.norvino.beneficiary.legacy.merlin

import android.content.Context
import android.net.ConnectivityManager

/**
 * Answers both checks from ConnectivityManager's active network info, giving false when the
 * service is missing.
 */
class MerlinsBeard private constructor(private val connectivityManager: ConnectivityManager?) {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = connectivityManager?.activeNetworkInfo?.isConnected == true

    @Suppress("DEPRECATION")
    fun isConnectedToWifi(): Boolean = connectivityManager?.activeNetworkInfo
        ?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true

    class Builder {
        fun build(context: Context) =
            MerlinsBeard(context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
    }
}
