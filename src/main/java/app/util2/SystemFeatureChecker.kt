package app.util2

import android.content.Context

/**
 * Class to check system features.
 */
class SystemFeatureChecker(private val context: Context) {

    /**
     * Checks if a system feature is available.
     * @param feature The name of the feature to check.
     * @return True if the feature is available, false otherwise.
     */
    fun hasSystemFeature(feature: String): Boolean {
        // Goes straight to the package manager each call, so the result follows the device's
        // declared features.
        return context.packageManager.hasSystemFeature(feature)
    }
}
