/*
 * Shows a calendar popover banner for one PopoverType. The type travels through the fragment
 * arguments: createFragment stores it and the lazy availability property reads it back.
 * onCreateView maps each variant to a message string, text colour, marker colour and icon.
 * inflatePopover inflates the layout and binds those four only when all are given. bindMessage
 * then fills the message's placeholders from the variant's dates, list or duration. A missing or
 * unmatched type gets the caption layout with nothing bound.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util4.BundleBuilder
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.R.color as ColorResources
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import app.util.formatDateWithoutYear
import app.util.formatMediumDate
import app.util.ifAllNotNull4
import app.util.replacePlaceholderIgnoreCase
import app.util.replacePlaceholders
import app.util.replacePlaceholdersIgnoreCase

class UpsellCalendarPopoverFragment : Fragment() {

    companion object {

        /**
         * Bundle key shared by createFragment and the availability property; both must use the
         * same key for the type to be found.
         */
        private const val AVAILABILITY = "UpsellCalendarPopoverFragment.availability"

        /**
         * Storing the type in arguments rather than a field lets it come back when the framework
         * recreates the fragment, because arguments are restored with it.
         */
        fun createFragment(popoverType: PopoverType) =
            UpsellCalendarPopoverFragment().apply {
                arguments = BundleBuilder.toBundle(
                    AVAILABILITY to popoverType
                )
            }
    }

    /**
     * Read once, on first access; null when there are no arguments or the key holds nothing, which
     * sends onCreateView to the caption fallback.
     */
    private val availability: PopoverType? by lazy {
        arguments?.getParcelable(AVAILABILITY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A local copy is needed for the `is` checks to smart-cast, since a delegated property
        // can't be smart-cast, and it is read only once.
        val selectedAvailability = availability
        return when {
            // Provisional and instant ranges share one layout and differ only in string, colours
            // and icon; bindMessage later fills their start and end dates.
            selectedAvailability is PopoverType.RangeProvisional -> {
                inflatePopover(
                    container,
                    requireContext(),
                    selectedAvailability,
                    LayoutResources.fragment_upsell_popover_fragment,
                    StringResources.upsell_popover_pending_status_date_message,
                    ColorResources.colorWarningPlus,
                    ColorResources.colorWarning,
                    DrawableIds.ic_clock_yellow
                )
            }
            selectedAvailability is PopoverType.RangeInstant -> {
                inflatePopover(
                    container,
                    requireContext(),
                    selectedAvailability,
                    LayoutResources.fragment_upsell_popover_fragment,
                    StringResources.upsell_popover_confirmed_status_date_message,
                    ColorResources.colorInstantBooking,
                    ColorResources.colorInstantBooking,
                    DrawableIds.ic_instant_green
                )
            }
            // This string is shown as is only when there are more than five dates; otherwise
            // bindMessage builds a list from the dates.
            selectedAvailability is PopoverType.RangeUnavailableMultipleDates -> {
                inflatePopover(
                    container,
                    requireContext(),
                    selectedAvailability,
                    LayoutResources.fragment_upsell_popover_fragment,
                    StringResources.popover_multiple_date_unavailable_message,
                    ColorResources.colorNeutral,
                    ColorResources.calendarUnavailableMarkerColor,
                    DrawableIds.ic_warning_grey
                )
            }
            // Range and timed single-date unavailability share every resource; bindMessage still
            // checks each kind to insert the first unavailable date.
            selectedAvailability is PopoverType.RangeUnavailableDate || selectedAvailability is PopoverType.TimedUnavailableDate -> {
                inflatePopover(
                    container,
                    requireContext(),
                    selectedAvailability,
                    LayoutResources.fragment_upsell_popover_fragment,
                    StringResources.upsell_popover_unavailable_status_date_message,
                    ColorResources.colorNeutral,
                    ColorResources.calendarUnavailableMarkerColor,
                    DrawableIds.ic_warning_grey
                )
            }
            // Compared with == rather than `is`, so this matches a value equal to
            // TimedCheckOutNotSelected; bindMessage has no case for it and shows the plain string.
            selectedAvailability == PopoverType.TimedCheckOutNotSelected -> {
                inflatePopover(
                    container,
                    requireContext(),
                    selectedAvailability,
                    LayoutResources.fragment_upsell_popover_fragment,
                    StringResources.upsell_popover_select_checkout,
                    ColorResources.colorNeutralPlus,
                    ColorResources.colorInfoPlus,
                    DrawableIds.ic_info_blue
                )
            }
            selectedAvailability is PopoverType.RangeMinimumNotSelected -> {
                inflatePopover(
                    container,
                    requireContext(),
                    selectedAvailability,
                    LayoutResources.fragment_upsell_popover_fragment,
                    StringResources.upsell_popover_minimum_booking_date_message,
                    ColorResources.colorNeutral,
                    ColorResources.calendarUnavailableMarkerColor,
                    DrawableIds.ic_warning_grey
                )
            }
            // Also reaches the plain-string branch of bindMessage, so this string is shown without
            // substitution.
            selectedAvailability == PopoverType.RangeNotContinuous -> {
                inflatePopover(
                    container,
                    requireContext(),
                    selectedAvailability,
                    LayoutResources.fragment_upsell_popover_fragment,
                    StringResources.upsell_popover_next_continuous_availability,
                    ColorResources.colorNeutralPlus,
                    ColorResources.colorInfoPlus,
                    DrawableIds.ic_info_blue
                )
            }
            // bindMessage inserts a label into this string and colours it.
            selectedAvailability == PopoverType.InstantlyBookable -> {
                inflatePopover(
                    container,
                    requireContext(),
                    selectedAvailability,
                    LayoutResources.fragment_upsell_popover_fragment,
                    StringResources.bed_banks_calendar_instant_warning,
                    ColorResources.colorNeutralPlus,
                    ColorResources.colorInstantBooking,
                    DrawableIds.ic_instant_green
                )
            }
            else -> {
                // All four optional ids are null, so inflatePopover binds nothing and returns the
                // caption layout as inflated.
                inflatePopover(
                    container,
                    requireContext(),
                    null,
                    LayoutResources.upsell_calendar_caption_component,
                    null,
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Returns the inflated view for onCreateView; the message, colours and icon are set only when
     * all four optional ids are non-null.
     */
    private fun inflatePopover(
        container: ViewGroup?,
        context: Context,
        availability: PopoverType?,
        @LayoutRes layoutId: Int,
        @StringRes messageId: Int?,
        @ColorRes textColor: Int?,
        @ColorRes colorMarkerId: Int?,
        @DrawableRes iconId: Int?
    ): View {
        // attachToRoot is false because the fragment's host adds the returned view itself;
        // container only supplies layout params.
        val view = layoutInflater.inflate(layoutId, container, false)
        // The block receives the four ids as non-null Ints, which getColor and setImageResource
        // need. The caption fallback passes nulls, so it gets the bare layout.
        ifAllNotNull4(
            messageId,
            textColor,
            colorMarkerId,
            iconId
        ) { messageId, textColor, colorMarker, icon ->
            view.findViewById<TextView>(ResourceIds.booking_info_banner_message)
                .setTextColor(ContextCompat.getColor(context, textColor))
            // This is the same view that was just recoloured; bindMessage picks the text and any
            // spans for it.
            val bannerMessage = view.findViewById<TextView>(ResourceIds.booking_info_banner_message)
            bindMessage(bannerMessage, messageId, availability)
            // Colour ids are resolved to colour values through ContextCompat, because
            // setBackgroundColor and setTextColor take a colour, not a resource id.
            view.findViewById<View>(ResourceIds.booking_info_banner_color_marker)
                .setBackgroundColor(ContextCompat.getColor(context, colorMarker))
            view.findViewById<ImageView>(ResourceIds.booking_info_banner_icon).setImageResource(icon)
        }
        return view
    }


    /**
     * Each branch reads the string for messageId and fills its placeholders from the variant.
     * Ranges use formatDateWithoutYear for the start and formatMediumDate for the end. Variants
     * not listed here get the string as is.
     */
    private fun bindMessage(
        bannerMessage: TextView,
        @StringRes messageId: Int,
        availability: PopoverType?
    ) {
        if (availability is PopoverType.RangeProvisional) {
            val message = requireContext().getString(messageId)
            // A null check-in or check-out becomes "", so the placeholder is replaced with nothing
            // instead of left in the text.
            val start = availability.checkInDate?.let {
                it.formatDateWithoutYear()
            } ?:""
            val end = availability.checkOutDate?.let {
                it.formatMediumDate()
            } ?:""
            bannerMessage.text = message.replacePlaceholdersIgnoreCase(
                "start_date" to start,
                "end_date" to end
            )
        }else if (availability is PopoverType.RangeInstant) {
            val message = requireContext().getString(messageId)
            val start = availability.checkInDate?.let{it.formatDateWithoutYear()} ?:""
            val end= availability.checkOutDate?.let{it.formatMediumDate()}?:""
            bannerMessage.text = message.replacePlaceholdersIgnoreCase(
                "start_date" to start,
                "end_date" to end
            )
        }else if (availability is PopoverType.RangeUnavailableDate) {
            val message = requireContext().getString(messageId)
            // Only the first entry is used; an empty list or a null date gives "".
            val date = availability.listOfUnavailable.getOrNull(0)?.date?.let{it.formatMediumDate()}?:""
            bannerMessage.text = message.replacePlaceholderIgnoreCase(
                "date_unavailable",
                date
            )
        }else if (availability is PopoverType.TimedUnavailableDate) {
            val message = requireContext().getString(messageId)
            val date = availability.listOfUnavailable.getOrNull(0)?.date?.let{it.formatMediumDate()}?:""
            bannerMessage.text = message.replacePlaceholderIgnoreCase(
                "date_unavailable",
                date
            )
        }else if (availability is PopoverType.RangeUnavailableMultipleDates) {
            // Up to five dates are spelled out by buildUnavailableMessage; six or more fall back
            // to the generic string behind messageId.
            val message = if (hasTooManyDates(availability.listOfUnavailable)
            ) getString(messageId)
            else buildUnavailableMessage(availability.listOfUnavailable)
            bannerMessage.text = message
        }else if (availability is PopoverType.RangeMinimumNotSelected) {
            val message = requireContext().getString(messageId)
            // The minimum duration is inserted as its plain toString, e.g. 3 gives "3".
            bannerMessage.text = message.replacePlaceholderIgnoreCase(
                "minimum_booking_duration",
                availability.minimumDuration.toString()
            )
        }else if (availability is PopoverType.InstantlyBookable) {
            // The label is substituted into the message first, then found again in the result so
            // that only the label gets the instant-booking colour.
            val bedBanksCalendarInstant = getString(StringResources.bed_banks_calendar_instant_label)
            val message = getString(messageId)

            val replacedText = message.replacePlaceholderIgnoreCase(
                "bed_banks_calendar_instant_label",
                bedBanksCalendarInstant
            )

            val spannableStringBuilder = SpannableString(replacedText)

            // The search ignores case and takes the first match. The span covers the label's
            // length from there, so for a label of 7 characters found at index 10 it covers 10 to
            // 17.
            val startIndex = replacedText.indexOf(
                bedBanksCalendarInstant,
                0,
                true
            )

            // With INCLUSIVE_INCLUSIVE, text later inserted at either edge of the label also takes
            // the colour.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), ColorResources.colorInstantBooking)),
                startIndex,
                startIndex + bedBanksCalendarInstant.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            // BufferType.SPANNABLE keeps the colour span on the view's text.
            bannerMessage.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        } else {
            // Covers variants without placeholders, such as TimedCheckOutNotSelected and
            // RangeNotContinuous.
            bannerMessage.text = getString(messageId)
        }
    }

    /**
     * Reads at most the first five dates. Each one is formatted without year unless it is the last
     * present one, which gets formatMediumDate. The first is always without year. With three
     * dates, date3 is null, so dateStr2 is medium, dateStr1 and dateStr0 are without year, and
     * dateStr3 is null, which selects the three-date string.
     */
    private fun buildUnavailableMessage(unavailableDates: List<DateAvailability>): String {
        val date0=unavailableDates.getOrNull(0)?.date
        val date1=unavailableDates.getOrNull(1)?.date
        val date2=unavailableDates.getOrNull(2)?.date
        val date3=unavailableDates.getOrNull(3)?.date
        val date4=unavailableDates.getOrNull(4)?.date

        val dateStr0 = date0?.let{ it.formatDateWithoutYear() }
        // A date uses the medium format only when the next slot is empty, i.e. when it ends the
        // list.
        val dateStr1 = if(date2==null) date1?.let{ it.formatMediumDate() } else date1?.let{ it.formatDateWithoutYear()}
        val dateStr2 = if(date3==null) date2?.let{ it.formatMediumDate() } else date2?.let{ it.formatDateWithoutYear()}
        val dateStr3 = if(date4==null) date3?.let{ it.formatMediumDate() } else date3?.let{ it.formatDateWithoutYear()}
        val dateStr4 = date4?.let{ it.formatMediumDate() }

        // Branches test for the first blank slot after a run of filled ones, so each matches
        // exactly two, three, four or five leading dates.
        return when {
            dateStr2.isNullOrBlank() && !dateStr1.isNullOrBlank() && !dateStr0.isNullOrBlank() -> {
                // The same key repeats once per date, in list order.
                getString(StringResources.upsell_popover_unavailable_status_2_dates_message).replacePlaceholders(
                    "date_unavailable" to dateStr0,
                    "date_unavailable" to dateStr1
                )
            }
            dateStr3.isNullOrBlank() && !dateStr2.isNullOrBlank() && !dateStr1.isNullOrBlank() && !dateStr0.isNullOrBlank() -> {
                getString(StringResources.upsell_popover_unavailable_status_3_dates_message).replacePlaceholders(
                    "date_unavailable" to dateStr0,
                    "date_unavailable" to dateStr1,
                    "date_unavailable" to dateStr2
                )
            }
            // Four dates: dateStr3 was formatted with formatMediumDate because date4 is null.
            dateStr4.isNullOrBlank() && !dateStr3.isNullOrBlank() && !dateStr2.isNullOrBlank() && !dateStr1.isNullOrBlank() && !dateStr0.isNullOrBlank() -> {
                getString(StringResources.upsell_popover_unavailable_status_4_dates_message).replacePlaceholders(
                    "date_unavailable" to dateStr0,
                    "date_unavailable" to dateStr1,
                    "date_unavailable" to dateStr2,
                    "date_unavailable" to dateStr3
                )
            }
            // Five dates: only dateStr4 uses the medium format, since no sixth slot is read.
            !dateStr4.isNullOrBlank() && !dateStr3.isNullOrBlank() && !dateStr2.isNullOrBlank() && !dateStr1.isNullOrBlank() && !dateStr0.isNullOrBlank() -> {
                getString(StringResources.upsell_popover_unavailable_status_5_dates_message).replacePlaceholders(
                    "date_unavailable" to dateStr0,
                    "date_unavailable" to dateStr1,
                    "date_unavailable" to dateStr2,
                    "date_unavailable" to dateStr3,
                    "date_unavailable" to dateStr4
                )
            }
            else -> {
                // Reached with zero or one date, or when an earlier slot is null or blank while a
                // later one is filled.
                getString(StringResources.popover_multiple_date_unavailable_message)
            }
        }
    }


    /**
     * The limit of five matches the five slots that buildUnavailableMessage can fill; a list of
     * six returns true.
     */
    private fun hasTooManyDates(unavailableDates: List<DateAvailability>) =
        unavailableDates.size > 5

}
