/*
 * Shows the details of one upcoming booking: dates, guests, address, partner actions, a
 * free-cancellation note, component experiences, supplemental charges, restrictions and a static
 * map picture. onCreate builds the layout, wires throttled click streams to the view model,
 * registers LiveData observers and attaches the restrictions adapter, and only then creates the
 * lite-mode MapView. The observers deliver once the activity is started, so bindMap always finds
 * mapView assigned. Each booking emitted by the view model goes through bindDetails, which hands
 * it to the bind helpers; each helper fills and shows or hides its own section. Navigation actions
 * come back through createBehaviourFactory. Two flags hold the expanded state of the restrictions
 * and supplemental charges sections and are shared between the bind code and the toggle listeners.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upcoming.activities

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapters.ActivitiesAdapter
import app.adapters.ImagePagerAdapter
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import app.booking.form.CreatorViewModelFactory
import app.navigation8.DorleTecCommand
import app.navigation8.CancellationPolicyCommand
import app.info.toRestrictionInfos
import app.voucher2.toLatLng
import navigation2.NavigationAction
import com.norvino.beneficiary.R
import app.util3.spannedWithLineBreaks
import app.ui.RoundedBorderBitmaps
import app.ui.UiHelper
import app.ui.state.UpcomingExperienceDetailViewModel
import app.util.replacePlaceholderIgnoreCase
import app.vouchers.ui.bookingDateLabel
import app.vouchers.ui.endDateText
import app.vouchers.ui.startDateText
import app.vouchers.ui.ExperienceViews
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.card.MaterialCardView
import com.rd.PageIndicatorView
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getFullAddress
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Experience
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalRestrictions
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.StatusBadgeView
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import org.threeten.bp.format.DateTimeFormatter
import com.google.android.gms.maps.CameraUpdateFactory
import ui.binding.ToolbarStyle
import ui.binding.applyBackArrow
import java.util.Locale

/**
 * The view model is built from the voucher id extra, and back presses are routed to it rather than
 * closing the screen directly.
 */
class UpcomingExperienceDetailActivity :
    BaseNorvinoBehaviourActivity<UpcomingExperienceDetailViewModel>() {
    /**
     * Read and flipped only by the supplemental charges toggle listener; it starts false, so the
     * first tap shows the details text and switches the label to the hide wording.
     */
    private var supplementalChargesExpanded = false
    /**
     * bindRestrictions resets this to false whenever a list of more than three items is bound, so
     * the button label and the adapter's show-all state agree after a rebind.
     */
    private var restrictionsExpanded = false
    /**
     * Assigned at the end of onCreate; bindMap dereferences it, so binding must not happen before
     * onCreate finishes.
     */
    private lateinit var mapView: MapView
    /**
     * Created with the activity, so setupRestrictionsRecycler, bindRestrictions and the toggle
     * listener all work on this one instance whatever order they run in.
     */
    private val restrictionsAdapter = ActivitiesAdapter()

    private fun bindDetails(
        details: BoxBookingDetails,
        locale: Locale,
    ) {
        // Runs for every non-null booking the view model emits, paired with the locale that came
        // with it; the sections are redrawn from this booking's data.
        bindActions(details)
        bindDates(details, locale)
        bindPartnerDetails(details)
        bindFreeCancellation(details, locale)
        bindComponents(details.components)
        bindSupplementalCharges(details.partner?.supplementalCharges)
        bindRestrictions(details.restrictions)
        bindMap(details)
    }

    private fun bindPartnerDetails(details: BoxBookingDetails) {
        findViewById<TextView>(R.id.upcoming_experience_detail_guests_value).text = details.peopleNumber
        findViewById<TextView>(R.id.upcoming_experience_detail_name).text = details.upcomingExperienceName
        // getFullAddress is called on a possibly null partner; an empty result hides the whole
        // address group and leaves the value text untouched.
        val address = details.partner.getFullAddress()
        setGoneUnless(
            findViewById<Group>(R.id.upcoming_experience_detail_address_group),
            address.isNotEmpty(),
        )
        if (address.isNotEmpty()) {
            findViewById<TextView>(R.id.upcoming_experience_detail_address_value).text = address
        }

        // The separator under the address stays visible if either line exists. For example, a
        // booking with no address but a phone number still shows it.
        setGoneUnless(
            findViewById(R.id.upcoming_experience_detail_address_separator),
            address.isNotEmpty() || !details.partner?.phoneNumber.isNullOrBlank(),
        )
        // Only the text is set here, formatted by the view model; whether the phone group is
        // visible is decided in bindActions.
        if (!details.partner?.phoneNumber.isNullOrBlank()) {
            findViewById<TextView>(R.id.upcoming_experience_detail_phone_value).text = details.partner?.let { viewModel.formatPartnerPhone(it) }
        }
    }

    private fun bindDates(
        details: BoxBookingDetails,
        locale: Locale,
    ) {
        // bookingDateLabel needs this activity as a context in addition to the locale.
        findViewById<TextView>(R.id.upcoming_experience_detail_date).text =
            details.bookingDateLabel(this, locale)

        // The start date text gets its first letter upper-cased, so a lower-case weekday or month
        // name from the locale still starts with a capital.
        findViewById<TextView>(R.id.upcoming_experience_detail_checkin_date).text =
            details.startDateText(locale)
                .capitalize()

        findViewById<TextView>(R.id.upcoming_experience_detail_checkin_year).text = details.startDate.year.toString()
        // The layout is reset to a single centred date first (checkout hidden, guideline at 50%),
        // so binding a booking with no end date undoes an earlier two-date layout.
        findViewById<Group>(R.id.upcoming_experience_detail_checkout_group).visibility = View.GONE
        findViewById<Guideline>(R.id.upcoming_experience_detail_checkin_guideline).setGuidelinePercent(0.5f)

        // With an end date the guideline moves to 27% to leave room for the checkout column, and
        // the checkout group is shown again.
        details.endDate?.let { endDate ->
            findViewById<Guideline>(R.id.upcoming_experience_detail_checkin_guideline).setGuidelinePercent(0.27f)
            findViewById<Group>(R.id.upcoming_experience_detail_checkout_group).visibility = View.VISIBLE

            findViewById<TextView>(R.id.upcoming_experience_detail_checkout_date).text =
                details.endDateText(locale)?.capitalize()

            findViewById<TextView>(R.id.upcoming_experience_detail_checkout_year).text = endDate.year.toString()
        }

        // The pending-reservation card appears only when the status is exactly PENDING.
        setGoneUnless(
            findViewById<MaterialCardView>(R.id.upcoming_experience_detail_pending_reservation_card),
            details.status == BoxBookingDetails.BookingStatus.PENDING,
        )
        findViewById<StatusBadgeView>(R.id.upcoming_experience_detail_status_badge).setupView(details)
    }

    private fun bindFreeCancellation(
        details: BoxBookingDetails,
        locale: Locale,
    ) {
        // Copying the value into a local lets the null check below smart-cast it for format.
        val cancellationDate = details.cancellationUntilDate
        // The note needs both the cancellable flag and a deadline date; either one missing hides
        // it.
        if (details.isCancellable && cancellationDate != null) {
            // The pattern gives a two-digit day and the locale's short month name, for example 5
            // March in an English locale becomes "05 Mar".
            val date = cancellationDate.format(DateTimeFormatter.ofPattern("dd MMM", locale))
            // The booking_date placeholder in the string resource is replaced without regard to
            // case, and the result is turned into styled text with line breaks.
            val textToShow =
                getString(R.string.free_cancelling_message).replacePlaceholderIgnoreCase(
                    "booking_date",
                    date,
                ).spannedWithLineBreaks

            findViewById<TextView>(R.id.upcoming_experience_detail_free_cancellation).text = textToShow
            findViewById<TextView>(R.id.upcoming_experience_detail_free_cancellation).show()
        } else {
            findViewById<TextView>(R.id.upcoming_experience_detail_free_cancellation).hide()
        }
    }

    // The lite-mode map is laid out off screen at the image's size and its snapshot is shown instead.
    private fun bindMap(details: BoxBookingDetails) {
        // The image starts hidden and becomes visible only when the partner yields coordinates;
        // with no partner or no location the map area stays gone.
        findViewById<ImageView>(R.id.upcoming_experience_detail_map).visibility = View.GONE
        details.partner?.toLatLng()?.let {
            mapView.getMapAsync { googleMap ->
                val width = findViewById<ImageView>(R.id.upcoming_experience_detail_map).width
                val height = findViewById<ImageView>(R.id.upcoming_experience_detail_map).height
                mapView.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
                )
                // Laying the detached map out at the origin gives it real bounds, and that is what
                // lets it render and be snapshotted.
                mapView.layout(0, 0, width, height)
                // The marker and camera are set before the load callback is registered, so the
                // snapshot shows the venue pin at the chosen zoom.
                addMapMarker(googleMap, it)
                // The snapshot is taken only after the map reports it has loaded; a null bitmap
                // leaves the image unchanged.
                googleMap.setOnMapLoadedCallback {
                    googleMap.snapshot { mapSnapshot ->
                        mapSnapshot?.let { bitmap ->
                            val borderedBitmap =
                                RoundedBorderBitmaps.createBorderedBitmap(
                                    this,
                                    bitmap,
                                    borderRadius = 5,
                                    borderWidth = 1,
                                    color = R.color.colorNeutralMinus4,
                                )
                            // The bordered drawable replaces whatever the image held before, so a
                            // later binding overwrites an earlier snapshot.
                            findViewById<ImageView>(R.id.upcoming_experience_detail_map).setImageDrawable(borderedBitmap)
                        }
                    }
                }
            }
            // The image is shown as soon as the async request is queued, before any snapshot
            // exists; from then on the map clicks filter in bindButtonActions lets taps through.
            findViewById<ImageView>(R.id.upcoming_experience_detail_map).visibility = View.VISIBLE
        }
    }

    private fun bindRestrictions(
        restrictions: LocalRestrictions?,
    ) {
        // A null restrictions object counts as an empty list, which hides both the section and its
        // top separator.
        val restrictionInfos = restrictions?.toRestrictionInfos() ?: emptyList()
        if (restrictionInfos.isNotEmpty()) {
            findViewById<View>(R.id.upcoming_experience_restrictions).show()
            findViewById<View>(R.id.upcoming_experience_restrictions_top_separator).show()

            // Only lists longer than three get a more/less toggle. For example, five items start
            // collapsed with the "more" label, while three items hide the button.
            val needsToggle = restrictionInfos.size > 3
            // The items are set and show-all is turned off on every binding, so a rebind never
            // keeps an earlier expanded state.
            restrictionsAdapter.setItems(restrictionInfos)
            restrictionsAdapter.setShowAll(false)

            if (needsToggle) {
                restrictionsExpanded = false
                findViewById<TextView>(R.id.activity_details_restrictions_button).text =
                    getString(R.string.ALA_restrictions_more)
            } else {
                findViewById<TextView>(R.id.activity_details_restrictions_button).hide()
            }
        } else {
            findViewById<View>(R.id.upcoming_experience_restrictions).hide()
            findViewById<View>(R.id.upcoming_experience_restrictions_top_separator).hide()
        }
    }

    /**
     * A null value hides the section and its separator; a non-blank value shows both and fills the
     * intro and the details text.
     */
    private fun bindSupplementalCharges(supplementalCharges: String?) {
        supplementalCharges
            ?.let {
                if (!it.isBlank()) {
                    findViewById<View>(R.id.upcoming_experience_supplemental_charges_top_separator).show()
                    findViewById<View>(R.id.upcoming_experience_supplemental_charges).show()

                    // The intro comes from a string resource converted with line breaks, while the
                    // charges text itself is set as given; its visibility is left to the toggle
                    // listener.
                    findViewById<TextView>(R.id.activity_details_supplemental_charges_intro).text =
                        getString(R.string.supplemental_charges_intro).spannedWithLineBreaks

                    findViewById<TextView>(R.id.activity_details_supplemental_charges_details).text = it
                }
            } ?: run {
            findViewById<View>(R.id.upcoming_experience_supplemental_charges_top_separator).hide()
            findViewById<View>(R.id.upcoming_experience_supplemental_charges).hide()
        }
    }

    private fun bindActions(details: BoxBookingDetails) {
        val partnerData = details.partner
        // Phone and directions availability drive four visibility decisions below; directions need
        // the partner to produce coordinates.
        val hasPhone = !partnerData?.phoneNumber.isNullOrBlank()
        val hasDirections = partnerData?.toLatLng() != null

        // The horizontal separator shows if at least one action exists; the vertical one only when
        // both sit side by side. For example, phone only gives a horizontal separator and no
        // vertical one.
        setGoneUnless(
            findViewById(R.id.upcoming_experience_detail_actions_separator),
            hasPhone || hasDirections,
        )
        setGoneUnless(
            findViewById(R.id.upcoming_experience_detail_actions_vertical_separator),
            hasPhone && hasDirections,
        )
        setGoneUnless(
            findViewById<Group>(R.id.upcoming_experience_detail_phone_group),
            hasPhone,
        )
        setGoneUnless(
            findViewById<Group>(R.id.upcoming_experience_detail_directions_group),
            hasDirections,
        )

        // The pager and its indicator are bound only when an image list is present; the indicator
        // is attached to the same pager instance so its dots follow paging.
        details.images?.let {
            findViewById<ViewPager>(R.id.upcoming_experience_detail_images_pager).adapter =
                ImagePagerAdapter(this, it)
            findViewById<PageIndicatorView>(R.id.upcoming_experience_detail_page_indicator)
                .setViewPager(findViewById(R.id.upcoming_experience_detail_images_pager))
        }
    }

    private fun bindComponents(components: List<Experience>?) {
        // The section exists only in layouts that contain the components container; when it is
        // missing this method does nothing.
        if (findViewById<LinearLayout>(R.id.upcoming_experience_detail_components) != null) {
            // The label and container visibility depend on the list being non-empty, even when the
            // type filter below leaves no items to show.
            val valid = !components.isNullOrEmpty()
            setGoneUnless(findViewById<TextView>(R.id.upcoming_experience_detail_components_label), valid)
            setGoneUnless(findViewById<LinearLayout>(R.id.upcoming_experience_detail_components), valid)

            // The container is cleared before adding, so repeated bindings do not stack duplicate
            // rows.
            findViewById<LinearLayout>(R.id.upcoming_experience_detail_components).removeAllViews()
            if (valid) {
                // Only items of type COMPONENT are inflated, each with the component row layout;
                // the container is passed as the parent and the view is then added explicitly.
                components
                    .orEmpty()
                    .filter { experience ->
                        experience.type == Experience.ExperienceType.COMPONENT
                    }.forEach { component ->
                        val componentView =
                            ExperienceViews.inflateExperience(
                                layoutInflater,
                                findViewById(R.id.upcoming_experience_detail_components),
                                component,
                                R.layout.rv_experience_component,
                            )
                        findViewById<LinearLayout>(R.id.upcoming_experience_detail_components).addView(componentView)
                    }
            }
        }
    }

    private fun initRecyclerView() {
        setupRestrictionsRecycler()
    }

    private fun initListeners() {
        bindButtonActions()
        setupRestrictionsToggle()
        setupSupplementalChargesToggle()
    }

    private fun initLayout() {
        // setContentView must come first because every later setup step looks views up by id.
        setContentView(R.layout.activity_upcoming_experience_detail)
        setupLayoutTransition()
        setupToolbar()
        setupTouchListener()
    }

    // Animates size changes of children when sections are expanded or collapsed.
    private fun setupLayoutTransition() {
        // The constraint layout's existing transition is used without a null check, so the layout
        // must supply one.
        val constraintLayout = findViewById<ConstraintLayout>(R.id.upcoming_experience_constraint_layout)
        val layoutTransition = constraintLayout.layoutTransition
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        constraintLayout.layoutTransition = layoutTransition
    }

    private fun observeViewModel() {
        with(viewModel) {
            // The pair is destructured into booking and locale; a null booking is logged but
            // changes nothing on screen.
            bookingLive.observe(this@UpcomingExperienceDetailActivity) { (booking, locale) ->
                Logger.logWarning(
                    "UpcomingExperienceDetailActivity",
                    "initObservables observe booking ($booking), locale ($locale)",
                )
                booking?.let { bindDetails(it, locale) }
            }
            cancellableLive.observe(this@UpcomingExperienceDetailActivity) {
                Logger.logWarning(
                    "UpcomingExperienceDetailActivity",
                    "initObservables observe isCancellable $it",
                )
                // A null value counts as not cancellable; the cancellation action button and the
                // cancelable group are shown one at a time, never together.
                val isCancellable = it == true
                setGoneUnless(
                    findViewById<ConstraintLayout>(R.id.upcoming_experience_detail_cancellation_action_button),
                    isCancellable,
                )
                setGoneUnless(
                    findViewById<Group>(R.id.upcoming_experience_detail_cancelable_group),
                    !isCancellable,
                )
            }
            unitEvents.observe(this@UpcomingExperienceDetailActivity) {
            }
            // The directions button and the three cancellation action views are enabled or
            // disabled together; a null value leaves them as they were.
            cancellationVisibleLive.observe(this@UpcomingExperienceDetailActivity) { isVisible ->
                when (isVisible) {
                    true -> {
                        findViewById<Button>(R.id.upcoming_experience_detail_directions_button).isEnabled = true
                        findViewById<ConstraintLayout>(R.id.upcoming_experience_detail_cancellation_action_button).isEnabled =
                            true
                        findViewById<TextView>(R.id.upcoming_experience_detail_cancellation_action_label).isEnabled = true
                        findViewById<TextView>(R.id.upcoming_experience_detail_cancellation_action_description).isEnabled =
                            true
                    }
                    false -> {
                        findViewById<Button>(R.id.upcoming_experience_detail_directions_button).isEnabled = false
                        findViewById<ConstraintLayout>(R.id.upcoming_experience_detail_cancellation_action_button).isEnabled =
                            false
                        findViewById<TextView>(R.id.upcoming_experience_detail_cancellation_action_label).isEnabled = false
                        findViewById<TextView>(R.id.upcoming_experience_detail_cancellation_action_description).isEnabled =
                            false
                    }

                    else -> {}
                }
            }
        }
    }

    private fun setupTouchListener() {
        // A touch-down anywhere in the scroll view moves focus to the focus holder and away from
        // the focused view; returning false lets the scroll view still handle the gesture.
        findViewById<ScrollView>(R.id.upcoming_experience_detail_parent_layout)
            .setOnTouchListener { _, motionEvent ->
                if (motionEvent.actionMasked ==
                    MotionEvent.ACTION_DOWN
                ) {
                    findViewById<View>(R.id.focusHolder).requestFocus()
                }
                false
            }
    }

    private fun setupToolbar() {
        // An empty title leaves only the back arrow in the toolbar set as the action bar.
        this.title = ""
        setSupportActionBar(findViewById(R.id.upcoming_experience_detail_toolbar))
        supportActionBar?.applyBackArrow(ToolbarStyle.LIGHT)
    }

    private fun bindButtonActions() {
        with(viewModel) {
            // Each view yields a throttled click stream; together they go to the view model's
            // bindClicks.
            val directionsClicks = findViewById<Button>(R.id.upcoming_experience_detail_directions_button).clicksThrottle()
            val partnerPhoneClicks = findViewById<Button>(R.id.upcoming_experience_detail_call_partner_button).clicksThrottle()
            val passClicks = findViewById<FrameLayout>(R.id.upcoming_experience_detail_pass_button).clicksThrottle()
            val cancellationClicks =
                findViewById<ConstraintLayout>(R.id.upcoming_experience_detail_cancellation_action_button).clicksThrottle()
            val cancellationPolicyClicks =
                findViewById<TextView>(R.id.upcoming_experience_detail_cancellation_policy_button).clicksThrottle()
            val cancellationActionPolicyClicks =
                findViewById<Button>(R.id.upcoming_experience_detail_cancellation_action_policy_button).clicksThrottle()
            // Map taps go through only while the map image is visible, which bindMap arranges only
            // for partners with coordinates.
            val mapClicks =
                findViewById<ImageView>(R.id.upcoming_experience_detail_map).clicksThrottle().filter {
                    findViewById<View>(
                        R.id.upcoming_experience_detail_map,
                    ).visibility == View.VISIBLE
                }
            // All click streams are handed over at once; the onNext callback clears focus from
            // whichever view holds it.
            bindClicks(
                directionsClick = directionsClicks,
                callPartnerClick = partnerPhoneClicks,
                passClick = passClicks,
                cancellationActionButtonClick = cancellationClicks,
                cancellationPolicyClick = cancellationPolicyClicks,
                cancellationActionPolicyClick = cancellationActionPolicyClicks,
                openToFullScreenMapClick = mapClicks,
                onNext = {
                    currentFocus?.clearFocus()
                },
            )
        }
    }

    private fun setupRestrictionsRecycler() {
        findViewById<RecyclerView>(R.id.activity_activity_details_restrictions_recycler_view).apply {
            // Change animations are turned off, so items changed on the list are not cross-faded.
            val animator = DefaultItemAnimator()
            animator.supportsChangeAnimations = false
            itemAnimator = animator
            adapter = restrictionsAdapter
        }
    }

    private fun setupRestrictionsToggle() {
        // One tap flips the flag, the label and the adapter's show-all state together, keeping the
        // three in step.
        findViewById<TextView>(R.id.activity_details_restrictions_button).setOnClickListener {
            if (restrictionsExpanded) {
                restrictionsExpanded = false
                findViewById<TextView>(R.id.activity_details_restrictions_button).text =
                    getString(R.string.ALA_restrictions_more)
                restrictionsAdapter.setShowAll(false)
            } else {
                restrictionsExpanded = true
                findViewById<TextView>(R.id.activity_details_restrictions_button).text =
                    getString(R.string.ALA_restrictions_less)
                restrictionsAdapter.setShowAll(true)
            }
        }
    }

    private fun setupSupplementalChargesToggle() {
        findViewById<TextView>(R.id.activity_details_supplemental_charges_button).setOnClickListener {
            // The flag, the button label and the details text visibility change together on each
            // tap.
            if (supplementalChargesExpanded) {
                supplementalChargesExpanded = false
                findViewById<TextView>(R.id.activity_details_supplemental_charges_button).text =
                    getString(R.string.supplemental_charges_details_view)
                findViewById<TextView>(R.id.activity_details_supplemental_charges_details).hide()
            } else {
                supplementalChargesExpanded = true
                findViewById<TextView>(R.id.activity_details_supplemental_charges_button).text =
                    getString(R.string.supplemental_charges_details_hide)
                findViewById<TextView>(R.id.activity_details_supplemental_charges_details).show()
            }
        }
    }

    private fun addMapMarker(
        googleMap: GoogleMap,
        venuePostition: LatLng,
    ) {
        // The pin icon is built from the application context, not the activity.
        val context: Context = applicationContext
        val venueMarkerIcon =
            UiHelper.getPinIcon(
                context,
                R.drawable.ic_pin_location_house,
            )

        // Clearing the map first leaves exactly one marker when the booking is bound again.
        googleMap.clear()
        googleMap.addMarker(
            MarkerOptions()
                .position(venuePostition)
                .icon(venueMarkerIcon),
        )
        // The camera jumps without animation to the venue at zoom level 8.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(venuePostition, 8f))
    }

    override fun createViewModel(): UpcomingExperienceDetailViewModel {
        // A missing extra becomes an empty voucher id rather than null.
        val voucherId = intent.getStringExtra(VOUCHER_ID_KEY).orEmpty()
        val factory =
            CreatorViewModelFactory {
                UpcomingExperienceDetailViewModel(application, voucherId, javaClass.simpleName)
            }
        return ViewModelProviders
            .of(this, factory)[UpcomingExperienceDetailViewModel::class.java]
    }

    /**
     * The handler returns true for the three actions it handles and false for any other, leaving
     * those unhandled here.
     */
    override fun createBehaviourFactory(): ActivityEventHandler =
        ActivityEventBinding(this) {
            when (it) {
                is NavigationAction.VoucherDetails2 -> {
                    DorleTecCommand(this, it.voucherId).navigate()
                    true
                }
                is NavigationAction.VoucherPayment -> {
                    CancellationPolicyCommand(this, it.voucherId, it.label, it.scale).navigate()
                    true
                }
                is NavigationAction.Transition -> {
                    finish()
                    // The transition is overridden right after finish, so the closing animation
                    // uses the resources carried by the action.
                    overridePendingTransition(it.enterAnimRes, it.exitAnimRes)
                    true
                }
                else -> {
                    false
                }
            }
        }

    /**
     * super is not called, so the back press does not close the activity here; the view model's
     * onCancelClick decides what follows.
     */
    override fun onBackPressed() {
        viewModel.onCancelClick()
    }

    /**
     * Layout, listeners, observers and the recycler are set up before the map view is created; the
     * map is needed only once a booking is bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLayout()
        initListeners()
        observeViewModel()
        initRecyclerView()

        // Any map state saved under the bundle key is passed back to the new MapView.
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY)
        }
        // Lite mode makes the map render as a static image with no toolbar and no zoom controls;
        // bindMap snapshots that image.
        mapView = MapView(this, GoogleMapOptions().mapToolbarEnabled(false).zoomControlsEnabled(false).liteMode(true))
        mapView.onCreate(mapViewBundle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This makes sure a bundle exists under the map key, adding an empty one only when none is
        // present.
        var mapViewBundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY)
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null new intent falls back to the current one; the view model receives the voucher id,
        // empty if the extra is missing.
        val newVoucherId = (intent ?: getIntent())?.getStringExtra(VOUCHER_ID_KEY).orEmpty()
        viewModel.voucherId = newVoucherId
    }

    companion object {
        /**
         * Key for the voucher id extra, read in createViewModel and onNewIntent.
         */
        const val VOUCHER_ID_KEY = "UpcomingExperienceDetailActivity.voucherId"
        const val MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey"
    }
}
