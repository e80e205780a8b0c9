/*
 * Non-stay landing content: it shows the box image, name and a universe background, plus a
 * location input that feeds the search flow. Its SearchFilterViewModel is built around the
 * activity's LandingActivityViewModel, so filter and search actions reach the activity-level
 * state. Once the model is ready, clicks on the input, clicks on the search button and keyboard
 * editor actions are bound to it. The box and filter LiveData then update the views.
 */
package com.norvino.beneficiary.vouchers.legacy.views.landing.fragments

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.booking.form.CreatorViewModelFactory
import com.norvino.beneficiary.R
import app.util4.BundleBuilder
import com.norvino.beneficiary.common_ui.utils.setPaddings
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.local.UniverseCode
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getDisplayText
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingFragmentParameters
import landing.LandingActivityViewModel
import landing.SearchFilterViewModel
import ui.binding.editorActions2
import java.util.Locale

open class LandingNonStayFragment : LandingFragment<SearchFilterViewModel>() {

    /**
     * The activity's view model is looked up without a factory, so this relies on LandingActivity
     * having already created it with its own parameters.
     */
    override fun createModel(): SearchFilterViewModel {
        val parameters = requireParameters()
        val landingActivityViewModel = ViewModelProvider(requireActivity())[LandingActivityViewModel::class.java]

        val viewModelFactory =
            CreatorViewModelFactory {
                SearchFilterViewModel(requireActivity().application, landingActivityViewModel, parameters)
            }
        return ViewModelProvider(this, viewModelFactory).get(SearchFilterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.landing_fragment_non_stay_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyEdgeToEdge(view)
    }

    /**
     * A transparent status bar and zero top padding let the background draw under the status bar,
     * in line with the activity's fullscreen layout flags.
     */
    private fun applyEdgeToEdge(view: View) {
        ViewCompat.requestApplyInsets(view)
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), android.R.color.transparent)
        requireView().findViewById<View>(R.id.landing_fragment_non_stay_group).setPaddings(
            topPadding = 0
        )
    }

    /**
     * The hint is uppercased with the default locale, and AllCaps is appended to the existing
     * filters so typed text matches. IME_ACTION_SEARCH makes the keyboard's action key produce the
     * editor action that is bound in onModelReady.
     */
    override fun setupViews() {
        requireView().findViewById<EditText>(R.id.landing_fragment_location_input).setHint(
            getString(R.string.voucher_landing_location_default).uppercase(Locale.getDefault())
        )
        requireView().findViewById<EditText>(R.id.landing_fragment_location_input).filters += InputFilter.AllCaps()
        requireView().findViewById<EditText>(R.id.landing_fragment_location_input).setImeOptions(EditorInfo.IME_ACTION_SEARCH)
        requireView().findViewById<EditText>(R.id.landing_fragment_location_input).setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    /**
     * The observers use viewLifecycleOwner, so they stop with the view. Null filter values are
     * skipped.
     */
    override fun onModelReady() {
        model.bindInputs(
            filterClicks = requireView().findViewById<View>(R.id.landing_fragment_location_input).clicksThrottle(),
            searchClicks = requireView().findViewById<View>(R.id.landing_fragment_location_search_button).clicksThrottle(),
            editorActions = requireView().findViewById<TextView>(R.id.landing_fragment_location_input).editorActions2
        )
        model.boxLiveData.observe(viewLifecycleOwner) { setupBox(it) }
        model.filterLiveData.observe(viewLifecycleOwner) { it?.apply { bindFilter(this) } }
    }

    /**
     * A null box is ignored. The image is requested at the VOUCHER_INPUT size, and a missing image
     * or name leaves that view as it is.
     */
    private fun setupBox(box: Box?) {
        box?.apply {
            loadBoxImage(mainImage?.getSizedUrl(ItemImage.ImageSize.VOUCHER_INPUT))
            setBoxName(name)
            setBackgroundForUniverse(universe?.code)
        }
    }

    /**
     * After the filter text is set, the cursor is moved to its end.
     */
    private fun bindFilter(information: FilterInformation) {
        requireView().findViewById<EditText>(R.id.landing_fragment_location_input).apply {
            setText(information.getDisplayText())
            setSelection(text.length)
        }
    }

    /**
     * ADVENTURE, GASTRONOMY and WELNESS each get their own drawable, while MULTITHEMATIC and STAY
     * share one. OTHER or null leave the current background in place.
     */
    private fun setBackgroundForUniverse(code: UniverseCode?) {
        when (code) {
            UniverseCode.ADVENTURE ->
                requireView().findViewById<ImageView>(R.id.landing_fragment_background).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.adventure)
                )
            UniverseCode.GASTRONOMY ->
                requireView().findViewById<ImageView>(R.id.landing_fragment_background).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.gastronomy)
                )
            UniverseCode.WELNESS ->
                requireView().findViewById<ImageView>(R.id.landing_fragment_background).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.wellness)
                )

            UniverseCode.MULTITHEMATIC, UniverseCode.STAY ->
                requireView().findViewById<ImageView>(R.id.landing_fragment_background).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.multithematic)
                )
            is UniverseCode.OTHER, null -> Unit
        }
    }

    override fun releaseResources() {
        // NOP
    }

    companion object {
        /**
         * The parameters are stored under the base PARAMETERS_KEY, which is where
         * requireParameters reads them back.
         */
        fun newInstance(landingFragmentParameters: LandingFragmentParameters) =
            LandingNonStayFragment().apply {
                arguments = BundleBuilder.toBundle(PARAMETERS_KEY to landingFragmentParameters)
            }
    }
}
