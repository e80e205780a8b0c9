/*
 * Holds the application context for the whole process.
 */
package appcontext

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object AppContextHolder {

    /**
     * Reading this before initialize has run throws, because the property is lateinit.
     */
    lateinit var context: Context

    fun initialize(context: Context) {
        AppContextHolder.context = context.applicationContext
    }

    /**
     * Looked up again on every read.
     */
    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)
}
