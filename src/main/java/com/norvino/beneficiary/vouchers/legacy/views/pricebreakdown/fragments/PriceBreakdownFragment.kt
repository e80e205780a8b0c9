/*
 * Renders a price breakdown screen from the view model's state: a toolbar subtitle, rows for
 * included nights, extra nights and a plus offer, and a total. After the base class calls
 * observeModel, two click streams go to the view model, and two LiveData sources are observed.
 * Each state passes through renderState, which compares every section with the last rendered state
 * kept in the state field and rebinds only the sections that changed. Events either pop this
 * fragment off the back stack or notify the host through Callback. Build instances with create,
 * because createViewModel reads its parameters from the arguments bundle.
 */
package com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import ui.binding.setCompoundDrawablesRes
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setPaddings
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.BaseStatefulNorvinoViewModelFragment
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownFragmentParameters
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownState
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.viewmodels.PriceBreakDownInfo.ExtraNightsInfo
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.viewmodels.PriceBreakDownInfo.IncludedNightsInfo
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.viewmodels.PriceBreakDownInfo.PlusInfo
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.viewmodels.PriceBreakDownInfo.TotalInfo
import app.defaults.DefaultSink
import app.defaults.PriceBreakdownEvent
import java.security.InvalidParameterException
import org.threeten.bp.LocalDateTime
import app.pricebreakdown.PriceBreakdownViewModel
import app.pricebreakdown.ViewMoreEvent
import app.resources.Color2
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import app.util.replacePlaceholdersIgnoreCase
import app.booking.form.CreatorViewModelFactory

class PriceBreakdownFragment : BaseStatefulNorvinoViewModelFragment<PriceBreakdownViewModel>() {

    /**
     * The host activity's callback, set only while attached and only if the host implements
     * Callback; otherwise event handling that uses it does nothing.
     */
    private var listener: Callback? = null
    /**
     * Last rendered state, used by the render methods to skip unchanged sections; it starts as a
     * default PriceBreakdownState, so the first render is compared against those defaults.
     */
    private var state: PriceBreakdownState = PriceBreakdownState()

    override fun createViewModel(): PriceBreakdownViewModel {
        // Parameters are read before the factory is built, so missing arguments throw here rather
        // than inside the factory lambda.
        val parameters = getParameters()
        // ViewModelProvider scoped to this fragment reuses an existing instance across
        // configuration changes, so the factory lambda runs only when no instance exists yet.
        return ViewModelProvider(
            this,
            CreatorViewModelFactory {
                PriceBreakdownViewModel(requireActivity().application, parameters)
            }
        )[PriceBreakdownViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutResources.price_breakdown_layout, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only if the attaching context implements Callback.
        if (context is Callback) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment holds no reference to a detached host.
        listener = null
    }

    override fun bindViews(view: View) {
        // Sets a drawable and its padding on the subtitle inside the extra-nights block; both
        // lines look the view up again through requireView.
        requireView()
            .findViewById<View>(ResourceIds.price_breakdown_extra_nights)
            .findViewById<TextView>(ResourceIds.price_breakdown_included_nights_subtitle)
            .setCompoundDrawablesRes(DrawableIds.ic_sleepy_moon)
        requireView()
            .findViewById<View>(ResourceIds.price_breakdown_extra_nights)
            .findViewById<TextView>(ResourceIds.price_breakdown_included_nights_subtitle)
            .setCompoundDrawablePadding(resources.getDimensionPixelSize(DimenIds.half_margin))
    }

    override fun unbindViews() {}

    override fun observeModel() {
        val closeButtonClicks = requireView().findViewById<View>(
            ResourceIds.price_breakdown_close_button
        ).clicksThrottle()

        // This stream comes from the subtitle view nested inside the plus block, the same view id
        // that bindPlus styles.
        val viewMoreClicks = requireView().findViewById<View>(
            ResourceIds.price_breakdown_plus
        )
            .findViewById<TextView>(ResourceIds.price_breakdown_included_nights_subtitle)
            .clicksThrottle()

        model.bindClicks(closeButtonClicks, viewMoreClicks)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and do not touch a dead view.
        model.state.observe(viewLifecycleOwner, ::renderState)
        model.getState().observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun renderState(state: PriceBreakdownState?) {
        // A null emission is ignored and leaves the last rendered state unchanged.
        if (state == null) return
        renderSubtitle(state)
        renderIncludedNights(state)
        renderExtraNights(state)
        renderPlus(state)
        renderTotal(state)
        // Must run after every render call, because each one compares the incoming state against
        // this.state; storing it first would make every section look unchanged and skip binding.
        setState(state)
    }

    private fun handleEvent(event: PriceBreakdownEvent?) {
        // Any other event value matches no branch and is ignored.
        when (event) {
            DefaultSink -> {
                parentFragmentManager.popBackStack()
            }
            ViewMoreEvent -> {
                listener?.onClose()
            }
        }
    }

    private fun hideIncludedNights() {
        requireView()
            .findViewById<View>(ResourceIds.price_breakdown_included_nights)
            .hide()
    }

    private fun hideExtraNights() {
        requireView()
            .findViewById<View>(ResourceIds.price_breakdown_extra_nights)
            .hide()
    }

    private fun hidePlus() {
        requireView()
            .findViewById<View>(ResourceIds.price_breakdown_plus)
            .hide()
    }

    private fun hideTotal() {
        requireView()
            .findViewById<View>(ResourceIds.price_breakdown_total)
            .hide()
    }

    private fun setToolbarSubtitle(subtitle: String?) {
        requireView()
            .findViewById<TextView>(ResourceIds.price_background_toolbar_sub_title)
            .text = subtitle
    }

    private fun renderSubtitle(state: PriceBreakdownState) {
        // The toolbar text is set only when the name differs from the last rendered one; on the
        // first render a name equal to the default state's name is never written.
        if (state.activityName != this.state.activityName) {
            setToolbarSubtitle(state.activityName)
        }
    }

    private fun renderPlus(state: PriceBreakdownState) {
        // A null section is hidden on every render, while a present one is bound only when it
        // differs from the previous state.
        if (state.plusInfo == null) {
            hidePlus()
        } else if (state.plusInfo != this.state.plusInfo) {
            bindPlus(state.plusInfo)
        }
    }

    private fun bindPlus(plusInfo: PlusInfo) {
        // The plus block reuses the included-nights row ids for its title, subtitle and price
        // views.
        val plus = requireView()
            .findViewById<View>(ResourceIds.price_breakdown_plus)
        val title = plus
            .findViewById<TextView>(ResourceIds.price_breakdown_included_nights_title)
        val subtitle = plus
            .findViewById<TextView>(ResourceIds.price_breakdown_included_nights_subtitle)
        val price = plus
            .findViewById<TextView>(ResourceIds.price_breakdown_included_nights_price)
        title.setCompoundDrawablesRes(DrawableIds.ic_oob_usp_icon)
        title.compoundDrawablePadding =
            resources.getDimensionPixelSize(DimenIds.half_margin)
        // The title string's "brand" placeholder is replaced case-insensitively with a fixed
        // literal.
        title.text = getString(StringResources.price_breakdown_plus_title).replacePlaceholdersIgnoreCase(
            "brand" to "Giftora"
        )
        subtitle.setText(StringResources.price_breakdown_plus_details)
        subtitle.setTextColor(ContextCompat.getColor(requireContext(), Color2.colorPrimary))
        // The subtitle padding is the sum of the default and half margins.
        subtitle.setPaddings(
            resources.getDimensionPixelSize(DimenIds.default_margin) +
            resources.getDimensionPixelSize(DimenIds.half_margin)
        )
        price.text = model.formatPrice(plusInfo.plusExchangePrice)
    }

    private fun renderIncludedNights(state: PriceBreakdownState) {
        if (state.includedNightsInfo == null) {
            hideIncludedNights()
        } else if (state.includedNightsInfo != this.state.includedNightsInfo) {
            bindIncludedNights(state.includedNightsInfo)
        }
    }

    private fun renderExtraNights(state: PriceBreakdownState) {
        // A present row with a zero price is also hidden; for example, three extra nights priced
        // 0f hide the row exactly like a null value.
        if (state.extraNightsInfo == null || state.extraNightsInfo.price.value == 0f) {
            hideExtraNights()
        } else if (state.extraNightsInfo != this.state.extraNightsInfo) {
            bindExtraNights(state.extraNightsInfo)
        }
    }

    private fun renderTotal(state: PriceBreakdownState) {
        if (state.totalInfo == null) {
            hideTotal()
        } else if (state.totalInfo != this.state.totalInfo) {
            bindTotal(state.totalInfo)
        }
    }

    private fun bindTotal(totalInfo: TotalInfo) {
        val total = requireView()
            .findViewById<View>(ResourceIds.price_breakdown_total)
        total
            .findViewById<TextView>(ResourceIds.price_breakdown_total_label)
            .setText(StringResources.price_breakdown_total_to_pay)
        total
            .findViewById<TextView>(ResourceIds.price_breakdown_total_value)
            .text = model.formatPrice(totalInfo.totalPrice)
        // The label and the count are joined with a single space; for example, a label string plus
        // three people gives the label, a space, then "3".
        total
            .findViewById<TextView>(ResourceIds.price_breakdown_total_people_label)
            .text = getString(StringResources.price_breakdown_people_text) + " " + totalInfo.numberOfPeople
        total
            .findViewById<TextView>(ResourceIds.price_breakdown_total_stay_label)
            .text = getString(StringResources.price_breakdown_total_stay_text) + " " + totalInfo.numberOfTotalNights
    }

    private fun bindIncludedNights(includedNightsInfo: IncludedNightsInfo) {
        val includedNights = requireView()
            .findViewById<View>(ResourceIds.price_breakdown_included_nights)
        val title = includedNights
            .findViewById<TextView>(ResourceIds.price_breakdown_included_nights_title)
        val subtitle =
            includedNights
                .findViewById<TextView>(ResourceIds.price_breakdown_included_nights_subtitle)
        val price = includedNights
            .findViewById<TextView>(ResourceIds.price_breakdown_included_nights_price)
        // The start date's format depends on how the two dates relate (see formatDateRange), while
        // the end date is always shown in full.
        val dateRange = formatDateRange(
            startDate = includedNightsInfo.startDate,
            endDate = includedNightsInfo.endDate
        )
        val endDate = formatFullDate(includedNightsInfo.endDate)
        title.setText(StringResources.price_breakdown_included_title)
        // A count of 1 picks the singular string with only the date placeholders. A count such as
        // 4 matches 2..Int.MAX_VALUE and also fills included_nights_number with "4". Zero or
        // negative counts hide the row, but the price text below is still set on the hidden row.
        when (includedNightsInfo.numberOfIncludedNights) {
            1 -> subtitle.text = getString(StringResources.price_breakdown_included_night)
                .replacePlaceholdersIgnoreCase(
                    "date_from" to dateRange,
                    "date_to" to endDate
                )
            in 2..Int.MAX_VALUE -> subtitle.text = getString(StringResources.price_breakdown_included_nights)
                .replacePlaceholdersIgnoreCase(
                    "included_nights_number" to includedNightsInfo.numberOfIncludedNights.toString(),
                    "date_from" to dateRange,
                    "date_to" to endDate
                )
            else -> hideIncludedNights()
        }
        price.text = model.formatPrice(includedNightsInfo.price)
    }

    private fun bindExtraNights(extraNightsInfo: ExtraNightsInfo) {
        val extraNights = requireView()
            .findViewById<View>(ResourceIds.price_breakdown_extra_nights)
        val title = extraNights
            .findViewById<TextView>(ResourceIds.price_breakdown_included_nights_title)
        val subtitle =
            extraNights.findViewById<TextView>(ResourceIds.price_breakdown_included_nights_subtitle)
        val price = extraNights
            .findViewById<TextView>(ResourceIds.price_breakdown_included_nights_price)
        val dateRange = formatDateRange(
            startDate = extraNightsInfo.startDate,
            endDate = extraNightsInfo.endDate
        )
        val endDate = formatFullDate(extraNightsInfo.endDate)
        title.setText(StringResources.price_breakdown_upsell_title)
        // Same branching as included nights: 1 uses the singular upsell string, 2 or more also
        // fills extra_nights_number, and anything else hides the block while its price is still
        // written.
        when (extraNightsInfo.numberOfExtraNights) {
            1 -> subtitle.text = getString(StringResources.price_breakdown_upsell_night)
                .replacePlaceholdersIgnoreCase(
                    "date_from" to dateRange,
                    "date_to" to endDate
                )
            in 2..Int.MAX_VALUE -> subtitle.text = getString(StringResources.price_breakdown_upsell_nights)
                .replacePlaceholdersIgnoreCase(
                    "extra_nights_number" to extraNightsInfo.numberOfExtraNights.toString(),
                    "date_from" to dateRange,
                    "date_to" to endDate
                )
            else -> hideExtraNights()
        }
        price.text = model.formatPrice(extraNightsInfo.price)
    }

    /**
     * The first matching branch wins, so the month comparison takes priority over the year
     * comparison.
     */
    private fun formatDateRange(startDate: LocalDateTime, endDate: LocalDateTime) =
        when {
            // For example, dates in the same month give the start day alone with pattern "dd".
            // Different months in one year add the month ("dd MMM"). Different months in different
            // years add the year too.
            endDate.month == startDate.month -> {
                model.formatDate("dd", startDate)
            }
            endDate.year == startDate.year -> {
                model.formatDate("dd MMM", startDate)
            }
            else -> {
                model.formatDate("dd MMM yyyy", startDate)
            }
        }

    private fun formatFullDate(localDate: LocalDateTime) =
        model.formatDate("dd MMM yyyy", localDate)

    private fun setState(newState: PriceBreakdownState) {
        // Records the state that renderState has just drawn, for the next comparison.
        state = newState
    }

    private fun getParameters() =
        arguments?.getParcelable<PriceBreakdownFragmentParameters>(PRICE_BREAKDOWN_PARAMETERS)
            ?: throw InvalidParameterException("Invalid parameters when opening Price Breakdown Fragment")

    interface Callback {
        // Called when the view model emits ViewMoreEvent.
        fun onClose()
    }

    companion object {
        /**
         * Bundle key shared by create, which writes the parameters, and getParameters, which reads
         * them back.
         */
        private const val PRICE_BREAKDOWN_PARAMETERS =
            "PriceBreakdownFragment.PRICE_BREAKDOWN_PARAMETERS"

        /**
         * The only shown way to supply the arguments that createViewModel requires.
         */
        fun create(priceBreakdownFragmentParameters: PriceBreakdownFragmentParameters) =
            PriceBreakdownFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        PRICE_BREAKDOWN_PARAMETERS,
                        priceBreakdownFragmentParameters
                    )
                }
            }
    }
}
