/*
 * Suspending source that returns the list of common filters wrapped in a Result.
 */
package app.filters.data

import app.util.Result
import filter.CommonFilter

interface FilterSectionSource {

  suspend fun getFilterSections(): Result<List<CommonFilter>>

}
