/*
 * Drives the stay-voucher landing screen, with its location and date inputs, a search button, the
 * box's name and image, and a background chosen by the box's universe. createModel pairs a
 * fragment-scoped LandingViewModel with the activity-scoped LandingActivityViewModel so that state
 * can be shared across the activity. setupViews styles the inputs, moves the location label under
 * the box name and builds the instant booking line. onModelReady routes view clicks into the model
 * and sends box, filter and date updates to the private update methods. Both of these read views
 * through requireView, so they only work while the view exists.
 */
package com.norvino.beneficiary.vouchers.legacy.views.landing.fragments

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider

import app.resources.Color2
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.Font as FontResources
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources

import app.ui.BaselineShiftSpan

import app.util.replacePlaceholderIgnoreCase

import app.util4.BundleBuilder
import app.util4.applyConstraints

import app.booking.form.CreatorViewModelFactory

import com.norvino.beneficiary.common_ui.utils.clicks
import com.norvino.beneficiary.common_ui.utils.decreaseElevation
import com.norvino.beneficiary.common_ui.utils.setPaddings
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.local.UniverseCode
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getDisplayText
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingFragmentParameters

import java.util.Locale

import landing.LandingActivityViewModel
import landing.LandingViewModel

class LandingStayFragment : LandingFragment<LandingViewModel>() {

    companion object Factory {
        /**
         * The parameters go into the arguments bundle, which Android restores when it recreates
         * the fragment.
         */
        fun newInstance(landingFragmentParameters: LandingFragmentParameters) = LandingStayFragment().apply {
            arguments = BundleBuilder.toBundle(
                "LandingFragment.PARAMETERS" to landingFragmentParameters
            )
        }
    }

    /**
     * The factory lambda runs only when this fragment's ViewModelStore has no LandingViewModel
     * yet. After a configuration change the existing model is returned and the parameters it was
     * built with are kept.
     */
    override fun createModel(): LandingViewModel {
        val stringParameters = requireParameters()
        // This is scoped to the activity, so every fragment of that activity gets the same parent
        // instance.
        val parentModel = ViewModelProvider(requireActivity()).get(LandingActivityViewModel::class.java)
        return ViewModelProvider(
            this, CreatorViewModelFactory {
                LandingViewModel(
                    requireActivity().application,
                    parentModel,
                    stringParameters
                )
            })
            .get(LandingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The third argument, false, leaves attaching the inflated view to the fragment manager.
        return inflater.inflate(LayoutResources.landing_fragment_stay_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        makeEdgeToEdge(view)
    }

    override fun setupViews() {
        // set hint text to Uppercase
        requireView().findViewById<EditText>(ResourceIds.landing_fragment_location_input).hint =
            getString(StringResources.voucher_landing_location_default).uppercase(Locale.getDefault())
        // Using += copies the filter array with AllCaps appended, which keeps any filters set in
        // the layout. The hint is uppercased separately above because filters do not touch hints.
        requireView().findViewById<EditText>(ResourceIds.landing_fragment_location_input).filters += InputFilter.AllCaps()

        requireView().findViewById<EditText>(ResourceIds.landing_fragment_location_input).imeOptions = EditorInfo.IME_ACTION_DONE
        // setRawInputType sets only the input class reported to the keyboard, which, together with
        // IME_ACTION_DONE above, asks for a text keyboard with a Done key.
        requireView().findViewById<EditText>(ResourceIds.landing_fragment_location_input)
            .setRawInputType(InputType.TYPE_CLASS_TEXT)

        requireView().findViewById<EditText>(ResourceIds.landing_fragment_date_text).hint =
            getString(StringResources.voucher_landing_date_default).uppercase(Locale.getDefault())
        requireView().findViewById<EditText>(ResourceIds.landing_fragment_date_text).filters += InputFilter.AllCaps()

        val landingGroup = ConstraintSet()
        landingGroup.applyConstraints(
            requireView().findViewById<ConstraintLayout>(ResourceIds.landing_fragment_stay_group)
        ) {
            // Clearing the top constraint first drops whatever the layout set, so only the
            // connection below anchors the label.
            it.clear(
                requireView().findViewById<ConstraintLayout>(ResourceIds.landing_fragment_stay_group)
                    .findViewById<TextView>(ResourceIds.landing_fragment_location_label).id,
                ConstraintSet.TOP
            )
            // The label's top is tied to the bottom of the box name, with the margin taken from
            // the dimension resource in pixels.
            it.connect(
                requireView().findViewById<ConstraintLayout>(ResourceIds.landing_fragment_stay_group)
                    .findViewById<TextView>(ResourceIds.landing_fragment_location_label).id,
                ConstraintSet.TOP,
                requireView().findViewById<ConstraintLayout>(ResourceIds.landing_fragment_stay_group)
                    .findViewById<TextView>(ResourceIds.landing_fragment_box_name).id,
                ConstraintSet.BOTTOM,
                resources.getDimensionPixelSize(DimenIds.landing_fragment_stay_location_label_margin_top)
            )
        }

        // Instant booking indicator - Text with green icon
        val icon = ImageSpan(requireContext(), DrawableIds.ic_instant_green, ImageSpan.ALIGN_BASELINE)
        val instantBookingText = getString(StringResources.voucher_landing_instant_booking)
        val fullText = getString(StringResources.voucher_landing_instant_booking_description).replacePlaceholderIgnoreCase(
            "voucher_landing_instant_booking",
            instantBookingText
        )
        // The two leading spaces reserve room for the icon. Character 0 is replaced by the image,
        // and character 1 is left as a gap before the text.
        val text = "  $fullText"
        val spannable = SpannableString(text)

        // The search ignores case. For example, with instantBookingText "Instant" and fullText
        // "Instant booking available", text is "  Instant booking available" and the start is 2,
        // so the styled range runs from 2 to 9.
        val boldIntervalStart = text.indexOf(instantBookingText, 0, true)

        spannable.setSpan(
            icon,
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // If the description does not contain the instant booking text, only the icon is applied
        // and the styling below is skipped.
        if (boldIntervalStart >= 0) {
            // bold the instant booking text inside the description
            ResourcesCompat.getFont(requireContext(), FontResources.din_comp_medium)?.let {
                // set bold
                spannable.setSpan(
                    StyleSpan(it.style),
                    boldIntervalStart,
                    boldIntervalStart + instantBookingText.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            // set color
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), Color2.colorInstantBooking)),
                boldIntervalStart,
                boldIntervalStart + instantBookingText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            // This runs only when the highlighted text was found. It covers the text from just
            // after the icon.
            spannable.setSpan(
                BaselineShiftSpan(0.2f),
                1,
                spannable.length - 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // BufferType.SPANNABLE keeps the spans attached when the text is set.
        requireView().findViewById<ConstraintLayout>(ResourceIds.landing_fragment_stay_group)
            .findViewById<TextView>(ResourceIds.landing_fragment_instant_explanation_label).setText(
            spannable,
            TextView.BufferType.SPANNABLE
        )
    }

    private fun makeEdgeToEdge(view: View) {
        // Asks for window insets to be dispatched again so the edge-to-edge layout is measured
        // with fresh insets.
        ViewCompat.requestApplyInsets(view)
        // Make Status bar transparent
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        // Set the top padding of the stay group
        val expandedGroup = requireView().findViewById<View>(ResourceIds.landing_fragment_stay_group)
        // Zero top padding lets the group reach the now-transparent status bar area.
        expandedGroup.setPaddings(topPadding = 0)
    }

    override fun onModelReady() {
        // Location and search clicks are throttled. Date clicks are not, and each one first lowers
        // this view's elevation through the map before reaching the model.
        model.bindClicks(
            filterClicks = requireView().findViewById<View>(ResourceIds.landing_fragment_location_input).clicksThrottle(),
            dateClicks = requireView().findViewById<View>(ResourceIds.landing_fragment_date_text).clicks().map { sendViewToBack() },
            searchClicks = requireView().findViewById<View>(ResourceIds.landing_fragment_location_search_button).clicksThrottle()
        )
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are not duplicated when it is recreated.
        model.boxLiveData.observe(viewLifecycleOwner) { box -> updateFromBox(box) }
        model.getFilterLiveData().observe(viewLifecycleOwner) { filterInformation -> updateLocationInput(filterInformation) }
        model.getFormattedDate().observe(viewLifecycleOwner) { date -> updateDateText(date) }
    }

    private fun sendViewToBack() {
        // The safe call avoids a crash when the view has already been torn down.
        view?.decreaseElevation()
    }

    /**
     * There is nothing to release here.
     */
    override fun releaseResources() {
    }

    private fun updateFromBox(box: Box?) {
        // A null box leaves the screen as it was. The image URL itself may still be null when the
        // box has no main image.
        box?.run {
            val imageUrl = this.mainImage?.getSizedUrl(ItemImage.ImageSize.VOUCHER_INPUT)
            loadBoxImage(imageUrl)
            setBoxName(this.name)
            setBackgroundForUniverse(this.universe?.code)
        }
    }

    private fun updateLocationInput(information: FilterInformation?) {
        information?.run {
            // The text comes from the filter's display text, and the selection is then placed
            // after the last character so the cursor sits at the end.
            requireView().findViewById<EditText>(ResourceIds.landing_fragment_location_input).setText(getDisplayText())
            requireView().findViewById<EditText>(ResourceIds.landing_fragment_location_input)
                .setSelection(requireView().findViewById<EditText>(ResourceIds.landing_fragment_location_input).text.length)
        }
    }

    private fun updateDateText(date: String?) {
        // A null date keeps the current text. Otherwise the date is shown uppercased with the
        // default locale, matching the hint's casing.
        date?.run {
            requireView().findViewById<EditText>(ResourceIds.landing_fragment_date_text).setText(this.uppercase(Locale.getDefault()))
        }
    }

    private fun setBackgroundForUniverse(universeCode: UniverseCode?) {
        val backgroundImage = requireView().findViewById<ImageView>(ResourceIds.landing_fragment_background)
        when (universeCode) {
            UniverseCode.ADVENTURE -> {
                backgroundImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.adventure))
            }
            UniverseCode.WELNESS -> {
                backgroundImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.wellness))
            }
            // The MULTITHEMATIC and STAY codes share the same background.
            UniverseCode.MULTITHEMATIC, UniverseCode.STAY -> {
                backgroundImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.multithematic))
            }
            UniverseCode.GASTRONOMY -> {
                backgroundImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.gastronomy))
            }
            else -> {
                // Nothing
            }
        }
    }
}
