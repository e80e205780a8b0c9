/*
 * Opens one SharedPreferences file for each instance; the file name is fixed, so all instances
 * share the same keys, and clear empties them for every reader.
 */
package app.security

import android.content.Context
import app.util.Logger

/**
 * The signed-in user's secrets (email, password, token), kept in the app's private preferences file
 * "secret_storage"; a missing value reads as null. Writes are committed before returning.
 */
class SecretStorage(context: Context, private val logger: Logger) {

    private val preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String?) {
        // Writing null removes the key, so a later getString returns null; commit blocks until the
        // write is done.
        preferences.edit().putString(key, value).commit()
    }

    fun clear() {
        preferences.edit().clear().commit()
        logger.logDebug(TAG, "cleared")
    }

    companion object {
        private const val TAG = "SecretStorage"
        private const val FILE_NAME = "secret_storage"
    }
}
