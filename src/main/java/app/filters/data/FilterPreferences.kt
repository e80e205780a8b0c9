/*
 * Preferences contract: a suspending filter-enabled check and reset, plus a locale getter, setter
 * and clear call.
 */
package app.filters.data

import java.util.Locale

interface FilterPreferences {

  suspend fun isFilterEnabled(): Boolean

  suspend fun resetFilters(): Unit

  fun setLocale(locale: Locale)
  fun getLocale(): Locale?
  fun clear()

}
