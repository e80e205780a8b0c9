/*
 * Reports whether the device has an active network by checking the ConnectivityManager's
 * activeNetworkInfo.
 */
package app.network3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkChecker {
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context throws IllegalArgumentException rather than returning false.
        requireNotNull(context) { "Context must not be null" }
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
        return activeNetwork != null
    }
}
