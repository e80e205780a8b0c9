/*
 * Shows the shared refine-search layout with only a location field and a submit button, because
 * the date group is hidden. newInstance stores the parameters in the arguments. After the view
 * exists, onActivityCreated builds a fragment-scoped RefineSearchStayViewModel from the
 * activity-scoped RefineSearchViewModel and those parameters. It then passes the view model
 * throttled click streams and observes its state to refill the location text. If the host activity
 * implements CalendarUpdateListener, it is held from onAttach to onDetach and told when this
 * fragment's exit animation ends.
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
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.BaseFragment
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchParameters
import app.calendar.listener.CalendarUpdateListener
import app.refinesearch.RefineSearchStayViewModel
import app.refinesearch.RefineSearchViewModel
import com.norvino.beneficiary.R
import app.booking.form.CreatorViewModelFactory
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getDisplayText

class RefineSearchNonStayFragment : BaseFragment() {

    /**
     * Stays null when the host activity does not implement CalendarUpdateListener, and the
     * exit-animation callback is then skipped.
     */
    private var listener: CalendarUpdateListener? = null
    private var viewModel: RefineSearchStayViewModel? = null

    /**
     * Throws unless the fragment was built through newInstance, because missing arguments or no
     * parcelable under the key both yield null here.
     */
    private fun getRefineSearchParameters(): RefineSearchParameters = arguments?.getParcelable(PARAMETERS_KEY) ?: throw Exception("Missing refine search arguments exception")

    /**
     * Inside run, this is the RefineSearchViewModel scoped to the activity and shared with its
     * other fragments. It and the parameters are captured by the factory, so the child view model
     * is created once per fragment and the provider keeps it across configuration changes.
     */
    private fun createViewModel() = ViewModelProvider(requireActivity()).get<RefineSearchViewModel>(RefineSearchViewModel::class.java).run {
        val refineSearchParameters: RefineSearchParameters = getRefineSearchParameters()
        ViewModelProvider(this@RefineSearchNonStayFragment, CreatorViewModelFactory { RefineSearchStayViewModel(requireActivity().application, this, refineSearchParameters) })[RefineSearchStayViewModel::class.java]
    }

    private fun setLocationText(locationText: String?) {
        // Null or empty text falls back to the default string, so a filter whose display text is
        // "" shows the default location hint.
        requireView().findViewById<EditText>(R.id.refine_search_input_location).setText(if (locationText.isNullOrEmpty()) getString(R.string.refine_search_location_default) else locationText)
    }

    private fun initViews() {
        // The layout is shared with the stay variant, so the date row is hidden because this
        // search takes no date.
        requireView().findViewById<View>(R.id.refine_search_date_group).hide()

        /** Icons */
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val color = resources.getColor(R.color.color_primary_selector, null)
            val pinLocationDrawable = DrawableCompat.wrap(resources.getDrawable(R.drawable.ic_pin_location_white, null)).apply { mutate() }
            DrawableCompat.setTint(pinLocationDrawable, color)
            requireView().findViewById<EditText>(R.id.refine_search_input_location).setCompoundDrawablesWithIntrinsicBounds(pinLocationDrawable, null, null, null)
        }
    }

    /**
     * Needs the inflated view. Observing with viewLifecycleOwner stops state updates once the view
     * is destroyed.
     */
    private fun bindViewModel() {
        viewModel?.run {
            bindClicks(
                whereClicks = requireView().findViewById<View>(R.id.refine_search_input_location).clicksThrottle(),
                submitClicks = requireView().findViewById<View>(R.id.refine_search_submit_button).clicksThrottle()
            )
        }

        viewModel?.refineSearchState?.observe(viewLifecycleOwner) { searchData -> setLocationText(searchData.filter.getDisplayText()) }
    }

    /** Lifecycle event listeners */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so requireView inside bindViewModel finds
        // the layout.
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
     * Entering uses the default animation. Exiting loads nextAnim and notifies the listener when
     * it finishes, so the host reacts only after this fragment has left.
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
        // Drops the activity reference so a detached fragment does not keep it.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    companion object {
        /**
         * newInstance and getRefineSearchParameters must both use this key, or the parameters are
         * not found and the getter throws.
         */
        private const val PARAMETERS_KEY = "RefineSearchNonStayFragment.parameters"

        fun newInstance(refineSearchParameters: RefineSearchParameters) = RefineSearchNonStayFragment().apply {
            BundleBuilder.toBundle(
                PARAMETERS_KEY to refineSearchParameters
            ).also {
                arguments = it
            }
        }
    }
}
