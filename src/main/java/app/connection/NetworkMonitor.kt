/*
 * Tracks the device's usable network as a ConnectionType held in a state flow, and exposes it as a
 * Boolean flow of connected or not. The starting value is read once from the active network's
 * capabilities at construction. After that, a system callback registered in init overwrites it
 * whenever capabilities change or a network is lost. Both paths go through resolveConnectionType,
 * so a network counts only when it reports both internet and validated capabilities.
 */
package app.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * A class which provides a [Flow] of [ConnectionType].
 *
 * @param context Context
 */
class NetworkMonitor(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Must stay below connectivityManager, because property initializers run in declaration order
     * and this one reads it.
     */
    private val networkState =
        MutableStateFlow(resolveConnectionType(connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)))

    init {
        NetworkCallback().let { callback ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Follows only the system default network, so the state always reflects whichever
                // network apps currently use.
                connectivityManager.registerDefaultNetworkCallback(callback)
            } else {
                // Below API N, every network with a Wi-Fi or cellular transport reports into the
                // same networkState, so the most recent callback sets the value.
                @Suppress("DEPRECATION")
                connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .build(), callback
                )
            }
        }
    }

    /**
     * A [NetworkCallback] that calls [resolveConnectionType] when [onCapabilitiesChanged] is called.
     * It updates the internal [MutableStateFlow] prop [networkState].
     */
    private inner class NetworkCallback : ConnectivityManager.NetworkCallback() {

        /**
         * Runs on any capability change, so a network that loses validation drops to NONE without
         * being lost.
         */
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            networkState.value = resolveConnectionType(networkCapabilities)
        }

        override fun onLost(network: Network) {
            networkState.value = ConnectionType.NONE
        }
    }

    /**
     * Returns a [ConnectionType] based on the type of current network.
     *
     * @param activeNetworkCapabilities [NetworkCapabilities]
     */
    private fun resolveConnectionType(activeNetworkCapabilities: NetworkCapabilities?): ConnectionType {
        activeNetworkCapabilities?.let {
            return when {
                // A network must be both internet-capable and validated; for example, Wi-Fi with
                // internet but not yet validated resolves to NONE.
                activeNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        activeNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> {
                    when {
                        // Wi-Fi is checked before cellular, so a network reporting both transports
                        // resolves to WIFI.
                        activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
                        activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.MOBILE
                        else -> ConnectionType.NONE
                    }
                }

                else -> ConnectionType.NONE
            }
        }
        // Reached when the capabilities are null, for example when there is no active network at
        // construction.
        return ConnectionType.NONE
    }

    /**
     * Returns an Boolean [Flow] based on whether internet is available or not.
     */
    fun observeHasConnection(): Flow<Boolean> = networkState.map { it != ConnectionType.NONE }
}
