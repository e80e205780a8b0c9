/*
 * Hosts the refine-search flow on a transparent screen, driven by the view model's
 * RefineSearchState. Each time a flag turns from false to true, the matching step runs: an opened
 * filter shows the date picker, a selected box shows the stay or non-stay refine fragment, and a
 * started search pops the top fragment. Navigation actions either go back or launch the search
 * screen for a result, whose FilterInformation is fed back into the view model. A picked date pops
 * the picker and updates the view model. onCalendarUpdated then either finishes with a
 * RefineSearchResult or goes back.
 */
package com.norvino.beneficiary.vouchers.legacy.views.refinesearch.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.voucher2.isMixed
import app.voucher2.isStay
import app.calendar.listener.CalendarUpdateListener
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments.UpsellDatePickerFragment
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.fragments.RefineSearchNonStayFragment
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.fragments.RefineSearchStayFragment
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchParameters
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchResult
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import app.util.atTimeOrNoon
import kotlinx.android.synthetic.main.activity_refine_search_layout.*
import app.livedata.combine.distinctUntilChanged
import app.navigation10.NavigationDescriptor
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import app.refinesearch.RefineSearchViewModel
import com.norvino.beneficiary.R
import navigation2.NavigationAction
import app.navigation5.TransparentScreen
import app.navigation8.SearchLauncher
import searchstate.RefineSearchState
import app.upsell.selection.DateChangeListener
import app.upsell.selection.UpsellSelectionListener
import app.booking.form.CreatorViewModelFactory

class RefineSearchActivity : BaseNorvinoBehaviourActivity<RefineSearchViewModel>(), UpsellSelectionListener, DateChangeListener, CalendarUpdateListener {

    /**
     * newState is compared with the field state, which the observer replaces only after this
     * method returns, so each branch fires only on a false-to-true edge. For example, if the old
     * isFilterOpen is false and the new one is true, the picker opens; a later emission with
     * isFilterOpen still true does nothing. The when runs only the first matching branch, and
     * nothing happens when box is null. The picker receives the previous state's date.
     */
    private fun handleState(newState: RefineSearchState) {
        newState.box?.let { box ->
            when {
                newState.isFilterOpen && !state.isFilterOpen -> showDatePicker(box, state.date)
                newState.isBoxSelected && !state.isBoxSelected -> showRefineSearch(box)
                newState.isSearching && !state.isSearching -> {
                    supportFragmentManager.popBackStackImmediate()
                }
            }
        }
    }

    /**
     * Holds the last state the observer received; it starts as a default RefineSearchState.
     */
    private var state = RefineSearchState()

    override fun onCreate(savedInstanceState: Bundle?) {
        addBehaviour(TransparentScreen())
        super.onCreate(savedInstanceState)

        // Below API 26 the screen is locked to portrait; from API 26 on, orientation is left as
        // declared.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.activity_refine_search_layout)

        // Must run after setContentView, because observeViewModel reads the close button and the
        // parent layout views.
        observeViewModel()
    }

    override fun onPositionSelected(position: Int) {
        super.onPositionSelected(position)
    }

    fun observeViewModel() {
        viewModel.bindClicks(refine_search_close_button.clicksThrottle(), refine_search_parent_layout.clicksThrottle())
        // Consecutive equal states are dropped, so handleState and the state update run only when
        // something changed.
        viewModel.refineSearchState
                .distinctUntilChanged()
                .observe(this) { newState ->
                    handleState(newState)
                    state = newState
                }
    }

    override fun createBehaviourFactory(): ActivityEventHandler {
        // Transition goes through onBackPressed and its back-stack handling. SearchActivity2
        // starts the search screen with REFINE_SEARCH_CODE, so its result returns to
        // onActivityResult.
        return ActivityEventBinding(this) { screenEvent ->
            when (screenEvent) {
                is NavigationAction.Transition -> {
                    onBackPressed()
                    true
                }
                is NavigationAction.SearchActivity2 -> {
                    SearchLauncher(this, screenEvent.searchParameters).navigate(NavigationDescriptor(requestCode = REFINE_SEARCH_CODE))
                    true
                }
                else -> false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REFINE_SEARCH_CODE -> {
                handleActivityResult(resultCode, data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleActivityResult(resultCode: Int, data: Intent?) {
        // A cancelled result, or one without data, is ignored. An OK result that lacks the filter
        // extra throws IllegalArgumentException.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val filterInformation = data.getParcelableExtra<FilterInformation>("SearchActivity.SEARCH_KEY")
                    ?: throw IllegalArgumentException("missing SearchActivity.SEARCH_KEY")
            viewModel.setFilter(filterInformation)
        }
    }

    private fun showDatePicker(box: Box, localDate: LocalDate?) {
        // The search for an available date starts from tomorrow, not today.
        val availableDate = viewModel.findAvailableDate(box, LocalDate.now().plusDays(1))
        val voucherId = box.voucherId
        // An existing picker is reused by its tag, so repeated edges or recreation do not stack a
        // second one. It is added over the container rather than replacing it, and the back-stack
        // entry lets back remove it.
        var dialog = supportFragmentManager.findFragmentByTag(TAG_DATE_PICKER_FRAGMENT)
        if (dialog == null) {
            dialog = UpsellDatePickerFragment.newInstanceForGlobal(localDate?.atTimeOrNoon(), voucherId, availableDate)
        }

        if (!dialog!!.isAdded) {
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_up, R.anim.slide_out, R.anim.slide_up, R.anim.slide_out)
                    .add(refine_search_date_picker_container.id, dialog, TAG_DATE_PICKER_FRAGMENT)
                    .addToBackStack(TAG_DATE_PICKER_FRAGMENT)
                    .commit()
        }
    }

    private fun showRefineSearch(box: Box) {
        val refineSearchParameters = RefineSearchParameters(box.voucherId, box.filter, box.date)
        var fragment = supportFragmentManager.findFragmentByTag(TAG_REFINE_SEARCH_FRAGMENT)
        if (fragment == null) {
            // Stay and mixed boxes both use the stay fragment; every other box uses the non-stay
            // fragment.
            fragment = if (isStay(box) || isMixed(box)) {
                RefineSearchStayFragment.newInstance(refineSearchParameters)
            } else {
                RefineSearchNonStayFragment.newInstance(refineSearchParameters)
            }
        }

        if (!fragment!!.isAdded) {
            // replace swaps out whatever is in the refine container, and addToBackStack lets back
            // restore the previous content.
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.anim.slide_down_from_outside_of_the_screen,
                            R.anim.slide_up_to_outside_of_the_screen,
                            R.anim.slide_down_from_outside_of_the_screen,
                            R.anim.slide_up_to_outside_of_the_screen
                    )
                    .replace(refine_search_container.id, fragment, TAG_REFINE_SEARCH_FRAGMENT)
                    .addToBackStack(TAG_REFINE_SEARCH_FRAGMENT)
                    .commit()
        }
    }

    override fun createViewModel(): RefineSearchViewModel {
        // The factory lambda runs only when the provider needs a new view model. readParameters
        // throws if the intent lacks PARAM_KEY_PARAMS, so callers must always supply it.
        val viewModelFactory = CreatorViewModelFactory {
            RefineSearchViewModel(application, readParameters())
        }
        return ViewModelProviders.of(this, viewModelFactory).get(RefineSearchViewModel::class.java)
    }

    override fun onBackPressed() {
        when {
            // With an empty back stack the default back behaviour runs. Otherwise, if the date
            // picker exists, the view model is first told to reopen the calendar panel, and then
            // the top entry is popped.
            supportFragmentManager.backStackEntryCount <= 0 -> super.onBackPressed()
            else -> {
                if (supportFragmentManager.findFragmentByTag(TAG_DATE_PICKER_FRAGMENT) != null) {
                    viewModel.openCalendarPanel()
                }
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    private fun readParameters(): RefineSearchParameters {
        val refineSearchParameters: RefineSearchParameters? = intent?.extras?.getParcelable(PARAM_KEY_PARAMS)
        return refineSearchParameters ?: throw Exception("Missing refine search parameters exception")
    }

    private fun finishWithResult(filterInformation: FilterInformation, localDate: LocalDate?) {
        // The result is stored under PARAM_KEY_RESULT, the key the caller reads. The fade
        // transition is applied right after finish so it replaces the default exit animation.
        Intent().also { data ->
            val bundle = Bundle().apply {
                putParcelable(PARAM_KEY_RESULT, RefineSearchResult(filterInformation, localDate))
            }
            setResult(Activity.RESULT_OK, data.putExtras(bundle))
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onDateChanged(date: LocalDateTime) {
        // The picker is popped before the date is stored, and the time of day is dropped when
        // converting to LocalDate.
        supportFragmentManager.popBackStackImmediate()
        viewModel.setDate(date.toLocalDate())
    }

    override fun onUpsellSelected(upsellSelectionInformation: UpsellSelectionInformation) {
    }

    override fun onCalendarUpdated() {
        // While searching, this finishes with the current filter and date. Otherwise it calls the
        // base back behaviour directly, bypassing the fragment handling in this class's
        // onBackPressed.
        if (state.isSearching) {
            finishWithResult(state.filter, state.date)
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        private const val PARAM_KEY_PARAMS = "RefineSearchActivity.parameters"
        private const val PARAM_KEY_RESULT = "RefineSearchActivity.refineSearchResult"
        private const val TAG_DATE_PICKER_FRAGMENT = "RefineSearchActivity.datePicker"
        private const val TAG_REFINE_SEARCH_FRAGMENT = "RefineSearchActivity.refineSearch"
        /**
         * onActivityResult matches this code; results with any other code go to the superclass.
         */
        private const val REFINE_SEARCH_CODE: Int = 1000
    }
}
