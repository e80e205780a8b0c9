/*
 * Keeps one process-wide cache of the device's last known location and hands it out as an RxJava
 * Single. getLastLocation chooses between the cache and the fused location provider, and
 * handleLocation turns the provider's answer into a success or an error while filling the cache.
 * The same singleton also serves as connection callback and failure listener for a held
 * GoogleApiClient reference, which connect and disconnect act on.
 */
package app.places

import android.app.Activity
import android.location.Location
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Single
import io.reactivex.SingleEmitter

object LocationManager : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private const val TAG = "LocationManager"

    private var googleApiClient: GoogleApiClient? = null
    /**
     * Shared by every caller of the singleton and set only from a non-null provider result, so
     * this code never resets it to null once it is filled.
     */
    private var lastLocation: Location? = null

    // Queries the fused provider when nothing is cached yet or when [forceRefresh] asks for a fresh location.
    fun getLastLocation(activity: Activity?, forceRefresh: Boolean): Single<Location> = Single.create { locationEmitter ->
        when {
            // A null cache or a true [forceRefresh] both force a provider query; otherwise the cached
            // value is emitted with no provider call.
            lastLocation == null || forceRefresh -> {
                activity?.let {
                    // Success and failure listeners are both attached, so a failed task signals
                    // the emitter with its error.
                    LocationServices.getFusedLocationProviderClient(activity).lastLocation
                        .addOnSuccessListener { location -> handleLocation(locationEmitter,location) }
                        .addOnFailureListener { e -> locationEmitter.onError(e) }
                } ?: run { locationEmitter.onError(Exception("Need an activity to fetch the location")) }
            }
            else -> {
                Logger.logVerbose(TAG, "LAST KNOWN LOC -> $lastLocation")
                locationEmitter.onSuccess(lastLocation!!)
            }
        }
    }

    /**
     * The fused provider's task can succeed with a null location, for example when no fix is
     * available. That case becomes an error and leaves the cache untouched, so an earlier cached
     * value survives a failed refresh.
     */
    private fun handleLocation(
        locationEmitter: SingleEmitter<Location>,
        location: Location?
    ) {
        if (location != null) {
            Logger.logVerbose(TAG, ">>> LAST LOC -> $location")
            lastLocation = location
            locationEmitter.onSuccess(location)
        } else {
            locationEmitter.onError(Exception("Unable to fetch the location"))
        }
    }

    /**
     * If a client is held, this registers the object for its callbacks, stops auto-management tied
     * to the given activity and, when already connected, clears the default account and
     * reconnects. The held reference is then dropped in every case.
     */
    fun connect(activity: FragmentActivity) {
        googleApiClient?.apply {
            registerConnectionCallbacks(this@LocationManager)
            registerConnectionFailedListener(this@LocationManager)
            stopAutoManage(activity)
            with(this@LocationManager.googleApiClient) {
                if (this?.isConnected == true) this?.clearDefaultAccountAndReconnect()
            }
        }
        googleApiClient = null
    }

    fun disconnect() {
        googleApiClient?.disconnect()
    }

    override fun onConnectionFailed(connectResult: ConnectionResult) {
        Logger.logInfo(
            "Connection failed:",
            " ConnectionResult.getErrorCode() = " + connectResult.errorCode
        )
    }

    override fun onConnected(bundle: Bundle?) {}

    /**
     * A suspended connection is treated as an end to it, and the held client, if any, is
     * disconnected.
     */
    override fun onConnectionSuspended(error: Int) {
        disconnect()
    }

}
