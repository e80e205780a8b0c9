package app.filters.data

import app.util.ApiResult
import filter.CommonFilter

interface FilterSectionSource {

  /**
   * Loads the common filter sections, wrapped in an ApiResult.
   */
  suspend fun getFilterSections(): ApiResult<List<CommonFilter>>

}
