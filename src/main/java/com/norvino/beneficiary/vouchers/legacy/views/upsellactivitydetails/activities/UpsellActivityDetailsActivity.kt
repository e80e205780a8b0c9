/*
 * Shows the details of one upsell activity: image pager, title, description, reviews, included
 * experiences, restrictions, supplemental charges, a location map, a plus-product bar and a bottom
 * action bar whose button and dates depend on the kind of upsell. onCreate inflates the layout and
 * wires views, click streams and adapters, then registers observers on the view model; from then
 * on every change reaches the screen through those observers, which call the bind and set methods
 * below. Expansion flags, the map reference, the loading flag and a Handler for delayed posts are
 * shared between observers and click listeners. The date picker, calendar popover, price breakdown
 * and loading dialog are fragments found again by tag so they are not stacked twice.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.activities

import app.adapters.ActivitiesAdapter
import app.adapters.ImagePagerAdapter
import app.adapters.ReviewsAdapter
import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.jakewharton.rxbinding3.view.clicks
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.bindThrottledTouch
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.models.booking.BookingInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.booking.calculateActualCheckOutDate
import com.norvino.beneficiary.data.vouchers.legacy.models.booking.calculateAvailabilityStatus
import com.norvino.beneficiary.data.vouchers.legacy.models.booking.getUnavailableDaysList
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getAddress
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getRegion
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Experience
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.CancellationInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.FullInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalRestrictions
import com.norvino.beneficiary.data.vouchers.legacy.utils.Quadruple
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger.logDebug
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger.logVerbose
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger.logWarning
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.LoadingDialogFragment
import com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments.PopoverType
import com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments.UpsellCalendarPopoverFragment
import com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments.UpsellDatePickerFragment
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.fragments.PriceBreakdownFragment
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownFragmentParameters
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters
import com.norvino.beneficiary.vouchers.legacy.views.widget.sourcebox.SourceBoxInfoBottomSheetParameters
import app.vouchers.ui.ExperienceViews
import app.vouchers.ui.PriceBreakdownController
import app.booking.form.CreatorViewModelFactory
import favourites.Favourites
import app.util.ifAllNotNull
import app.util.replacePlaceholder
import app.util.replacePlaceholders
import app.util3.spannedWithLineBreaks
import java.util.Locale
import kotlinx.android.synthetic.main.activity_upsell_activity_details.*
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.zip4
import app.boxactivity.BoxActivityHelper.toMapCoordinates
import navigation2.NavigationAction
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import price.util.formatPrice
import com.norvino.beneficiary.R.anim as AnimResources
import com.norvino.beneficiary.R.color as ColorResources
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.Plurals as PluralResources
import app.resources.ResourceIds
import app.resources.ResourceMenus
import app.resources.StringResources
import app.info.toRestrictionInfos
import app.upsell.selection.UpsellSelectionListener
import snackbars.Snackbar as CustomSnackbar
import app.ui.UiHelper
import app.upsell.model.UpsellActivity
import app.upsell.UpsellActivityDetailsViewModel
import ui.binding.ToolbarStyle
import ui.binding.applyBackArrow
import ui.binding.makeClickableLinks
import ui.binding.setMargins

class UpsellActivityDetailsActivity : BaseNorvinoBehaviourActivity<UpsellActivityDetailsViewModel>(),
    UpsellSelectionListener, PriceBreakdownFragment.Callback {

    /**
     * Stays null until onCreateOptionsMenu inflates the menu. Every use goes through a safe call,
     * so favourite updates that arrive before that are dropped; onCreateOptionsMenu calls
     * updateFavouriteMenuItem to catch up.
     */
    private var favouriteMenuItem: MenuItem? = null
    /**
     * Assigned in setupMapFragment only when the view with the map id is a SupportMapFragment.
     * bindLocation reads it without a check, so the layout must provide that fragment before any
     * activity is bound.
     */
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Set only from the getMapAsync callback in bindLocation. The mapState observer draws nothing
     * while it is null, and onDestroy clears and drops it.
     */
    private var googleMap: GoogleMap? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Each of these three flags records whether its section is currently expanded and is flipped
     * only by that section's click listener.
     */
    private var restrictionsExpanded = false
    private var supplementalChargesExpanded = false
    /**
     * Also read by bindDescription, so a new description does not collapse text the user has
     * already expanded.
     */
    private var descriptionExpanded = false
    /**
     * True once postLoadingBackground has run with enable = true and hidden the loading
     * background. While it is still false, bindActionBar delays bed-bank updates by the same 1500
     * ms so they show together with the content.
     */
    private var isLoadingShown = false

    /**
     * Built while the activity object is constructed and set to null in onDestroy, so any later
     * price-breakdown or source-box request becomes a no-op.
     */
    private var priceBreakdownController: PriceBreakdownController? = PriceBreakdownController(
        TAG,
        supportFragmentManager
    )

    /**
     * The (0, 0) point stands for "no location": activities without coordinates fall back to it,
     * and isValidLocation rejects it, so no map or marker is shown for such an activity.
     */
    private val defaultLatLng: LatLng = LatLng(0.0, 0.0)

    private val reviewsAdapter = ReviewsAdapter()
    private val restrictionsAdapter = ActivitiesAdapter()
    /**
     * Created when the activity is constructed, so it posts to the main thread. It runs the
     * delayed action-bar and loading-background updates, and onDestroy removes all of its pending
     * callbacks.
     */
    private val handler = Handler()

    private fun setupRecyclers() {
        setupReviewsList()
        setupRestrictionsList()
    }

    /**
     * bindClicks hands throttled click streams to the view model. The other calls only attach
     * local expand and collapse toggles that change text and visibility on this screen.
     */
    private fun setupListeners() {
        bindClicks()
        setupSupplementalChargesButton()
        setupDescriptionReadMore()
        setupSupplementalChargesButton()
        setupRestrictionsButton()
    }

    /**
     * All of these touch views from the inflated layout, so this must run after setContentView.
     * setupMapFragment must also run before any activity is bound, because bindLocation relies on
     * mapFragment.
     */
    private fun setupUi() {
        setupLayoutTransitions()
        configureToolbar()
        configureRatingBar()
        setupMapFragment()
        setupCtaButton()
    }

    /**
     * Every observer is tied to this activity's lifecycle, so values are delivered only while it
     * is at least started, and the latest value of each stream is delivered again after
     * recreation.
     */
    private fun observeViewModel() {
        // The state is read as a triple whose third value is the extra-night price and whose first
        // is the locale for formatting; a null state hides the banner.
        viewModel.priceState.observe(
            this
        ) { showExtraNightsBanner(it?.third, it?.first) }

        // Null states are skipped, so the previous content stays on screen until a full activity
        // arrives.
        viewModel.priceBreakdownState.observe(this) { activity ->
            logWarning(TAG, "initObservables observe activity $activity")
            activity?.let {
                bindBoxActivity(it)
            }
        }

        viewModel.informationToShowOnMap.observe(this) {
            logWarning(TAG, "initObservables observe informationToShowOnMap $it")

            it?.let {
                setGoogleMap(googleMap)
            }
        }

        viewModel.mapState.observe(this) {
            logWarning(TAG, "initObservables observe informationToShowOnMap $it")

            // This runs only when the map is ready and the state is not null. The state is
            // destructured into the activity, whether touch is enabled, and the zoom level.
            ifAllNotNull(googleMap, it) { map, (activity, isTouchEnabled, zoomLevel) ->
                setGesturesEnabled(map, isTouchEnabled)
                addMapMarker(map, activity, isTouchEnabled, zoomLevel)
            }
        }

        // The CTA state, favourite state, activity with locale and box state are combined so the
        // action bar is rebuilt when any one changes; only the first two values are used here.
        // zip4 emits before every source has a value, so the connectivity may still be null.
        zip4(
            viewModel.ctaState.distinctUntilChanged(),
            viewModel.favouriteState,
            viewModel.activityWithLocale.distinctUntilChanged(),
            viewModel.boxState.distinctUntilChanged()
        )

            .observe(
                this
            ) { (actionType, connectivity, _, _): Quadruple<UpsellActivity?, Boolean?, Any?, Any?> ->

                logVerbose(
                    TAG,
                    "zipNullableLiveData actionType($actionType) connectivity($connectivity) favouriteToggle(${viewModel.isExtraNightsEnabled()} retail(${viewModel.retailMode.value}"
                )

                // This runs on every combined emission, so the favourite item's visibility follows
                // isBookingEnabled even if only the box or locale changed.
                updateFavouriteMenuItem()

                actionType?.let {
                    bindActionBar(it, connectivity)
                }
            }

        viewModel.reviewsList.observe(this) {
            logVerbose(TAG, "getReviewsToShowLive")
            // The pair holds the activity and the reviews to list. The header count and stars are
            // bound from the activity, so they match the list being submitted.
            it?.let { (activity, reviewsList) ->
                logVerbose(
                    TAG,
                    "getReviewsToShowLive activity($activity) reviewsList($reviewsList)"
                )

                bindReviews(activity.basicInfo?.reviewsNumber, activity.basicInfo?.averageRating)
                reviewsAdapter.submitItems(reviewsList)
            }
        }

        viewModel.getError().observe(
            this
        ) {
            it?.run {
                showErrorDialog(this)
            }
        }

        // The activity type is read from ctaState when the event arrives, not when it was sent.
        // Only schedulable and bookable activities open the picker, and other types ignore the
        // event. Extra nights are offered only when the event allows them and the activity's
        // hasExtraNights is exactly true, so null counts as false.
        viewModel.ctaEvents.observe(this) { information ->
            val activity = viewModel.ctaState.value

            if (activity is UpsellActivity.SchedulableUpsellActivity) {
                // A schedulable activity has no dates passed, so check-in and check-out fall back
                // to null and locale and product are given by name.
                openDatePicker(
                    information.fullActivityId,
                    activity.bookingInformation,
                    activity.lastDayAvailableToBook,
                    information.cancellationInfo,
                    information.isCancellable,
                    information.isExtraNightsAvailable && activity.hasExtraNights == true,
                    activity.isBedBank,
                    locale = information.locale,
                    localSbxPlusActivityProduct = information.sbxPlusProduct
                )
            } else if (activity is UpsellActivity.BookableUpsellActivity) {
                // A bookable activity also passes its current check-in and check-out, so the
                // picker opens on the range already chosen.
                openDatePicker(
                    information.fullActivityId,
                    activity.bookingInformation,
                    activity.lastDayAvailableToBook,
                    information.cancellationInfo,
                    information.isCancellable,
                    information.isExtraNightsAvailable && activity.hasExtraNights == true,
                    activity.isBedBank,
                    activity.checkIn,
                    activity.checkOut,
                    information.locale,
                    information.sbxPlusProduct
                )
            }
        }

        // A refresh closes the date picker, but only if it is attached. popBackStackImmediate
        // removes the top back-stack entry, which is the picker when it was the last fragment
        // added.
        viewModel.refreshEvents.observe(this) {
            val fragment =
                supportFragmentManager.findFragmentByTag(DATE_PICKER_FRAGMENT_TAG)

            fragment?.takeIf { it.isAdded }?.run {
                supportFragmentManager.popBackStackImmediate()
            }
        }

        viewModel.favouriteChanged.observe(this) { isFavourite ->
            setFavouriteState(isFavourite)
        }

        viewModel.uiState.observe(
            this
        ) {
            // Only the error part of the UI state is used here; a null error does nothing inside
            // handleFavouriteError.
            handleFavouriteError(it.error)
        }

        // An empty observer still counts as an active observer, so any work these LiveData do only
        // while observed keeps running as long as this screen is started.
        viewModel.bookingUpdates.observe(this) {}
        viewModel.bookingReady.observe(this) {}

        viewModel.activityWithLocale.observe(this) { (activity, locale) ->
            bindPlusBar(activity.sbxPlusProduct, locale)
        }

        viewModel.sourceBoxInfoEvents.observe(this) { openSourceBox(it) }

        viewModel.priceBreakdownEvents.observe(this) { params ->
            params?.run {
                openPriceBreakdown(params)
            }
        }

        // While a call is in progress the CTA and all date and banner areas are disabled; onResume
        // clears the flag when the user returns.
        viewModel.isOnCall.observe(this) {
            setCtaEnabled(!it)
        }

        viewModel.detailsLoading.observe(this) { shouldShow ->
            if (shouldShow) {
                logWarning(
                    "UpsellDatePickerFragment",
                    "getShowLoadingDialogLive -> displaying Loading Dialog"
                )
                // An existing dialog found by tag is reused, so repeated true values show at most
                // one non-cancelable dialog. Dismissing looks the dialog up again, so a false
                // value with no dialog does nothing.
                val dialog =
                    supportFragmentManager.findFragmentByTag(LOADING_DIALOG_TAG) as? DialogFragment
                        ?: LoadingDialogFragment.newInstance(cancelable = false)
                if (!dialog.isAdded) {
                    dialog.show(supportFragmentManager, LOADING_DIALOG_TAG)
                }
            } else {
                logWarning(
                    "UpsellDatePickerFragment",
                    "getShowLoadingDialogLive -> dismiss Loading Dialog"
                )
                (supportFragmentManager.findFragmentByTag(LOADING_DIALOG_TAG) as? DialogFragment)
                    ?.dismiss()
            }
        }
    }

    /**
     * Packs the booking data into UpsellSelectionInformation and shows the date picker over the
     * details container with slide animations. An existing picker found by tag is reused as it is,
     * so the new information reaches the picker only when a new fragment is created. The
     * transaction is added to the back stack, so back press and onUpsellSelected close it by
     * popping.
     */
    private fun openDatePicker(
        fullActivityId: FullActivityId,
        bookingInformation: BookingInformation,
        lastDayAvailableToBook: LocalDate,
        cancellationInfo: CancellationInfo?,
        isCancellable: Boolean,
        isExtraNightsAvailable: Boolean,
        isBedBank: Boolean = false,
        checkIn: LocalDateTime? = null,
        checkOut: LocalDateTime? = null,
        locale: Locale? = null,
        localSbxPlusActivityProduct: LocalSbxPlusActivityProduct? = null
    ) {
        val information = UpsellSelectionInformation(
            fullActivityId,
            bookingInformation,
            lastDayAvailableToBook,
            cancellationInfo,
            checkIn,
            checkOut,
            locale,
            isCancellable,
            isExtraNightsAvailable,
            localSbxPlusActivityProduct,
            isBedBank
        )

        var fragment =
            supportFragmentManager.findFragmentByTag(DATE_PICKER_FRAGMENT_TAG)
        if (fragment == null) {
            fragment =
                UpsellDatePickerFragment.newInstanceForUpsell(information, fullActivityId.voucherId)
        }

        // The isAdded check keeps a second copy from being added when two CTA events arrive before
        // the first transaction has been committed.
        if (!fragment!!.isAdded) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    AnimResources.slide_up,
                    AnimResources.slide_out,
                    AnimResources.slide_up,
                    AnimResources.slide_out
                )
                .add(
                    activity_details_fragment_container.id,
                    fragment,
                    DATE_PICKER_FRAGMENT_TAG
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException with the message "missing …" when the intent
     * has no parameters. Both createViewModel and onNewIntent depend on this extra being present.
     */
    private fun readParameters(): UpsellActivityDetailsParameters =
        requireNotNull(intent.getParcelableExtra<UpsellActivityDetailsParameters>(PARAMETERS_BUNDLE)) {
            "missing $PARAMETERS_BUNDLE"
        }

    /**
     * Views, listeners and adapters are set up before the observers are registered, so every view
     * an observer touches already exists when values start arriving at onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_upsell_activity_details)

        setupUi()
        setupListeners()
        setupRecyclers()
        observeViewModel()

    }

    /**
     * Each click on the favourite item emits that item's checked state at the moment of the click.
     * setFavouriteState keeps this state in step with the favourite status, and the view model
     * decides what to do with it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ResourceMenus.menu_activity_details, menu)

        favouriteMenuItem = menu?.findItem(ResourceIds.action_favourite_activity_details)
        updateFavouriteMenuItem()

        favouriteMenuItem?.apply {
            viewModel.bindFavouritesClick(this.clicks().map { favouriteMenuItem?.isChecked })
        }

        return true
    }

    /**
     * Removing all Handler callbacks stops the delayed action-bar and loading-background posts
     * from touching views after the activity is destroyed. Clearing the map and controller drops
     * their references to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        unregisterReceiverIfRegistered()
        handler.removeCallbacksAndMessages(null)

        googleMap?.clear()
        googleMap = null

        priceBreakdownController?.clear()
        priceBreakdownController = null
    }

    /**
     * A new intent for the running activity switches the view model to the activity it names, and
     * a null intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.let {
            // Stores the new intent first, so readParameters takes the parameters from it.
            setIntent(it)
            val fullActivityId = readParameters().fullActivityId
            viewModel.onNewActivity(
                fullActivityId
            )
        }
    }

    /**
     * With fragments on the back stack, such as the date picker, back closes the top one.
     * Otherwise the activity is reloaded instead of finished; the screen is left through
     * createBehaviourFactory, which calls the superclass back handling.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            viewModel.reloadActivity()
        }
    }

    override fun onPause() {
        super.onPause()

        // The booking in progress is saved every time the screen leaves the foreground, including
        // when the call app is opened.
        viewModel.saveCurrentBooking()
    }

    override fun onResume() {
        super.onResume()

        // Returning with isOnCall still true means the user is back from a call. The flag is reset
        // first, which re-enables the CTA through the isOnCall observer, and then the voucher info
        // is opened.
        if (viewModel.isOnCall.value == true) {
            viewModel.setOnCall(false)
            viewModel.openVoucherInfo()
        }
    }

    private fun openPriceBreakdown(params: PriceBreakdownFragmentParameters) {
        priceBreakdownController?.run {
            showPriceBreakdown(
                activity_details_fragment_container.id,
                params
            )
        }
    }

    private fun openSourceBox(params: SourceBoxInfoBottomSheetParameters) {
        priceBreakdownController?.showSourceBoxInfo(params)
    }

    /**
     * Only the first value of the quadruple, the activity, is bound here; prices and count are
     * used elsewhere. Missing coordinates fall back to defaultLatLng, which hides the map. The
     * loading background is scheduled to disappear only when both a description and a partner are
     * present. Otherwise postLoadingBackground(false) would show it again after 1500 ms if it had
     * been hidden.
     */
    private fun bindBoxActivity(activityData: Quadruple<BoxActivity, LocalPrice?, LocalPrice?, Int?>) {
        val activity = activityData.first

        bindImages(activity.basicInfo?.images, viewModel.getCurrentPriceLabel(activity.fullInfo))
        bindHeader(activity.basicInfo?.name, activity.basicInfo?.peopleNumber, activity.basicInfo?.partner)
        bindLocation(
            activity.basicInfo?.partner,
            activity.activityId,
            activity.basicInfo?.name,
            activity.basicInfo?.toMapCoordinates() ?: defaultLatLng
        )
        bindDescription(activity.fullInfo?.description)
        bindReviews(activity.basicInfo?.reviewsNumber, activity.basicInfo?.averageRating)
        bindIncludedExperiences(activity.fullInfo, activity.basicInfo?.experiences)
        bindSupplementalCharges(activity.basicInfo?.partner?.supplementalCharges)
        bindRestrictions(activity.restrictions)
        postLoadingBackground(activity.fullInfo?.description != null && activity.basicInfo?.partner != null)
    }

    /**
     * The creator lambda is called only when the provider has no view model yet for this owner.
     * After a configuration change the existing instance is returned, and the intent parameters
     * are not read again.
     */
    override fun createViewModel(): UpsellActivityDetailsViewModel {
        val creator = {
            UpsellActivityDetailsViewModel(application, readParameters(), javaClass.simpleName)
        }

        return ViewModelProviders.of(
            this,
            CreatorViewModelFactory(creator)
        ).get(UpsellActivityDetailsViewModel::class.java)
    }

    /**
     * The selection always goes to the view model. Bed-bank activities keep the picker open, and
     * every other activity closes it by popping the top back-stack entry.
     */
    override fun onUpsellSelected(upsellSelectionInformation: UpsellSelectionInformation) {
        viewModel.onDateSelected(upsellSelectionInformation)

        if (!upsellSelectionInformation.isBedBankActivity) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * The selection listener also carries this callback, but here it only logs a warning.
     */
    override fun onDateChanged(date: LocalDateTime) {
        logWarning(
            TAG,
            "Upsell Activity Details doesn't use the Global Calendar so this callback shouldn't be called",
        )
    }

    /**
     * Closing the price breakdown leads on to the source box information through the view model.
     */
    override fun onClose() {
        viewModel.openSourceBoxInfo()
    }

    /**
     * A Transition action calls the superclass back handling directly, so this class's
     * onBackPressed and its reload are skipped, and the action is reported as handled. Every other
     * action returns false and is left for further handling.
     */
    override fun createBehaviourFactory(): ActivityEventHandler =
        ActivityEventBinding(this) {
            when (it) {
                is NavigationAction.Transition -> {
                    super.onBackPressed()
                    true
                }
                else -> false
            }
        }

    /**
     * When no activity has been loaded yet, closing the error goes through this class's
     * onBackPressed. With an empty back stack that reloads the activity; otherwise it pops the top
     * fragment.
     */
    private fun onErrorDialogClosed() {
        if (viewModel.priceBreakdownState.value?.first == null) {
            onBackPressed()
        }
    }

    /**
     * Every bind resets the list to collapsed. With more than three restrictions the toggle shows
     * its "more" text, so four restrictions show the button and two hide it. An empty or null set
     * hides the whole section.
     */
    private fun bindRestrictions(restrictions: LocalRestrictions?) {
        val restrictionsList =
            restrictions?.toRestrictionInfos() ?: listOf()

        if (restrictionsList.isNotEmpty()) {
            activity_details_restrictions.show()

            // the toggle button is only needed for more than three restrictions
            val showButton = restrictionsList.size > 3
            restrictionsAdapter.setItems(restrictionsList)
            restrictionsAdapter.setShowAll(false)
            if (showButton) {
                restrictionsExpanded = false
                activity_details_restrictions_button.text = getString(StringResources.ALA_restrictions_more)
            } else {
                activity_details_restrictions_button.hide()
            }
        } else {
            activity_details_restrictions.hide()
        }
    }

    /**
     * A missing count is treated as 0 and hides the section. The average is halved for the star
     * bar: an average of 8.4 becomes 4.2 and is shown in the 0.5 steps set by configureRatingBar.
     * The count is passed both as the plural quantity and as the format argument.
     */
    private fun bindReviews(reviewsCount: Int?, averageRating: Float?) {
        val count = reviewsCount ?: 0
        val rating = averageRating ?: 0f

        if (count > 0) {
            activity_details_reviews.show()

            activity_details_reviews_stars.rating = rating / 2

            activity_details_reviews_count.text =
                resources.getQuantityString(PluralResources.reviews_plural, count, count)
        } else {
            activity_details_reviews.hide()
        }
    }

    private fun setupRestrictionsList() {
        // Change animations are off, so switching the adapter between three and all rows does not
        // cross-fade the existing rows.
        activity_activity_details_restrictions_recycler_view.itemAnimator = DefaultItemAnimator().also {
            it.supportsChangeAnimations = false
        }
        activity_activity_details_restrictions_recycler_view.adapter = restrictionsAdapter
    }

    private fun configureRatingBar() {
        activity_details_reviews_stars.stepSize = 0.5f
    }

    /**
     * Each click flips restrictionsExpanded and switches the adapter between the short list and
     * all rows, with the label changing to match.
     */
    private fun setupRestrictionsButton() {
        activity_details_restrictions_button.setOnClickListener {
            if (restrictionsExpanded) {
                restrictionsExpanded = false
                activity_details_restrictions_button.text = getString(StringResources.ALA_restrictions_more)
                restrictionsAdapter.setShowAll(false)
            } else {
                restrictionsExpanded = true
                activity_details_restrictions_button.text = getString(StringResources.ALA_restrictions_less)
                restrictionsAdapter.setShowAll(true)
            }
        }
    }

    /**
     * The template joins the COVID message and a "read more" label. makeClickableLinks is given
     * that same label, so only that part of the text opens the region's URL through the view
     * model.
     */
    private fun bindCovidInfo(show: Boolean) {
        if (show) {
            val readMore = getString(StringResources.box_option_read_more)
            with(activity_details_covid_info) {
                text = "{message} {link}".replacePlaceholders(
                    "message" to getString(StringResources.activity_details_covid_text),
                    "link" to readMore
                )
                val url = viewModel.regionCode
                setLinkTextColor(
                    ContextCompat.getColor(
                        this@UpsellActivityDetailsActivity,
                        ColorResources.colorNeutralPlus3
                    )
                )
                makeClickableLinks(readMore to View.OnClickListener { viewModel.openUrl(url, null) })
                visibility = View.VISIBLE
            }
        } else {
            activity_details_covid_info.visibility = View.GONE
        }
    }

    @Suppress("RemoveExplicitTypeArguments")
    private fun setupReviewsList() {
        // Reviews scroll horizontally, and the item animator is removed so submitting a new list
        // does not animate rows.
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        activity_details_reviews_list.layoutManager = layoutManager
        activity_details_reviews_list.itemAnimator = null

        // Review click actions are subscribed before the adapter is attached, so no click happens
        // before the view model listens.
        viewModel.subscribeToActions(reviewsAdapter.clickActions)

        activity_details_reviews_list.adapter = reviewsAdapter
    }

    /**
     * Each click flips supplementalChargesExpanded, shows or hides the details text and swaps the
     * button label to match.
     */
    private fun setupSupplementalChargesButton() {
        activity_details_supplemental_charges_button.setOnClickListener {
            if (supplementalChargesExpanded) {
                supplementalChargesExpanded = false

                activity_details_supplemental_charges_button.text =
                    getString(StringResources.supplemental_charges_details_view)

                activity_details_supplemental_charges_details.hide()
            } else {
                supplementalChargesExpanded = true

                activity_details_supplemental_charges_button.text =
                    getString(StringResources.supplemental_charges_details_hide)

                activity_details_supplemental_charges_details.show()
            }
        }
    }

    /**
     * The first flag enables the date field, the date area and the extra-night banner; the CTA
     * follows it unless cta is given. For example, a schedulable activity passes (true, false), so
     * dates stay selectable while the button is disabled, and the isOnCall observer passes one
     * value for all four views.
     */
    private fun setCtaEnabled(extraNightsOrCall: Boolean, cta: Boolean = extraNightsOrCall) {
        upsell_activity_details_cta_button.isEnabled = cta
        activity_details_people_toolbar_date_value.isEnabled = extraNightsOrCall
        activity_details_people_toolbar_clickable_area.isEnabled = extraNightsOrCall
        activity_details_extra_night_banner_clickable_area.isEnabled = extraNightsOrCall
    }

    private fun configureToolbar() {
        // An empty title keeps the toolbar from showing a label next to the back arrow.
        title = ""
        setSupportActionBar(activity_details_toolbar_view)
        supportActionBar?.let {
            it.applyBackArrow(ToolbarStyle.LIGHT)
        }
    }

    /**
     * The banner is shown only when a price exists and formatPrice returns text for it. A null
     * price and an unformattable price both hide the banner.
     */
    private fun showExtraNightsBanner(
        extraNightPrice: LocalPrice?,
        currency: Locale?
    ) {
        extraNightPrice?.run {
            logWarning(TAG, "Displaying ExtraNightsBanner $extraNightPrice")
            formatPrice(extraNightPrice, currency)?.let {

                activity_details_extra_night_banner_text.text =
                    getString(StringResources.extra_night_banner_message).replacePlaceholders(
                        "extra_night_price" to it
                    )
                activity_details_extra_night_banner.show()
            } ?: run {
                logWarning(TAG, "Hiding ExtraNightsBanner $extraNightPrice")
                activity_details_extra_night_banner.hide()
            }
        } ?: run {
            logWarning(TAG, "Hiding ExtraNightsBanner $extraNightPrice")
            activity_details_extra_night_banner.hide()
        }


    }

    /**
     * Loading is stopped before the dialog is shown. Closing it runs onErrorDialogClosed, which
     * returns to onBackPressed when nothing was loaded.
     */
    private fun showErrorDialog(error: AppError) {
        val errorText = error.getLocalizedMessage(this).orEmpty()

        setLoading(false)

        showMessage(
            getString(error.title),
            errorText,
            getString(error.yesButton),
            null,
            false,
            { _, _ -> onErrorDialogClosed() },
            null
        )
    }

    /**
     * Each known error puts the favourite item back to the isFavourite value carried by the error,
     * when it has one. Failed adds and removes show a snackbar with their own message. A network
     * error dispatches the shared no-network action and shows no snackbar, and a null state does
     * nothing.
     */
    private fun handleFavouriteError(state: Favourites.Error?) {
        logVerbose(TAG, "Handling favourite error: $state")

        state?.run {
            if (this is Favourites.Error.RemoveFailed) {
                val snackbar = CustomSnackbar.make(
                    findViewById<ViewGroup>(android.R.id.content),
                    0,
                    LayoutResources.snackbar_favourites_error_layout
                )
                isFavourite?.let { setFavouriteState(it) }
                snackbar
                    .setText(
                        getString(StringResources.favourites_error_bar_remove_message),
                        ResourceIds.snackbar_favourites_error_text
                    ).show()
            } else if (this is Favourites.Error.AddFailed) {
                val snackbar = CustomSnackbar.make(
                    findViewById<ViewGroup>(android.R.id.content),
                    0,
                    LayoutResources.snackbar_favourites_error_layout
                )
                isFavourite?.let { setFavouriteState(it) }
                snackbar
                    .setText(
                        getString(StringResources.favourites_error_bar_add_message),
                        ResourceIds.snackbar_favourites_error_text
                    ).show()
            } else if (this is Favourites.Error.NoNetwork) {
                isFavourite?.let { setFavouriteState(it) }

                dispatch(BoxesActions.NoNetworkAction)
            }
        }
    }

    /**
     * A null drawable removes the start icon, which is how special activities show a text-only
     * button.
     */
    private fun setCtaButton(@DrawableRes drawable: Int?, @StringRes textResource: Int) {
        val icon = drawable?.let { ContextCompat.getDrawable(this, it) }
        upsell_activity_details_cta_button.text = getString(textResource)
        upsell_activity_details_cta_button.setCompoundDrawablesWithIntrinsicBounds(
            icon,
            null,
            null,
            null
        )
    }

    /**
     * The price-breakdown button is hidden first and shown again only at the end of the bookable
     * branch, so the action bar opens the breakdown only for bookable activities. Bookable and
     * schedulable updates are posted through the Handler and may be delayed. Callable and special
     * updates apply at once, a dismissed activity shows the loading bar, and any other type
     * removes the footer.
     */
    private fun bindActionBar(
        action: UpsellActivity,
        connectivity: Boolean?
    ) {
        upsell_activity_details_price_breakdown_open_button.hide()

        when (action) {
            is UpsellActivity.DismissedUpsellActivity -> {
                activity_details_people_toolbar_date_value.text = getString(StringResources.hyphen)
                setActionBarLoading(true)
                setCtaEnabled(false)
            }

            is UpsellActivity.BookableUpsellActivity -> {
                // Non-bed-bank activities, and any activity once the content is shown, update at
                // once. For example, a bed-bank activity arriving before the loading background is
                // hidden waits 1500 ms.
                val transitionTime = if (!action.isBedBank || isLoadingShown) {
                    0L
                } else {
                    1500L
                }

                handler.postDelayed({

                    // Availability and the real check-out date are both derived from the chosen
                    // range and the booking duration. The icon, the dates and the popover all use
                    // this same check-out date.
                    val availability =
                        action.bookingInformation.calculateAvailabilityStatus(
                            action.checkIn,
                            action.checkOut,
                            action.bookingInformation.duration.toLong()
                        )

                    val checkOutDate = action.bookingInformation
                        .calculateActualCheckOutDate(
                            action.checkIn,
                            action.checkOut,
                            action.bookingInformation.duration.toLong()
                        )

                    val availabilityIcon = when (availability) {
                        DateAvailability.Status.AVAILABLE -> DrawableIds.ic_instant_white
                        else -> DrawableIds.ic_clock_white
                    }

                    setDates(
                        checkInDate = action.checkIn,
                        checkOutDate = checkOutDate,
                        locale = action.locale
                    )
                    setActionBarLoading(false)
                    setCtaEnabled(connectivity == true)
                    setCtaButton(availabilityIcon, StringResources.booking_select_experience)
                    setTotalPrice(action.totalToPay, action.locale)

                    // An available range gets an instant popover and a provisional range gets a
                    // provisional one. An unavailable range lists the days that cannot be booked
                    // between check-in and the computed check-out.
                    val type = when (availability) {
                        DateAvailability.Status.AVAILABLE -> PopoverType.RangeInstant(
                            action.checkIn.toLocalDate(),
                            checkOutDate.toLocalDate()
                        )

                        DateAvailability.Status.PROVISIONAL -> PopoverType.RangeProvisional(
                            action.checkIn.toLocalDate(),
                            checkOutDate.toLocalDate()
                        )

                        DateAvailability.Status.UNAVAILABLE -> PopoverType.RangeUnavailableMultipleDates(
                            action.bookingInformation.getUnavailableDaysList(
                                action.checkIn.toLocalDate(),
                                checkOutDate.toLocalDate()
                            )
                        )
                    }

                    showPopover(type)
                    upsell_activity_details_price_breakdown_open_button.show()
                }, transitionTime)
            }

            is UpsellActivity.SchedulableUpsellActivity -> {
                val transitionTime = if (!action.isBedBank || isLoadingShown) {
                    0L
                } else {
                    1500L
                }

                handler.postDelayed({
                    setActionBarLoading(false)
                    setCtaEnabled(
                        connectivity == true,
                        false
                    )
                    setCtaButton(DrawableIds.ic_clock_white, StringResources.booking_select_experience)
                    setTotalPrice(action.totalToPay, action.locale)

                    // With both dates chosen, a popover is shown only when the range is
                    // unavailable; a null type clears the popover container. Without dates, the
                    // field shows "select your dates" and the popover is cleared.
                    ifAllNotNull(action.checkIn, action.checkOut) { checkIn, checkOut ->
                        val availability =
                            action.bookingInformation.calculateAvailabilityStatus(
                                checkIn,
                                checkOut,
                                action.bookingInformation.duration.toLong()
                            )

                        val checkOutDate = action.bookingInformation
                            .calculateActualCheckOutDate(
                                checkIn,
                                checkOut,
                                action.bookingInformation.duration.toLong()
                            )

                        setDates(
                            checkInDate = checkIn,
                            checkOutDate = checkOutDate,
                            locale = action.locale
                        )

                        val type = if (availability == DateAvailability.Status.UNAVAILABLE) {
                            PopoverType.RangeUnavailableMultipleDates(
                                action.bookingInformation.getUnavailableDaysList(
                                    checkIn.toLocalDate(),
                                    checkOutDate.toLocalDate()
                                )
                            )
                        } else {
                            null
                        }

                        showPopover(type)
                    } ?: run {
                        setDates(
                            checkInDate = null,
                            checkOutDate = null,
                            locale = action.locale
                        )
                        showPopover()
                    }
                }, transitionTime)
            }

            is UpsellActivity.CallableUpsellActivity -> {
                // Callable activities show the partner's phone number instead of a stay, hide the
                // dates and the stay group, and have no total price.
                setActionBarLoading(false)
                setCtaEnabled(connectivity == true)
                setCtaButton(DrawableIds.ic_call_now, StringResources.call_partner)
                setDates(
                    checkInDate = null,
                    checkOutDate = null,
                    locale = action.locale,
                    visible = false
                )
                setTotalPrice(null, action.locale)
                upsell_activity_details_non_stay_label.text = action.phoneNumber
                upsell_activity_details_non_stay_label.show()
                upsell_activity_details_action_bar_stay_group.hide()
            }

            is UpsellActivity.SpecialUpsellActivity -> {
                setActionBarLoading(false)
                setCtaEnabled(connectivity == true)
                setCtaButton(null, StringResources.continue_button)
                setDates(
                    checkInDate = null,
                    checkOutDate = null,
                    locale = action.locale,
                    visible = false
                )
                setTotalPrice(null, action.locale)
                upsell_activity_details_action_bar_stay_group.hide()
            }

            else -> {
                // Unknown types remove the footer and its bottom margin, and schedule the loading
                // background to hide.
                activity_details_nested_scroll_view.setMargins(bottom = 0)
                activity_details_footer.hide()
                postLoadingBackground(true)
            }
        }
    }

    /**
     * Each call also restores the footer and the scroll view's bottom margin, which undoes the
     * hiding done for unknown types. visible = true shows the loading bar in place of the action
     * bar.
     */
    private fun setActionBarLoading(visible: Boolean) {
        activity_details_nested_scroll_view.setMargins(
            bottom = resources.getDimension(
                DimenIds.upsell_activity_details_action_bar_height
            ).toInt()
        )
        activity_details_footer.show()

        upsell_activity_details_action_bar_loading.setGoneUnless(visible)
        upsell_activity_details_action_bar.setGoneUnless(!visible)
    }

    /**
     * A missing or non-positive exchange price shows the "free" text; otherwise the formatted
     * price is placed into the template. The source box is shown only when both its name and first
     * image URL exist; otherwise an error text and placeholder image appear and "read more" is
     * hidden. A null product hides the plus group and the box information.
     */
    private fun bindPlusBar(plusProduct: LocalSbxPlusActivityProduct?, currency: Locale?) {
        plusProduct?.let {
            if ((plusProduct.exchangePrice?.value ?: 0f) > 0f) {
                activity_details_plus_bar_text.text =
                    getString(StringResources.plus_indicator_price).replacePlaceholder(
                        "price",
                        formatPrice(plusProduct.exchangePrice, currency) ?: ""
                    ).spannedWithLineBreaks
            } else {
                activity_details_plus_bar_text.text = getString(StringResources.plus_indicator_free)
            }

            ifAllNotNull(
                plusProduct.name,
                plusProduct.images?.firstOrNull()?.url
            ) { sourceBoxTitle, boxImage ->
                activity_details_box_information_text.text =
                    getString(StringResources.plus_source_box)
                        .replacePlaceholder("source_box_title", sourceBoxTitle)
                        .spannedWithLineBreaks

                ImageLoader.loadUrlDefault(
                    boxImage,
                    activity_details_box_information_box_image
                )
            } ?: run {
                activity_details_box_information_cta_read_more.hide()
                activity_details_box_information_text.text =
                    getString(StringResources.plus_source_box_retrieval_error)

                ImageLoader.loadResource(
                    DrawableIds.ic_box_placeholder,
                    activity_details_box_information_box_image
                )
            }

            activity_details_box_information.show()
            activity_details_plus_group.show()
        } ?: run {
            activity_details_plus_group.hide()
            activity_details_box_information.hide()
        }
    }


    /**
     * replace keeps at most one popover in the container, and a null type puts an empty Fragment
     * there, which clears it. commitAllowingStateLoss avoids the exception a plain commit throws
     * after state is saved, which can happen because this runs from delayed Handler posts.
     */
    private fun showPopover(type: PopoverType? = null) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                AnimResources.slide_up,
                AnimResources.slide_out,
                AnimResources.slide_up,
                AnimResources.slide_out
            )
            .replace(
                activity_details_popover_container.id,
                type?.let {
                    UpsellCalendarPopoverFragment.createFragment(it)
                } ?: Fragment()
            )
            .commitAllowingStateLoss()
    }

    /**
     * The favourite item is visible only while booking is enabled; before the menu exists this
     * does nothing.
     */
    private fun updateFavouriteMenuItem() {
        favouriteMenuItem?.run {
            isVisible = viewModel.isBookingEnabled()
        }
    }

    /**
     * The checked state is kept next to the icon because the favourite click stream reads
     * isChecked.
     */
    private fun setFavouriteState(isFavourite: Boolean) {
        favouriteMenuItem?.isChecked = isFavourite
        favouriteMenuItem?.icon = getDrawable(
            if (isFavourite) DrawableIds.heart_white_outline_filled else DrawableIds.heart_white_outline_empty
        )
    }

    /**
     * Nothing is drawn when there is no activity or its coordinates fall back to (0, 0). With
     * touch disabled, the map acts as a button: marker and map taps open the full-screen map. The
     * marker listener returns true so the map's default marker behaviour is skipped.
     */
    private fun addMapMarker(map: GoogleMap, activity: BoxActivity?, isTouchEnabled: Boolean, zoom: Float) {
        val pinIcon = UiHelper.getPinIcon(this.applicationContext, DrawableIds.ic_pin_location_house)
        val latLng = activity?.basicInfo.toMapCoordinates() ?: defaultLatLng

        if (activity != null && isValidLocation(latLng)) {

            val markerOptions = MarkerOptions()
                .position(latLng)
                .icon(pinIcon)
                .title(activity.basicInfo?.name)

            map.addMarker(markerOptions)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))

            if (!isTouchEnabled) {
                map.setOnMarkerClickListener {
                    viewModel.navigateToFullScreenMap(
                        activity.activityId,
                        activity.basicInfo?.name,
                        activity.basicInfo?.partner
                    )
                    true
                }

                map.setOnMapClickListener {
                    viewModel.navigateToFullScreenMap(
                        activity.activityId,
                        activity.basicInfo?.name,
                        activity.basicInfo?.partner
                    )
                }
            }
        }
    }

    /**
     * A null value hides the section. A blank value leaves the section as it was, and any other
     * value shows it with the intro and the charges text.
     */
    private fun bindSupplementalCharges(supplementaryCharges: String?) {
        supplementaryCharges?.let {
            if (!it.isBlank()) {
                activity_details_supplemental_charges.show()
                activity_details_supplemental_charges_intro.text =
                    getString(StringResources.supplemental_charges_intro).spannedWithLineBreaks
                activity_details_supplemental_charges_details.text = it
            }
        } ?: run {
            activity_details_supplemental_charges.hide()
        }
    }

    /**
     * The change is applied 1500 ms later and only if it differs from the current state. For
     * example, enable = true while isLoadingShown is false hides the background and sets the flag;
     * a second true does nothing.
     */
    private fun postLoadingBackground(enable: Boolean) {
        handler.postDelayed({
            if (enable != isLoadingShown) {
                isLoadingShown = enable
                activity_details_loading_background.setGoneUnless(!enable)
            }
        }, 1500L)
    }


    // Map

    private fun setGoogleMap(map: GoogleMap?) {
        // Called from the getMapAsync callback; the mapState observer can draw only after this has
        // stored the map.
        this.googleMap = map
    }

    private fun setupMapFragment() {
        val fragment = supportFragmentManager.findFragmentById(ResourceIds.activity_details_location_map)
        if (fragment is SupportMapFragment) {
            mapFragment = fragment
        }
    }

    /**
     * When visible, the check-in is formatted as day and short month and the check-out as day,
     * short month and year, joined by the hyphen string. If either date is missing, the field
     * shows "select your dates" instead. Hidden date views are not shown again by this method.
     */
    private fun setDates(
        checkInDate: LocalDateTime?,
        checkOutDate: LocalDateTime?,
        locale: Locale?,
        visible: Boolean = true
    ) {
        if (visible) {
            ifAllNotNull(checkInDate, checkOutDate) { chk, out ->
                val hyphen = getString(StringResources.hyphen)
                val checkIn = chk
                    .format(
                        DateTimeFormatter.ofPattern("dd MMM", locale)
                    )
                val checkOut = out
                    .format(
                        DateTimeFormatter.ofPattern("dd MMM yyyy", locale)
                    )
                activity_details_people_toolbar_date_value.text =
                    "$checkIn $hyphen $checkOut"
            } ?: run {
                activity_details_people_toolbar_date_value.text =
                    getString(StringResources.select_your_dates)

            }
        } else {
            activity_details_people_toolbar_date_value.hide()
            activity_details_people_toolbar_date_text.hide()
            activity_details_people_toolbar_date_icon.hide()
            activity_details_people_toolbar_divider.hide()
        }
    }

    private fun setGesturesEnabled(map: GoogleMap, isTouchEnabled: Boolean) {
        // With gestures off the map does not pan or zoom, and addMapMarker then turns taps into
        // navigation.
        map.uiSettings
            .setAllGesturesEnabled(isTouchEnabled)
    }

    private fun isValidLocation(latLng: LatLng) = latLng != defaultLatLng

    /**
     * The region is written first, and the pin icon is hidden when it is blank. With a named
     * partner, the text is then replaced by the full address, so the region remains only when the
     * partner has no name. The map card, the map and the two click bindings are set up only for a
     * real location; a null partner leaves everything but the region text untouched.
     */
    private fun bindLocation(partner: Partner?, activityId: String, activityName: String?, mapCenter: LatLng) {
        val address =
            partner.getRegion()
        activity_details_location_partner_address.text = address
        activity_details_location_partner_icon.setGoneUnless(!address.isBlank())



        if (partner?.name != null) {

            if (isValidLocation(mapCenter)) {

                // The map is fetched asynchronously. Once it is stored, the view model is told to
                // show it, and the mapState observer draws the marker only after this has
                // happened.
                mapFragment.getMapAsync {
                    logWarning(TAG, "bindActivity getMapAsync $it")

                    setGoogleMap(it)

                    viewModel.showMap()
                }

                activity_details_location_map_card_view.bindThrottledTouch({
                    logWarning(TAG, "bindActivity upsell_activity_details_partner_card click $it")

                    viewModel.navigateToFullScreenMap(
                        activityId,
                        activityName,
                        partner
                    )
                }, { _: Throwable ->
                    logDebug(TAG, "Error binding throttled touch for partner details card.")
                })

                activity_details_location_partner_address.bindThrottledTouch({
                    logWarning(TAG, "bindActivity upsell_activity_details_partner_address click $it")

                    viewModel.navigateToFullScreenMap(
                        activityId,
                        activityName,
                        partner
                    )
                }, { _: Throwable ->
                    logDebug(TAG, "Error binding throttled touch for partner address.")
                })

                activity_details_location_map_card_view.show()
                mapFragment.view?.show()

            } else {
                activity_details_location_map_card_view.hide()
                mapFragment.view?.hide()
            }

            activity_details_location_partner_address.text =
                partner.getAddress()
        }
    }

    /**
     * A null info leaves the section untouched. Otherwise all experience views are removed and
     * rebuilt, so repeated binds do not add duplicates. Each view is inflated with attachToRoot =
     * false and then added by hand.
     */
    private fun bindIncludedExperiences(
        info: FullInfo?,
        includedExperiences: List<Experience>?
    ) {
        logWarning(TAG, "bindActivity child count ${activity_details_included_component.childCount}")

        info?.run {
            val areThereAny = !includedExperiences.isNullOrEmpty()
            activity_details_included_label.setGoneUnless(areThereAny)
            activity_details_included_component.setGoneUnless(areThereAny)

            activity_details_included_component.removeAllViews()
            if (areThereAny) {
                (includedExperiences ?: emptyList()).forEach { experience ->
                    val experienceView = ExperienceViews.inflateExperience(
                        layoutInflater,
                        activity_details_included_component,
                        experience,
                        LayoutResources.rv_experience_component,
                        false
                    )

                    activity_details_included_component.addView(experienceView)
                }
            }

            logWarning(TAG, "bindActivity child count ${activity_details_included_component.childCount}")
        }
    }

    private fun bindImages(images: List<ItemImage>?, transitionTime: Boolean) {
        // When the flag is true, images are centre-cropped; otherwise the adapter gets no request
        // options. A new adapter is set on each bind, and the page indicator is re-linked to the
        // pager.
        val requestOptions = if (transitionTime) RequestOptions().centerCrop() else null

        activity_details_view_pager.adapter = ImagePagerAdapter(
            this@UpsellActivityDetailsActivity,
            images ?: emptyList(),
            requestOptions
        )

        findViewById<com.rd.PageIndicatorView>(ResourceIds.activity_details_page_indicator).setViewPager(activity_details_view_pager)
    }

    /**
     * Collapsed shows five lines and expanded removes the limit; the label switches between "read
     * more" and "read less".
     */
    private fun setupDescriptionReadMore() {
        activity_details_description_read_more.setOnClickListener {
            if (descriptionExpanded) {
                descriptionExpanded = false
                activity_details_description_read_more.text = getString(StringResources.box_option_read_more)
                activity_details_description.maxLines = 5
            } else {
                descriptionExpanded = true
                activity_details_description_read_more.text = getString(StringResources.box_option_read_less)
                activity_details_description.maxLines = Int.MAX_VALUE
            }
        }
    }

    /**
     * The caller passes the activity's people number as partnerName, so that is what the
     * guest-count field shows. The COVID notice needs a visible price and a partner whose
     * certifications include COVID_19; a null partner or list counts as false.
     */
    private fun bindHeader(
        name: String?,
        partnerName: String?,
        partner: Partner?
    ) {
        activity_details_people_toolbar_guest_count.text = partnerName
        activity_details_title.text = name

        val showCovidInfo = viewModel.isPriceVisible &&
            partner?.certifications
                ?.contains(Partner.Certification.COVID_19) == true

        bindCovidInfo(showCovidInfo)
    }


    private fun bindDescription(description: String?) {
        description?.let {
            activity_details_description.text = description

            // lineCount is known only after layout, so the check is posted. Text longer than five
            // lines is clipped and gets a "read more" button unless the user has already expanded
            // it. A null description keeps the previous text.
            activity_details_description.post {
                if (activity_details_description.lineCount > 5) {
                    if (!descriptionExpanded) {
                        activity_details_description.maxLines = 5
                        activity_details_description_read_more.show()
                    }
                }
            }
        }
    }

    private fun setTotalPrice(price: LocalPrice?, locale: Locale?) {
        ifAllNotNull(upsell_activity_details_total_pay_value_label, price, PriceFormatter(locale))
    }

    /**
     * All taps are throttled before they reach the view model, and the final callback clears the
     * focused view when the view model asks for it.
     */
    private fun bindClicks() {
        val callCta = upsell_activity_details_cta_button.clicksThrottle()
        val reviewsClicks = activity_details_reviews.clicksThrottle()
        val timeBarClick = activity_details_people_toolbar_clickable_area.clicksThrottle()
        val extraNightsBannerClick = activity_details_extra_night_banner_clickable_area.clicksThrottle()
        val readMoreBannerClick = activity_details_box_information_cta_read_more.clicksThrottle()
        // the action bar opens the price breakdown only while its button is visible
        val priceBreakDownClick = upsell_activity_details_action_bar.clicksThrottle().filter {
            upsell_activity_details_price_breakdown_open_button.visibility == View.VISIBLE
        }
        viewModel.bindClicks(
            callCta,
            reviewsClicks,
            timeBarClick,
            extraNightsBannerClick,
            readMoreBannerClick,
            priceBreakDownClick,
            { currentFocus?.clearFocus() }
        )
    }

    /**
     * The button starts with the clock icon and padding; bindActionBar later replaces the icon and
     * the text for each activity type.
     */
    private fun setupCtaButton() {
        upsell_activity_details_cta_button.setAllCaps(true)
        upsell_activity_details_cta_button.setCompoundDrawablesWithIntrinsicBounds(getDrawable(DrawableIds.ic_clock_white), null, null, null)
        upsell_activity_details_cta_button.compoundDrawablePadding =
            resources.getDimension(DimenIds.upsell_activity_details_drawable_padding).toInt()
    }

    /**
     * The CHANGING type animates children that resize inside the same parent, such as an expanding
     * description. Both layouts must already carry a LayoutTransition for the reads here to work.
     */
    private fun setupLayoutTransitions() {
        val contentTransition = activity_details_content_constraint_layout.layoutTransition
        contentTransition.enableTransitionType(
            LayoutTransition.CHANGING
        )
        activity_details_content_constraint_layout.layoutTransition = contentTransition

        val aboutTransition = activity_activity_details_about.layoutTransition
        aboutTransition.enableTransitionType(
            LayoutTransition.CHANGING
        )
        activity_activity_details_about.layoutTransition = aboutTransition
    }


    companion object {
        private const val TAG = "UpsellActivityDetailsActivity"
        /**
         * The intent extra key that readParameters requires; the tags below locate the date picker
         * and loading dialog in the fragment manager.
         */
        private const val PARAMETERS_BUNDLE = "$TAG.parameters"
        private const val DATE_PICKER_FRAGMENT_TAG =
            "$TAG.DatePickerFragment"
        private const val LOADING_DIALOG_TAG = "$TAG.loadingDialogTag"
    }

}
