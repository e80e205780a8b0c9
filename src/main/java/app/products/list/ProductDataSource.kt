/*
 * Supplies Paging 3 with pages of a filtered, sorted product list, keyed by 1-based page number,
 * and fetches each page on the dispatcher from `dispatcherProvider.upper()`. The first successful
 * load also reports the total and the available and applied filters through the optional callback.
 * A failed fetch is returned as a load error, not thrown.
 */
package app.products.list

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.di.Bounds
import com.norvino.beneficiary.features.buyer.productList.SortOptionsFragment
import filter.Filter2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import product.list.ProductListUseCase

class ProductDataSource(
    private val dispatcherProvider: Bounds,
    private val getProductListWithFiltersUseCase: ProductListUseCase,
    private val filters: Map<String, List<String>>,
    private val sortOption: SortOptionsFragment.SortOption,
    private val pageLoader: ((totalPage: Int, filters: List<Filter2>, appliedFilters: Map<String, List<String>>?) -> Unit)?
) : PagingSource<Int, ProductListViewModel.ListItem>() {
    /**
     * This is null until the first successful load and then holds that page's total, or 0 if it is
     * absent. Because it is non-null after that, the callback fires only once unless the value is
     * reset to null.
     */
    var currentPage: Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductListViewModel.ListItem> = coroutineScope {
        withContext(dispatcherProvider.upper()) {
            val key = params.key ?: 1 // K of Page<K, V> is Int
            try {
                val page = getProductListWithFiltersUseCase
                    .fetchProductPage(ProductListUseCase.Parameters(filters, page = key, sort = sortOption.id))

                // An empty page ends paging, since a null nextKey tells Paging that no more pages
                // follow; for example, key 3 with items gives nextKey 4.
                val nextKey = if (page.page.data.isEmpty()) {
                    null
                } else {
                    key + 1
                }
                Log.d("ProductDataSource", "Get page #$key")

                if (currentPage == null) {
                    currentPage = page.page.total ?: 0
                    pageLoader?.invoke(
                        currentPage!!,
                        page.filtersAvailable,
                        page.filtersApplied
                    )
                }

                LoadResult.Page(
                    data = page.page.data.map { ProductListViewModel.ListItem.ProductItem(it) },
                    prevKey = if (key == 1) null else key - 1,
                    nextKey = nextKey
                )
            } catch (e: Throwable) {
                LoadResult.Error(e)
            }
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ProductListViewModel.ListItem>): Int? {
        // We need to get the previous key (or next key) of the page
        // that's closest to the most recently accessed index.
        // Anchor position is the most recently accessed index
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Recovers the anchor page's own key: prevKey 2 gives 3, and on page 1, where prevKey
            // is null, nextKey 2 gives 1. If both keys are null, the result is null and the
            // refresh starts from key 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
