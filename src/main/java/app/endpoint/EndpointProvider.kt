/*
 * Picks which backend environment the app talks to and maps it to a base URL. The selected
 * environment is an index stored in default SharedPreferences, and when none is stored the build
 * type chooses a default from integer resources. getBaseUrl and getEnvironmentName use that same
 * index into the base_url and env_name string arrays, so both arrays must line up and cover every
 * stored id. Nothing is cached, so a value saved by setEnvironmentId is seen by the next read.
 */
package app.endpoint

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.norvino.beneficiary.BuildConfig
import com.norvino.beneficiary.R
import app.util.Logger

class EndpointProvider(private val context: Context, private val logger: Logger) {

    /**
     * Alpha, beta and debug builds default to pre-prod, release to prod and qa to the internal
     * mock; any other build type is logged and falls back to pre-prod.
     */
    private fun getDefaultEnvironmentId(): Int {
        return when (BuildConfig.BUILD_TYPE) {
            "alpha" -> context.resources.getInteger(R.integer.environment_pre_prod)
            "beta" -> context.resources.getInteger(R.integer.environment_pre_prod)
            "release" -> context.resources.getInteger(R.integer.environment_prod)
            "debug" -> context.resources.getInteger(R.integer.environment_pre_prod)
            "qa" -> context.resources.getInteger(R.integer.environment_mock_internal)
            else -> {
                logger.logDebug(TAG, "Unexpected BuildType: ${BuildConfig.BUILD_TYPE}, defaulting to staging")
                context.resources.getInteger(R.integer.environment_pre_prod)
            }
        }
    }

    private fun getPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun getBaseUrl(): String {
        val idx = environmentId
        // An id outside the array bounds throws, for example a stored id of 5 with three base_url
        // entries.
        return context.resources.getStringArray(R.array.base_url)[idx]
    }

    val environmentId: Int
        get() {
            val preferences = getPreferences()
            // The default is recomputed on every read but only applies while no id has been saved.
            val idx = preferences.getInt(ENV_ID_PREF, getDefaultEnvironmentId())
            logger.logWarning(TAG, "Current environment: $idx")
            return idx
        }

    fun setEnvironmentId(environmentId: Int): Boolean {
        val editor = getPreferences().edit()
        editor.putInt(ENV_ID_PREF, environmentId)
        // commit() writes synchronously before returning, so the next environmentId read sees the
        // new id; the method returns true whatever commit reports.
        editor.commit()
        return true
    }

    fun getEnvironmentName(environment: Int): String {
        return context.resources.getStringArray(R.array.env_name)[environment]
    }

    /**
     * Compares the stored or default id with the prod resource, re-reading preferences on each
     * access.
     */
    val isProduction: Boolean
        get() = environmentId == context.resources.getInteger(R.integer.environment_prod)

    companion object {
        private const val TAG = "EndpointProvider"

        // Preference key of the currently selected environment id
        private const val ENV_ID_PREF = "ENV_ID"
    }
}
