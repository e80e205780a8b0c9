/*
 * Shows the details of one product. It reads a product id from the launching intent or from saved
 * state and hands it to the view model, then redraws whenever a Loading, Empty or Success state
 * reaches renderState. A Success state runs a chain of bind methods that fill the image pager, the
 * price bar, the description, the included-items and need-to-know lists, and the people, validity
 * and location row. Each section hides itself when its data is absent. The expandable-list
 * adapters are created during binding and later read by the toggle handlers. An app bar offset
 * listener fades the toolbar background as the header collapses.
 */
package com.norvino.beneficiary.features.buyer.productDetails

import app.ui.listing.showPrice
import app.ui.listing.setClickListeners
import app.ui.listing.bindProduct
import app.ui.listing.bindPersons
import app.ui.listing.bindLabel
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.analytics2.AnalyticsScreen
import contracts.CartRepository
import contracts.ProductCallback
import app.extensions.addDecorationIfEmpty
import app.productdetails.ProductDetailsState
import app.productdetails.ProductDetailsViewModel
import app.productinfo.ExpandableSectionAdapter
import app.productinfo.ImageAdapter
import app.productinfo.SectionType
import app.productinfo.SpacingItemDecoration
import com.norvino.beneficiary.R
import app.resources5.DrawableIds
import app.resources5.StringResources
import app.util.formatDateOrNull
import app.util.replacePlaceholderIgnoreCase
import com.norvino.beneficiary.common_ui.base.BaseStateToolbarActivity
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.core.dto.ProductDTO
import com.norvino.beneficiary.domain.model.VoucherValidity2
import com.google.android.material.appbar.AppBarLayout
import app.hub.binding.ActivityProductDetailsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import product.Product
import tracking.TrackingScreenComponent
import kotlin.math.abs

/**
 * Provides the binding, root view, toolbar, navigation icon, view model and initial tracking
 * screen that the generic state base activity declares, and draws each incoming state in
 * renderState.
 */
class ProductDetailsActivity :
    BaseStateToolbarActivity<ActivityProductDetailsBinding, ProductDetailsViewModel, ProductDetailsState>() {

    /**
     * The single view model instance; the overridden viewModel getter returns this same object, so
     * the base class and this activity share one state source.
     */
    private val presenter: ProductDetailsViewModel by viewModel()
    /**
     * Inflated on first access, and rootView and toolbar read from it lazily as well, so none of
     * them touch the layout before the activity needs it.
     */
    override val binding: ActivityProductDetailsBinding by lazy {
        ActivityProductDetailsBinding.inflate(
            layoutInflater
        )
    }

    /**
     * These three adapters are lateinit and assigned only inside bindHeader and bindInfo; the
     * click listeners that read the two section adapters are attached in the same branch that
     * assigns them.
     */
    private lateinit var headerAdapter: ImageAdapter
    private lateinit var whatsIncludedAdapter: ExpandableSectionAdapter
    private lateinit var whatNeedToKnowAdapter: ExpandableSectionAdapter
    /**
     * False means the description is collapsed to five lines; toggleDescription flips it together
     * with the label text and maxLines.
     */
    private var headerExpanded = false

    override val rootView: View by lazy { binding.root }
    override val navigationIcon: Int = DrawableIds.ic_arrow_left_rounded_background
    override val toolbar: Toolbar by lazy { binding.toolbar }

    /**
     * Keeps its default value when neither the intent nor the saved state supplies an id.
     */
    private var productId: String = ""

    /**
     * Resolved through Koin injection: the ProductCallback handles the buy action and checkout,
     * and the CartRepository opens the experiences list.
     */
    private val experiencesRouter: ProductCallback by inject()
    private val experiencesListRouter: CartRepository by inject()

    /**
     * Created once per activity instance and exposed as the initial screen.
     */
    private val analyticsScreen = TrackingScreenComponent(AnalyticsScreen.SHOP_ACTIVITY_DETAIL)

    override val viewModel: ProductDetailsViewModel get() = presenter

    override val initialScreen: TrackingScreenComponent get() = analyticsScreen

    override fun onBackNavigation() {
        finish()
    }

    /**
     * The toolbar is set up before the id is read, and setProductId runs only after readProductId,
     * so the view model receives the resolved id and not the default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        readProductId(savedInstanceState)
        presenter.setProductId(productId)
    }

    /**
     * Stores the id under the same key used for the intent extra, so a recreated activity can
     * restore it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EXTRA_PRODUCT_ID, productId)
        super.onSaveInstanceState(outState)
    }

    /**
     * The intent extra wins over saved state: if the intent carries an id, any saved value is
     * ignored, and saved state is consulted only when the extra is missing.
     */
    private fun readProductId(savedInstanceState: Bundle?) {
        val intentProductId = intent.getStringExtra(EXTRA_PRODUCT_ID)
        productId = intentProductId ?: savedInstanceState?.getString(EXTRA_PRODUCT_ID) ?: ""
    }

    override fun renderState(state: ProductDetailsState) {
        when (state) {
            is ProductDetailsState.Loading -> showLoading()
            is ProductDetailsState.Empty -> showEmptyState()
            is ProductDetailsState.Success -> bindProduct(state.product)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(navigationIcon)
        supportActionBar?.title = ""

        // Every scroll of the app bar reports a non-positive vertical offset, which is forwarded
        // to the fade logic.
        binding.mainBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
    }

    /**
     * Alpha is the collapsed fraction scaled to 0–255. For example, with a scroll range of 300 and
     * an offset of -150, 0.5 × 255 = 127.5, which truncates to 127. At an offset of -300 alpha is
     * 255, and the bar switches to solid white.
     */
    private fun onAppBarOffsetChanged(appBarLayout: com.google.android.material.appbar.AppBarLayout, verticalOffset: Int) {
        // Toolbar fades to opaque white as the app bar collapses.
        val alpha = (abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange) * 255).toInt()

        binding.toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        // Exactly 255 occurs only when the bar is fully collapsed; any partial collapse keeps the
        // app background colour behind the fading toolbar.
        if (alpha == 255) {
            binding.mainBar.setBackgroundColor(Color.WHITE)
        } else {
            binding.mainBar.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background))
        }
    }

    /**
     * Hides the toolbar, main layout and bottom bar along with the empty state, so only the
     * shimmer is visible while loading.
     */
    private fun showLoading() {
        binding.loadingShimmer.root.show()
        binding.loadingShimmer.root.startShimmer()
        binding.emptyState.hide()
        setContentVisible(false)
    }

    /**
     * The refresh action is wired to retry the view model on every call.
     */
    private fun showEmptyState() {
        binding.emptyState.show()
        binding.emptyState.setRefreshState { refreshPresenter() }
        binding.loadingShimmer.root.hide()
        binding.loadingShimmer.root.stopShimmer()
        setContentVisible(false)
        // Must come after setContentVisible(false), which hides the toolbar; this brings it back
        // so the user can still navigate away from the empty screen.
        binding.toolbar.setGoneUnless(true)
    }

    private fun setContentVisible(isVisible: Boolean) {
        binding.bottomBar.root.setGoneUnless(isVisible)
        binding.toolbar.setGoneUnless(isVisible)
        binding.mainLayout.setGoneUnless(isVisible)
    }

    private fun refreshPresenter() {
        presenter.retry()
    }

    /**
     * Loaders are cleared and content made visible first; the section binders that follow may then
     * hide their own parts.
     */
    private fun bindProduct(product: Product) {
        binding.emptyState.hide()
        binding.loadingShimmer.root.hide()
        binding.loadingShimmer.root.stopShimmer()
        setContentVisible(true)

        bindHeader(product)
        bindBottomBar(product)
        bindInfo(product)
        bindProductInfo(product)
        bindPeopleInfo(product)
    }

    /**
     * Returns early when there are no sorted images, leaving the pager as it was. The dot
     * indicator is shown only for two or more images.
     */
    private fun bindHeader(product: Product) {
        val images = product.sortedImages ?: return
        headerAdapter = ImageAdapter(images)
        binding.viewPager.adapter = headerAdapter
        binding.viewPagerIndicator.setViewPager(binding.viewPager)
        binding.viewPagerIndicator.setGoneUnless(images.size > 1)
    }

    /**
     * The whole info block is shown when hasInfo passes, but each of its three parts decides its
     * own visibility, so a blank description still hides only the description.
     */
    private fun bindInfo(product: Product) {
        if (hasInfo(product)) {
            binding.infoLayout.show()

            val description = product.description
            if (description == null) {
                setHeaderVisible(false)
            } else if (description.isNotEmpty() && !description.isBlank()) {
                binding.productDescription.text =
                    HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT)
                setHeaderVisible(true)

                // Posted so that the check runs after the TextView has laid out the HTML text;
                // before layout there is no line or ellipsis information to read.
                binding.productDescription.post {
                    updateReadMoreVisibility()
                }

                binding.readMoreLabel.setOnClickListener {
                    toggleDescription()
                }
            } else {
                setHeaderVisible(false)
            }

            val components = product.components
            if (components == null) {
                setWhatsIncludedVisible(false)
            } else if (components.isNotEmpty()) {
                // Shows the see-more link along with the list; the next lines then hide the link
                // again unless there are more than three items.
                setWhatsIncludedVisible(true)
                // The 3 passed to the adapter matches the see-more threshold below. With five
                // components the link appears; with exactly three it stays hidden.
                whatsIncludedAdapter =
                    ExpandableSectionAdapter(components, SectionType.WHATS_INCLUDED, DrawableIds.ic_included, 3)
                binding.whatsIncluded.adapter = whatsIncludedAdapter

                binding.whatsIncluded.addDecorationIfEmpty(SpacingItemDecoration(3))

                binding.seeMoreWhatsIncluded.setGoneUnless(components.size > 3)
                binding.seeMoreWhatsIncluded.setOnClickListener {
                    onWhatsIncludedToggle()
                }
            } else {
                setWhatsIncludedVisible(false)
            }

            val about = product.about
            if (about == null) {
                setWhatNeedToKnowVisible(false)
            } else if (about.isNotEmpty()) {
                // Same pattern as the included section: make everything visible, then let the
                // more-than-three check decide whether the see-more link stays.
                setWhatNeedToKnowVisible(true)
                whatNeedToKnowAdapter =
                    ExpandableSectionAdapter(about, SectionType.WHAT_NEED_TO_KNOW, DrawableIds.ic_bullet, 3)
                binding.whatNeedToKnow.adapter = whatNeedToKnowAdapter

                binding.whatNeedToKnow.addDecorationIfEmpty(SpacingItemDecoration(3))

                binding.seeMoreWhatNeedToKnow.setGoneUnless(about.size > 3)
                binding.seeMoreWhatNeedToKnow.setOnClickListener {
                    onWhatNeedToKnowToggle()
                }
            } else {
                setWhatNeedToKnowVisible(false)
            }
        } else {
            binding.infoLayout.hide()
        }
    }

    /**
     * The price is formatted with the selected locale. On click the product is handed to the
     * router before checkout navigation, so checkout starts with this product already set.
     */
    private fun bindBottomBar(product: Product) {
        binding.bottomBar.showPrice(product, appConfig.selectedLocale)

        binding.bottomBar.setClickListeners() {
            experiencesRouter.showProduct(ProductDTO.fromProduct(product))
            experiencesRouter.navigateToCheckout()
        }
    }

    private fun bindProductInfo(product: Product) {
        binding.productName.text = product.name

        binding.productInfo.bindProduct(product, appConfig.selectedLocale)
    }

    /**
     * A person count of "1" selects the singular template; any other value, such as "4", uses the
     * plural one with the placeholder replaced by the raw count string.
     */
    private fun bindPeopleInfo(product: Product) {
        if (hasPeopleInfo(product)) {
            binding.peopleInfo.show()

            val peopleLabel = product.personCount?.let { personCount ->
                val template = if (personCount == "1") {
                    getString(StringResources.person_count_label_singular)
                } else {
                    getString(StringResources.person_count_label_plural)
                }
                template.replacePlaceholderIgnoreCase("personCount", personCount)
            }
            // When there is no person label, the divider is hidden together with the primary
            // label, because a divider needs labels on both sides.
            if (peopleLabel == null) {
                binding.peopleValidity.labelPrimary.hide()
                binding.peopleValidity.divider.hide()
            } else {
                binding.peopleValidity.bindPersons(DrawableIds.ic_num_people, peopleLabel)
            }

            // DURATION always uses the plural months template. DATE yields null when the date is
            // missing or formatDateOrNull returns null. UNLIMITED is a fixed string.
            val validityLabel = product.voucherValidity?.let { voucherValidity ->
                when (voucherValidity.type) {
                    VoucherValidity2.ValidityType.DURATION -> {
                        val template = getString(StringResources.voucher_validity_months_plural)
                        template.replacePlaceholderIgnoreCase("voucherValidity", voucherValidity.months.toString())
                    }
                    VoucherValidity2.ValidityType.DATE -> {
                        voucherValidity.date?.formatDateOrNull(appConfig.selectedLocale)?.let { expiry ->
                            getString(StringResources.voucher_validity_date)
                                .replacePlaceholderIgnoreCase("voucherValidityDate", expiry)
                        }
                    }
                    VoucherValidity2.ValidityType.UNLIMITED -> {
                        getString(StringResources.voucher_validity_unlimited)
                    }
                }
            }

            // Either missing label hides the shared divider, so the divider only remains when both
            // labels are bound.
            if (validityLabel == null) {
                binding.peopleValidity.labelSecondary.hide()
                binding.peopleValidity.divider.hide()
            } else {
                binding.peopleValidity.bindLabel(DrawableIds.ic_hourglass_validity, validityLabel)
            }

            binding.experiences.setOnClickListener {
                openExperiencesList(product)
            }

            binding.locations.setOnClickListener {
                onLocationsTapped()
            }

            // The product type picks how locations are shown: a name for SESL, a count only for
            // SEML, and a count plus the experiences link for MEML. Other types leave both views
            // in their current state.
            when (product.type) {
                Product.ProductType.SESL -> bindLocationsText(product)
                Product.ProductType.SEML -> bindLocationsCountOnly(product)
                Product.ProductType.MEML -> bindLocationsAndExperiences(product)
                else -> {}
            }
        } else {
            binding.peopleInfo.hide()
        }
    }

    /**
     * The activity count is converted with toInt before being placed into the locations template;
     * a missing count hides both the locations and the experiences views.
     */
    private fun bindLocationsAndExperiences(product: Product) {
        val activityCount = product.activityCount
        if (activityCount == null) {
            binding.locations.hide()
            binding.experiences.hide()
        } else {
            val count = activityCount.toInt()
            binding.locations.show()
            binding.locations.text = getString(StringResources.locations_count_label)
                .replacePlaceholderIgnoreCase("locationsCount", count.toString())

            binding.experiences.show()
        }
    }

    private fun bindLocationsCountOnly(product: Product) {
        val activityCount = product.activityCount
        if (activityCount == null) {
            binding.locations.hide()
            binding.experiences.hide()
        } else {
            val count = activityCount.toInt()
            binding.locations.show()
            binding.locations.text = getString(StringResources.locations_count_label)
                .replacePlaceholderIgnoreCase("locationsCount", count.toString())

            binding.experiences.hide()
        }
    }

    /**
     * Uses the location name directly as the text, with no template; the experiences link is
     * always hidden for this type.
     */
    private fun bindLocationsText(product: Product) {
        val locationName = product.locationName
        if (locationName == null) {
            binding.locations.hide()
            binding.experiences.hide()
        } else {
            binding.locations.show()
            binding.locations.text = locationName

            binding.experiences.hide()
        }
    }

    private fun onLocationsTapped() {
        // No action yet.
    }

    /**
     * Shows the read-more label along with the description; updateReadMoreVisibility later hides
     * it if the text is not ellipsized.
     */
    private fun setHeaderVisible(isVisible: Boolean) {
        binding.productDescription.setGoneUnless(isVisible)
        binding.readMoreLabel.setGoneUnless(isVisible)
    }

    /**
     * Collapsing sets maxLines back to 5, and expanding uses Integer.MAX_VALUE so that every line
     * can show.
     */
    private fun toggleDescription() {
        if (headerExpanded) {
            headerExpanded = false
            binding.readMoreLabel.text = getString(StringResources.read_more)
            binding.productDescription.maxLines = 5
        } else {
            headerExpanded = true
            binding.readMoreLabel.text = getString(StringResources.read_less)
            binding.productDescription.maxLines = Integer.MAX_VALUE
        }
    }

    /**
     * Checks only the last laid-out line: a non-zero ellipsis count means the text was cut, so the
     * label is needed. If the layout is still null, visibility is left unchanged.
     */
    private fun updateReadMoreVisibility() {
        val description = binding.productDescription
        description.layout?.let { layout ->
            val lineCount = layout.lineCount
            val hasEllipsis = layout.getEllipsisCount(lineCount - 1) > 0
            binding.readMoreLabel.setGoneUnless(hasEllipsis)
        }
    }

    /**
     * The label follows the value returned by toggleExpanded: true shows "see less", and false
     * shows "see more".
     */
    private fun onWhatsIncludedToggle() {
        if (whatsIncludedAdapter.toggleExpanded()) {
            binding.seeMoreWhatsIncluded.text = getString(StringResources.see_less)
        } else {
            binding.seeMoreWhatsIncluded.text = getString(StringResources.see_more)
        }
    }

    private fun onWhatNeedToKnowToggle() {
        if (whatNeedToKnowAdapter.toggleExpanded()) {
            binding.seeMoreWhatNeedToKnow.text = getString(StringResources.see_less)
        } else {
            binding.seeMoreWhatNeedToKnow.text = getString(StringResources.see_more)
        }
    }

    /**
     * Any Throwable from setting the product or navigating is logged with the product and shown to
     * the user as a generic message, instead of ending the activity.
     */
    private fun openExperiencesList(product: Product) {
        try {
            val router = experiencesListRouter
            router.setProduct(ProductDTO.fromProduct(product))
            router.navigate()
        } catch (exception: Throwable) {
            logger.logErrorWithCause(TAG, "Error when open Experiences List for: $product", exception)
            showMessage(StringResources.app_name, StringResources.GE002)
        }
    }

    /**
     * Toggles the list, its heading and its see-more link together.
     */
    private fun setWhatsIncludedVisible(isVisible: Boolean) {
        binding.whatsIncluded.setGoneUnless(isVisible)
        binding.whatsIncludedLabel.setGoneUnless(isVisible)
        binding.seeMoreWhatsIncluded.setGoneUnless(isVisible)
    }

    private fun setWhatNeedToKnowVisible(isVisible: Boolean) {
        binding.whatNeedToKnow.setGoneUnless(isVisible)
        binding.whatNeedToKnowLabel.setGoneUnless(isVisible)
        binding.seeMoreWhatNeedToKnow.setGoneUnless(isVisible)
    }

    /**
     * A description that is non-null counts as info even when blank, while the two lists count
     * only when they are non-empty.
     */
    private fun hasInfo(product: Product): Boolean =
        product.description != null ||
            !product.about.isNullOrEmpty() ||
            !product.components.isNullOrEmpty()

    /**
     * A person count of "0" is treated like a missing count, but any single other field is enough;
     * for example, a count of "0" with type SESL still shows the section.
     */
    private fun hasPeopleInfo(product: Product): Boolean =
        !(product.personCount == null || product.personCount == "0") ||
            product.voucherValidity != null ||
            product.type != null ||
            product.activityCount != null ||
            !product.locationName.isNullOrEmpty()

    /**
     * TAG labels log entries. EXTRA_PRODUCT_ID is the key for both the intent extra and the saved
     * instance state.
     */
    companion object {
        private const val TAG = "ProductDetailsActivity"

        private const val EXTRA_PRODUCT_ID = "ProductDetailsActivity.productId"
    }

}
