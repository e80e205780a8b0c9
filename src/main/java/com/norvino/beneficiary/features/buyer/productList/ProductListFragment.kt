/*
 * Shows a paged two-column grid of products with a header, a retry footer and a sort and filter
 * bar, and drives that bar's sort sheet and filter screen. The view model behind statePresenter
 * emits states: Idle builds the grid, adapters and filter bar and starts collecting the product
 * stream, while OnInfoRetrieved fills the header and reveals the list. Load-state callbacks from
 * the paging adapter switch between the shimmer, the error view, the empty view and the list.
 * Filters picked on the filter screen come back through onActivityResult, are merged with the host
 * activity's own filters and are pushed to the view model. The count of picked filter values
 * survives recreation through the saved-state bundle.
 */
package com.norvino.beneficiary.features.buyer.productList

import app.ui.listing.bindFilters
import app.checkout.list.ProductListAdapter
import app.checkout.list.RetryFooterAdapter
import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.domain.errors.EmptyFiltersException
import app.hub.binding.ProductListBinding
import app.extensions.addDecorationsIfEmpty
import app.ui.listing.FilterOption
import kotlinx.coroutines.launch
import locale.LanguageManager
import contracts.CatalogRepository
import app.filtering.FiltersControl
import androidx.paging.LoadState
import product.Product
import com.norvino.beneficiary.R
import tracking.TrackingScreenComponent
import app.util.replacePlaceholderIgnoreCase
import app.products.list.ProductListState
import app.products.list.ProductListViewModel

class ProductListFragment : BaseViewBindingFragment<ProductListBinding, ProductListState>() {

    private val filterViewModel: ProductListViewModel by lazy(KoinLazyProviderProductListViewModel(this, null, null))

    /**
     * Null when the fragment sits in any other activity; then no base filters reach the view model
     * or the tracking event, and the Idle branch never collects products.
     */
    internal val hostActivity: ProductListActivity? by lazy {
        activity as? ProductListActivity
    }
    private val languageManager: LanguageManager by lazy(KoinLazyProviderLanguageManager(this, null, null))
    
    private val productNavigator: CatalogRepository by lazy(KoinLazyProviderCatalogRepository(this, null, null))
    
    private val filtersNavigator: FiltersControl by lazy(KoinLazyProviderFiltersControl(this, null, null))
    
    internal lateinit var productListAdapter: ProductListAdapter
    
    internal lateinit var footerAdapter: RetryFooterAdapter
    
    private lateinit var headerAdapter: ProductListAdapter.HeaderAdapter

    /**
     * Total number of selected values over every filter key picked on the filter screen; the host
     * activity's base filters are not counted.
     */
    private var appliedFilterCount = 0

    override val statePresenter get() = filterViewModel

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ProductListBinding.inflate(inflater, parent, true)

    /**
     * Only the Idle state yields a screen-tracking event; its parameters hold the host's applied
     * filters, or are empty when there is no host or no filters.
     */
    override fun mapStateToEvent(state: ProductListState) =
        if (state !is ProductListState.Idle) null
        else TrackingScreenComponent(
            screen = AnalyticsScreen.LIST_OF_PRODUCTS,
            params = hostActivity?.getAppliedFilters()
                ?.let { mapOf(AnalyticsParameter.PRODUCT_LIST_FILTERS to it) }
                .orEmpty(),
        )

    override fun renderState(state: ProductListState) {
        when (state) {
            is ProductListState.Idle -> {
                // The grid is built before the adapters, and the adapters before
                // updateFilterButton, because updateFilterButton sizes footerAdapter and would
                // fail if that lateinit field were still unset.
                setupGridLayout()
                setupAdapters()
                updateFilterButton(appliedFilterCount != 0)
                viewLifecycleOwner.lifecycleScope.launch {
                    hostActivity?.getAppliedFilters()?.let { filters ->

                        if (statePresenter.getAvailableFilters().isEmpty()) {
                            statePresenter.setAppliedFilters(filters)
                        }

                        // collect suspends for as long as the view lifecycle lives, so every new
                        // page of products is delivered through this collector.
                        statePresenter.productsList
                            .collect(ProductsCollector(this@ProductListFragment))
                    }
                }
            }

            is ProductListState.OnInfoRetrieved -> {
                // The total replaces the totalGiftBoxes placeholder in the string, ignoring case;
                // a total of 12 puts "12" where that placeholder stands.
                headerAdapter.setHeader(
                    getString(R.string.total_gift_boxes_string).replacePlaceholderIgnoreCase("totalGiftBoxes", state.total.toString()),
                    state.freeShippingBanner
                )
                binding?.filterLayout?.root?.show()
                binding?.productList?.show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {

            val extras = data.extras

            if (extras != null) {

                // The selection is read as a map from filter key to chosen values.
                @Suppress("UNCHECKED_CAST")
                val appliedFilters = extras["selectedFiltersKey"] as HashMap<String, List<String>>

                // The count is rebuilt from scratch. For example, {color: [red, blue], size: [L]}
                // gives 2 + 1 = 3.
                appliedFilterCount = 0
                appliedFilters.entries.forEach {

                    appliedFilterCount += it.value.size
                }

                // Host filters are copied in after counting, so they are never part of the count,
                // and they overwrite any picked entry with the same key.
                hostActivity?.getAppliedFilters()?.let(appliedFilters::putAll)

                updateFilterButton(appliedFilterCount != 0)

                statePresenter.setAppliedFilters(appliedFilters)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh screen starts at 0; after recreation the count saved by onSaveInstanceState is
        // restored.
        appliedFilterCount = savedInstanceState?.getInt(NUM_FILTERS_APPLIED_KEY) ?: 0
        // A sort sheet recreated with this screen gets the callback openSortOptions gave it.
        (childFragmentManager.findFragmentByTag(SortOptionsFragment::class.java.canonicalName) as? SortOptionsFragment)
            ?.onOptionSelected = { statePresenter.setSortOption(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(NUM_FILTERS_APPLIED_KEY, appliedFilterCount)
        super.onSaveInstanceState(outState)
    }

    
    private fun setupAdapters() {
        productListAdapter = ProductListAdapter(
            languageManager.selectedLocale,
            ProductDetailsReference(this)
        )

        // Tapping retry in the footer makes the paging adapter repeat its failed load.
        footerAdapter = RetryFooterAdapter(retry = { productListAdapter.retry() })
        headerAdapter = ProductListAdapter.HeaderAdapter()

        @Suppress("deprecation")
        val horizontalDecorator = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.product_list_divider)?.let { divider ->
                setDrawable(divider)
            }
        }

        @Suppress("deprecation")
        val verticalDecorator =
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.product_list_divider)?.let { divider ->
                    setDrawable(divider)
                }
            }

        // Both dividers share one drawable, so rows and columns get the same separator.
        binding?.productList?.addDecorationsIfEmpty(horizontalDecorator, verticalDecorator)

        // Header and footer wrap the product adapter, so productListAdapter.itemCount counts only
        // products.
        binding?.productList?.setAdapter(productListAdapter.withLoadStateHeaderAndFooter(headerAdapter, footerAdapter))

        // Refresh states drive the whole-screen view, while append states only report failures to
        // fetch more pages.
        productListAdapter.addLoadStateListener { loadStates ->

            when (loadStates.refresh) {
                is LoadState.Loading -> hideLoadingState()
                is LoadState.Error -> showErrorState()
                is LoadState.NotLoading -> {

                    // A finished refresh stops the shimmer and hides the error view but does not
                    // show the list itself; the list is shown in the OnInfoRetrieved branch or
                    // left hidden by the empty check below.
                    refreshShimmer()
                    binding?.emptyState?.hide()
                }
            }

            when (loadStates.append) {
                is LoadState.Loading -> Unit
                is LoadState.Error -> showFetchErrorToast()
                is LoadState.NotLoading -> Unit
            }

            // The empty view appears only when the source has finished refreshing, no further
            // pages exist and zero products arrived.
            if (loadStates.source.refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached && productListAdapter.itemCount < 1) {

                binding?.emptyState?.hide()
                binding?.emptyView?.show()
                binding?.emptyView?.showEmptyState(
                    imageId = R.drawable.ic_warning_empty,
                    message = getString(R.string.no_boxes_returned_string),
                    actionLabel = null,
                    action = null
                )
                binding?.productList?.hide()
            } else {

                binding?.emptyView?.hide()
            }
        }
    }

    /**
     * The error view is hidden and the shimmer shown before refresh, so the first load state
     * already finds the loading layout in place.
     */
    internal fun onPullToRefresh() {

        binding?.emptyState?.hide()
        hideLoadingState()
        // refresh reloads the paged list from its start.
        productListAdapter.refresh()
    }

    internal fun onProductClick(product: Product) {

        // Any throwable from setting the id or navigating is logged together with the product, and
        // a generic message is shown in its place.
        try {

            productNavigator.run {
                // The id must be set before navigate, which opens whatever product the navigator
                // currently holds.
                setProductId(product.id)
                navigate()
            }
        } catch (error: Throwable) {

            logger.logErrorWithCause("ProductListFragment", "error on product click: $product", error)
            showMessageByResource(
                titleId = R.string.app_name,
                messageId = R.string.GE002
            )
        }
    }

    private fun setupGridLayout() {

        binding?.productList?.let { recyclerView ->

            val layoutManager = GridLayoutManager(
                activity,
                PRODUCTS_ROW_ITEMS_COUNT
            ).apply {
                // With two columns a span of 1 puts two products side by side, and a span of 2
                // fills the whole row.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                    // These view types take the full row width
                    override fun getSpanSize(position: Int) =
                        when (productListAdapter.getItemViewType(position)) {
                            111,
                            333,
                            -> SPAN_SIZE_DOUBLE
                            else -> SPAN_SIZE_SINGLE
                        }
                }
            }
            recyclerView.setLayoutManager(layoutManager)
        }
    }

    /**
     * Despite its name, this hides and stops the loading shimmer.
     */
    internal fun refreshShimmer() {

        binding?.loadingShimmer?.root?.hide()
        binding?.loadingShimmer?.root?.stopShimmer()
    }

    /**
     * Despite its name, this shows the loading layout: the list and filter bar are hidden and the
     * shimmer runs.
     */
    internal fun hideLoadingState() {

        binding?.productList?.hide()
        binding?.filterLayout?.root?.hide()
        binding?.loadingShimmer?.root?.show()
        binding?.loadingShimmer?.root?.startShimmer()
    }

    internal fun showErrorState() {
        binding?.productList?.hide()
        // The filter bar stays on the error screen only when the view model knows some available
        // filters.
        binding?.filterLayout?.root?.setGoneUnless(statePresenter.getAvailableFilters().isNotEmpty())
        // The error view gets a refresh hook built from this fragment.
        binding?.emptyState?.setRefreshState(PullToRefreshReference(this))
        binding?.emptyState?.show()
        refreshShimmer()
    }

    internal fun showFetchErrorToast() {


        Toast.makeText(
            requireContext(),
            "Error on fetch new items",
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun updateFilterButton(hasAppliedFilters: Boolean) {
        
        
        // The footer height is set to the bottom margin plus the measured height of the filter bar
        // plus a fixed extra space; for example 16 + 120 + 40 gives 176 px.
        binding?.filterLayout?.root?.let { container ->

            if (ViewCompat.isLaidOut(container) && !container.isLayoutRequested) {
                
                
                val extraSpacing = resources.getDimensionPixelSize(R.dimen._20sdp)
                footerAdapter.setHeight(((container.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + container.measuredHeight + extraSpacing)
            } else {
                
                
                // Before the bar is laid out its measured height is not final, so the size is
                // taken from the first layout pass and the listener then removes itself so it runs
                // only once.
                container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        val extraSpacing = resources.getDimensionPixelSize(R.dimen._20sdp)
                        footerAdapter.setHeight(((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + view.measuredHeight + extraSpacing)
                    }
                })
            }
        }
        
        // The sort and filter options are built here only to label the bar's two buttons.
        val fakeSort = FilterOption.Sort(
            label = getString(R.string.sort),
        )
        val fakeFilter = FilterOption.Filter(
            showCount = hasAppliedFilters,
            label = getString(R.string.filters_modal_title),
            count = "[${appliedFilterCount}]"
        )
        binding?.filterLayout?.let { filterLayout ->
            filterLayout.bindFilters(requireContext(), fakeSort, SortButtonClickReference(this), fakeFilter, FilterButtonClickReference(this))
        }
    }

    internal fun openSortOptions() {

        // The sheet opens on the current sort option, and a pick is passed to the view model.
        SortOptionsFragment.show(
            childFragmentManager,
            statePresenter.getSortOption(),
            onSortOptionSelected = { statePresenter.setSortOption(it) }
        )
    }

    
    internal fun openFilters() {
        try {
            // Every setter runs before launch, which opens the filter screen with the available,
            // applied and base filters and the screen title as subtitle.
            filtersNavigator.run {
                setAvailableFilters(statePresenter.getAvailableFilters())
                setAppliedFilters(statePresenter.getAppliedFilters())
                setBaseFilters(hostActivity?.getAppliedFilters())
                setFragment(this@ProductListFragment)
                setSubtitle(hostActivity?.getScreenTitle())
                launch()
            }
        } catch (error: EmptyFiltersException) {

            logger.logErrorWithCause("ProductListFragment", "applied: ${hostActivity?.getAppliedFilters()}\navailable: ${statePresenter.getAvailableFilters()}", error)
            showMessageByResource(
                titleId = R.string.app_name,
                messageId = R.string.GE002
            )
        }
    }

    companion object {
        
        /**
         * onActivityResult ignores any result that carries a different request code.
         */
        private const val FILTER_REQUEST_CODE = 876

        /**
         * Bundle key under which appliedFilterCount is saved and restored.
         */
        private const val NUM_FILTERS_APPLIED_KEY = "num_filter_key"
        private const val SPAN_SIZE_SINGLE = 1
        private const val SPAN_SIZE_DOUBLE = 2
        /**
         * Number of grid columns; SPAN_SIZE_DOUBLE equals it, so a double-span item fills the row.
         */
        private const val PRODUCTS_ROW_ITEMS_COUNT = 2
    }
}
