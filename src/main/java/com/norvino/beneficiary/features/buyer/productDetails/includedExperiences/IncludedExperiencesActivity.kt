/*
 * Shows the experiences included in one product as a paged two-column grid, with a subtitle and
 * total-count header, a shimmer footer, a loading shimmer, an empty state with retry, and a bottom
 * bar that shows the price and leads to checkout. The product comes in through the launch intent
 * in onCreate. After that, the base activity drives the screen through renderState. The Empty
 * state builds the list and starts collecting paging data for the product id. The
 * OnToTalCountRetrieved state reveals the list and writes the count into the header. The product
 * must be set before Empty is rendered, because the bottom bar and the paging request both read
 * it.
 */
package com.norvino.beneficiary.features.buyer.productDetails.includedExperiences

import welcome.splash.adapter.ShimmerLoadStateAdapter
import welcome.splash.adapter.SplashAdapter
import app.analytics2.AnalyticsScreen
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listing.setClickListeners
import app.ui.listing.showPrice
import contracts.ProductCallback
import com.google.android.material.appbar.MaterialToolbar
import com.norvino.beneficiary.common_ui.base.BaseStateToolbarActivity
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.core.dto.ProductDTO
import app.hub.binding.ActivityIncludedExperiencesBinding
import app.extensions.addDecorationIfEmpty
import com.norvino.beneficiary.R
import app.experiences2.IncludedExperiencesState
import app.experiences2.IncludedExperiencesViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.checkout.list.SubtitleLoadStateAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import product.Product
import tracking.TrackingScreenComponent
import app.util.replacePlaceholderIgnoreCase

class IncludedExperiencesActivity :
    BaseStateToolbarActivity<ActivityIncludedExperiencesBinding, IncludedExperiencesViewModel, IncludedExperiencesState>() {

    override val viewModel: IncludedExperiencesViewModel by viewModel()

    override val binding: ActivityIncludedExperiencesBinding by lazy {
        ActivityIncludedExperiencesBinding.inflate(layoutInflater)
    }

    override val rootView: View by lazy { binding.root }

    override val toolbar: MaterialToolbar by lazy { binding.toolbar.toolbar }

    private val titleResId = R.string.included_experiences_page_title

    /**
     * Set only in onCreate. If neither source yields a ProductDTO, it stays unset and any later
     * read throws.
     */
    private lateinit var product: Product
    private lateinit var footerAdapter: ShimmerLoadStateAdapter
    private lateinit var headerAdapter: SubtitleLoadStateAdapter
    private lateinit var adapter: SplashAdapter

    private val productCallback: ProductCallback by inject()

    override val initialScreen: TrackingScreenComponent =
        TrackingScreenComponent(AnalyticsScreen.SHOP_INCLUDED_EXPERIENCES)

    override val navigationIcon: Int?
        get() = titleResId

    companion object {
        private const val INSTANCE_PRODUCT_KEY = "IncludedExperiencesActivity.product"
        private const val NUM_COLUMNS = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent path expects the DTO inside a nested Bundle stored under the same key. The
        // elvis fallback to savedInstanceState runs only when that whole chain yields null.
        intent.extras?.getBundle(INSTANCE_PRODUCT_KEY)
            ?.getParcelable<ProductDTO>(INSTANCE_PRODUCT_KEY)
            ?.toProduct()
            ?.let { product = it }
            ?: savedInstanceState?.getParcelable<ProductDTO>(INSTANCE_PRODUCT_KEY)
                ?.toProduct()
                ?.let { product = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val bundle = Bundle().apply {
            // The DTO is wrapped in its own Bundle under INSTANCE_PRODUCT_KEY, the same nesting
            // that onCreate reads from intent extras.
            putParcelable(INSTANCE_PRODUCT_KEY, ProductDTO.fromProduct(product))
        }
        outState.putBundle(INSTANCE_PRODUCT_KEY, bundle)
        super.onSaveInstanceState(outState)
    }

    override fun onBackNavigation() {
        onBackPressed()
    }

    /**
     * Any state other than these two is ignored here.
     */
    override fun renderState(state: IncludedExperiencesState) {
        if (state is IncludedExperiencesState.Empty) {
            initView()
        } else if (state is IncludedExperiencesState.OnToTalCountRetrieved) {
            showContent(state.data)
        }
    }

    private fun initView() {
        prepareView()
        showLoading()
    }

    private fun prepareView() {
        setupList()
        setupBottomBar()
        lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when newer PagingData arrives, so
            // only the latest generation reaches the adapter.
            viewModel.previewExperiences(product.id).collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    private fun setupLayoutManager() {
        binding.includedExperiencesLayout.experiencesList.layoutManager =
            GridLayoutManager(this, NUM_COLUMNS).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // View types 111 and 333 take the whole row
                    override fun getSpanSize(position: Int): Int {
                        val itemViewType = adapter.getItemViewType(position)
                        // With NUM_COLUMNS = 2, a normal item returns 1, so two sit side by side.
                        // A 111 or 333 item returns 2 and fills the row alone.
                        return if (itemViewType != 111 && itemViewType != 333) 1 else NUM_COLUMNS
                    }
                }
            }
    }

    private fun setupList() {
        // The span lookup only reads the adapter when layout runs, which happens after the adapter
        // is assigned just below.
        setupLayoutManager()
        with(binding.includedExperiencesLayout) {
            adapter = SplashAdapter()
            footerAdapter = ShimmerLoadStateAdapter()
            val subtitle = getString(R.string.included_experiences_page_subtitle)
            headerAdapter = SubtitleLoadStateAdapter(subtitle)
            experiencesList.addDecorationIfEmpty(ExperiencesItemDecoration(adapter))
            // The paging adapter is wrapped, so the header and footer react to the prepend/append
            // load states.
            experiencesList.adapter = adapter.withLoadStateHeaderAndFooter(headerAdapter, footerAdapter)
        }
        adapter.addLoadStateListener { loadStates ->
            if (loadStates.append is LoadState.Error) {
                onLoadError()
            } else if (loadStates.refresh is LoadState.Error) {
                showEmptyState()
            }
        }
    }

    private fun setupBottomBar() {
        binding.includedExperiencesLayout.bottomBar.showPrice(product, appConfig.selectedLocale)
        binding.includedExperiencesLayout.bottomBar.setClickListeners {
            val callback = productCallback
            // The product is handed to the callback before navigating, so the checkout step can
            // use it.
            callback.showProduct(ProductDTO.fromProduct(product))
            callback.navigateToCheckout()
        }
    }

    private fun onErrorRefresh() {
        // Re-runs the initial paging load. It is wired to the empty state's retry.
        adapter.refresh()
    }

    private fun onLoadError() {}

    private fun showEmptyState() {
        // The list container is not hidden here, so it keeps whatever visibility it had.
        binding.emptyState.show()
        binding.emptyState.setRefreshState(::onErrorRefresh)
        binding.loadingShimmer.root.hide()
        binding.loadingShimmer.root.stopShimmer()
    }

    private fun showLoading() {
        binding.loadingShimmer.root.show()
        binding.loadingShimmer.root.startShimmer()
        binding.emptyState.hide()
        binding.includedExperiencesLayout.root.hide()
    }

    private fun showContent(count: Int) {
        binding.includedExperiencesLayout.root.show()
        binding.emptyState.hide()
        binding.loadingShimmer.root.hide()
        binding.loadingShimmer.root.stopShimmer()
        // The count state can arrive before Empty has created the header adapter. In that case an
        // exception is logged instead of the count being set.
        if (::headerAdapter.isInitialized) {
            val totalGiftBoxes = getString(R.string.total_gift_boxes_string)
            // The "totalGiftBoxes" placeholder is replaced regardless of case. For example, a
            // count of 12 puts "12" where the placeholder stood.
            headerAdapter.setTotalCount(
                totalGiftBoxes.replacePlaceholderIgnoreCase("totalGiftBoxes", count.toString())
            )
        } else {
            logger.logThrowable("IncludedExperienceActivity", UninitializedPropertyAccessException())
        }
    }

    /**
     * The spacing is in raw pixels. Every item gets 4 below it, and only view type 222 also gets 4
     * on its right edge.
     */
    inner class ExperiencesItemDecoration(
        private val adapter: SplashAdapter,
        private val spaceSize: Int = 4
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = spaceSize
            // The view type is looked up by adapter position, so the offset follows the item's
            // data rather than its place in the layout.
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            if (adapter.getItemViewType(childAdapterPosition) == 222) {
                outRect.right = spaceSize
            }
        }
    }
}
