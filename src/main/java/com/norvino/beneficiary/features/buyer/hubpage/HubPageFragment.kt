/*
 * Renders a hub page from view-model states. Idle shows an empty view with a retry action.
 * LoadingState shows a shimmer unless a pull-to-refresh is running. Success fills the banner, the
 * tile grid, the row list, the horizontal category strip, the vignette grid and the product
 * carousel. Each section hides its own root when its part of the model is null or empty; otherwise
 * it configures its RecyclerView and submits items. Clicks run through openCategory or the handle*
 * methods, which configure a NavigationCoordinator or a repository and call navigate. The swipe
 * refresher stays disabled until renderHub finishes.
 */
package com.norvino.beneficiary.features.buyer.hubpage

import freeshipping.banner.showBannerFragment
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import app.extensions.addDecorationIfEmpty
import app.hub.binding.HubPageBinding
import app.hub.page.HubPageBanner
import app.hub.page.HubPageCarousel2
import app.hub.page.HubPageCategory
import app.hub.page.HubPageColumnCategory
import app.hub.page.HubPageHorizontalCategories2
import app.hub.page.HubPageModel
import app.hub.page.HubPageRowCategory
import app.hub.page.HubPageVignettes
import app.hubpage.HubPageState
import app.hubpage.HubPageViewModel
import app.navigation.NavigationCoordinator
import app.product.ui.HubCategoryAdapter
import app.product.ui.ProductListAdapter
import app.resources5.DimenIds
import app.resources5.DrawableIds
import app.resources5.StringResources
import contracts.CatalogRepository
import contracts.ErrorCallback
import contracts.ProductRepository
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.createPlaceholderFor
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.features.buyer.banners.BannerType
import product.Product
import product.ui.ProductAdapter
import product.ui.SpacingItemDecoration
import tracking.TrackingScreenComponent
import app.categories.CategoryAdapter as RowCategoryAdapter
import app.categories.SpacingItemDecoration as RowSpacingDecoration
import app.category.list.CategoryAdapter as ColumnCategoryAdapter
import app.category.list.SpacingItemDecoration as ColumnSpacingDecoration

/**
 * Reads the campaign key from a hosting HubPageActivity, if there is one, to tell the view model
 * which hub to load and to tag the analytics screen event.
 */
class HubPageFragment : BaseViewBindingFragment<HubPageBinding, HubPageState>() {
    /**
     * These four collaborators are resolved through lazy lookup delegates. None of them exists
     * until the first place that reads it: a state render, a refresh, or a click.
     */
    private val presenter: HubPageViewModel by lazy(HubPageServiceLookup(this, null, null))
    private val intentBuilder: ProductRepository by lazy(HubPageRepositoryLookup(this, null, null))
    private val cartBuilder: CatalogRepository by lazy(HubPagePreferenceLookup(this, null, null))
    private val navigator: ErrorCallback by lazy(HubPageUseCaseLookup(this, null, null))

    /**
     * Hands the base class the same lazily resolved presenter. The retry and refresh listeners
     * call it as well, so whichever call comes first creates the view model.
     */
    override val statePresenter: HubPageViewModel get() = presenter

    /* -----------------------------------------------------------
     * Adapters
     * ----------------------------------------------------------- */

    private val categoryAdapter by lazy {
        // Backs the horizontal product carousel. The locale is read once, when this lazy adapter
        // is first built, so a later locale change does not reach it.
        ProductListAdapter(
            clickListener = ProductClickReference(this),
            locale = localeProvider.selectedLocale,
        )
    }

    private val tileAdapter by lazy {
        // One instance serves the two-column grid configured in setupRowCategories and filled by
        // renderRowCategories.
        ColumnCategoryAdapter(ColumnCategoryClickReference(this))
    }

    private val productAdapter by lazy {
        // Holds the row-category adapter that setupProductList puts into the vertical list and
        // renderProducts fills.
        RowCategoryAdapter(RowCategoryClickReference(this))
    }

    private val vignetteAdapter by lazy {
        // Product adapter for the two-column vignette grid. Like categoryAdapter, it captures the
        // locale on first use.
        ProductAdapter(
            clickListener = ProductSelectionReference(this),
            locale = localeProvider.selectedLocale,
        )
    }

    /**
     * This is a getter rather than a stored value, so it re-reads binding on every access and
     * yields null once binding is null.
     */
    private val carouselBinding
        get() = binding?.hubPageLayout?.horizontalCategories

    /**
     * Cast once and cached. It is null when the host is another activity; then no campaign id is
     * set, no hub identifier is tracked, and the back arrow does nothing.
     */
    private val hubActivity by lazy { activity as? HubPageActivity }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): HubPageBinding {
        // Passing true for attachToParent means the inflated root is already added to container
        // when this returns.
        return HubPageBinding.inflate(inflater, container, true)
    }

    /* -----------------------------------------------------------
     * State Rendering
     * ----------------------------------------------------------- */

    override fun renderState(state: HubPageState) {
        // Idle shows the empty view with a retry action. LoadingState shows the shimmer, or
        // changes nothing while refreshing. Success renders the full hub.
        when (state) {
            is HubPageState.Idle -> showLoadingState()
            is HubPageState.LoadingState -> showErrorState(isRefreshing = state.isRefreshing)
            is HubPageState.Success -> renderHub(state.data)
        }
    }

    override fun mapStateToEvent(state: HubPageState): TrackingScreenComponent? {
        // Only a successful state produces a screen event. For example, a host campaign key "abc"
        // gives extra parameters {HUB_IDENTIFIER: "abc"}; with no key, the map is empty.
        return if (state is HubPageState.Success) {
            TrackingScreenComponent(
                AnalyticsScreen.HUB_PAGE,
                extraParameters = getHubIdentifier()?.let {
                    mapOf(AnalyticsParameter.HUB_IDENTIFIER to it)
                } ?: emptyMap(),
            )
        } else {
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh listener is attached again on each view creation, and a pull calls refresh
        // on the view model.
        setupSwipeRefresh()

        // The campaign id reaches the view model only when the host is a HubPageActivity whose
        // campaignKey is not null.
        hubActivity?.campaignKey?.let { activeHubPageId ->
            statePresenter.setCampaignId(activeHubPageId)
        }
    }


    /**
     * Runs on every render that has carousel products. The layout manager and adapter are
     * reassigned each time, while the decoration goes through addDecorationIfEmpty.
     */
    private fun setupCarousel() {
        binding?.hubPageLayout?.carousel?.carouselList?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
            addDecorationIfEmpty(DoubleEdgeSpacingDecoration())
        }
    }

    private fun setupRowCategories() {
        binding?.hubPageLayout?.category?.carouselList?.run {
            // Two columns, with a gap taken from the _14sdp dimension and converted to pixels.
            layoutManager = GridLayoutManager(context, 2)
            adapter = tileAdapter
            addDecorationIfEmpty(
                ColumnSpacingDecoration(
                    resources.getDimensionPixelSize(DimenIds._14sdp)
                )
            )
        }
    }

    private fun setupSwipeRefresh() {
        binding?.hubPageLayout?.refresher?.setOnRefreshListener {
            statePresenter.refresh()
        }
    }

    private fun setupProductList() {
        binding?.hubPageLayout?.rowCategory?.carouselList?.run {
            // A vertical list, because the LinearLayoutManager is given no orientation.
            layoutManager = LinearLayoutManager(context)
            adapter = productAdapter
            addDecorationIfEmpty(
                RowSpacingDecoration(
                    resources.getDimensionPixelSize(DimenIds._14sdp)
                )
            )
        }
    }

    private fun setupVignettes() {
        binding?.hubPageLayout?.vignettes?.vignettesList?.run {
            // Two columns, using the default SpacingItemDecoration.
            layoutManager = GridLayoutManager(context, 2)
            adapter = vignetteAdapter
            addDecorationIfEmpty(SpacingItemDecoration())
        }
    }

    /* -----------------------------------------------------------
     * UI States
     * ----------------------------------------------------------- */

    private fun showLoadingState() {
        // In this state the refresher is disabled, the empty view is shown with a retry that calls
        // refresh, the shimmer is hidden and stopped, and the content is hidden.
        binding?.apply {
            disableRefresh()
            emptyState.show()
            emptyState.setRefreshState { statePresenter.refresh() }
            loadingShimmer.root.hide()
            loadingShimmer.root.stopShimmer()
            hubPageLayout.root.hide()
        }
    }

    private fun showContentState() {
        // renderHub calls this after every section is filled, so the content becomes visible only
        // in its final form.
        binding?.hubPageLayout?.root?.show()
        binding?.loadingShimmer?.root?.hide()
        binding?.loadingShimmer?.root?.stopShimmer()
        binding?.emptyState?.hide()
    }

    private fun showErrorState(isRefreshing: Boolean) {
        // While a pull-to-refresh runs, nothing changes, so the current content stays visible
        // under the refresher spinner. Otherwise the shimmer replaces both the empty view and the
        // content.
        if (!isRefreshing) {
            binding?.apply {
                disableRefresh()
                loadingShimmer.root.show()
                loadingShimmer.root.startShimmer()
                emptyState.hide()
                hubPageLayout.root.hide()
            }
        }
    }

    /* -----------------------------------------------------------
     * Render Hub Page
     * ----------------------------------------------------------- */

    private fun renderHub(model: HubPageModel) {
        // The banner fragment and toolbar come first, then the sections, then visibility.
        // enableRefresh comes last and also clears any spinner left over from a pull.
        showFreeShippingBanner()
        setupToolbar(model.title)
        renderBanner(model.banner)
        renderRowCategories(model.columnCategoryTiles)
        renderProducts(model.rowCategoryTiles)
        renderCategories(model.horizontalCategories)
        renderVignettes(model.productVignettes)
        renderCarousel(model.carousel)
        showContentState()
        enableRefresh()
    }

    private fun renderBanner(banner: HubPageBanner?) {
        // A null banner hides the banner root and returns early; every step below runs only for a
        // non-null banner.
        val bannerBinding = binding?.hubPageLayout?.hubPageBanner

        if (banner == null) {
            bannerBinding?.root?.hide()
            return
        }

        bannerBinding?.image?.let { image ->
            if (ViewCompat.isLaidOut(image) && !image.isLayoutRequested) {
                ImageLoader.loadUrlWithPlaceholder(
                    banner.image,
                    image,
                    image.createPlaceholderFor(),
                )
            } else {
                image.addOnLayoutChangeListener(
                    ImageLoadOnLayoutListener(banner),
                )
            }
        }

        // With a button, its text and colors come from the model, and a click opens the banner's
        // target with the button text as the list title. Without one, the button is hidden.
        banner.button?.let { hubButton ->
            val buttonActions = { openCategory(banner.target, banner.targetHubPage, banner.appliedFilters, banner.lockedFilters, banner.hiddenFilters, banner.preSelectedFilters, banner.button?.text) }
            binding?.hubPageLayout?.hubPageBanner?.button?.apply {
                text = hubButton.text
                setTextColor(hubButton.textColor)
                setBackgroundColor(hubButton.backgroundColor)
                strokeColor = ColorStateList.valueOf(hubButton.borderColor)
                show()
                setOnClickListener { buttonActions() }
            }
        } ?: run {
            binding?.hubPageLayout?.hubPageBanner?.button?.hide()
        }
        // The banner root is shown whether or not a button exists.
        binding?.hubPageLayout?.hubPageBanner?.root?.show()
    }

    private fun renderCarousel(carousel: HubPageCarousel2?) {
        // A null carousel and an empty product list are handled the same way: the carousel root is
        // hidden.
        if (carousel == null) {
            binding?.hubPageLayout?.carousel?.root?.hide()
            return
        }

        if (carousel.products.isEmpty()) {
            binding?.hubPageLayout?.carousel?.root?.hide()
            return
        }

        // The !! throws if the carousel icon view or binding is missing. A null or failed URL
        // falls back to the diamond placeholder.
        ImageLoader.loadUrl(
            url = carousel.icon,
            imageView = binding?.hubPageLayout?.carousel?.icon!!,
            placeholder = DrawableIds.ic_diamond_gold,
        )

        setupCarousel()

        binding?.hubPageLayout?.carousel?.title?.text = carousel.title

        categoryAdapter.submitProducts(carousel.products)

        // apply returns its receiver, so the ?: hide branch runs only when the seeAll view or the
        // binding is null. A click sets the carousel filters and uses its title as the category on
        // intentBuilder before navigating.
        binding?.hubPageLayout?.carousel?.seeAll?.apply {
            text = getString(StringResources.hubpage_slider_see_all_btn)
            setOnClickListener {
                intentBuilder.apply {
                    setFilters(carousel.filters)
                    setCategory(carousel.title)
                }.navigate()
            }
        } ?: binding?.hubPageLayout?.carousel?.root?.hide()
    }

    /**
     * Column-category data goes into the two-column grid under the category binding. Null and
     * empty category lists both hide that section.
     */
    private fun renderRowCategories(columnCategory: HubPageColumnCategory?) {
        if (columnCategory == null) {
            binding?.hubPageLayout?.category?.root?.hide()
            return
        }

        if (columnCategory.categories.isEmpty()) {
            binding?.hubPageLayout?.category?.root?.hide()
            return
        }

        setupRowCategories()
        binding?.hubPageLayout?.category?.apply {
            title.text = columnCategory.title
            // The title and the tiles are set together inside one apply on the section binding.
            tileAdapter.submitCategories(columnCategory.categories)
        } ?: binding?.hubPageLayout?.category?.root?.hide()
    }

    /**
     * Null input and an empty link list both hide the horizontal strip through carouselBinding.
     */
    private fun renderCategories(categories: HubPageHorizontalCategories2?) {
        if (categories == null) {
            carouselBinding?.root?.hide()
            return
        }

        if (categories.categoriesLinks.isEmpty()) {
            carouselBinding?.root?.hide()
            return
        }

        // The !! throws if the layout is gone. carouselBinding is read from the current binding
        // on each access.
        carouselBinding?.hubPageCarouselList!!.apply {
            // The layout manager uses the hosting activity as its context and is replaced on each
            // render.
            this.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            // The count check keeps repeated renders from stacking a second EdgeSpacingDecoration.
            if (itemDecorationCount == 0) {
                addItemDecoration(EdgeSpacingDecoration())
            }
            // A new adapter is built on every render, so the style from categoriesStyle always
            // matches the current model.
            adapter = HubCategoryAdapter(
                hubCategoryStyle = categories.categoriesStyle,
                resources = resources,
            ).apply {
                submitList(categories.categoriesLinks)
                // The target's name is passed as the hub page string, and the category label
                // becomes the list title.
                onCategoryClick = { category ->
                    openCategory(category.target.name, category.targetHubPage, category.appliedFilters, category.lockedFilters, category.hiddenFilters, category.preSelectedFilters, category.label)
                }
            }
        }
    }

    private fun renderProducts(products: List<HubPageRowCategory>?) {
        // A null list returns without hiding anything, so the section keeps its current
        // visibility. An empty list hides it.
        if (products == null) {
            return
        }

        if (products.isEmpty()) {
            binding?.hubPageLayout?.rowCategory?.root?.hide()
            return
        }

        setupProductList()
        // The row section title is hidden on every render that has items.
        binding?.hubPageLayout?.rowCategory?.title?.hide()
        productAdapter.submitCategories(products)
    }

    /**
     * Null vignettes and an empty product list both hide the vignette section.
     */
    private fun renderVignettes(vignettes: HubPageVignettes?) {
        if (vignettes == null) {
            binding?.hubPageLayout?.vignettes?.root?.hide()
            return
        }

        if (vignettes.products.isEmpty()) {
            binding?.hubPageLayout?.vignettes?.root?.hide()
            return
        }

        // As with the carousel icon, the !! throws if the view is missing, and the fire drawable
        // serves as the placeholder.
        ImageLoader.loadUrl(
            url = vignettes.icon,
            imageView = binding?.hubPageLayout?.vignettes?.vignettesIcon!!,
            placeholder = DrawableIds.ic_fire,
        )

        setupVignettes()
        binding?.hubPageLayout?.vignettes?.vignettesTitle?.text = vignettes.title
        binding?.hubPageLayout?.vignettes?.vignettesSubtitle?.let { textView ->
            textView.text = vignettes.subtitle
            // The subtitle view is removed from layout when the subtitle is an empty string.
            textView.setGoneUnless(vignettes.subtitle.isNotEmpty())
        }
        vignetteAdapter.submitProducts(vignettes.products)
        // Works the same way as See all in renderCarousel: the vignette filters and title are set
        // on intentBuilder, and the ?: hide runs only when the seeMore view or the binding is
        // null.
        binding?.hubPageLayout?.vignettes?.seeMore?.apply {
            setOnClickListener {
                intentBuilder.apply {
                    setFilters(vignettes.filters)
                    setCategory(vignettes.title)
                }.navigate()
            }
        } ?: binding?.hubPageLayout?.vignettes?.root?.hide()
    }

    private fun getHubIdentifier(): String? {
        // Comes from the same campaign key that onViewCreated sends to the view model, and is null
        // when the host is not a HubPageActivity.
        return hubActivity?.campaignKey
    }

    /* -----------------------------------------------------------
     * Navigation / Click Handlers
     * ----------------------------------------------------------- */

    internal fun openCategory(
        target: String?,
        targetCode: String?,
        appliedFilters: Map<String, List<String>>?,
        lockedFilters: String?,
        hiddenFilters: String?,
        preSelectedFilters: String?,
        title: String?,
    ) {
        // Builds a fresh coordinator for each click. target sets the hub page, targetCode sets the
        // campaign id, and the title leads the filter arguments in setListData.
        NavigationCoordinator(navigator, intentBuilder).apply {
            setHubPage(target)
            setCampaignId(targetCode)
            setListData(title, appliedFilters, lockedFilters, hiddenFilters, preSelectedFilters)
        }.navigate()
    }

    /**
     * Same navigation as openCategory, but wrapped in runSafely and using the category label as
     * the list title.
     */
    internal fun handleHubCategoryClick(category: HubPageCategory) = runSafely(
        tag = "HubPageFragment",
        message = "error on HubPageCategory click: $category",
    ) {
        NavigationCoordinator(navigator, intentBuilder).apply {
            setHubPage(category.target)
            setCampaignId(category.targetHubPage)
            setListData(category.label, category.appliedFilters, category.lockedFilters, category.hiddenFilters, category.preSelectedFilters)
        }.navigate()
    }

    internal fun handleProductClick(product: Product) = runSafely(
        tag = "HubPageFragment",
        message = "error on product click: $product",
    ) {
        // Only the product id is set on the shared catalog repository before navigate is called.
        cartBuilder.apply {
            setProductId(product.id)
        }.navigate()
    }

    internal fun handleRowCategoryClick(category: HubPageRowCategory) = runSafely(
        tag = "HubPageFragment",
        message = "error on HubPageRowCategory click: $category",
    ) {
        NavigationCoordinator(navigator, intentBuilder).apply {
            setHubPage(category.target)
            setCampaignId(category.targetHubPage)
            // The overlay box title, rather than a label, becomes the list title here.
            setListData(category.overlayBox.title, category.appliedFilters, category.lockedFilters, category.hiddenFilters, category.preSelectedFilters)
        }.navigate()
    }

    /**
     * Inlined at each call site. crossinline stops the action from returning non-locally out of
     * the caller.
     */
    private inline fun runSafely(
        tag: String,
        message: String,
        crossinline action: () -> Unit,
    ) {
        try {
            action()
        } catch (e: Throwable) {
            logger.logErrorWithCause(tag, message, e)
            showMessageByResource(
                StringResources.app_name,
                StringResources.GE002,
            )
        }
    }

    companion object

    /**
     * Runs on each successful render. The back arrow forwards to onBackNavigation on the host
     * activity, and does nothing when the host is not a HubPageActivity.
     */
    private fun setupToolbar(title: String?) {
        binding?.hubPageLayout?.toolbar?.apply {
            this.title.text = title
            toolbar.apply {
                setNavigationIcon(DrawableIds.ic_arrow_left_primary_color)
                setNavigationOnClickListener {
                    hubActivity?.onBackNavigation()
                }
            }
        }
    }

    private fun showFreeShippingBanner() {
        // Shows the free-shipping banner fragment through the child fragment manager, inside the
        // layout's banner container.
        showBannerFragment(childFragmentManager, BannerType.FREE_SHIPPING, binding?.hubPageLayout?.bannerContainer)
    }

    /**
     * Disabling alone would not stop a running spinner, so isRefreshing is also cleared.
     */
    private fun disableRefresh() {
        binding?.hubPageLayout?.refresher?.apply {
            isEnabled = false
            isRefreshing = false
        }
    }

    private fun enableRefresh() {
        binding?.hubPageLayout?.refresher?.apply {
            isEnabled = true
            isRefreshing = false
        }
    }

    /**
     * Used by the product carousel. With spacing 10 px, the first item gets left 20 and right 10,
     * and every other item gets left 0 and right 10.
     */
    inner class DoubleEdgeSpacingDecoration : RecyclerView.ItemDecoration() {

        /**
         * Resolved lazily on the first offset query through HubPageOffsetProvider, which receives
         * the outer fragment.
         */
        private val spacing: Int by lazy(HubPageOffsetProvider(this@HubPageFragment))

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // A view with no adapter position gets -1 here, so it receives only the right spacing.
            val position = parent.getChildAdapterPosition(view)

            // Right margin pour tous
            outRect.right = spacing

            // Left margin uniquement pour le premier
            outRect.left = if (position == 0) spacing * 2 else 0
        }
    }

    /**
     * Used by the horizontal category strip. With spacing 10 px, the first item gets left 10 and
     * right 10, and the others get left 0 and right 10.
     */
    inner class EdgeSpacingDecoration : RecyclerView.ItemDecoration() {

        /**
         * Resolved lazily through HubPageSpacingProvider, which receives the outer fragment; this
         * is why the class is inner.
         */
        private val spacing: Int by lazy(HubPageSpacingProvider(this@HubPageFragment))

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)

            // Right margin pour tous
            outRect.right = spacing

            // Left margin uniquement pour le premier
            outRect.left = if (position == 0) spacing else 0
        }
    }
}
