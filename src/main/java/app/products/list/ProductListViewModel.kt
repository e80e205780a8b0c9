/*
 * Serves a paged product list whose query depends on two state flows, the applied filters and the
 * sort option. productsList combines them and, through flatMapLatest, swaps in a new Pager
 * whenever either changes, so the setters are what trigger a reload. Each ProductDataSource
 * reports every loaded page back through a callback. That callback records the filters the source
 * returned, fetches the free-shipping banner and publishes OnInfoRetrieved. Filters, sort option
 * and available filters are written to a Bundle in onSaveState and read back in onRestoreState.
 */
package app.products.list

import android.app.Application
import android.os.Bundle
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.banners.GetFreeShippingBannerUseCase
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.extensions.putWrappedParcelableArrayList
import com.norvino.beneficiary.core.dto.FilterDTO
import com.norvino.beneficiary.features.buyer.productList.SortOptionsFragment
import filter.Filter2
import java.io.Serializable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.withContext
import product.Product
import product.list.ProductListUseCase

/**
 * Starts in ProductListState.Idle until the first page callback publishes OnInfoRetrieved.
 */
class ProductListViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val getProductListWithFiltersUseCase: ProductListUseCase,
    private val getFreeShippingBannerUseCase: GetFreeShippingBannerUseCase
) : StateFlowableViewModel<ProductListState>(application, dispatcherProvider, defaultState = ProductListState.Idle) {

    companion object{
        private const val APPLIED_FILTERS_KEY = "applied_filters_key"
        private const val SORT_OPTIONS_KEY = "sort_options_key"
        private const val AVAILABLE_FILTERS_KEY = "available_filters"
        private const val PRODUCTS_PAGE_SIZE = 10
        private const val PLACEHOLDERS_ENABLED = true
    }

    /**
     * Starts empty, so the first query runs with no filters applied.
     */
    private val appliedFilters: MutableStateFlow<Map<String, List<String>>> = MutableStateFlow(hashMapOf())

    /**
     * A plain var rather than a flow, so changing it never triggers a reload; it is filled from
     * the first page that reports filters, or from a restored bundle.
     */
    private var availableFilters: List<Filter2> = emptyList()

    private val sortOption = MutableStateFlow(SortOptionsFragment.SortOption.SELECTION)



    fun getAvailableFilters(): List<Filter2> = availableFilters

    fun getAppliedFilters(): Map<String, List<String>> {
        return appliedFilters.value
    }

    fun getSortOption(): SortOptionsFragment.SortOption = sortOption.value

    private fun createPage(
        filters: Map<String, List<String>>,
        sortOption: SortOptionsFragment.SortOption
    ): ProductDataSource {
        // Called by the data source with each loaded page and the filters it reports
        val fetchBlock: (Int, List<Filter2>, Map<String, List<String>>?) -> Unit = { page: Int,
                           availableFilters: List<Filter2>,
                           filters: Map<String, List<String>>? ->

            launchSafe {
                // Only the first non-empty list is kept; a page that reports no filters leaves the
                // field empty, so a later page can still fill it.
                if (getAvailableFilters().isEmpty()) {
                    this@ProductListViewModel.availableFilters = availableFilters
                }

                // The banner is fetched again on every loaded page, not once per list.
                val freeShippingBanner = withContext(scope) { getFreeShippingBannerUseCase.execute() }

                // sortOption here is the value captured when this data source was built, so each
                // page's state matches the query that produced it.
                stateFlowMutable.setState(ProductListState.OnInfoRetrieved(
                    page,
                    filters,
                    freeShippingBanner,
                    sortOption
                ))
            }
        }

        // The pager calls this factory again on each invalidation, and every call gets a fresh
        // source with the same filters and sort.
        return ProductDataSource(
            dispatcherProvider,
            getProductListWithFiltersUseCase,
            filters,
            sortOption,
            fetchBlock
        )
    }



    // Get the paged products list as a flow
    @OptIn(ExperimentalCoroutinesApi::class)
    val productsList: Flow<PagingData<ListItem>>
        get() = combine(appliedFilters, sortOption) { filters, sortOption ->
            filters to sortOption
        }.flatMapLatest { (filters, sortOption) ->
            Pager(
                config = PagingConfig(pageSize = PRODUCTS_PAGE_SIZE, enablePlaceholders = PLACEHOLDERS_ENABLED),
                pagingSourceFactory = { createPage(filters, sortOption) }
            ).flow
        }



    /**
     * StateFlow drops a value equal to the current one, so setting an equal map, for example {"a":
     * ["1"]} twice, reloads only once.
     */
    fun setAppliedFilters(filters: Map<String, List<String>>) {
        appliedFilters.value = filters
    }

    /**
     * As with filters, reselecting the current option does not restart paging.
     */
    fun setSortOption(sortOption: SortOptionsFragment.SortOption) {
        this@ProductListViewModel.sortOption.value = sortOption
    }



    /**
     * A null bundle resets everything to defaults: no filters, SELECTION, and no available
     * filters.
     */
    override fun onRestoreState(bundle: Bundle?) {
        // Restore applied filters
        val restoredFilters = bundle?.getSerializable(APPLIED_FILTERS_KEY) as? Map<String, List<String>>
        appliedFilters.value = restoredFilters ?: emptyMap()

        // Restore sort option
        val restoredSortOption = bundle?.getSerializable(SORT_OPTIONS_KEY) as? SortOptionsFragment.SortOption
        sortOption.value = restoredSortOption ?: SortOptionsFragment.SortOption.SELECTION

        // Restore available filters
        val filtersBundle = bundle?.getBundle(AVAILABLE_FILTERS_KEY)
        // The list sits inside a nested bundle under the same key and is mapped back from
        // FilterDTO to Filter2.
        val restoredFilters2 = filtersBundle?.getParcelableArrayList<FilterDTO>(AVAILABLE_FILTERS_KEY)?.map { it.toFilter() }
        availableFilters = restoredFilters2 ?: emptyList()
    }


    /**
     * The filters are copied into a HashMap, so a concrete serializable snapshot is stored rather
     * than the live state value.
     */
    override fun onSaveState(bundle: Bundle?) {
        // Save applied filters
        bundle?.putSerializable(APPLIED_FILTERS_KEY, HashMap(appliedFilters.value))

        // Save sort option
        bundle?.putSerializable(SORT_OPTIONS_KEY, sortOption.value as? Serializable)

        // Persist available filters into the state bundle
        bundle?.putWrappedParcelableArrayList(AVAILABLE_FILTERS_KEY,
            ArrayList(availableFilters.map { filter -> FilterDTO.fromFilter(filter) })
        )

    }

    /**
     * Has one subtype, ProductItem, which wraps a single Product for the paged adapter.
     */
    sealed class ListItem {
        class ProductItem(val product: Product) : ListItem()
    }

}
