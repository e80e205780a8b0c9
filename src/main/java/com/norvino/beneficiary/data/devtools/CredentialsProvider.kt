/*
 * Keeps one email and password pair per environment name as a single JSON map, stored under one
 * key in the default shared preferences. A lookup turns the environment id into a name through
 * EndpointProvider, decodes the whole map with Moshi and picks that name's entry. A save decodes
 * the same map, adds or replaces the entry for the given name, encodes the map again and commits
 * it. Lookups only find a saved entry when the name passed to saveCredentials matches the name
 * that getEnvironmentName returns.
 */
package com.norvino.beneficiary.data.devtools

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.endpoint.EndpointProvider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Types
import kotlinx.parcelize.Parcelize
import moshi.MoshiProvider

class CredentialsProvider(
    private val context: Context,
    private val endpointProvider: EndpointProvider
) {


    /**
     * The preferences are fetched again on each access rather than cached, so both methods always
     * see the same default file.
     */
    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    fun getCurrentCredentials() = getCredentialsFor(
        endpointProvider.environmentId
    )

    /**
     * A missing key, a stored JSON null and a name with no entry all fall back to Credentials("",
     * ""). For example, if the stored map is {"dev": ...} and the id resolves to "prod", the
     * result is the empty pair.
     */
    fun getCredentialsFor(environmentId: Int): Credentials {

        val environmentName = endpointProvider.getEnvironmentName(environmentId)

        val hashMapModel = Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            Credentials::class.java
        )

        val hashMapAdapter = MoshiProvider.apiMoshi.adapter<Map<String, Credentials>>(
            hashMapModel
        )

        val resultCredentials = Credentials(
            "", ""
        )

        // Moshi's fromJson throws on malformed JSON instead of returning null, so only a stored
        // literal null reaches the fallback here.
        return preferences.getString(PREF_KEY, null)?.let { json ->
            hashMapAdapter.fromJson(json)?.let {
                it[environmentName] ?: resultCredentials
            }
        } ?: resultCredentials

    }

    fun saveCredentials(
        credentials: Credentials,
        environment: String
    ) {
        val hashMapModel = Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            Credentials::class.java
        )
        val hashMapAdapter = MoshiProvider.apiMoshi.adapter<Map<String, Credentials>>(
            hashMapModel
        )

        // If nothing has been saved yet, the new entry goes into an empty map.
        val currentCredentialsMap =
            preferences.getString(PREF_KEY, null)?.let { json ->
                hashMapAdapter.fromJson(json)
            } ?: HashMap<String, Credentials>()

        // Passing commit = true writes synchronously, so a read made right after this call already
        // sees the new map.
        preferences.edit(commit = true) {
            putString(
                PREF_KEY,
                hashMapAdapter
                    .toJson(
                        currentCredentialsMap.toMutableMap().apply {
                            put(environment, credentials)
                        }
                    )
            )
        }
    }

    /**
     * Being Parcelable lets the pair travel in a Bundle, and the JSON field names are fixed to
     * "email" and "password".
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Credentials(
        @Json(name = "email")
        val email: String,
        @Json(name = "password")
        val password: String
    ) : Parcelable


    companion object {
        /**
         * This one key holds the credentials for every environment.
         */
        private const val PREF_KEY = "DEBUG_CREDENTIALS_MAP"
    }
}
