/*
 * Renders the shop tab from ShopState: a shimmer while idle or loading, an empty state with retry
 * on failure, and the banner, category and vignette sections on success. Each section hides itself
 * when its data is missing or empty. The whole layout is shown only after all three sections are
 * filled. Clicks end in one of three navigators: hub and list navigators combined through
 * NavigationCoordinator, or the product navigator for a single vignette. Pull-to-refresh and the
 * empty state's retry both call presenter.refresh, and the refresh spinner is stopped on both
 * success and failure.
 */
package com.norvino.beneficiary.features.buyer.shop

import freeshipping.banner.showBannerFragment
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsScreen
import app.category.ui.AlternatingSpacingDecoration
import app.category.ui.CategoryAdapter
import app.hub.binding.ShopFragmentBinding
import app.navigation.NavigationCoordinator
import app.resources5.DimenIds
import app.resources5.DrawableIds
import buyer.shop.ShopState
import buyer.shop.ShopViewModel
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.features.buyer.banners.BannerType
import contracts.CatalogRepository
import contracts.ErrorCallback
import contracts.ProductRepository
import app.extensions.addDecorationIfEmpty
import product.Product
import product.ui.ProductAdapter
import product.ui.SpacingItemDecoration
import shop.ShopBanner
import shop.ShopCategories
import shop.ShopCategory
import shop.ShopModel
import shop.ProductVignettes
import tracking.TrackingScreenComponent

/**
 * The shop tab of the home screen: the CMS banner (with its promo code), the categories and the
 * product vignettes. A category or the banner opens a hub page or a product list, a vignette the
 * product page.
 */
class ShopFragment : BaseViewBindingFragment<ShopFragmentBinding, ShopState>() {

    /**
     * The provider is invoked once, on first read, and its result is cast to ShopViewModel.
     */
    private val presenter: ShopViewModel by lazy { ShopViewModelProvider(this, null, null)() as ShopViewModel }
    /**
     * Each navigator comes from its provider, which lazy calls once on first read and then keeps
     * the result for the fragment's lifetime.
     */
    private val listNavigator: ProductRepository by lazy(ShopConfigProvider(this, null, null))
    private val productNavigator: CatalogRepository by lazy(ShopAnalyticsProvider(this, null, null))
    private val hubNavigator: ErrorCallback by lazy(ShopSessionProvider(this, null, null))

    override val statePresenter: ShopViewModel
        get() = presenter

    /**
     * Created on first use, with a click reference that holds this fragment.
     */
    private val categoryAdapter by lazy { CategoryAdapter(ShopCategoryClickRef(this)) }

    private val vignetteAdapter by lazy {
        // Uses the base class's selected locale as it is at first use.
        ProductAdapter(ProductVignetteClickRef(this), localeProvider.selectedLocale)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ShopFragmentBinding =
        ShopFragmentBinding.inflate(inflater, container, true)

    /**
     * Only settled states are tracked: Success as the shop home screen and Failure as the shop
     * error screen. Idle and Loading send no screen event.
     */
    override fun mapStateToEvent(state: ShopState): TrackingScreenComponent? = when (state) {
        is ShopState.Success -> TrackingScreenComponent(AnalyticsScreen.SHOP_HOME)
        is ShopState.Failure -> TrackingScreenComponent(AnalyticsScreen.SHOP_ERROR)
        else -> null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner started here is turned off in showFailure or renderShop.
        binding?.shopLayout?.refreshLayout?.setOnRefreshListener { presenter.refresh() }
        binding?.shopLayout?.shopCategories?.categoriesList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = categoryAdapter
            addDecorationIfEmpty(AlternatingSpacingDecoration(resources.getDimensionPixelSize(DimenIds._14sdp)))
        }
        binding?.shopLayout?.shopVignettes?.vignettesList?.apply {
            // Vignettes are laid out two per row.
            layoutManager = GridLayoutManager(context, 2)
            adapter = vignetteAdapter
            addDecorationIfEmpty(SpacingItemDecoration())
        }
        // A free-shipping banner is placed in the banner container; the container is null when
        // there is no binding.
        showBannerFragment(childFragmentManager, BannerType.FREE_SHIPPING, binding?.shopLayout?.bannerContainer)
    }

    override fun renderState(state: ShopState) {
        // Idle is shown like Loading, so the shimmer covers the time before the first data
        // arrives.
        when (state) {
            is ShopState.Idle, is ShopState.Loading -> showLoading()
            is ShopState.Failure -> showFailure()
            is ShopState.Success -> renderShop(state.data)
        }
    }

    private fun showLoading() {
        binding?.apply {
            emptyState.hide()
            // The content and the empty state are hidden so that only the running shimmer is
            // visible.
            shopLayout.root.hide()
            loadingShimmer.root.show()
            loadingShimmer.root.startShimmer()
        }
    }

    private fun showFailure() {
        binding?.apply {
            shopLayout.refreshLayout.isRefreshing = false
            loadingShimmer.root.stopShimmer()
            loadingShimmer.root.hide()
            shopLayout.root.hide()
            emptyState.show()
            // Retry from the empty state takes the same path as pull-to-refresh.
            emptyState.setRefreshState { presenter.refresh() }
        }
    }

    /**
     * All sections are filled before the layout is shown, so the content never appears half-built.
     */
    private fun renderShop(shop: ShopModel) {
        renderBanner(shop.banner)
        renderCategories(shop.categories)
        renderVignettes(shop.vignettes)
        binding?.apply {
            shopLayout.refreshLayout.isRefreshing = false
            loadingShimmer.root.stopShimmer()
            loadingShimmer.root.hide()
            emptyState.hide()
            shopLayout.root.show()
        }
    }

    private fun renderBanner(banner: ShopBanner?) {
        // Without a binding the banner is left untouched.
        val bannerBinding = binding?.shopLayout?.shopBanner ?: return
        if (banner == null) {
            bannerBinding.root.hide()
            return
        }
        bannerBinding.root.show()
        // With no color given, the view keeps whatever background it had from an earlier render.
        banner.backgroundColor?.let { bannerBinding.root.setBackgroundColor(it) }
        ImageLoader.loadUrl(url = banner.imageUrl, imageView = bannerBinding.bannerImage, placeholder = DrawableIds.ic_diamond_gold)
        // A null title or subtitle clears the text; its color is changed only when the title or
        // subtitle exists.
        bannerBinding.bannerTitle.text = banner.title?.text
        banner.title?.let { bannerBinding.bannerTitle.setTextColor(it.color) }
        bannerBinding.bannerSubtitle.text = banner.subTitle?.text
        banner.subTitle?.let { bannerBinding.bannerSubtitle.setTextColor(it.color) }
        // The info block is gone only when both title and subtitle are missing.
        bannerBinding.bannerInfo.setGoneUnless(banner.title != null || banner.subTitle != null)

        // apply returns the non-null button view, so the elvis branch runs only when the banner
        // has no button.
        banner.button?.let { button ->
            bannerBinding.bannerButton.apply {
                text = button.text
                setTextColor(button.textColor)
                setBackgroundColor(button.backgroundColor)
                strokeColor = ColorStateList.valueOf(button.borderColor)
                show()
                setOnClickListener {
                    // The banner button navigates like a category click, with the button's text as
                    // the list title.
                    openCategory(banner.target, banner.hubPageId, banner.appliedFilters, banner.lockedFilters, banner.hiddenFilters, banner.preSelectedFilters, button.text)
                }
            }
        } ?: bannerBinding.bannerButton.hide()

        banner.promoCode?.let { promoCode ->
            bannerBinding.promoCodeButton.apply {
                text = promoCode.text
                setTextColor(promoCode.textColor)
                setBackgroundColor(promoCode.backgroundColor)
                strokeColor = ColorStateList.valueOf(promoCode.borderColor)
                show()
                // The copy runs only while the fragment is attached to an activity.
                setOnClickListener { activity?.let(PromoCodeCopier(promoCode.text, this@ShopFragment)) }
            }
        } ?: bannerBinding.promoCodeButton.hide()
    }

    private fun renderCategories(categories: ShopCategories?) {
        val categoriesBinding = binding?.shopLayout?.shopCategories ?: return
        // A null section and an empty category list are treated the same: the section is hidden.
        if (categories == null || categories.categories.isEmpty()) {
            categoriesBinding.root.hide()
            return
        }
        categoriesBinding.root.show()
        categoriesBinding.categoriesTitle.text = categories.title
        categoriesBinding.categoriesSubtitle.text = categories.subTitle
        // An empty subtitle string removes the subtitle row instead of leaving a blank line.
        categoriesBinding.categoriesSubtitle.setGoneUnless(categories.subTitle.isNotEmpty())
        categoryAdapter.submitList(categories.categories)
    }

    private fun renderVignettes(vignettes: ProductVignettes?) {
        val vignettesBinding = binding?.shopLayout?.shopVignettes ?: return
        if (vignettes == null || vignettes.products.isEmpty()) {
            vignettesBinding.root.hide()
            return
        }
        vignettesBinding.root.show()
        ImageLoader.loadUrl(url = vignettes.icon, imageView = vignettesBinding.vignettesIcon, placeholder = DrawableIds.ic_fire)
        vignettesBinding.vignettesTitle.text = vignettes.title
        // The vignette subtitle is always hidden, whatever the data holds.
        vignettesBinding.vignettesSubtitle.hide()
        vignetteAdapter.submitProducts(vignettes.products)
        // See more opens the product list with the vignette's filters, using the vignette title as
        // the category.
        vignettesBinding.seeMore.setOnClickListener {
            listNavigator.apply {
                setFilters(vignettes.filters)
                setCategory(vignettes.title)
            }.navigate()
        }
    }

    /**
     * Forwards a category's target, hub page and filter fields to openCategory, with the category
     * label as the title.
     */
    internal fun shopCategoryClick(category: ShopCategory) {
        openCategory(category.target, category.hubPageId, category.appliedFilters, category.lockedFilters, category.hiddenFilters, category.preSelectedFilters, category.label)
    }

    /**
     * Opens the product page for the clicked vignette, by product id only.
     */
    internal fun productVignetteClick(product: Product) {
        productNavigator.apply {
            setProductId(product.id)
        }.navigate()
    }

    /**
     * NavigationCoordinator gets both the hub and list navigators plus every value that could be
     * needed. It is given the hub page, the campaign id and the list data before navigate, so the
     * choice between a hub page and a product list is made there.
     */
    private fun openCategory(
        target: String?,
        hubPageId: String?,
        appliedFilters: Map<String, List<String>>?,
        lockedFilters: String?,
        hiddenFilters: String?,
        preSelectedFilters: String?,
        title: String?,
    ) {
        NavigationCoordinator(hubNavigator, listNavigator).apply {
            setHubPage(target)
            setCampaignId(hubPageId)
            setListData(title, appliedFilters, lockedFilters, hiddenFilters, preSelectedFilters)
        }.navigate()
    }
}
