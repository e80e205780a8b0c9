// Stand-in for Google Play services' security provider installer (ProviderInstaller), which Maven Central doesn't
// serve: on a device it brings the TLS provider up to date; here the platform's provider stays as it is.
package security

import android.content.Context

/**
 * install does nothing, unlike ProviderInstaller.
 */
object SecurityProviderInstaller {
    @JvmStatic
    fun install(context: Context) {
    }
}
