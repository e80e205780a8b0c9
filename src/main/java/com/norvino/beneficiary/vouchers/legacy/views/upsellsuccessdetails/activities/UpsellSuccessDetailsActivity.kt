/*
 * Shows the confirmation details of a booking made through an upsell, with a header that reflects
 * the booking status and sections for the activity, dates, included components, people, billing,
 * restrictions, supplemental charges and cancellation policy. The activity id and booking come
 * from intent extras and are passed to the view model. The view model then pushes a combined
 * activity/booking/locale state, the availability status and the cancellation policy, and each
 * observer fills its part of the layout. The view model also gets the close and policy-link clicks
 * and the notification permission state on every resume. Two local flags track whether the
 * restrictions list and the supplemental-charge details are expanded.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellsuccessdetails.activities

import app.adapters.ActivitiesAdapter
import android.animation.LayoutTransition
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import com.norvino.beneficiary.R
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import app.voucher2.formatEndDate
import app.voucher2.formatStartDate
import app.voucher2.hasPositivePrice
import app.voucher2.resolveBookingStatus
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.user.models.UserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getAddress
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalRestrictions
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import app.vouchers.ui.ExperienceViews
import app.util3.spannedWithLineBreaks
import java.util.Locale
import kotlin.math.max
import kotlinx.android.synthetic.main.activity_upsell_success_details.*
import contracts.Navigator
import vouchers.notifications.PushNotificationDialogFactory
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import price.util.formatPrice
import app.ui.LocalPriceCalculator
import app.info.toRestrictionInfos
import navigation2.NavigationAction
import scroll.ScrollHelper
import tabs.Tab
import textformat.toTextUserActivities
import upsell2.UpsellSummaryDetailsViewModel
import app.user.mapping.displayName
import app.user.mapping.fullName
import app.util.formatDateOrNull
import app.util.ifAllNotNull2
import app.util.replacePlaceholderIgnoreCase
import app.booking.form.CreatorViewModelFactory
import scrollview.ScrollViewWrapper

class UpsellSuccessDetailsActivity : BaseNorvinoBehaviourActivity<UpsellSummaryDetailsViewModel>() {

    /**
     * Resolved on first use, which is only when the title navigation event is handled.
     */
    private val navigator: Navigator by lazy(ComponentGetter(this, null, null))

    /**
     * Read from the intent on first access, which is the log call in createViewModel. A missing
     * extra throws IllegalArgumentException instead of leaving a null id.
     */
    private val fullActivityId: FullActivityId by lazy {
        intent.getParcelableExtra<FullActivityId>(UPSELL_SUCCESS_DETAILS_FULL_ACTIVITY_ID_KEY)
            ?: throw IllegalArgumentException("missing $UPSELL_SUCCESS_DETAILS_FULL_ACTIVITY_ID_KEY")
    }

    /**
     * The booking as passed in the intent. The header, billing visibility and night calculations
     * read this copy. The dates section uses the booking from the observed state instead.
     */
    private val currentBooking: CurrentActivityBooking by lazy {
        intent.getParcelableExtra<CurrentActivityBooking>(UPSELL_SUCCESS_DETAILS_CURRENT_BOOKING_KEY)
            ?: throw IllegalArgumentException("missing $UPSELL_SUCCESS_DETAILS_CURRENT_BOOKING_KEY")
    }

    /**
     * True while the supplemental-charge details are shown. It is flipped only by its toggle
     * button.
     */
    private var supplementalChargesExpanded = false
    /**
     * True while the restrictions adapter shows every item. It is flipped by the toggle and reset
     * to false when a new list with more than three items arrives.
     */
    private var restrictionsExpanded = false
    /**
     * Created with the activity and attached to the recycler in setupRestrictionsRecycler. Items
     * are supplied later by updateRestrictions.
     */
    private val restrictionsAdapter: ActivitiesAdapter = ActivitiesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any step below, because each of them reaches views through the synthetic
        // layout accessors.
        setContentView(R.layout.activity_upsell_success_details)

        // Depends only on the intent booking, so the header is set before any view model data
        // arrives.
        updateHeaderStatus()
        setupScrollListener()

        // Observers are registered before click bindings, and the recycler is set up after both.
        // Only the observers' effects on the adapter and views depend on the layout being
        // inflated.
        observeViewModel()
        setupListeners()

        initRestrictionsList()
        setupTransitions()
    }

    override fun onResume() {
        super.onResume()

        // Re-read on every resume, so a change to the notification setting made outside the app is
        // reflected in the prompt.
        viewModel.setShowPrompt(NotificationManagerCompat.from(application).areNotificationsEnabled())
    }

    /**
     * The factory lambda runs only when the provider has no stored instance for this activity. A
     * recreated activity reuses the first view model, together with its initial notification flag.
     */
    override fun createViewModel(): UpsellSummaryDetailsViewModel {
        Log.d("UpsellSuccessDetails", "Got $fullActivityId")
        return ViewModelProviders.of(this, CreatorViewModelFactory {
            UpsellSummaryDetailsViewModel(
                application, fullActivityId, currentBooking,
                    NotificationManagerCompat.from(application).areNotificationsEnabled(),
            )
        }).get(UpsellSummaryDetailsViewModel::class.java)
    }

    private fun updateHeaderStatus() {
        // PROVISIONAL shows the pending colour, clock icon and pending texts. AVAILABLE shows the
        // success colour, tick icon and confirmed texts. Any other status leaves the header as the
        // layout defines it.
        when (currentBooking.resolveBookingStatus()) {
            DateAvailability.Status.PROVISIONAL -> {
                upsell_success_header.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPendingBooking))
                upsell_success_icon.setImageResource(R.drawable.ic_confirmation_clock)
                upsell_success_title.text = getString(R.string.upsell_success_pending_tile)
                upsell_success_message.text = getString(R.string.upsell_success_pending_message)
            }

            DateAvailability.Status.AVAILABLE -> {
                upsell_success_header.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSuccess))
                upsell_success_icon.setImageResource(R.drawable.ic_confirmation_tick)
                upsell_success_title.text = getString(R.string.upsell_success_confirmed_tile)
                upsell_success_message.text = getString(R.string.upsell_success_confirmed_message)
            }
            else -> Unit
        }
    }

    /**
     * The lambda returns true when it handled an event. A title navigation action switches to the
     * third tab, and any other event returns false.
     */
    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this) { screenEvent ->
        when (screenEvent) {
            is NavigationAction.Title -> {
                Log.d("UpsellSuccessDetails", "Going to the homepage screen..")
                navigator.navigate(Tab.ThirdTab)
                true
            }
            else -> false
        }
    }

    /**
     * Back is delegated to the view model's close handling. super is not called, so the activity
     * does not finish here by itself.
     */
    override fun onBackPressed() {
        viewModel.onCloseClicked()
    }

    private fun setupListeners() {
        bindViewModelInputs()
        setupRestrictionsToggle()
        setupSupplementalToggle()
    }

    private fun bindViewModelInputs() {
        // Both click streams are throttled before the view model receives them, which limits
        // repeated taps on close or on the cancellation-policy link.
        viewModel.bindClicks(upsell_success_close_button.clicksThrottle(), free_cancellation_policy.clicksThrottle())
    }

    private fun observeViewModel() {
        // The state is destructured into activity, booking and locale. Nothing is drawn until both
        // activity and booking are non-null, and each later emission redraws every section.
        viewModel.getCombinedState().observe(this) { (activity, booking, locale) ->
            ifAllNotNull2(activity, booking) { boxActivity, currentActivityBooking ->
                updateActivityDetails(boxActivity)
                // Passes null when the activity has no basic info or partner, which hides the
                // supplemental section.
                updateSupplementalCharges(boxActivity.basicInfo?.partner?.supplementalCharges)
                updateRestrictions(boxActivity.restrictions)
                updateDates(currentActivityBooking, locale)
                // The Plus product is optional. A null product means no exchange amount.
                updateIncludedComponents(boxActivity, currentActivityBooking.plusProductInfo?.localSbxPlusActivityProduct, locale)
                updatePersonalDetails(
                    activity = boxActivity,
                    userInfo = currentActivityBooking.userInfo,
                    additionalRequirements = currentActivityBooking.additionalRequirements,
                )
                updateBillingDetails(currentActivityBooking.userInfo)
                updatePlusExchangeFees(currentActivityBooking.plusProductInfo?.localSbxPlusActivityProduct, locale)

                // The note text is adapted to the activity through toTextUserActivities before it
                // is shown.
                upsell_success_important_information_value.text = getString(R.string.upsell_success_screen_note_message)
                    .toTextUserActivities(boxActivity)
            }
        }

        viewModel.getAvailabilityStatus().observe(this) { availabilityStatus ->
            Log.v("UpsellSuccessDetails", "Displaying push notification dialog. Current availability: $availabilityStatus")
            // The factory may return no dialog for a status, in which case nothing is shown.
            val pushNotificationDialog = PushNotificationDialogFactory.createDialog(availabilityStatus)
            pushNotificationDialog?.show(supportFragmentManager, null)
        }

        viewModel.getLoaded().observe(this) {}

        viewModel.getCancellationPolicy().observe(this) { policy ->
            val (policyInfo, locale) = policy
            // A null policy means it is still loading: the row is hidden and the spinner is shown
            // until a non-null policy arrives.
            if (policyInfo == null) {
                setFreeCancellationVisibility(View.GONE)
                free_cancellation_loading.show()
            } else {
                free_cancellation_loading.hide()

                // Only hides the component. No branch here shows it again, so a later cancellable
                // policy does not bring it back.
                if (!policyInfo.isCancellable) {
                    upsell_booking_details_free_cancellation_component.hide()
                }

                val cancellationFinalDate = policyInfo.cancellationFinalDate
                // The free-cancellation row is shown only when a final date exists, the booking is
                // cancellable and daysUntil is not negative. A non-cancellable policy hides the
                // whole component above.
                if (cancellationFinalDate != null && policyInfo.isCancellable && policyInfo.daysUntil >= 0) {
                    setFreeCancellationVisibility(View.VISIBLE)

                    free_cancellation_loading.hide()
                    // The booking_date placeholder, matched case-insensitively, receives the final
                    // date formatted for the locale. A hyphen is used when formatting yields null.
                    free_cancellation_text.text = getString(R.string.free_cancelling_message)
                        .replacePlaceholderIgnoreCase(
                            "booking_date", cancellationFinalDate.formatDateOrNull(locale) ?: getString(R.string.hyphen))
                        .spannedWithLineBreaks

                    // A final cancellation date that has passed hides the message
                    // text, while the icon and policy link stay visible.
                    if (cancellationFinalDate.isBefore(LocalDateTime.now())) {
                        free_cancellation_text.hide()
                    }
                }
            }
        }
    }

    private fun setupScrollListener() {
        // The close button stays white while it still lies over the header, then turns black. For
        // example, with a 600 px header and a 48 px button it is white up to scrollY 552 and black
        // from 553.
        upsell_success_scrollview.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY + upsell_success_close_button.height <= upsell_success_header.height) {
                upsell_success_close_button.setColorFilter(getColor(android.R.color.white))
            } else {
                upsell_success_close_button.setColorFilter(getColor(android.R.color.black))
            }
        }
    }

    private fun initRestrictionsList() {
        setupRestrictionsRecycler()
    }

    private fun setupTransitions() {
        // Both layouts must already carry a LayoutTransition from the layout. A null would throw
        // here. Enabling CHANGING animates size changes when sections are shown or hidden.
        val rootTransition = upsell_success_root_layout.layoutTransition
        rootTransition.enableTransitionType(LayoutTransition.CHANGING)
        upsell_success_root_layout.layoutTransition = rootTransition

        val containerTransition = upsell_booking_details_container.layoutTransition
        containerTransition.enableTransitionType(LayoutTransition.CHANGING)
        upsell_booking_details_container.layoutTransition = containerTransition

        ScrollHelper(ScrollViewWrapper(upsell_success_scrollview))
    }

    private fun setupRestrictionsRecycler() {
        // With change animations off, switching between collapsed and full restriction lists
        // updates rows without a cross-fade.
        activity_activity_details_restrictions_recycler_view.itemAnimator =
            DefaultItemAnimator().apply { supportsChangeAnimations = false }
        activity_activity_details_restrictions_recycler_view.adapter = restrictionsAdapter
    }

    private fun setupRestrictionsToggle() {
        activity_details_restrictions_button.setOnClickListener {
            // Each tap flips the flag, swaps the button label between more and less, and tells the
            // adapter to show all items or only the collapsed subset.
            if (restrictionsExpanded) {
                restrictionsExpanded = false
                activity_details_restrictions_button.text = getString(R.string.ALA_restrictions_more)
                restrictionsAdapter.setShowAll(false)
            } else {
                restrictionsExpanded = true
                activity_details_restrictions_button.text = getString(R.string.ALA_restrictions_less)
                restrictionsAdapter.setShowAll(true)
            }
        }
    }

    private fun setupSupplementalToggle() {
        activity_details_supplemental_charges_button.setOnClickListener {
            // Each tap flips the flag, swaps the label between view and hide, and shows or hides
            // the details text.
            if (supplementalChargesExpanded) {
                supplementalChargesExpanded = false
                activity_details_supplemental_charges_button.text = getString(R.string.supplemental_charges_details_view)
                activity_details_supplemental_charges_details.hide()
            } else {
                supplementalChargesExpanded = true
                activity_details_supplemental_charges_button.text = getString(R.string.supplemental_charges_details_hide)
                activity_details_supplemental_charges_details.show()
            }
        }
    }

    /**
     * Keeps the info icon, message text and policy link in the same visibility state.
     */
    private fun setFreeCancellationVisibility(visibility: Int) {
        free_cancellation_info_icon.visibility = visibility
        free_cancellation_text.visibility = visibility
        free_cancellation_policy.visibility = visibility
    }

    private fun updateActivityDetails(activity: BoxActivity) {
        upsell_booking_details_activity_name.text = activity.basicInfo?.name
        upsell_booking_details_activity_address_text.text = activity.basicInfo?.partner?.getAddress()
        // The phone group is shown only when the partner has a phone number. It is hidden when
        // basic info, partner or number is null.
        activity.basicInfo?.partner?.phoneNumber?.let { phoneNumber ->
            upsell_booking_details_activity_phone_group.show()
            upsell_booking_details_activity_phone_text.text = phoneNumber
        } ?: run {
            upsell_booking_details_activity_phone_group.hide()
        }
        // The email group is hidden in every case.
        upsell_booking_details_activity_email_group.hide()
    }

    private fun updatePersonalDetails(activity: BoxActivity, userInfo: UserInfo?, additionalRequirements: String?) {
        upsell_booking_details_personal_details_name_value.text = userInfo.fullName()
        upsell_booking_details_personal_details_phone_value.text = userInfo.displayName()
        upsell_booking_details_personal_details_email_value.text = userInfo?.email
        // Blank or null requirements get the placeholder text. The group is also gone in that
        // case, so the placeholder is only set, not seen.
        upsell_booking_details_personal_details_special_requests_value.text = if (additionalRequirements.isNullOrBlank()) {
            getString(R.string.additional_requirement_empty)
        } else {
            additionalRequirements
        }
        upsell_booking_details_special_requests_group.setGoneUnless(!additionalRequirements.isNullOrBlank())
        // The partner note is adapted to the activity before display.
        upsell_booking_details_special_requests_partner_text.text =
            getString(R.string.special_requirement_extra_info).toTextUserActivities(activity)
    }

    private fun updateBillingDetails(userInfo: UserInfo?) {
        // Checks the intent booking. A positive price shows the billing group and fills it from
        // the user's billing details. Otherwise the group is gone and its fields keep their
        // previous text.
        if (currentBooking.hasPositivePrice()) {
            upsell_booking_details_billing_details_group.setGoneUnless(true)
            upsell_booking_details_billing_details_name_value.text = userInfo?.userBillingDetailsInfo?.fullName
            upsell_booking_details_billing_details_phone_value.text = userInfo.displayName()
            upsell_booking_details_billing_details_email_value.text = userInfo?.email
            upsell_booking_details_billing_details_address_value.text = userInfo?.userBillingDetailsInfo?.fullAddress
        } else {
            upsell_booking_details_billing_details_group.setGoneUnless(false)
        }
    }

    private fun updateDates(currentBooking: CurrentActivityBooking, locale: Locale?) {
        // Formats the start and end dates for the given locale, which may be null, and capitalizes
        // the first letter of each result.
        upsell_booking_details_check_in_value.text = currentBooking.formatStartDate(locale).capitalize()
        upsell_booking_details_check_out_value.text = currentBooking.formatEndDate(locale).capitalize()
    }

    private fun updatePlusExchangeFees(product: LocalSbxPlusActivityProduct?, locale: Locale?) {
        // The exchange-fee row and its separator appear only when the product exists and has an
        // exchange price. In every other case both are hidden.
        product
            ?.exchangePrice
            ?.let {
                upsell_booking_details_plus_exchange_fees.findViewById<TextView>(R.id.plus_exchange_fees_title).text =
                    getString(R.string.plus_included_price_title).toTextUserActivities()
                upsell_booking_details_plus_exchange_fees.findViewById<TextView>(R.id.plus_exchange_fees_price).text =
                    formatPrice(it, locale)

                upsell_booking_details_separator_included_components.show()
                upsell_booking_details_plus_exchange_fees.show()
            }
            ?: run {
                upsell_booking_details_separator_included_components.hide()
                upsell_booking_details_plus_exchange_fees.hide()
            }
    }

    private fun updateIncludedComponents(activity: BoxActivity, product: LocalSbxPlusActivityProduct?, locale: Locale?) {
        // Expects a numeric people count, since toInt throws on any other string. Exactly 1 uses
        // the singular text. Any other number fills the people_number placeholder.
        activity.basicInfo?.peopleNumber?.let { peopleNumberStr ->
            upsell_booking_details_guests_label.text = if (peopleNumberStr.toInt() == 1) {
                getString(R.string.for_1_guest)
            } else {
                getString(R.string.for_amount_guest)
                        .replacePlaceholderIgnoreCase("people_number", peopleNumberStr)
            }
        }
        // Guards against a layout without the components container, in which case the whole block
        // is skipped.
        if (upsell_booking_details_included_components != null) {
            val hasExperiences = activity.basicInfo?.experiences?.isNotEmpty() == true

            // Number of nights between the selected date and the check-out date
            val checkIn = ifAllNotNull2(currentBooking.selectedDate, currentBooking.checkOutDate) { from, to ->
                ChronoUnit.DAYS.between(from, to).toInt()
            } ?: 0
            // Extra nights exist only when the stay between the selected date and the check-out
            // date is longer than the booked duration. When either date is null the stay counts as
            // 0, so there are none.
            val hasBreakfastIncluded = checkIn > currentBooking.bookingDuration

            val hasExchangeAmount = product?.exchangePrice != null && product.exchangePrice!!.value > 0f

            // Never negative. For example, a 3-day stay booked for 1 night gives 2 extra nights,
            // and a 1-day stay booked for 1 gives 0.
            val extraNights = max(checkIn - currentBooking.bookingDuration, 0)

            // The separator, included label, guests label and container are all shown only when
            // the activity lists experiences.
            upsell_booking_details_separator_check_in.setGoneUnless(hasExperiences)
            upsell_booking_details_included_label.setGoneUnless(hasExperiences)
            upsell_booking_details_guests_label.setGoneUnless(hasExperiences)
            upsell_booking_details_included_components.setGoneUnless(hasExperiences)

            // Cleared on each state emission, so repeated updates do not stack duplicate component
            // rows.
            upsell_booking_details_included_components.removeAllViews()

            if (hasExperiences) {
                // One row is inflated per experience, in list order, and added after the container
                // is cleared.
                activity.basicInfo?.experiences.orEmpty().forEach { experience ->
                    val componentView = ExperienceViews.inflateExperience(
                        layoutInflater,
                        upsell_booking_details_included_components,
                        experience,
                        R.layout.rv_experience_component,
                        false,
                    )
                    upsell_booking_details_included_components.addView(componentView)
                }
            }

            val selectedDate = currentBooking.selectedDate
            val checkOutDate = currentBooking.checkOutDate
            val bookingAvailability = currentBooking.bookingAvailability
            val currency = currentBooking.totalToPay.currencyCode

            // The extra-nights row needs extra nights plus both dates and the availability. If any
            // is missing the row is skipped, even when the stay exceeds the duration.
            if (hasBreakfastIncluded && selectedDate != null && checkOutDate != null && bookingAvailability != null) {
                // One extra night uses the singular text. Otherwise extra_nights_number is filled:
                // 2 extra nights gives the plural text with "2".
                val extraNightsText = if (extraNights == 1) {
                    getString(R.string.offer_extra_night_breakfast)
                } else {
                    getString(R.string.offer_extra_nights_breakfast)
                            .replacePlaceholderIgnoreCase("extra_nights_number", extraNights.toString())
                }
                // The price comes from LocalPriceCalculator using the booking's currency, selected
                // date, duration, availability and check-out date, then is formatted for the
                // locale.
                val priceExtraNights = formatPrice(LocalPriceCalculator.calculateLocalPrice(
                    currency,
                    selectedDate,
                    currentBooking.bookingDuration,
                    bookingAvailability,
                    checkOutDate,
                ), locale)
                val componentView = ExperienceViews.inflateUpsellExtraNights(
                    layoutInflater,
                    upsell_booking_details_included_components,
                    priceExtraNights,
                    extraNightsText,
                    R.layout.rv_upsell_extra_nights_included,
                    true,
                )
                upsell_booking_details_included_components.addView(componentView)
            }
        }
    }

    private fun updateSupplementalCharges(supplementalCharges: String?) {
        // let returns Unit, so the run branch handles only a null string. A blank non-null string
        // changes nothing and leaves the section and separator as they were.
        supplementalCharges
                ?.let {
                    if (it.isNotBlank()) {
                        upsell_booking_details_supplemental_charges.show()
                        upsell_booking_details_separator_components.show()
                        activity_details_supplemental_charges_intro.text =
                            getString(R.string.supplemental_charges_intro).spannedWithLineBreaks
                        activity_details_supplemental_charges_details.text = it
                    }
                } ?: run {
            upsell_booking_details_supplemental_charges.hide()
            upsell_booking_details_separator_components.hide()
        }
    }

    private fun updateRestrictions(restrictions: LocalRestrictions?) {
        // A null restrictions object is treated like an empty list, which hides the section and
        // its top separator.
        val restrictionInfos = restrictions?.toRestrictionInfos().orEmpty()
        if (restrictionInfos.isNotEmpty()) {
            upsell_booking_details_restrictions.show()
            upsell_booking_details_restrictions_top_separator.show()
            // More than three items enables the toggle. For example, 5 restrictions start
            // collapsed with the more label, and 3 hide the button.
            val hasMore = restrictionInfos.size > 3

            restrictionsAdapter.setItems(restrictionInfos)
            // Each new list starts collapsed, whatever the toggle showed before.
            restrictionsAdapter.setShowAll(false)

            if (hasMore) {
                // The flag is reset together with the label, so the next tap expands the list.
                restrictionsExpanded = false
                activity_details_restrictions_button.text = getString(R.string.ALA_restrictions_more)
            } else {
                activity_details_restrictions_button.hide()
            }
        } else {
            upsell_booking_details_restrictions.hide()
            upsell_booking_details_restrictions_top_separator.hide()
        }
    }

    companion object {
        /**
         * Intent extra keys read by the two lazy properties. An absent extra throws on first
         * access.
         */
        private const val UPSELL_SUCCESS_DETAILS_FULL_ACTIVITY_ID_KEY = "UpsellSuccessDetails.FullActivityId"
        private const val UPSELL_SUCCESS_DETAILS_CURRENT_BOOKING_KEY = "UpsellSuccessDetails.CurrentActivityBooking"
    }
}
