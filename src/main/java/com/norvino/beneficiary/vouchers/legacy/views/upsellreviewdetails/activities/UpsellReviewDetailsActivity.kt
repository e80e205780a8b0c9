/*
 * Shows the details of a booking for the user to review before confirming it. The view model is
 * built from two required intent extras, and its LiveData streams drive the whole screen. onCreate
 * inflates the layout, wires clicks and the restrictions list, then starts observing, so every
 * callback finds its views in place. Each booking emission re-binds every section through
 * bindBooking in a fixed order. Expand and collapse state and the loading flag live in fields that
 * the toggles and observers flip, while bottom sheets and the price breakdown go through a
 * controller that is released in onDestroy.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellreviewdetails.activities

import android.animation.LayoutTransition
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CancellationPolicyInfo
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.PlusProductInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalRestrictions
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.fragments.PriceBreakdownFragment
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownFragmentParameters
import com.norvino.beneficiary.vouchers.legacy.views.widget.LoadingView
import com.norvino.beneficiary.vouchers.legacy.views.widget.sourcebox.SourceBoxInfoBottomSheetParameters
import app.adapters.ActivitiesAdapter
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import app.voucher2.bookingPrice
import app.voucher2.formatEndDate
import app.voucher2.formatStartDate
import app.voucher2.hasPositivePrice
import app.voucher2.resolveBookingStatus
import app.navigation8.UpsellSuccessDetailsCommand
import app.util.formatDateOrNull
import app.util.ifAllNotNull
import app.util.minusDaysAsHours
import app.util.replacePlaceholderIgnoreCase
import app.booking.form.CreatorViewModelFactory
import app.ui.LocalPriceCalculator
import app.ui.UiHelper
import app.util3.spannedWithLineBreaks
import app.livedata.combine.distinctUntilChanged
import app.user.mapping.displayName
import app.user.mapping.fullName
import navigation2.NavigationAction
import price.util.formatPrice
import com.norvino.beneficiary.R
import app.info.toRestrictionInfos
import scroll.ScrollHelper
import scrollview.ScrollViewWrapper
import textformat.toTextUserActivities
import ui.binding.applyBackArrow
import app.vouchers.ui.ExperienceViews
import app.vouchers.ui.PriceBreakdownController
import booking.selectors.UpsellReviewDetailsViewModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import java.util.Locale

/**
 * Activity to review an upsell booking before confirming it.
 */
class UpsellReviewDetailsActivity : BaseNorvinoBehaviourActivity<UpsellReviewDetailsViewModel>(),
    PriceBreakdownFragment.Callback {

    /**
     * Set to true by the first booking request event. That event calls showBookingLoading, and
     * every later event only restarts the animations. Nothing resets it for the lifetime of the
     * activity.
     */
    private var loadingStarted = false
    /**
     * Starts false, so the first tap on the supplemental charges button shows the details text and
     * switches the label to the hide string. Only toggleSupplementalCharges changes it.
     */
    private var supplementalChargesExpanded = false
    /**
     * Tracks whether the restrictions list is expanded. bindRestrictions resets it to false
     * whenever the list needs a toggle, so a re-bind leaves the flag, the button label and the
     * adapter's showAll all in the collapsed state.
     */
    private var restrictionsExpanded = false
    /**
     * One adapter instance is shared by the recycler set up in initRestrictionsRecycler and by
     * bindRestrictions and toggleRestrictions, which replace its items and switch setShowAll on
     * it.
     */
    private val restrictionsAdapter = ActivitiesAdapter()
    /**
     * Nullable so that onDestroy can clear and drop it. Every later call goes through ?., so a
     * call after destruction does nothing.
     */
    private var fragmentNavigator: PriceBreakdownController? = null

    /**
     * Runs during construction, before onCreate, so the controller exists before any observer can
     * ask it to show a bottom sheet or the price breakdown.
     */
    init {
        fragmentNavigator = PriceBreakdownController(
            "UpsellReviewDetailsActivity",
            supportFragmentManager
        )
    }

    /**
     * Consumes only the BookingView navigation event, returning true for it. Every other event
     * returns false and is left unhandled here.
     */
    override fun createBehaviourFactory(): ActivityEventHandler =
        ActivityEventBinding(this) { activityEvent ->
            if (activityEvent is NavigationAction.BookingView) {
                // Stops the loading view's animators before leaving, because the loading animation
                // started by a booking request may still be running at this point.
                findViewById<LoadingView>(R.id.upsell_review_details_loading_container).releaseAnimators()
                // Opens the success screen with the activity id and booking carried by the event
                // itself, not with the ones this screen was started with.
                UpsellSuccessDetailsCommand(this, activityEvent.fullActivityId, activityEvent.currentBooking).navigate()
                true
            } else
                false
        }

    override fun onBackPressed() {
        // Back navigation is swallowed while the view model reports canBook as false, so the
        // user cannot leave in the middle of a booking.
        if (viewModel.canBook) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initLayout has to run first, because setContentView is the step that makes every later
        // findViewById call return the views. observeViewModel runs last, so the first emission
        // binds into a screen whose clicks and recycler are already set up.
        initLayout()
        configureCtaButton()
        initInteractions()
        initRestrictionsList()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the loading animators and clears the fragment controller. Setting the field to
        // null turns every later showSourceBoxInfo or showPriceBreakdown call into a no-op.
        findViewById<LoadingView>(R.id.upsell_review_details_loading_container).releaseAnimators()
        fragmentNavigator?.clear()
        fragmentNavigator = null
    }

    /**
     * Binds the included components section (experiences and extra nights).
     */
    private fun bindIncludedComponents(
        boxActivity: BoxActivity,
        currentActivityBooking: CurrentActivityBooking,
        locale: Locale,
    ) {
        // Returns early when the layout has no included-components container. Every step below
        // relies on that container being present.
        if (findViewById<LinearLayout>(R.id.upsell_booking_details_included_components) == null) return

        // Calling let on the nullable list makes this true only when experiences is non-null and
        // holds at least one entry.
        val hasExperiences = boxActivity.basicInfo?.experiences.let { !it.isNullOrEmpty() }
        // Example: check-in on the 10th, check-out on the 13th and a booked duration of 1 give 3 −
        // 1 = 2. If either date is null, the count is 0 − duration, which is clamped to 0.
        val extraNightCount =
            getExtraNightsCountFromBooking(booking = currentActivityBooking)

        // This separator and the three views below are all gone when there are no experiences.
        // bindBoxInformation, which runs later in bindBooking, sets this separator again, so its
        // choice is the one that sticks.
        findViewById<View>(R.id.upsell_booking_details_separator_check_in)
            .setGoneUnless(hasExperiences)
        findViewById<TextView>(R.id.upsell_booking_details_included_label)
            .setGoneUnless(hasExperiences)
        findViewById<TextView>(R.id.upsell_booking_details_guests_label)
            .setGoneUnless(hasExperiences)
        findViewById<LinearLayout>(R.id.upsell_booking_details_included_components)
            .setGoneUnless(hasExperiences)
        // Must run before addExtraNightsComponent, because addIncludedExperiences starts with
        // removeAllViews and would otherwise wipe an extra nights row that had already been
        // appended.
        addIncludedExperiences(
            addExperience = hasExperiences,
            state = boxActivity,
            loading = false
        )

        addExtraNightsComponent(
            extraNightsAvailable = false,
            extraNightCount = extraNightCount,
            currentActivityBooking = currentActivityBooking,
            locale = locale
        )
    }

    /**
     * Populates the customer/booking section: full name, phone, email,
     * special requests/extra info and optional billing details. All
     * values come from the [CurrentActivityBooking]; billing-details visibility is
     * gated on whether the booking has a positive price.
     */
    private fun bindPersonalDetails(
        boxActivity: BoxActivity,
        currentActivityBooking: CurrentActivityBooking,
    ) {
        // All the personal and billing fields below read from this one userInfo object, so the
        // billing phone and email match the personal ones.
        val userInfo = currentActivityBooking.userInfo

        findViewById<TextView>(R.id.upsell_booking_details_personal_details_name_value).text =
            userInfo.fullName()

        findViewById<TextView>(R.id.upsell_booking_details_personal_details_phone_value).text =
            userInfo.displayName()

        findViewById<TextView>(R.id.upsell_booking_details_personal_details_email_value).text =
            userInfo.email

        val specialRequirement = currentActivityBooking.additionalRequirements
        // A null or blank requirement still writes the placeholder string, but the group holding
        // it is hidden by the next statement.
        findViewById<TextView>(
            R.id.upsell_booking_details_personal_details_special_requests_value,
        ).text =
            if (specialRequirement.isNullOrBlank()) {
                getString(R.string.additional_requirement_empty)
            } else {
                specialRequirement
            }

        findViewById<Group>(R.id.upsell_booking_details_special_requests_group)
            .setGoneUnless(!specialRequirement.isNullOrBlank())

        // The partner note is the string resource run through toTextUserActivities with the
        // activity, so its text depends on the activity data.
        findViewById<TextView>(R.id.upsell_booking_details_special_requests_partner_text).text =
            getString(R.string.special_requirement_extra_info)
                .toTextUserActivities(boxActivity)

        // Billing details are shown only when hasPositivePrice() is true. In the other branch the
        // group is hidden and its text fields are left as they were.
        val isBillingInfoAvailable = currentActivityBooking.hasPositivePrice()
        if (isBillingInfoAvailable) {
            findViewById<Group>(R.id.upsell_booking_details_billing_details_group).setGoneUnless(
                true,
            )

            val billingDetails = userInfo.userBillingDetailsInfo
            findViewById<TextView>(R.id.upsell_booking_details_billing_details_name_value).text =
                billingDetails.fullName
            findViewById<TextView>(R.id.upsell_booking_details_billing_details_address_value).text =
                billingDetails.fullAddress
            findViewById<TextView>(R.id.upsell_booking_details_billing_details_phone_value).text =
                userInfo.displayName()
            findViewById<TextView>(R.id.upsell_booking_details_billing_details_email_value).text =
                userInfo.email
        } else {
            findViewById<Group>(R.id.upsell_booking_details_billing_details_group).setGoneUnless(
                false,
            )
        }
    }

    /**
     * Populates the booking status indicator — a green confirmed variant when the
     * [DateAvailability.Status] is `AVAILABLE`, or a warning variant with a
     * clock icon when it is `PROVISIONAL`. The confirmed variant uses a 17dp icon,
     * the warning variant wraps the icon content.
     */
    private fun bindInstantStatus(availabilityStatus: DateAvailability.Status) {
        // Any status other than AVAILABLE or PROVISIONAL leaves the card, texts and icon exactly
        // as the layout or a previous bind left them.
        if (availabilityStatus == DateAvailability.Status.AVAILABLE) {
            findViewById<MaterialCardView>(R.id.upsell_review_details_instant_container).apply {
                R.color.colorInstantBooking.let {
                    strokeColor = getColor(it)
                }
            }
            findViewById<TextView>(R.id.upsell_review_details_instant_title)
                .apply {
                    R.color.colorInstantBooking.let {
                        setTextColor(getColor(it))
                    }
                }.setText(R.string.upsell_review_confirmed_title)
            findViewById<TextView>(R.id.upsell_review_details_instant_message)
                .apply {
                    R.color.colorInstantBooking.let {
                        setTextColor(getColor(it))
                    }
                }.setText(R.string.upsell_review_confirmed_message)
            // The safe cast means the icon size and margin change only when the icon sits in a
            // ConstraintLayout. With other layout params the drawable still changes but the size
            // does not.
            findViewById<ImageView>(R.id.upsell_review_details_instant_icon)
                .apply {
                    setImageDrawable(getDrawable(R.drawable.ic_instant_green))
                }
                .layoutParams
                .let { it as? ConstraintLayout.LayoutParams }
                ?.apply {
                    // Example: on a 2.0 density screen, 17 dp becomes 34 px for both height and
                    // width.
                    height = 17.dpToPx()
                    width = 17.dpToPx()
                    topMargin = resources.getDimensionPixelSize(R.dimen.quarter_margin)
                }
        } else if (availabilityStatus == DateAvailability.Status.PROVISIONAL) {
            findViewById<MaterialCardView>(R.id.upsell_review_details_instant_container).apply {
                strokeColor = getColor(R.color.colorWarning)
            }
            findViewById<TextView>(R.id.upsell_review_details_instant_title)
                .apply {
                    setTextColor(getColor(R.color.colorWarningPlus))
                }.setText(R.string.upsell_review_confirmation_required_title)
            findViewById<TextView>(R.id.upsell_review_details_instant_message)
                .apply {
                    setTextColor(getColor(R.color.colorWarningPlus))
                }.setText(R.string.upsell_review_confirmation_required_message)
            findViewById<ImageView>(R.id.upsell_review_details_instant_icon)
                .apply {
                    setImageDrawable(getDrawable(R.drawable.ic_clock_yellow))
                }
                .layoutParams
                .let { it as? ConstraintLayout.LayoutParams }
                ?.apply {
                    // Resets the size to wrap content and the top margin to 0, undoing the fixed
                    // 17 dp size if the confirmed variant was bound earlier.
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    topMargin = 0
                }
        }
    }

    /**
     * Multiplies by the display density and truncates toward zero, for example 17 × 2.625 = 44.625
     * becomes 44 px.
     */
    private fun Int.dpToPx(): Int = (this * resources.displayMetrics.density).toInt()

    /**
     * Binds every booking section in sequence, then the total price.
     */
    private fun bindBooking(
        boxActivity: BoxActivity,
        currentActivityBooking: CurrentActivityBooking,
        locale: Locale,
    ) {
        // A null status from resolveBookingStatus skips the status indicator entirely.
        currentActivityBooking.resolveBookingStatus()?.let { bindInstantStatus(it) }
        bindActivityInfo(boxActivity, currentActivityBooking, locale)
        // This order matters: bindIncludedComponents and bindBoxInformation both set the check-in
        // separator's visibility, and bindBoxInformation runs later, so its setting wins.
        bindIncludedComponents(boxActivity, currentActivityBooking, locale)
        bindBoxInformation(currentActivityBooking)
        bindSupplementalCharges(
            boxActivity.basicInfo?.partner?.supplementalCharges,
        )
        bindRestrictions(boxActivity.restrictions)
        bindPersonalDetails(boxActivity, currentActivityBooking)
        // The total-to-pay label is bound last, from bookingPrice() and a PriceTextBinder for the
        // same locale the other sections use.
        ifAllNotNull(
            findViewById<TextView>(R.id.upsell_activity_details_total_pay_value_label),
            currentActivityBooking.bookingPrice(),
            PriceTextBinder(locale),
        )
    }

    /**
     * Populates the restrictions card with the restrictions of the activity.
     *
     * The card is hidden entirely when there are no restrictions to show.
     * When more than [MAXIMUM_RESTRICTIONS_SHOWN] entries exist, a "show more" button toggles the full list.
     */
    private fun bindRestrictions(restrictions: LocalRestrictions?) {
        // A null LocalRestrictions becomes an empty list, which hides the card and its top
        // separator and returns early.
        val allRestrictions =
            restrictions?.toRestrictionInfos().orEmpty()
        val hasRestrictions = allRestrictions.isNotEmpty()

        if (!hasRestrictions) {
            findViewById<View>(R.id.upsell_booking_details_restrictions).hide()
            findViewById<View>(R.id.upsell_booking_details_restrictions_top_separator).hide()
            return
        } else {
            findViewById<View>(R.id.upsell_booking_details_restrictions).show()
            findViewById<View>(R.id.upsell_booking_details_restrictions_top_separator).show()
        }

        // With MAXIMUM_RESTRICTIONS_SHOWN at 3, four restrictions give true and show the "more"
        // button, while three give false and hide it.
        val needsExpansion = allRestrictions.size > MAXIMUM_RESTRICTIONS_SHOWN

        // Each bind replaces the items and collapses the list, so a new booking emission never
        // keeps an earlier expanded state.
        restrictionsAdapter.setItems(allRestrictions)
        restrictionsAdapter.setShowAll(false)

        if (needsExpansion) {
            // Reset together with the label so that the next tap in toggleRestrictions expands the
            // list instead of collapsing it.
            restrictionsExpanded = false
            findViewById<TextView>(R.id.activity_details_restrictions_button).text =
                getString(R.string.ALA_restrictions_more)
        } else {
            findViewById<TextView>(R.id.activity_details_restrictions_button).hide()
        }
    }

    /**
     * Shows or hides the Box Information section depending on whether the [PlusProductInformation]
     * has a product.
     */
    private fun bindBoxInformation(currentActivityBooking: CurrentActivityBooking) {
        // Visibility of the section depends on whether a product is present. When it is, the
        // section shows and the check-in separator is hidden; when it is not, the reverse happens.
        val boxInformation = currentActivityBooking.plusProductInfo
        if (boxInformation?.localSbxPlusActivityProduct != null) {
            val name = boxInformation.localSbxPlusActivityProduct?.name
            // The text and image are bound only when the product has a name. The section itself is
            // shown in either case by the statement after this block.
            if (name != null) {
                findViewById<TextView>(R.id.activity_details_box_information_text).apply {
                    // The source_box_title placeholder is replaced by the product name, matching
                    // case-insensitively, before the string is parsed as HTML.
                    this.text = UiHelper.parseHtml(
                        getString(R.string.plus_source_box)
                            .replacePlaceholderIgnoreCase("source_box_title", name),
                    )
                }
                // Uses only the first image. A missing or empty URL loads the placeholder drawable
                // directly, and a real URL loads with the same drawable as its placeholder.
                boxInformation.localSbxPlusActivityProduct?.images?.firstOrNull()?.url.let {
                    if (it.isNullOrEmpty()) {
                        ImageLoader.loadResource(
                            R.drawable.ic_box_placeholder,
                            findViewById<ImageView>(R.id.activity_details_box_information_box_image),
                        )
                    } else {
                        ImageLoader.loadUrl(
                            it,
                            findViewById<ImageView>(R.id.activity_details_box_information_box_image),
                            R.drawable.ic_box_placeholder,
                        )
                    }
                }
                findViewById<View>(R.id.activity_details_box_information).show()
            }
            findViewById<View>(R.id.activity_details_box_information).show()
            findViewById<View>(R.id.upsell_booking_details_separator_check_in).hide()
        } else {
            findViewById<View>(R.id.activity_details_box_information).hide()
            findViewById<View>(R.id.upsell_booking_details_separator_check_in).show()
        }
    }

    /**
     * Populates the supplemental-charges expandable section.
     */
    private fun bindSupplementalCharges(supplementalCharges: String?) {
        // A null text hides the section and its separator. A blank but non-null text changes
        // nothing, because the let block then returns Unit and the elvis branch is not taken.
        supplementalCharges?.let { text ->
            if (!text.isBlank()) {
                findViewById<View>(R.id.upsell_booking_details_supplemental_charges).show()
                findViewById<View>(R.id.upsell_booking_details_separator_components).show()

                findViewById<TextView>(R.id.activity_details_supplemental_charges_intro).apply {
                    this.text =
                        getString(R.string.supplemental_charges_intro).spannedWithLineBreaks
                }

                // The details text is set here, but its visibility is left to
                // toggleSupplementalCharges, which shows or hides it on each tap.
                findViewById<TextView>(R.id.activity_details_supplemental_charges_details).apply {
                    this.text = text
                }
            }
        } ?: run {
            findViewById<View>(R.id.upsell_booking_details_supplemental_charges).hide()
            findViewById<View>(R.id.upsell_booking_details_separator_components).hide()
        }
    }

    /**
     * Adds an extra nights component with its price to the included components
     * when extra nights are available and the booking dates and availability are known.
     */
    private fun addExtraNightsComponent(
        extraNightsAvailable: Boolean,
        extraNightCount: Int,
        currentActivityBooking: CurrentActivityBooking,
        locale: Locale,
    ) {
        val startDateAsLocalDate = currentActivityBooking.selectedDate
        val endDateAsLocalDate = currentActivityBooking.checkOutDate
        val bookingAvailability = currentActivityBooking.bookingAvailability
        val currencyCode = currentActivityBooking.totalToPay.currencyCode
        // Returns without adding anything when the flag is false or when either date or the
        // availability is missing.
        if (!extraNightsAvailable || startDateAsLocalDate == null || endDateAsLocalDate == null || bookingAvailability == null) return

        // The price calculated from the currency, dates, duration and availability is the receiver
        // of run, and formatPrice(this, locale) formats it. A count equal to
        // EXTRA_NIGHT_COUNT_SELECTED (1) uses the singular string. Any other count fills the
        // extra_nights_number placeholder, so 2 becomes "2".
        LocalPriceCalculator.calculateLocalPrice(
            currencyCode,
            startDateAsLocalDate,
            currentActivityBooking.bookingDuration,
            bookingAvailability,
            endDateAsLocalDate,
        ).run {
            (if (extraNightCount == EXTRA_NIGHT_COUNT_SELECTED) getString(R.string.offer_extra_night_breakfast)
            else getString(R.string.offer_extra_nights_breakfast).replacePlaceholderIgnoreCase(
                ACTIVITY_EXTRA_NUMBER_KEY,
                extraNightCount.toString(),
            ))
                .let { extraNightString ->
                    ExperienceViews.inflateUpsellExtraNights(
                        layoutInflater,
                        findViewById<LinearLayout>(R.id.upsell_booking_details_included_components),
                        formatPrice(this, locale),
                        extraNightString,
                        R.layout.rv_upsell_extra_nights_included,
                    )
                }
        }.also {
            // Whatever view the run block returns is appended after the experience rows that
            // addIncludedExperiences has already placed in the container.
            findViewById<LinearLayout>(R.id.upsell_booking_details_included_components).addView(it)
        }
    }

    /**
     * Add Experiences to View
     */
    private fun addIncludedExperiences(addExperience: Boolean, state: BoxActivity, loading: Boolean) {
        // Clearing the container first means a re-bind rebuilds the rows instead of adding
        // duplicates after the old ones.
        findViewById<LinearLayout>(R.id.upsell_booking_details_included_components).apply {
            removeAllViews()
        }
        if (addExperience) {
            // Null experiences become an empty list. The loading flag is passed unchanged to every
            // inflated experience row.
            val experiences = state.basicInfo?.experiences ?: emptyList()

            experiences.forEach { experience ->
                ExperienceViews.inflateExperience(
                    layoutInflater,
                    findViewById<LinearLayout>(R.id.upsell_booking_details_included_components),
                    experience,
                    R.layout.rv_experience_component,
                    loading,
                ).also {
                    findViewById<LinearLayout>(R.id.upsell_booking_details_included_components).addView(
                        it,
                    )
                }
            }
        }
    }

    /**
     * Populates the basic activity identity fields (title, partner address) and stay
     * details (check-in, check-out, guest count) from the [BoxActivity] and the
     * [CurrentActivityBooking].
     */
    private fun bindActivityInfo(
        boxActivity: BoxActivity,
        currentActivityBooking: CurrentActivityBooking,
        locale: Locale,
    ) {
        // A null basicInfo leaves the name empty, and the same applies to the partner address
        // below.
        findViewById<TextView>(R.id.upsell_booking_details_activity_name)
            .apply {
                text = boxActivity.basicInfo?.name
            }

        findViewById<TextView>(R.id.upsell_booking_details_activity_address_text)
            .apply {
                text = boxActivity.basicInfo?.partner?.address
            }

        findViewById<TextView>(R.id.upsell_booking_details_check_in_value)
            .apply {
                // Only the first character of the formatted date is upper-cased. Check-out below
                // is handled the same way.
                text = currentActivityBooking.formatStartDate(locale).capitalize()
            }

        findViewById<TextView>(R.id.upsell_booking_details_check_out_value)
            .apply {
                this.text = currentActivityBooking.formatEndDate(locale).capitalize()
            }
        // This default label is replaced whenever peopleNumber is present.
        findViewById<TextView>(R.id.upsell_booking_details_guests_label).text =
            getString(R.string.for_amount_guest).toTextUserActivities(boxActivity)
        // peopleNumber is a string. "1" selects the singular string, and any other number fills
        // people_number, so "4" becomes "4". A non-numeric value makes String.toInt throw
        // NumberFormatException.
        boxActivity.basicInfo?.peopleNumber?.let {
            findViewById<TextView>(R.id.upsell_booking_details_guests_label).text =
                if (it.toInt() == 1) {
                    getString(R.string.for_1_guest)
                } else {
                    getString(R.string.for_amount_guest)
                        .replacePlaceholderIgnoreCase("people_number", it)
                }
        }
        boxActivity.basicInfo?.peopleNumber?.let {
            findViewById<TextView>(R.id.upsell_booking_details_guests_label).text =
                if (it.toInt() == 1) {
                    getString(R.string.for_1_guest)
                } else {
                    getString(R.string.for_amount_guest)
                        .replacePlaceholderIgnoreCase("people_number", it)
                }
        }
    }

    /**
     * Extra nights are the nights between check-in and check-out minus the booked
     * duration, never less than 0.
     */
    private fun getExtraNightsCountFromBooking(booking: CurrentActivityBooking) =
        maxOf(
            (ifAllNotNull(booking.selectedDate, booking.checkOutDate) { start, end ->
                ChronoUnit.DAYS.between(start, end).toInt()
            } ?: 0) - booking.bookingDuration,
            0,
        )

    /**
     * Configures the CTA button.
     */
    private fun configureCtaButton() {
        // Hides the activity group and shows the included action bar that holds the CTA and the
        // total.
        findViewById<Group>(R.id.upsell_booking_details_activity_group).let { amenitiesGroup ->
            amenitiesGroup.setGoneUnless(false)
            findViewById<View>(R.id.upsell_review_details_action_bar_included).setGoneUnless(true)
        }

        findViewById<Button>(R.id.upsell_activity_details_cta_button)
            .apply {
                // The button starts enabled. The isBookingAvailable observer later sets it from
                // the view model's value.
                isEnabled = true
                // Plus bookings get the upsell review label, and every other booking gets the
                // select-experience label.
                text =
                    if (viewModel.isPlusBooking) {
                        getString(R.string.upsell_review_button)
                    } else {
                        getString(R.string.booking_select_experience)
                    }
            }

        ScrollHelper(
            ScrollViewWrapper(findViewById<ScrollView>(R.id.upsell_review_details_scroll)),
        )
    }

    private fun initRestrictionsList() {
        initRestrictionsRecycler()
    }

    /**
     * Sets up click handling for the CTA, the links and the expandable sections.
     */
    private fun initInteractions() {
        // Each helper here only registers listeners or streams, so the order of the three calls
        // does not matter.
        bindCtaAndLinks()
        setupRestrictionsToggle()
        setupSupplementalToggle()
    }

    /**
     * Sets content view and configures transition settings for expandable cards.
     */
    private fun initLayout() {
        // Must come before every findViewById call in this class, because the views exist only
        // after this layout is inflated.
        setContentView(R.layout.activity_upsell_review_details)
        // Shown here because its visibility is the filter that decides whether clicks on the
        // action bar reach the view model.
        findViewById<ImageView>(R.id.upsell_activity_details_price_breakdown_open_button).show()
        setupToolbar()
        enableLayoutTransitions()
    }

    /**
     * Enables the CHANGING layout transition on the root layout and on the booking
     * details container so that show/hide and size changes animate.
     */
    private fun enableLayoutTransitions() {
        // Reads the existing LayoutTransition, enables CHANGING on it and assigns it back. Both
        // ViewGroups therefore need a LayoutTransition set by the layout, or the chained calls hit
        // null.
        findViewById<ConstraintLayout>(R.id.upsell_review_details_root_layout)
            .layoutTransition
            .apply {
                enableTransitionType(LayoutTransition.CHANGING)
            }
            .also {
                findViewById<ConstraintLayout>(R.id.upsell_review_details_root_layout).layoutTransition =
                    it
            }
        findViewById<ConstraintLayout>(R.id.upsell_booking_details_container)
            .layoutTransition
            .apply {
                enableTransitionType(LayoutTransition.CHANGING)
            }
            .also {
                findViewById<ConstraintLayout>(R.id.upsell_booking_details_container).layoutTransition =
                    it
            }
    }

    /**
     * The icon, the message and the policy link always share one visibility.
     */
    private fun setFreeCancellationVisibility(visibility: Int) {
        findViewById<ImageView>(R.id.free_cancellation_info_icon).visibility = visibility
        findViewById<TextView>(R.id.free_cancellation_text).visibility = visibility
        findViewById<TextView>(R.id.free_cancellation_policy).visibility = visibility
    }

    /**
     * The triple holds the policy info, a date-time the cancellation deadline is derived from, and
     * the locale used to format it. A null triple hides the three views and shows the spinner
     * until data arrives.
     */
    private fun observeCancellationPolicy(
        cancellationInfo: Triple<CancellationPolicyInfo?, LocalDateTime?, Locale?>?,
    ) {
        cancellationInfo?.run {
            // A known policy that is not cancellable hides the whole free cancellation component.
            if (first != null && first?.isCancellable == false) {
                findViewById<View>(R.id.upsell_booking_details_free_cancellation_component).hide()
            }
            // The message is bound only when both the policy and the date-time are present, the
            // booking is cancellable and daysUntil is zero or more. Only then is the spinner
            // hidden.
            ifAllNotNull(first, second) { it1, it2 ->
                if (it1.isCancellable && it1.daysUntil >= 0) {
                    setFreeCancellationVisibility(View.VISIBLE)
                    findViewById<ProgressBar>(R.id.free_cancellation_loading).hide()
                    // The deadline is the date-time from the triple with minusDaysAsHours applied
                    // for daysUntil. If formatDateOrNull returns null for it, the hyphen string is
                    // shown instead.
                    var cancellationDateTimeLocalDate = it2.minusDaysAsHours(it1.daysUntil)
                    findViewById<TextView>(R.id.free_cancellation_text).apply {
                        text = getString(R.string.free_cancelling_message)
                            .replacePlaceholderIgnoreCase(
                                "booking_date",
                                cancellationDateTimeLocalDate.formatDateOrNull(third)
                                    ?: getString(R.string.hyphen),
                            )
                            .spannedWithLineBreaks
                    }.also {
                        // Hide the message once the free cancellation date has passed
                        if (cancellationDateTimeLocalDate.isBefore(LocalDateTime.now())) {
                            // The text is still set first, so only the message view is hidden once
                            // the deadline is in the past. The icon and the policy link stay
                            // visible.
                            findViewById<TextView>(R.id.free_cancellation_text).hide()
                        }
                    }
                }
            }
        } ?: run {
            setFreeCancellationVisibility(View.GONE)
            findViewById<ProgressBar>(R.id.free_cancellation_loading).show()
        }
    }

    private fun showSourceBoxInfo(parameters: SourceBoxInfoBottomSheetParameters?) {
        // Null parameters are ignored, and so is any call made after onDestroy has dropped the
        // controller.
        parameters?.let {
            fragmentNavigator?.showSourceBoxInfo(it)
        }
    }

    private fun showPriceBreakdown(priceBreakdownFragmentParameters: PriceBreakdownFragmentParameters?) {
        // Clears focus first so that no field keeps focus while the breakdown fragment opens. The
        // breakdown is placed in this screen's fragment container.
        currentFocus?.clearFocus()
        priceBreakdownFragmentParameters?.let {
            fragmentNavigator?.showPriceBreakdown(
                findViewById<FrameLayout>(R.id.upsell_review_details_fragment_container).id,
                it,
            )
        }
    }

    /**
     * A null emission is ignored. Otherwise the activity, booking and locale are passed in that
     * order to bindBooking.
     */
    private fun onBookingUpdated(bookingModel: Triple<BoxActivity, CurrentActivityBooking, Locale>?) {
        bookingModel?.run {
            bindBooking(first, second, third)
        }
    }

    /**
     * Every booking request event makes the loading view visible. showError hides it and cancels
     * its animations, so a retry after an error reaches the startAnimations branch instead of
     * showBookingLoading.
     */
    private fun updateLoadingState(isLoading: Unit) {
        findViewById<LoadingView>(R.id.upsell_review_details_loading_container).setGoneUnless(
            true,
        )
        if (!loadingStarted) {
            loadingStarted = true
            findViewById<LoadingView>(R.id.upsell_review_details_loading_container).showBookingLoading()
        } else {
            findViewById<LoadingView>(R.id.upsell_review_details_loading_container).startAnimations()
        }
    }

    /**
     * The success event is observed but nothing is done with it here. The move to the success
     * screen goes through the BookingView branch of createBehaviourFactory.
     */
    private fun ignoreUpdate(u: Unit) {
    }

    private fun onCtaEnabledChanged(isEnabled: Boolean) {
        // Driven by isBookingAvailable, so the CTA follows the view model after
        // configureCtaButton's initial enabled state.
        findViewById<Button>(R.id.upsell_activity_details_cta_button).isEnabled = isEnabled
    }

    private fun setupToolbar() {
        // The toolbar becomes the support action bar before applyBackArrow runs on it.
        // onBackPressed may still swallow the back action when canBook is false.
        setSupportActionBar(findViewById<Toolbar>(R.id.upsell_review_details_toolbar))
        supportActionBar?.apply {
            applyBackArrow()
        }
    }

    private fun bindCtaAndLinks() {
        // bindClicks receives four throttled click streams: the CTA, the cancellation policy link,
        // the box information "read more" link and the action bar. Action bar clicks pass only
        // while the price breakdown open button is visible. The trailing lambda clears focus.
        with(viewModel) {
            bindClicks(
                findViewById<Button>(R.id.upsell_activity_details_cta_button).clicksThrottle(),
                findViewById<TextView>(R.id.free_cancellation_policy).clicksThrottle(),
                findViewById<TextView>(R.id.activity_details_box_information_cta_read_more).clicksThrottle(),
                findViewById<ConstraintLayout>(R.id.upsell_activity_details_action_bar).clicksThrottle()
                    .filter {
                        isPriceBreakdownButtonVisible(it)
                    },
            ) { currentFocus?.clearFocus() }
        }
    }

    /**
     * The Unit argument exists only so this function can be used as a filter predicate on the
     * click stream.
     */
    private fun isPriceBreakdownButtonVisible(ignored: Unit): Boolean =
        findViewById<ImageView>(R.id.upsell_activity_details_price_breakdown_open_button).visibility ==
            View.VISIBLE

    private fun initRestrictionsRecycler() {
        findViewById<RecyclerView>(R.id.activity_activity_details_restrictions_recycler_view).apply {
            // Turning off change animations keeps rows from cross-fading when setShowAll switches
            // between the short and full lists.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            adapter = restrictionsAdapter
        }
    }

    private fun setupRestrictionsToggle() {
        findViewById<TextView>(R.id.activity_details_restrictions_button).setOnClickListener {
            toggleRestrictions(it)
        }
    }

    /**
     * Flips restrictionsExpanded and keeps the button label and the adapter's showAll in step with
     * it. The clicked view is not used.
     */
    private fun toggleRestrictions(view: View) {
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

    private fun setupSupplementalToggle() {
        findViewById<TextView>(R.id.activity_details_supplemental_charges_button).setOnClickListener {
            toggleSupplementalCharges(it)
        }
    }

    /**
     * Flips supplementalChargesExpanded and shows or hides the details text set by
     * bindSupplementalCharges, with the button label switched to match.
     */
    private fun toggleSupplementalCharges(view: View) {
        if (supplementalChargesExpanded) {
            supplementalChargesExpanded = false
            findViewById<TextView>(R.id.activity_details_supplemental_charges_button)
                .text = getString(R.string.supplemental_charges_details_view)
            findViewById<TextView>(R.id.activity_details_supplemental_charges_details)
                .hide()
        } else {
            supplementalChargesExpanded = true
            findViewById<TextView>(R.id.activity_details_supplemental_charges_button)
                .text = getString(R.string.supplemental_charges_details_hide)
            findViewById<TextView>(R.id.activity_details_supplemental_charges_details)
                .show()
        }
    }

    private fun observeViewModel() {
        // distinctUntilChanged skips equal consecutive emissions, so an unchanged booking does not
        // clear and re-inflate the included components.
        viewModel.boxActivityLiveData.distinctUntilChanged().observe(this) { onBookingUpdated(it) }
        viewModel.bookingRequestEvent.observe(this) { updateLoadingState(it) }
        viewModel.bookingSuccessEvent.observe(this) { ignoreUpdate(it) }
        viewModel.isBookingAvailable.observe(this) { onCtaEnabledChanged(it) }
        viewModel.cancellationPolicyLiveData.observe(this) { observeCancellationPolicy(it) }
        viewModel.sourceBoxInfoParameters.observe(this) { showSourceBoxInfo(it) }
        viewModel.priceBreakdownParameters.observe(this) { showPriceBreakdown(it) }
    }

    /**
     * Called through PriceBreakdownFragment.Callback. The view model may then emit on
     * sourceBoxInfoParameters, which reaches showSourceBoxInfo through the observer.
     */
    override fun onClose() {
        viewModel.prepareSourceBoxInfo()
    }

    /**
     * Both extras are required, and either one missing throws IllegalArgumentException naming its
     * key. ViewModelProviders returns the stored instance when one already exists for this
     * activity, so the factory lambda runs only when none is stored.
     */
    override fun createViewModel(): UpsellReviewDetailsViewModel {
        val fullActivityId: FullActivityId =
            intent.getParcelableExtra(UPSELL_REVIEW_DETAILS_ACTIVITY_EXTRA_FULL_ACTIVITY_ID)
                ?: throw IllegalArgumentException(
                    "missing $UPSELL_REVIEW_DETAILS_ACTIVITY_EXTRA_FULL_ACTIVITY_ID",
                )
        val bookingModel: CurrentActivityBooking? =
            intent.getParcelableExtra(UPSELL_REVIEW_DETAILS_ACTIVITY_EXTRA_CURRENT_ACTIVITY)
        if (bookingModel == null) throw IllegalArgumentException(
            "missing $UPSELL_REVIEW_DETAILS_ACTIVITY_EXTRA_CURRENT_ACTIVITY",
        )

        return ViewModelProviders.of(
            this,
            CreatorViewModelFactory {
                UpsellReviewDetailsViewModel(
                    application,
                    fullActivityId,
                    bookingModel,
                )
            },
        ).get(UpsellReviewDetailsViewModel::class.java)
    }

    /**
     * Hides the loading view and cancels its animations before any dialog appears, so the dialog
     * is not shown over a running loader.
     */
    override fun showError(error: AppError) {
        findViewById<LoadingView>(R.id.upsell_review_details_loading_container).setGoneUnless(
            false,
        )
        findViewById<LoadingView>(R.id.upsell_review_details_loading_container).cancelAnimations()

        // BDNA001 shows the availability error title, and its button only dismisses. BBB001 uses
        // the error's own title, and its button dismisses and then opens the upsell activity
        // details. Every other code goes to the base class.
        when (error.code) {
            "BDNA001" -> showMessage(
                getString(R.string.error_title_booking_availability),
                getString(R.string.BK001),
                getString(R.string.ok),
                null,
                true,
                dismissDialog(),
                null,
            )

            "BBB001" -> {
                showMessage(
                    getString(error.title),
                    getString(R.string.BK001),
                    getString(R.string.ok),
                    null,
                    false,
                    dismissAndProceed(),
                    null,
                )
            }

            else -> super.showError(error)
        }
    }

    /**
     * Dismisses the dialog.
     */
    private fun dismissDialog() = { dialog: DialogInterface, _: Int ->
        dialog.dismiss()
    }

    /**
     * Dismisses the dialog and opens the upsell activity details.
     */
    private fun dismissAndProceed() = { dialog: DialogInterface, _: Int ->
        dialog.dismiss()
        viewModel.openUpsellActivityDetails()
    }

    /**
     * Intent extra keys, the placeholder key and the thresholds used by the binding code above.
     */
    companion object {
        /**
         * The keys createViewModel reads. A caller has to put both extras under exactly these
         * names.
         */
        private const val UPSELL_REVIEW_DETAILS_ACTIVITY_EXTRA_FULL_ACTIVITY_ID =
            "UpsellReviewDetailsActivity.fullActivityId"
        private const val UPSELL_REVIEW_DETAILS_ACTIVITY_EXTRA_CURRENT_ACTIVITY =
            "UpsellReviewDetailsActivity.currentActivityBooking"
        /**
         * The placeholder key filled in the plural extra nights string, for example with "2".
         */
        private const val ACTIVITY_EXTRA_NUMBER_KEY = "extra_nights_number"
        /**
         * The extra night count that selects the singular extra night string.
         */
        private const val EXTRA_NIGHT_COUNT_SELECTED = 1
        /**
         * Lists with more restrictions than this number show the more/less toggle button. Lists
         * with this many or fewer hide it.
         */
        private const val MAXIMUM_RESTRICTIONS_SHOWN = 3
    }
}
