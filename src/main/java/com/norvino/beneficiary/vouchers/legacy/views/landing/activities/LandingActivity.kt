/*
 * Hosts the voucher landing screen. It builds a LandingActivityViewModel from the parcelable in
 * the intent, observes its viewState and compares each state with the previous one. From that
 * comparison it shows a loading group, a slide-up date picker, or a stay or non-stay content
 * fragment in a single holder. Search navigation events open a search screen for a result, and the
 * returned FilterInformation and any picked date go back into the view model, which then emits a
 * new state. In onCreate, the layout flags are set before super, and setupActionBar sets the
 * content view that the state handlers' view lookups rely on.
 */
package com.norvino.beneficiary.vouchers.legacy.views.landing.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.norvino.beneficiary.R
import app.voucher2.isMixed
import app.voucher2.isStay
import app.landing.state.LandingActivityState
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import app.navigation10.NavigationDescriptor
import navigation2.NavigationAction
import app.navigation8.SearchLauncher
import app.booking.form.CreatorViewModelFactory
import app.upsell.selection.UpsellSelectionListener
import ui.binding.applyBackArrow
import ui.binding.ToolbarStyle
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments.UpsellDatePickerFragment
import com.norvino.beneficiary.vouchers.legacy.views.landing.fragments.LandingNonStayFragment
import com.norvino.beneficiary.vouchers.legacy.views.landing.fragments.LandingStayFragment
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingActivityParameters
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingFragmentParameters
import landing.LandingActivityViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class LandingActivity : BaseNorvinoBehaviourActivity<LandingActivityViewModel>(), UpsellSelectionListener {

    /**
     * Only NavigationAction.SearchActivity2 is consumed here, returning true. It launches search
     * with SEARCH_ACTIVITY_REQ_CODE, so the result comes back through onActivityResult. Every
     * other event returns false.
     */
    override fun createBehaviourFactory(): ActivityEventHandler {
        return ActivityEventBinding(this) { screenEvent ->
            when (screenEvent) {
                is NavigationAction.SearchActivity2 -> {
                    SearchLauncher(this, screenEvent.searchParameters)
                        .navigate(NavigationDescriptor(SEARCH_ACTIVITY_REQ_CODE))
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The date picked in the upsell picker is passed to the view model, which is expected to emit
     * the next state that handleState reacts to.
     */
    override fun onDateChanged(date: LocalDateTime) {
        Logger.logWarning(TAG, "onDateSelection - $date")
        viewModel.onDateSelected(date)
    }

    override fun onUpsellSelected(upsellSelectionInformation: UpsellSelectionInformation) {
        // Unused on this activity
    }

    /**
     * The parameters are extracted on every call, so a missing extra throws even when
     * ViewModelProviders returns an already existing instance and the factory lambda is not run.
     */
    override fun createViewModel(): LandingActivityViewModel {
        val parameters = extractParameters(intent)
        val viewModelFactory =
            CreatorViewModelFactory {
                LandingActivityViewModel(application, parameters)
            }
        return ViewModelProviders.of(this, viewModelFactory).get(LandingActivityViewModel::class.java)
    }

    /**
     * Throws IllegalArgumentException when the intent lacks the PARAMETERS_KEY parcelable. It is
     * used both on creation and for new intents.
     */
    fun extractParameters(intent: Intent): LandingActivityParameters = intent.getParcelableExtra(PARAMETERS_KEY)
        ?: throw IllegalArgumentException("missing $PARAMETERS_KEY")

    /**
     * Holds the last handled state and starts as a default state, so the first emission is
     * compared against defaults. The change checks below read it, and handleState overwrites it at
     * the end.
     */
    private var previousState = LandingActivityState()

    /**
     * Back does not finish the activity: super is not called and the press is routed to
     * onFilterToggled in the view model instead.
     */
    override fun onBackPressed() {
        viewModel.onFilterToggled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullscreenLayout()
        super.onCreate(savedInstanceState)
        setupActionBar()
        observeState()
    }

    /**
     * An intent delivered to the running instance reloads parameters into the same view model
     * instead of recreating it. A null intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        when (intent) {
            null -> return
            else -> {
                val parameters = extractParameters(intent)
                viewModel.loadLandingParameters(parameters)
            }
        }
    }

    /**
     * Cancelled results and results without data are ignored. An OK result that lacks the search
     * key throws.
     */
    private fun handleSearchResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        val result = data.getParcelableExtra<FilterInformation>("SearchActivity.SEARCH_KEY")
            ?: throw IllegalArgumentException("missing SearchActivity.SEARCH_KEY")
        viewModel.onFilterChanged(result)
    }

    /**
     * Lets the layout extend behind the system bars while keeping insets stable. It runs before
     * super.onCreate.
     */
    private fun setFullscreenLayout() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * True whenever the box differs from the previous one, which includes the first non-null box
     * after null.
     */
    private fun isBoxChanged(state: LandingActivityState): Boolean {
        return previousState.box == null && state.box != null ||
            previousState.box != state.box
    }

    /**
     * True only on the transition from calendar open to closed. It both triggers content and
     * decides whether the content swap is animated.
     */
    private fun hasLoadingFinished(state: LandingActivityState): Boolean {
        return !state.isCalendarOpen && previousState.isCalendarOpen
    }

    private fun isDateChanged(state: LandingActivityState): Boolean {
        return previousState.date != state.date
    }

    private fun isFilterChanged(state: LandingActivityState): Boolean {
        return previousState.filterInformation != state.filterInformation
    }

    private fun setupActionBar() {
        setContentView(R.layout.landing_activity_layout)

        setSupportActionBar(findViewById(R.id.landing_toolbar))
        supportActionBar.applyBackArrow(ToolbarStyle.LIGHT)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun showToolbar() {
        findViewById<Toolbar>(R.id.landing_toolbar).show()
    }

    private fun hideToolbar() {
        findViewById<Toolbar>(R.id.landing_toolbar).hide()
    }

    private fun hideLoading() {
        findViewById<View>(R.id.loading_group).hide()
    }

    private fun showLoading() {
        findViewById<View>(R.id.loading_group).show()
    }

    private fun showContent(box: Box, information: FilterInformation, date: LocalDate?, animated: Boolean) {
        // Stay and mixed boxes get the stay fragment, which can animate. All other boxes get the
        // non-stay fragment, which never animates.
        if (isStay(box) || isMixed(box)) {
            showStayFragment(box, information, date, animated)
        } else {
            showNonStayFragment(box, information, date)
        }
    }

    private fun observeState() {
        viewModel.viewState.observe(this) { state -> handleState(state) }
    }

    /**
     * The branches are checked in order. No box shows loading; a calendar that has just opened
     * shows the picker; otherwise a changed box, filter or date, or a calendar that has just
     * closed, shows the content. A state equal to the previous one in these fields changes
     * nothing, yet it still becomes previousState. Example: previous state has the calendar open,
     * the new state has it closed with the same box, so hasLoadingFinished is true and the content
     * replaces the picker with an animation.
     */
    private fun handleState(state: LandingActivityState?) {
        if (state == null) {
            return
        }

        if (state.box == null) {
            showLoading()
        } else if (state.isCalendarOpen && !previousState.isCalendarOpen) { // only open this once
            hideLoading()
            hideToolbar()
            showDatePicker(state.box, state.date)
        } else if (isBoxChanged(state) or isFilterChanged(state) or
            hasLoadingFinished(state) or isDateChanged(state)
        ) {
            hideLoading()
            showToolbar()
            // previousState is not updated yet, so hasLoadingFinished gives the same value here as
            // in the condition above.
            showContent(state.box, state.filterInformation, state.date, hasLoadingFinished(state))
        }
        previousState = state
    }

    /**
     * The last bookable day is taken from getBoxDate with tomorrow as input. A fragment already
     * found by tag, for example after recreation, is reused and added only if it is not added yet,
     * so repeated open states do not stack pickers.
     */
    private fun showDatePicker(box: Box, date: LocalDate?) {
        val tomorrow = LocalDate.now().plusDays(1)
        val lastDayAvailableToBook = viewModel.getBoxDate(box, tomorrow)
        val voucherId = box.voucherId
        val upsellDatePickerFragment = supportFragmentManager.findFragmentByTag(DATE_PICKER_FRAGMENT_TAG)
            ?: UpsellDatePickerFragment.newInstanceForGlobal(date?.atStartOfDay(), voucherId, lastDayAvailableToBook)

        if (!upsellDatePickerFragment.isAdded) {
            // The picker enters with slide_up while the content below stays put (do_nothing).
            supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.slide_up,
                R.anim.do_nothing
            )
                .add(
                    findViewById<FrameLayout>(R.id.landing_fragment_holder).id,
                    upsellDatePickerFragment, DATE_PICKER_FRAGMENT_TAG
                ).commit()
        }
    }

    /**
     * Each call creates a new fragment that replaces whatever is in the holder, including the date
     * picker. When animated, that outgoing view leaves with slide_out.
     */
    private fun showStayFragment(box: Box, information: FilterInformation, date: LocalDate?, animated: Boolean) {
        val landingFragmentParameters = LandingFragmentParameters(information, date)
        val fragment = LandingStayFragment.newInstance(landingFragmentParameters)
        val fragmentTransactionBuilder = supportFragmentManager.beginTransaction()
        if (animated) {
            fragmentTransactionBuilder
                .setCustomAnimations(R.anim.do_nothing, R.anim.slide_out)
        }

        fragmentTransactionBuilder.replace(findViewById<FrameLayout>(R.id.landing_fragment_holder).id, fragment).commit()
    }

    private fun showNonStayFragment(box: Box, information: FilterInformation, date: LocalDate?) {
        val parameters = LandingFragmentParameters(information, date)
        val fragment = LandingNonStayFragment.newInstance(parameters)
        supportFragmentManager.beginTransaction().replace(
            findViewById<FrameLayout>(R.id.landing_fragment_holder).id,
            fragment
        ).commit()
    }

    /**
     * Only the search request code is handled here; other request codes go to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SEARCH_ACTIVITY_REQ_CODE -> {
                handleSearchResult(resultCode, data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val TAG = "LandingActivity"

        /**
         * Internal so that callers building the launch intent use the same key that
         * extractParameters reads.
         */
        internal const val PARAMETERS_KEY = "$TAG.PARAMETERS"

        private const val DATE_PICKER_FRAGMENT_TAG = "$TAG.DATE_PICKER_FRAGMENT_TAG"

        /**
         * Ties the launch in createBehaviourFactory to the branch in onActivityResult.
         */
        private const val SEARCH_ACTIVITY_REQ_CODE = 2000
    }
}
