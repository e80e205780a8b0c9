/*
 * Suspending source that streams shop models as results for a page number and a maximum count per
 * page.
 */
package app.filters.data

import app.util.Result as ApiResult
import kotlinx.coroutines.flow.Flow
import shop.ShopModel

interface ProductFilterSource {

  suspend fun loadProductPage(
    page: Int,
    maxPerPage: Int
  ): Flow<ApiResult<ShopModel>>

}
