/*
 * Runs a date-picking screen for booking a stay: a calendar child fragment for choosing dates, a
 * header with animated check-in and check-out labels, badges for included and extra nights, a
 * total price, a call-to-action button and a footer area for popovers. createViewModel reads the
 * arguments and builds UpsellDatePickerViewModel, and observeModel then binds clicks and LiveData
 * to the view updaters and adds the calendar child. Calls to this fragment's
 * UpsellSelectionListener methods go to the model, and the model's selected-dates LiveData drives
 * the header, price and night badges. Range selections from the model go on to the hosting context
 * when it implements the listener. Popovers are ordered through a Handler and the currentPopover
 * pair, and label animations are kept in companion-level animator fields that clearAnimators
 * resets when the views are unbound.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowInsets
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import ui.binding.setOnAnimationEnd
import com.norvino.beneficiary.R
import app.util4.BundleBuilder.toBundle
import com.norvino.beneficiary.common_ui.utils.afterMeasured
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.setPaddings
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculateAvailabilityStatus
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculatePrice
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.checkAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.BaseStatefulNorvinoViewModelFragment
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownFragmentParameters
import androidx.core.content.res.ResourcesCompat
import app.resources6.FontIds
import fonts.FontLoader
import kotlinx.android.synthetic.main.fragment_activities_detail_upsell_date_picker.*
import price.util.formatPrice
import app.vouchers.ui.PriceBreakdownController
import app.upsell.selection.UpsellSelectionListener
import upsell3.UpsellDatePickerViewModel
import app.util.daysBetween
import app.util.replacePlaceholderIgnoreCase
import app.booking.form.CreatorViewModelFactory
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.format.TextStyle
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min

/**
 * Works in one of two modes, chosen by the factory method used. Upsell mode carries
 * UpsellSelectionInformation, and global mode carries only an optional start date. Whether
 * upsellInformation is null after readArguments decides the view model factory, the calendar child
 * and how the night views are set up.
 */
class UpsellDatePickerFragment:
    BaseStatefulNorvinoViewModelFragment<UpsellDatePickerViewModel>(), UpsellSelectionListener {

    /**
     * Both factory methods put this value in the arguments, and readArguments casts it without a
     * null check, so a fragment built without it fails in readArguments.
     */
    private lateinit var lastDayAvailableToBook: LocalDate
    /**
     * Last check-in date written to the header, or null while the label is in its large title
     * state; updateCheckInDate uses it to choose between animating the label up, cross-fading the
     * text or doing nothing.
     */
    private var checkInDate: LocalDateTime? = null
    private var checkOutDate: LocalDateTime? = null
    /**
     * Last formatted total, so the price text is only animated when the formatted string actually
     * changes.
     */
    private var lastTotalPrice: String? = null
    /**
     * Start date used in global mode, read from the arguments; it is null in upsell mode because
     * newInstanceForUpsell never stores it.
     */
    internal var globalInformation: LocalDateTime? = null
    /**
     * Set once from the arguments; later selections go to the model, not to this field, so it
     * keeps describing the initial state.
     */
    private var upsellInformation: UpsellSelectionInformation? = null
    internal var currentVoucherId: String? = null
    /**
     * Global layout listeners recorded per view so that unbindViews can detach them from the view
     * tree observer.
     */
    private val listenersByView = HashMap<View, MutableList<OnGlobalLayoutListener>>()
    // first: last requested popover, second: popover currently displayed
    private var currentPopover: Pair<PopoverType?, PopoverType?> = null to null
    /**
     * Resolved on first use from the context at that time; when the host does not implement the
     * listener, range selections from the model are simply dropped.
     */
    private val hostListener: UpsellSelectionListener? by lazy { context as? UpsellSelectionListener }
    /**
     * Runs the delayed steps of the timed popovers; showPopover clears everything pending on it
     * before handling a new request.
     */
    private val handler = Handler()

    /**
     * Every call first drops pending delayed steps, so only the most recent timed sequence can
     * continue. For example, a TimedCheckOutNotSelected request shows RangeNotSelected at once,
     * and 3000 ms later the timed popover slides in only if it is still the latest request
     * recorded in currentPopover.first.
     */
    private fun showPopover(type: PopoverType) {
        handler.removeCallbacksAndMessages(null)
        when {
            // Posted rather than run inline, so it runs only after this call has stored the
            // request in currentPopover.first, which the delayed callback checks.
            type == PopoverType.TimedCheckOutNotSelected -> handler.post { showRangeNotSelectedThen(type) }

            type is PopoverType.TimedUnavailableDate -> handler.post { showTimedUnavailablePopover(type) }

            // Other types slide in directly; showSlidingPopover itself returns early when that
            // type is already the one displayed.
            currentPopover != type -> showSlidingPopover(type)
        }

        // Records the request even when nothing new is shown, because the delayed callbacks
        // compare against this value to decide whether their follow-up step still applies.
        currentPopover = currentPopover.copy(first = type)
    }

    /**
     * Only records the listener against the view, appending to an existing list or starting a new
     * one; it does not add it to the view's ViewTreeObserver.
     */
    private fun addGlobalLayoutListener(view: View, listener: OnGlobalLayoutListener) {
        Logger.logWarning(TAG, "addTo listOfRefs $listenersByView, keyView($view) -> $listener")
        listenersByView[view]?.add(listener) ?: run {
            listenersByView[view] = mutableListOf(listener)
        }
    }

    /**
     * Detaches each recorded listener from the view's current ViewTreeObserver and then drops the
     * entry; a view with no recorded listeners only has its absent entry removed.
     */
    private fun removeGlobalLayoutListeners(view: View) {
        Logger.logWarning(TAG, "clean listOfRefs $listenersByView")
        listenersByView[view]?.forEach { listener ->
            view.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
        listenersByView.remove(view)
    }

    /**
     * Moves a header label from its title look to its small label look: over 200 ms the size
     * shrinks to the label dimension with the regular font while the value fades in, both played
     * together. The set is stored in activeSetAnimator so the next label animation can end it.
     */
    private fun animateLabelUp(label: TextView, value: TextView) {
        // Ends a running label animation at its final state, so a quick select/clear sequence cannot
        // leave two size animators fighting over the same label, and a date set in the same pass (a
        // night and its check-out) keeps its final look.
        activeSetAnimator?.end()

        // Taken after the previous animation was ended, so the shrink always starts from a settled
        // size.
        val startValue = label.textSize
        val endValue =
            resources.getDimensionPixelSize(R.dimen.global_calendar_text_size_label).toFloat()

        activeTextAnimator = ValueAnimator.ofFloat(startValue, endValue).apply {
            duration = 200
            addUpdateListener {
                applyLabelTextSize(label, it)
            }
        }

        // The value may have been hidden by an earlier animateLabelDown, so it is made visible
        // before its alpha goes from 0 to 1.
        value.setGoneUnless(true)

        val fadeInAnimator = ObjectAnimator.ofFloat(value, View.ALPHA, 0f, 1f).apply {
            duration = 200
        }

        activeSetAnimator = AnimatorSet().apply {
            play(activeTextAnimator).with(fadeInAnimator)
            start()
        }
    }

    /**
     * Reverse of animateLabelUp: over 200 ms the label grows to the title dimension with the bold
     * font while the value fades out, and the HideTextOnAnimationEnd listener is attached to the
     * fade. Only the set is stored here; activeTextAnimator keeps whatever animateLabelUp last put
     * there.
     */
    private fun animateLabelDown(label: TextView, value: TextView) {
        activeSetAnimator?.end()

        val startValue = label.textSize
        val endValue =
            resources.getDimensionPixelSize(R.dimen.global_calendar_text_size_title).toFloat()

        val titleFontAnimator = ValueAnimator.ofFloat(startValue, endValue).apply {
            duration = 200
            addUpdateListener {
                applyTitleTextSize(label, it)
            }
        }

        val fadeOutAnimator = ObjectAnimator.ofFloat(value, View.ALPHA, 1f, 0f).apply {
            duration = 200
            addListener(HideTextOnAnimationEnd(value))
        }

        activeSetAnimator = AnimatorSet().apply {
            play(titleFontAnimator).with(fadeOutAnimator)
            start()
        }
    }

    /**
     * Called from createViewModel before the model exists, so every field is filled before
     * observeModel reads them. Each mode leaves the other mode's key absent, so that field reads
     * back as null.
     */
    private fun readArguments() {
        upsellInformation =
            arguments?.getParcelable(KEY_UPSELL_INFORMATION)
        globalInformation =
            arguments?.getSerializable(KEY_GLOBAL_INFORMATION) as LocalDateTime?
        currentVoucherId =
            arguments?.getString(KEY_CURRENT_VOUCHER_ID)
        lastDayAvailableToBook =
            arguments?.getSerializable(KEY_LAST_DAY_AVAILABLE_TO_BOOK) as LocalDate
    }

    /**
     * Picks one of three outcomes for a non-null date. With no date shown yet, it sets the text
     * and animates the label up. With a different date, it cross-fades the text. With the same
     * date, it does nothing. Null clears the text and animates the label down only if a date was
     * shown. Example: null to D1 moves the label up, D1 to D2 fades the text, D2 to null moves the
     * label down.
     */
    private fun updateCheckInDate(date: LocalDateTime?) {
        when {
            date != null -> when {
                checkInDate == null -> {
                    upsell_date_picker_check_in_value.text =
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                            .format(date)

                    animateLabelUp(upsell_date_picker_check_in_label, upsell_date_picker_check_in_value)
                    checkInDate = date
                }
                checkInDate != date -> {
                    animateTextChange(
                        upsell_date_picker_check_in_value,
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(date)
                    )
                    checkInDate = date
                }
            }
            else -> {
                // Cleared even when no date was shown, so the value view never keeps stale text.
                upsell_date_picker_check_in_value.text = null
                if(checkInDate != null) {
                    animateLabelDown(upsell_date_picker_check_in_label, upsell_date_picker_check_in_value)
                    checkInDate = null
                }
            }
        }
    }

    /**
     * Same three-way logic as updateCheckInDate, applied to the check-out label, value and
     * checkOutDate.
     */
    private fun updateCheckOutDate(date: LocalDateTime?) {
        when {
            date != null -> when {
                checkOutDate == null -> {
                    upsell_date_picker_check_out_value.text =
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                            .format(date)

                    animateLabelUp(upsell_date_picker_check_out_label, upsell_date_picker_check_out_value)
                    checkOutDate = date
                }
                checkOutDate != date -> {
                    animateTextChange(
                        upsell_date_picker_check_out_value,
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(date)
                    )
                    checkOutDate = date
                }
            }
            else -> {
                upsell_date_picker_check_out_value.text = null
                if(checkOutDate != null) {
                    animateLabelDown(upsell_date_picker_check_out_label, upsell_date_picker_check_out_value)
                    checkOutDate = null
                }
            }
        }
    }

    /**
     * The model's selected-dates LiveData then reaches handleSelectionUpdate, which refreshes the
     * header.
     */
    override fun onDateChanged(date: LocalDateTime) {
        model.setSelectedStart(date)
    }

    /**
     * Counts booked nights from selectedStart.daysBetween(selectedEnd) when both ends are set, and
     * otherwise from the included duration, so the badge shows 0 until a full range exists.
     * Example: with a duration of 2, a daysBetween result of 4 gives 2 extra nights, and a result
     * of 1 is clamped by max to 0.
     */
    private fun updateExtraNightsBadge(information: UpsellSelectionInformation?) {
        val selectedEnd = information?.selectedEnd
        val selectedStart = information?.selectedStart
        val selectedDates = if(information == null || selectedEnd == null || selectedStart == null) {
            null
        } else {
            selectedStart.daysBetween(selectedEnd)
        }

        val bookedNights = selectedDates ?: (information?.bookingInformation?.duration ?: 0)

        val includedNights = information?.bookingInformation?.duration ?: 0
        val extraNightsCount = max(bookedNights - includedNights, 0)

        upsell_date_picker_extra_nights.findViewById<TextView>(R.id.upsell_calendar_included_component_text).text =
            getString(R.string.extra_nights) + " $extraNightsCount"

        // A positive count switches to the white moon icon, the extra-nights background and the
        // selected text colour; zero restores the neutral look.
        if (extraNightsCount > 0) {
            upsell_date_picker_extra_nights.findViewById<ImageView>(R.id.upsell_calendar_included_component_icon)
                .setImageResource(R.drawable.ic_sleepy_moon_white)
            upsell_date_picker_extra_nights
                .setBackgroundResource(R.drawable.rectangle_rounded_with_extra_nights)
            upsell_date_picker_extra_nights
                .findViewById<TextView>(R.id.upsell_calendar_included_component_text)
                .setTextColor(resources.getColor(R.color.calendarSelectedText, null))
        } else {
            upsell_date_picker_extra_nights.findViewById<ImageView>(R.id.upsell_calendar_included_component_icon)
                .setImageResource(R.drawable.ic_sleepy_moon)
            upsell_date_picker_extra_nights
                .setBackgroundResource(R.drawable.rectangle_rounded_no_extra_nights)
            upsell_date_picker_extra_nights
                .findViewById<TextView>(R.id.upsell_calendar_included_component_text)
                .setTextColor(resources.getColor(R.color.calendarExtraNightsText, null))
        }
    }

    /**
     * Formats calculatePrice with the model's locale. A null result or an unchanged string leaves
     * the shown price untouched. The breakdown button is shown only once both range ends are set,
     * and isPriceBreakdownButtonVisible filters action bar clicks on that visibility.
     */
    private fun updateTotalPrice(information: UpsellSelectionInformation) {
        val currentTotalPrice = formatPrice(information.calculatePrice(), model.getLocale())
        if(currentTotalPrice != lastTotalPrice && currentTotalPrice != null) {
            animateTextChange(
                upsell_activity_details_total_pay_value_label,
                currentTotalPrice
            )
            lastTotalPrice = currentTotalPrice
        }

        if(information.selectedStart != null && information.selectedEnd != null) {
            upsell_activity_details_price_breakdown_open_button.show()
        } else {
            upsell_activity_details_price_breakdown_open_button.hide()
        }
    }

    /**
     * Chooses the badge tint in a fixed order. A bed bank activity gets the primary colour. No
     * start date, or an unavailable start day, gets the instant-booking colour. Otherwise
     * calculateAvailabilityStatus picks the provisional or unavailable colour, and falls back to
     * instant booking. Example: an available start day with a PROVISIONAL range status is tinted
     * with the provisional colour.
     */
    private fun updateIncludedNights(information: UpsellSelectionInformation?) {
        upsell_date_picker_included_nights.setBackgroundResource(R.drawable.rectangle_rounded_included_nights)
        val isBedbank = information?.isBedBankActivity == true

        // Checks only the start day; missing information or no start date compares as not
        // unavailable.
        val includedNightsUnavailable =
            (if(information == null || information.selectedStart == null) { null } else { information.checkAvailability(information.selectedStart!!) }) == DateAvailability.Status.UNAVAILABLE

        val unavailableStatus =
            if(information == null) { null }
            else {
                information.calculateAvailabilityStatus()
            }
        val selectedIncludedNightsColor =
            when {
                isBedbank -> R.color.colorPrimary
                includedNightsUnavailable || information?.selectedStart == null -> R.color.colorInstantBooking
                else -> when(unavailableStatus) {
                    DateAvailability.Status.PROVISIONAL -> R.color.calendarProvisionalSelected
                    DateAvailability.Status.UNAVAILABLE -> R.color.calendarUnavailableSelected
                    else -> R.color.colorInstantBooking
                }
            }

        // This tinted drawable replaces the background resource set at the start of the method.
        val backgroundDrawable = requireContext().getDrawable(R.drawable.rectangle_rounded_included_nights)
        backgroundDrawable?.setTint(ContextCompat.getColor(requireContext(), selectedIncludedNightsColor))

        upsell_date_picker_included_nights.background = backgroundDrawable
        upsell_date_picker_included_nights.findViewById<ImageView>(R.id.upsell_calendar_included_component_icon)
            .setImageResource(R.drawable.ic_included_nights)

        // Zero or one included night uses the first_night string; more nights fill the
        // nights_number placeholder of first_nights, so 3 nights put "3" into it.
        val includedNights = information?.bookingInformation?.duration ?: 0
        val suffix =
            when {
                includedNights <= 1 -> getString(R.string.first_night)
                includedNights > 1 -> getString(R.string.first_nights).replacePlaceholderIgnoreCase("nights_number", includedNights.toString())
                else -> ""
            }

        val includedNightsText =
            upsell_date_picker_included_nights
                .findViewById<TextView>(R.id.upsell_calendar_included_component_text)

        includedNightsText.text = getString(R.string.partner_calendar_included) + " $suffix"
        includedNightsText.setTextColor(includedNightsText.resources.getColor(android.R.color.white, null))
    }

    /**
     * The only view binding done here is the inset handling.
     */
    override fun bindViews(view: View) {
        applyWindowInsets(view)
    }

    /**
     * Requests an inset pass, colours the status bar and installs applyTopInsets as the listener.
     * Assigning systemUiVisibility replaces any other system UI flags on this view with only the
     * light status bar flag.
     */
    private fun applyWindowInsets(view: View) {
        ViewCompat.requestApplyInsets(view)
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        view.setOnApplyWindowInsetsListener { insetsView, insets -> applyTopInsets(insetsView, insets) }
    }

    /**
     * Action bar clicks pass through only while the price breakdown button is visible. For range
     * selections, upsell information wins over the global date, and only one of them is sent to
     * the host. The calendar child and the initial header state are set up after all observers are
     * registered.
     */
    override fun observeModel() {
        model.bindClicks(
            upsell_date_picker_close_button.clicksThrottle(),
            upsell_footer_bottom_bar
                .findViewById<Button>(R.id.upsell_activity_details_cta_button).clicksThrottle(),
            upsell_activity_details_action_bar.clicksThrottle().filter(::isPriceBreakdownButtonVisible)
        )

        model.getRangeSelection().observe(viewLifecycleOwner) { pair ->
            pair?.also { (upsellInformation, globalInformation) ->
                when {
                    upsellInformation != null -> hostListener?.onUpsellSelected(upsellInformation)
                    else -> globalInformation?.let { hostListener?.onDateChanged(it) }
                }
            }
        }

        model.getCanSelectDates().observe(viewLifecycleOwner, ::setCtaEnabled)

        model.getSelectedDates().observe(viewLifecycleOwner, ::handleSelectionUpdate)

        model.getPopoverType().observe(viewLifecycleOwner, ::handlePopoverChange)
        model.getPriceBreakdownParameters().observe(this, ::handlePriceBreakdownRequest)

        showCalendarFragment()
    }

    /**
     * The model decides whether dates can currently be confirmed; the button only mirrors that.
     */
    private fun setCtaEnabled(canSelectDates: Boolean) {
        upsell_activity_details_cta_button.setEnabled(canSelectDates)
    }

    /**
     * Check-in comes from the upsell start or, failing that, the global date; check-out comes only
     * from the upsell end. Example: (G, null) shows G as check-in and clears check-out. Price and
     * night badges are refreshed only in upsell mode.
     */
    private fun handleSelectionUpdate(pair: Pair<LocalDateTime?, UpsellSelectionInformation?>?) {
        pair?.also { (globalSelection, upsellSelection) ->
            val checkInDate = upsellSelection?.selectedStart ?: globalSelection
            updateCheckInDate(checkInDate)
            updateCheckOutDate(upsellSelection?.selectedEnd)

            if(upsellSelection != null) {
                updateTotalPrice(upsellSelection)
                updateIncludedNights(upsellSelection)
                updateExtraNightsBadge(upsellSelection)
            }
        }
    }

    /**
     * A null type leaves the current popover as it is.
     */
    private fun handlePopoverChange(type: PopoverType?) {
        type?.also(::showPopover)
    }

    /**
     * Focus is cleared even when the parameters are null.
     */
    private fun handlePriceBreakdownRequest(parameters: PriceBreakdownFragmentParameters?) {
        activity?.currentFocus?.clearFocus()

        parameters?.also(::showPriceBreakdown)
    }

    /**
     * Takes the click's Unit only so it can serve as the filter predicate in observeModel.
     */
    private fun isPriceBreakdownButtonVisible(unit: Unit): Boolean {
        return upsell_activity_details_price_breakdown_open_button.visibility == View.VISIBLE
    }

    /**
     * Hands the container id of this fragment's layout and the parent fragment manager to
     * PriceBreakdownController, which shows the breakdown.
     */
    private fun showPriceBreakdown(parameters: PriceBreakdownFragmentParameters) {
        PriceBreakdownController(TAG, parentFragmentManager)
            .showPriceBreakdown(
                upsell_date_picker_fragment_container.id,
                parameters
            )
    }

    /**
     * Shows RangeNotSelected at once, then after 3000 ms shows the requested timed popover, but
     * only if TimedCheckOutNotSelected is still the latest request.
     */
    private fun showRangeNotSelectedThen(popoverType: PopoverType) {
        showSlidingPopover(PopoverType.RangeNotSelected)
        handler.postDelayed({
            when (currentPopover.first) {
                PopoverType.TimedCheckOutNotSelected -> showSlidingPopover(popoverType)
                else -> {}
            }
        }, 3000)
    }

    /**
     * Shows the unavailable-date popover at once, then after 5000 ms falls back to
     * RangeNotSelected if the latest request is still any TimedUnavailableDate.
     */
    private fun showTimedUnavailablePopover(popoverType: PopoverType) {
        showSlidingPopover(popoverType)
        handler.postDelayed({
            when (currentPopover.first) {
                is PopoverType.TimedUnavailableDate -> showSlidingPopover(PopoverType.RangeNotSelected)
                else -> {}
            }
        }, 5000)
    }

    /**
     * Slides the footer container down by its own height over 300 ms. At the end of the slide it
     * swaps in the new popover fragment with the slide_up animation. currentPopover.second is
     * updated right away, so a repeat request during the slide is skipped. When the container is
     * gone, nothing happens and second keeps its old value.
     */
    private fun showSlidingPopover(type: PopoverType) {
        if(currentPopover.second == type) return

        upsell_date_picker_footer_popover_container?.also {
            val fragment = UpsellCalendarPopoverFragment.createFragment(type)
            TranslateAnimation(
                0f,
                0f,
                0f,
                it.height.toFloat()
            ).apply {
                duration = 300
                setOnAnimationEnd {
                    // Looked up again at animation end because the view may have been destroyed
                    // during the slide; commitAllowingStateLoss keeps a replace that lands after
                    // the state is saved from throwing.
                    upsell_date_picker_footer_popover_container?.id?.also { id ->
                        childFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_up, 0, R.anim.slide_up, 0)
                            .replace(id, fragment).commitAllowingStateLoss()
                    }
                }
                upsell_date_picker_footer_popover_container?.startAnimation(this)
            }

            currentPopover = currentPopover.copy(second = type)
        }
    }

    /**
     * Reads the arguments first, then builds the model with ViewModelInitializer when upsell
     * information exists, or with ViewModelFactory and only the application otherwise; both also
     * receive this fragment. Without an attached activity there is no application, and an
     * IllegalStateException is thrown.
     */
    override fun createViewModel(): UpsellDatePickerViewModel {
        readArguments()
        val app: Application? = activity?.application
        val information = upsellInformation
        val viewModel: UpsellDatePickerViewModel? =
            when {
                app == null -> null
                information != null ->
                    ViewModelProvider(this, CreatorViewModelFactory(ViewModelInitializer(app, information, this)))
                        .get(UpsellDatePickerViewModel::class.java)
                else ->
                    ViewModelProvider(this, CreatorViewModelFactory(ViewModelFactory(app, this)))
                        .get(UpsellDatePickerViewModel::class.java)
            }

        return viewModel ?: throw IllegalStateException("Application is required to create UpsellDatePickerFragment view model.")
    }

    /**
     * The model takes over the selection, and its LiveData later updates the views.
     */
    override fun onUpsellSelected(upsellSelectionInformation: UpsellSelectionInformation) {
        model.setUpsellInformation(upsellSelectionInformation)
    }

    /**
     * Listeners are removed before the set is cancelled, so the text-size update listener, which
     * calls requireContext, no longer runs. Both fields are then nulled so the next label
     * animation starts without ending anything.
     */
    private fun clearAnimators() {
        activeTextAnimator?.removeAllListeners()
        activeSetAnimator?.cancel()
        activeTextAnimator = null
        activeSetAnimator = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_activities_detail_upsell_date_picker, container, false)
    }

    /**
     * Only the included-nights text view ever gets a recorded listener (in updateNightsViews), so
     * detaching that view's listeners covers every registration. The map and the animators are
     * then reset.
     */
    override fun unbindViews() {
        removeGlobalLayoutListeners(
            upsell_date_picker_included_nights
                .findViewById<TextView>(R.id.upsell_calendar_included_component_text)
        )

        listenersByView.clear()
        clearAnimators()
    }

    /**
     * The toolbar uses the taller partner height whenever a duration is known. With extra nights
     * enabled and no bed bank, all night views show and the two badge texts are size-matched after
     * measuring. With no information, areExtraNightsEnabled is null, so for a non bed bank the
     * stay views hide. Any other case, for example a bed bank with extra nights enabled, shows
     * everything except the extra-nights badge.
     */
    private fun updateNightsViews(information: UpsellSelectionInformation?) {
        val usePartnerView = information?.bookingInformation?.duration != null
        val showExtraNights = information?.areExtraNightsEnabled
        val isBedBankActivity = information?.isBedBankActivity == true

        val nightViews = listOf<View>(
            upsell_date_picker_check_in_separator,
            upsell_date_picker_check_out_label,
            upsell_date_picker_check_out_value,
            upsell_date_picker_included_nights,
            upsell_date_picker_extra_nights)
        upsell_date_picker_check_in_toolbar.apply {
            layoutParams = layoutParams.apply {
                height = this@UpsellDatePickerFragment.resources.getDimensionPixelSize(
                    if (usePartnerView) R.dimen.partner_calendar_toolbar_height
                    else R.dimen.global_calendar_toolbar_height
                )
            }
        }

        when {
            showExtraNights == true && !isBedBankActivity -> {
                nightViews.forEach(View::show)

                val keyView =
                    upsell_date_picker_included_nights
                        .findViewById<TextView>(R.id.upsell_calendar_included_component_text)

                // The listener returned by afterMeasured is recorded so that unbindViews can
                // detach it.
                keyView.afterMeasured(::matchNightsTextSizes)
                    .also {
                        addGlobalLayoutListener(keyView, it)
                    }
            }
            // Without any selection information the stay views are hidden
            showExtraNights != false && !isBedBankActivity -> {
                nightViews.forEach(View::hide)
            }
            else -> {
                val exceptExtraNightsView = upsell_date_picker_extra_nights
                nightViews.filter { it != exceptExtraNightsView }.forEach(View::show)
                exceptExtraNightsView.hide()

                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    exceptExtraNightsView.findViewById<TextView>(R.id.upsell_calendar_included_component_text),
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
            }
        }
    }

    /**
     * When the two badge texts ended up at different sizes, both are set to the smaller pixel
     * size; for example, 14px and 12px both become 12px. Autosizing is turned off first because a
     * TextView ignores setTextSize while autosizing is enabled.
     */
    private fun matchNightsTextSizes(keyView: TextView) {
        // The listener outlives the fragment's view (it stays on the window), so a gone view is skipped.
        val includedNightsLabel: View? = view?.findViewById(R.id.upsell_date_picker_included_nights)
        val extraNightsLabel: View? = view?.findViewById(R.id.upsell_date_picker_extra_nights)

        when {
            includedNightsLabel == null || extraNightsLabel == null -> {}
            else -> {
                val includedNightsTextView =
                    includedNightsLabel.findViewById<TextView>(R.id.upsell_calendar_included_component_text)
                val extraNightsTextView =
                    extraNightsLabel.findViewById<TextView>(R.id.upsell_calendar_included_component_text)

                if(includedNightsTextView.textSize != extraNightsTextView.textSize) {
                    val minimumTextSize =
                        min(includedNightsTextView.textSize, extraNightsTextView.textSize)
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                        extraNightsTextView,
                        TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                    )
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                        includedNightsTextView,
                        TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                    )
                    extraNightsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minimumTextSize)
                    includedNightsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minimumTextSize)
                }
            }
        }
    }

    /**
     * A bed bank moves the guideline to 0, hides the stay group and uses the check-availability
     * label. With no duration, it hides the stay group and uses the generic label. Otherwise the
     * partner label is used. The footer bar is always shown, and the popover container only when a
     * duration is known, bed banks included.
     */
    private fun updateCtaButton(upsellInformation: UpsellSelectionInformation?) {
        val isBedbankActivity = upsellInformation?.isBedBankActivity == true
        val durationAvailable = upsellInformation?.bookingInformation?.duration != null

        when {
            isBedbankActivity -> {
                upsell_activity_details_cta_guideline
                    .setGuidelinePercent(0f)
                upsell_activity_details_action_bar_stay_group.hide()
                upsell_activity_details_cta_button
                    .text = getString(R.string.bed_banks_calendar_check_availability)
            }
            !durationAvailable -> {
                upsell_activity_details_action_bar_stay_group.hide()
                upsell_activity_details_cta_button
                    .text = getString(R.string.calendar_button)
            }
            else -> {
                upsell_activity_details_cta_button
                    .text = getString(R.string.partner_calendar_button)
            }
        }

        upsell_footer_bottom_bar.show()
        upsell_date_picker_footer_popover_container.setGoneUnless(durationAvailable)
    }

    /**
     * In this library, DayOfWeek.of(1) through of(7) are Monday through Sunday, so the titles
     * always run Monday-first; NARROW gives the shortest form, such as a single letter in English.
     */
    private fun setWeekdayTitles() {
        val locale = model.getLocale()

        upsell_date_picker_months.apply {
            findViewById<TextView>(R.id.upsell_calendar_monday_title).text = DayOfWeek.of(1).getDisplayName(TextStyle.NARROW, locale)
            findViewById<TextView>(R.id.upsell_calendar_tuesday_title).text = DayOfWeek.of(2).getDisplayName(TextStyle.NARROW, locale)
            findViewById<TextView>(R.id.upsell_calendar_wednesday_title).text = DayOfWeek.of(3).getDisplayName(TextStyle.NARROW, locale)
            findViewById<TextView>(R.id.upsell_calendar_thursday_title).text = DayOfWeek.of(4).getDisplayName(TextStyle.NARROW, locale)
            findViewById<TextView>(R.id.upsell_calendar_friday_title).text = DayOfWeek.of(5).getDisplayName(TextStyle.NARROW, locale)
            findViewById<TextView>(R.id.upsell_calendar_saturday_title).text = DayOfWeek.of(6).getDisplayName(TextStyle.NARROW, locale)
            findViewById<TextView>(R.id.upsell_calendar_sunday_title).text = DayOfWeek.of(7).getDisplayName(TextStyle.NARROW, locale)
        }
    }

    /**
     * Sets up layout and labels; the date and price values are filled in separately by the
     * callers.
     */
    private fun updateAllViews(upsellInformation: UpsellSelectionInformation?) {
        updateNightsViews(upsellInformation)
        updateCtaButton(upsellInformation)
        setWeekdayTitles()
    }

    /**
     * In upsell mode, a bed bank calendar takes precedence over the extra-nights one, and the
     * header starts from the selection's own dates. In global mode, the simple calendar is bounded
     * by lastDayAvailableToBook. Passing null to updateAllViews hides the stay views, while the
     * badge texts still get set, reading the first-night suffix and 0 extra nights.
     */
    private fun showCalendarFragment() {
        if(upsellInformation != null) {
            val calendarFragment =
                when {
                    upsellInformation?.isBedBankActivity == true -> UpsellBedBanksCalendarFragment.newInstance(upsellInformation ?: return)
                    upsellInformation?.areExtraNightsEnabled == true -> UpsellWithExtraNightsBookingCalendarFragment.newInstance(upsellInformation ?: return)
                    else -> UpsellNoExtraNightsBookingCalendarFragment.newInstance(upsellInformation ?: return)
                }

            // commit is asynchronous, so the calendar child is attached after this method returns.
            childFragmentManager
                .beginTransaction()
                .add(upsell_date_picker_calendar_container.id, calendarFragment)
                .commit()

            updateAllViews(upsellInformation)
            updateCheckInDate(upsellInformation?.selectedStart)
            updateCheckOutDate(upsellInformation?.selectedEnd)
        } else {
            val calendarFragment =
                UpsellSimpleCalendarFragment.newInstance(
                    globalInformation,
                    null,
                    lastDayAvailableToBook,
                    model.getLocale(),
                )

            childFragmentManager.beginTransaction()
                .add(upsell_date_picker_calendar_container.id, calendarFragment)
                .commit()

            updateAllViews(null)
            updateIncludedNights(upsellInformation)
            updateExtraNightsBadge(upsellInformation)
            updateCheckInDate(globalInformation)
            updateCheckOutDate(null)
        }
    }

    /**
     * Fades out over 100 ms, then setTextAndFadeIn swaps the text and fades back in over 100 ms,
     * so the old text never shows next to the new one.
     */
    private fun animateTextChange(textView: TextView, text: String) {
        textView.animate()
            .setDuration(100)
            .alpha(0f)
            .withEndAction { setTextAndFadeIn(textView, text) }
            .start()
    }

    /**
     * Runs as the end action of animateTextChange, when the view is fully transparent.
     */
    private fun setTextAndFadeIn(upsellDatePickerCheckInValue: TextView, info: String) {
        upsellDatePickerCheckInValue.text = info

        upsellDatePickerCheckInValue.animate()
            .setDuration(100)
            .alpha(1f)
            .start()
    }

    companion object {

        /**
         * Argument keys are prefixed with the class name so they cannot collide with other entries
         * in the same bundle.
         */
        private const val TAG = "UpsellDatePickerFragment"
        private const val KEY_UPSELL_INFORMATION = "UpsellDatePickerFragment.upsell_information"
        private const val KEY_GLOBAL_INFORMATION = "UpsellDatePickerFragment.global_information"
        private const val KEY_CURRENT_VOUCHER_ID = "UpsellDatePickerFragment.currentVoucherId"
        private const val KEY_LAST_DAY_AVAILABLE_TO_BOOK = "UpsellDatePickerFragment.lastDayAvailableToBook"

        /**
         * Companion fields, so one pair is shared by every instance of this fragment in the
         * process.
         */
        private var activeTextAnimator: ValueAnimator? = null
        private var activeSetAnimator: AnimatorSet? = null

        /**
         * The last bookable day is taken from the upsell information itself; no global date is
         * stored, so globalInformation reads back as null.
         */
        fun newInstanceForUpsell(
            upsellInformation: UpsellSelectionInformation,
            currentVoucherId: String?,
        ): UpsellDatePickerFragment {
            return UpsellDatePickerFragment().apply {
                arguments = toBundle(
                    KEY_UPSELL_INFORMATION to upsellInformation,
                    KEY_CURRENT_VOUCHER_ID to currentVoucherId,
                    KEY_LAST_DAY_AVAILABLE_TO_BOOK to upsellInformation.lastDayAvailableToBook
                )
            }
        }

        /**
         * No upsell key is stored, so readArguments leaves upsellInformation null and the fragment
         * runs in global mode.
         */
        fun newInstanceForGlobal(
            globalInformation: LocalDateTime?,
            currentVoucherId: String?,
            lastDayAvailableToBook: LocalDate
        ): UpsellDatePickerFragment {
            return UpsellDatePickerFragment().apply {
                arguments = toBundle(
                    KEY_GLOBAL_INFORMATION to globalInformation,
                    KEY_CURRENT_VOUCHER_ID to currentVoucherId,
                    KEY_LAST_DAY_AVAILABLE_TO_BOOK to lastDayAvailableToBook,
                )
            }
        }

        /**
         * Declared as an extension so it can call requireContext. It is applied on every animation
         * frame, setting the pixel size and the regular font together.
         */
        private fun UpsellDatePickerFragment.applyLabelTextSize(
            label: TextView,
            animation: ValueAnimator
        ) {
            label.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                animation.animatedValue as Float
            )
            label.typeface =
                FontLoader.getFont(requireContext(), FontIds.din_comp)
        }

        /**
         * Frame update for animateLabelDown: the same pixel sizing as applyLabelTextSize, but with
         * the bold font of the title look.
         */
        private fun UpsellDatePickerFragment.applyTitleTextSize(
            label: TextView,
            animation: ValueAnimator
        ) {
            label.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                animation.animatedValue as Float
            )
            label.typeface =
                FontLoader.getFont(requireContext(), FontIds.din_comp_bold)
        }

        /**
         * Pads the root layout's top by the system window inset so content starts below the status
         * bar, and returns the same insets to the caller.
         */
        private fun UpsellDatePickerFragment.applyTopInsets(
            view: View?,
            insets: WindowInsets
        ): WindowInsets {
            upsell_date_picker_constraint_layout.setPaddings(topPadding = insets.systemWindowInsetTop)
            return insets
        }
    }

}
