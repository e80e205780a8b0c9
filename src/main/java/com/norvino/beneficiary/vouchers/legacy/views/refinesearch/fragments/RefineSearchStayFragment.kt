/*
 * Shows the shared refine-search layout with a location field, a date field and a submit button.
 * newInstance stores the parameters in the arguments. onActivityCreated builds a fragment-scoped
 * RefineSearchStayDatesViewModel from the activity-scoped RefineSearchViewModel and those
 * parameters. It then gives the view model throttled click streams for location, date and submit,
 * and observes its state to refill both fields. If the host activity implements
 * CalendarUpdateListener, it is held from onAttach to onDetach and notified when the exit
 * animation ends.
 */
package com.norvino.beneficiary.vouchers.legacy.views.refinesearch.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import ui.binding.setOnAnimationEnd
import app.util4.BundleBuilder
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.BaseFragment
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchParameters
import app.calendar.listener.CalendarUpdateListener
import org.threeten.bp.LocalDate
import app.refinesearch.RefineSearchStayDatesViewModel
import app.refinesearch.RefineSearchViewModel
import com.norvino.beneficiary.R
import app.booking.form.CreatorViewModelFactory
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getDisplayText

class RefineSearchStayFragment : BaseFragment() {

    /**
     * Stays null unless the host activity implements CalendarUpdateListener, and the exit callback
     * is skipped in that case.
     */
    private var listener: CalendarUpdateListener? = null
    private var viewModel: RefineSearchStayDatesViewModel? = null

    /**
     * Throws unless created through newInstance, because missing arguments or no parcelable under
     * the key give null.
     */
    private fun getRefineSearchParameters(): RefineSearchParameters = arguments?.getParcelable(PARAMETERS_KEY) ?: throw Exception("Missing refine search arguments exception")

    /**
     * Inside run, this is the activity-scoped RefineSearchViewModel. The factory captures it with
     * the parameters, so the child view model is built once per fragment and kept across
     * configuration changes.
     */
    private fun createViewModel() = ViewModelProvider(requireActivity()).get<RefineSearchViewModel>(RefineSearchViewModel::class.java).run {
        val refineSearchParameters: RefineSearchParameters = getRefineSearchParameters()
        ViewModelProvider(this@RefineSearchStayFragment, CreatorViewModelFactory { RefineSearchStayDatesViewModel(requireActivity().application, this, refineSearchParameters) })[RefineSearchStayDatesViewModel::class.java]
    }

    /**
     * Called for every state emission, so both fields always mirror the latest filter text and
     * date.
     */
    private fun setSearchFields(locationText: String?, date: LocalDate?) {
        requireView().findViewById<EditText>(R.id.refine_search_input_location).setText(if (locationText.isNullOrEmpty()) getString(R.string.refine_search_location_default) else locationText)
        // Formatting goes through the view model, so the text shown follows its formatDate.
        val formattedDate = if (date != null) viewModel?.formatDate(date) else null

        // A null date shows the default date hint; otherwise the formatted value is shown.
        requireView().findViewById<EditText>(R.id.refine_search_input_date).setText(if (date == null) getString(R.string.refine_search_date_default) else formattedDate)
    }

    private fun initIcons() {
        /** Icons */
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val color = resources.getColor(R.color.color_primary_selector, null)
            val calendarDrawable = resources.getDrawable(R.drawable.ic_calendar_landing, null)
            val pinLocationDrawable = resources.getDrawable(R.drawable.ic_pin_location_white, null)

            val calendarIcon = DrawableCompat.wrap(calendarDrawable).apply { mutate() }
            val pinLocationIcon = DrawableCompat.wrap(pinLocationDrawable).apply { mutate() }

            DrawableCompat.setTint(calendarIcon, color)
            DrawableCompat.setTint(pinLocationIcon, color)

            requireView().findViewById<EditText>(R.id.refine_search_input_date).setCompoundDrawablesWithIntrinsicBounds(calendarIcon, null, null, null)
            requireView().findViewById<EditText>(R.id.refine_search_input_location).setCompoundDrawablesWithIntrinsicBounds(pinLocationIcon, null, null, null)
        }
    }

    /**
     * Needs the inflated view. Observing with viewLifecycleOwner ends updates when the view is
     * destroyed.
     */
    private fun bindViewModel() {
        viewModel?.run {
            bindClicks(
                whereClicks = requireView().findViewById<View>(R.id.refine_search_input_location).clicksThrottle(),
                whenClicks = requireView().findViewById<View>(R.id.refine_search_input_date).clicksThrottle(),
                submitClicks = requireView().findViewById<View>(R.id.refine_search_submit_button).clicksThrottle())
        }

        // Each new state rewrites both the location and the date fields at once.
        viewModel?.refineSearchState?.observe(viewLifecycleOwner) { searchData -> setSearchFields(searchData.filter.getDisplayText(), searchData.date) }
    }

    /** Lifecycle event listeners */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so requireView finds the layout.
        viewModel = createViewModel()
        bindViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().let {
            if (it is CalendarUpdateListener) {
                listener = it
            }
        }
    }

    /**
     * Entering keeps the default animation. Exiting loads nextAnim and notifies the listener only
     * after the animation finishes.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? =
        if (enter) {
            super.onCreateAnimation(transit, enter, nextAnim)
        } else {
            AnimationUtils.loadAnimation(activity, nextAnim)
                .apply {
                    setOnAnimationEnd {
                        listener?.onCalendarUpdated()
                    }
                }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_refine_search_layout, container, false)

    override fun onDetach() {
        super.onDetach()
        // Clears the activity reference so a detached fragment does not hold it.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIcons()
    }

    companion object {
        /**
         * newInstance and getRefineSearchParameters must share this key, or reading the parameters
         * throws.
         */
        private const val PARAMETERS_KEY = "RefineSearchActivity.parameters"

        fun newInstance(refineSearchParameters: RefineSearchParameters) = RefineSearchStayFragment().apply {
            BundleBuilder.toBundle(
                PARAMETERS_KEY to refineSearchParameters
            ).also {
                arguments = it
            }
        }
    }
}
