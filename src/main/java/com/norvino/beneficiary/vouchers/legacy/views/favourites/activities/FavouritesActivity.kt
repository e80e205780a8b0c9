package com.norvino.beneficiary.vouchers.legacy.views.favourites.activities

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.form.CreatorViewModelFactory
import app.boxdetails.BoxDetailsAdapter
import app.navigation8.BoxMapPlusCommand
import app.navigation8.UpsellActivityDetailsLauncher
import com.norvino.beneficiary.R.anim as AnimResources
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import behaviour.ActivityEventBinding
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.VoucherId
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import favourites.FavouritesActivityViewModel
import intents.BoxDetailsPlusLauncher
import navigation2.NavigationAction
import snackbars.Snackbar
import ui.FavouritesApi.FavouritesStatus
import ui.binding.setHomeIcon

/*
 * Favourites Activity lists the user's favourites. A removed favourite can be restored
 * through an undo snackbar, and an empty state is shown when there are no favourites.
 */
class FavouritesActivity :
        BaseNorvinoBehaviourActivity<FavouritesActivityViewModel>() {

    /**
     * The [LinearLayoutManager] used for the recycler.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * The [BoxDetailsAdapter] which populates the recycler.
     */
    private lateinit var adapter: BoxDetailsAdapter

    /**
     * Whether the activity was launched from the homepage, read lazily from the [Intent].
     */
    private val fromHomepageFlag: Lazy<Boolean> = lazy {
        // Read only on first use. A missing extra counts as not launched from the homepage.
        this@FavouritesActivity.intent.getBooleanExtra(
            FAVOURITES_ACTIVITY_IS_FROM_HOMEPAGE_KEY,
            false
        )
    }

    /**
     * Flags that the activity has already been resumed once.
     */
    private var hasResumed: Boolean = false

    /**
     * Show the loading components when [isLoading] is TRUE.
     */
    private fun handleLoading(isLoading: Boolean?) {
        // This only ever shows the loading views. They are hidden again by updateEmptyState or
        // showFetchError.
        if (isLoading == true) {
            findViewById<ProgressBar>(ResourceIds.favourites_activity_loading_bar).visibility = VISIBLE
            findViewById<View>(ResourceIds.favourites_activity_loading_background).visibility = VISIBLE
        }
    }

    /**
     * Reacts to the given status: shows the removal error snackbar,
     * the fetch error state, or updates the item selection in the adapter.
     */
    private fun handleState(state: FavouritesStatus?) {
        if (state != null) {
            if (state is FavouritesStatus.Progress) {
                val content = findViewById<View>(android.R.id.content) as ViewGroup
                val snackbar = Snackbar.make(content, 0, LayoutResources.snackbar_favourites_error_layout)
                val error = this@FavouritesActivity.getString(
                    StringResources.favourites_error_bar_remove_message
                )
                snackbar.setText(error, ResourceIds.snackbar_favourites_error_text).show()
            } else if (state is FavouritesStatus.Idle) {
                // The empty-state texts are replaced with error texts here. updateEmptyState puts
                // the normal empty texts back on the next list update.
                findViewById<TextView>(ResourceIds.favourites_activity_empty_title).text = this@FavouritesActivity.getString(
                    StringResources.favourites_error_title
                )
                findViewById<TextView>(ResourceIds.favourites_activity_empty_title_text).text = this@FavouritesActivity.getString(
                    StringResources.favourites_error_message
                )
                showFetchError()
            } else if (state is FavouritesStatus.Success) {
                // The action is dispatched before the adapter updates its selection.
                dispatch(BoxesActions.NoNetworkAction)
                adapter.updateItemSelection(state.percent, state.visible)
            }
        }
    }

    /**
     * Observe the favourites list and the state of the view model.
     *
     * A non-empty list updates the adapter; the empty state is shown
     * when the list is empty.
     */
    private fun observeFavourites() {
        // The list observer owns the switch between the list and the empty state. The state
        // observer below handles errors and loading.
        viewModel.activityItems.observe(this) { payload ->
            if (payload.isNotEmpty()) {
                // An empty payload leaves the adapter's previous items in place. updateEmptyState
                // then hides the recycler, so they are not seen.
                adapter.updateItems(payload.toMutableList())
            }

            updateEmptyState(payload.isNotEmpty())
        }
        // The error is handled before loading. A state that carries both an error and isLoading ==
        // true ends with the loading views shown.
        viewModel.favouritesState.observe(this) { state ->
            handleState(state.error)
            handleLoading(state.isLoading)
        }
    }

    /**
     * Instantiate the [FavouritesActivityViewModel], passing the Application
     * as well as the parameters parsed from the Intent.
     */
    override fun createViewModel(): FavouritesActivityViewModel {
        val voucherPai = intent.getStringExtra(FAVOURITES_ACTIVITY_VOUCHER_ID_KEY) as VoucherId
        // A missing product id throws IllegalArgumentException with the key in its message, so the
        // activity cannot start without it.
        val productId = requireNotNull(intent.getStringExtra(FAVOURITES_ACTIVITY_PRODUCT_ID_KEY)) {
            "missing $FAVOURITES_ACTIVITY_PRODUCT_ID_KEY"
        }
        val originScreen = intent.getStringExtra(FAVOURITES_ACTIVITY_ORIGIN_SCREEN_KEY)
        Logger.logVerbose(LOG_TAG, "Got $voucherPai and $productId " +
                "and $originScreen and ${isFromHomepage()} in intent.")
        // Through the factory, ViewModelProviders creates the view model once and hands the same
        // instance back when the activity is recreated.
        return CreatorViewModelFactory {
            FavouritesActivityViewModel(
                application,
                voucherPai,
                productId,
                originScreen,
                this@FavouritesActivity::class.java.simpleName
            )
        }.run {
            ViewModelProviders.of(this@FavouritesActivity, this)
        }.get(FavouritesActivityViewModel::class.java)
    }

    override fun createBehaviourFactory() = ActivityEventBinding(
        activity = this
    ) { screen ->

        // Returns TRUE if the screen effect was handled, and FALSE otherwise.

        var handled = false

        // Any effect not matched here leaves handled false and is reported as unhandled.
        when(screen) {
            is NavigationAction.OpenBoxDetails -> {
                // The view model is told about the screen change before navigating away, in each
                // navigating branch.
                viewModel.onScreenChanged()

                val boxDetailsLauncher = BoxDetailsPlusLauncher(
                    activity = this@FavouritesActivity,
                    boxDetailsPlusParameters = screen.boxDetailsPlusParameters,
                    enterAnim = if(isFromHomepage()) AnimResources.fade_in else AnimResources.do_nothing,
                    exitAnim = if(isFromHomepage()) AnimResources.do_nothing else AnimResources.slide_out
                )

                boxDetailsLauncher.navigate()
                handled = true
            }

            is NavigationAction.Transition -> {

                Logger.logVerbose(LOG_TAG,"Going back one screen..")

                // Trigger the back navigation.
                onBackPressed()

                // Mark this effect as handled.
                handled = true
            }

            is NavigationAction.UpsellDetails -> {
                viewModel.onScreenChanged()

                val launcher = UpsellActivityDetailsLauncher(
                    activity = this@FavouritesActivity,
                    upsellActivityDetailsParameters = screen.upsellActivityDetailsParameters,
                    useCustomTransition = screen.claimable
                )

                launcher.navigate()

                // Mark the effect as handled.
                handled = true
            }

            is NavigationAction.ShowBoxMapPlus -> {
                viewModel.onScreenChanged()

                val boxMapPlusCommand = BoxMapPlusCommand(
                    activity = this@FavouritesActivity,
                    boxMapPlusParameters = screen.parameters,
                    enterAnim = if(isFromHomepage()) AnimResources.fade_in else AnimResources.do_nothing,
                    exitAnim = if(isFromHomepage()) AnimResources.do_nothing else AnimResources.slide_out
                )

                boxMapPlusCommand.navigate()
                handled = true
            }
            else -> Unit
        }

        handled
    }

    /**
     * Tell the viewModel that the screen changes, then go back with the exit animation.
     */
    override fun onBackPressed() {
        // This also runs for the Transition effect, which calls onBackPressed.
        viewModel.onScreenChanged()
        super.onBackPressed()
        // This is called after super.onBackPressed, so the slide-out replaces the default exit
        // animation of the finishing activity.
        this.overridePendingTransition(AnimResources.do_nothing, AnimResources.slide_out)
    }

    /**
     * Setup the UI components.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_favourites)
        title = this@FavouritesActivity.getString(
            StringResources.favourites_title
        )
        setupViews()
        bindEmptyButton()
    }

    /**
     * Reload the favourites on every resume except the first one.
     */
    override fun onResume() {
        super.onResume()

        // The first resume comes right after onCreate, so no reload is made then. Later resumes,
        // for example on returning from box details, reload the favourites.
        if (hasResumed) {
            Logger.logVerbose(LOG_TAG, "Retrieving favourites.")
            viewModel.loadFavourites()
        }

        // This is set after the check, so only the second and later resumes reload.
        hasResumed = true
    }

    /**
     * Show the error state when the data could not be fetched and
     * hide the list, the button and the loading components.
     */
    private fun showFetchError() {

        Logger.logVerbose(LOG_TAG, "setFetchErrorVisibility")

        // The error state reuses the empty-state views, but the start-exploring button is hidden,
        // unlike the empty case.
        findViewById<ConstraintLayout>(ResourceIds.favourites_activity_empty_state).visibility =
                VISIBLE
        findViewById<TextView>(ResourceIds.favourites_activity_empty_title).visibility = VISIBLE
        findViewById<TextView>(ResourceIds.favourites_activity_empty_title_text).visibility =
                VISIBLE
        findViewById<ImageView>(ResourceIds.favourites_activity_empty_iv).visibility = VISIBLE

        findViewById<TextView>(ResourceIds.favourites_activity_message_tv).visibility =
                GONE
        findViewById<RecyclerView>(ResourceIds.favourites_activity_rv).visibility = GONE
        findViewById<Button>(ResourceIds.favourites_activity_empty_button).visibility = GONE

        findViewById<ProgressBar>(ResourceIds.favourites_activity_loading_bar).visibility =
                GONE

        findViewById<View>(ResourceIds.favourites_activity_loading_background).visibility =
                GONE
    }

    /**
     * TRUE if the user launched the [FavouritesActivity] from
     * Homepage.
     */
    private fun isFromHomepage() = fromHomepageFlag.value

    /**
     * Update the [ConstraintLayout] inside the Activity to
     *  switch between the [RecyclerView] and empty state.
     */
    private fun updateEmptyState(hasData: Boolean) {

        Logger.logVerbose(LOG_TAG, "setValidFetchVisibility hasData($hasData)")

        // Reset the empty state texts.
        findViewById<TextView>(ResourceIds.favourites_activity_empty_title).text = this
                .getString(StringResources.favourites_empty_title)

        // These texts are reset on every list update, undoing the error texts that handleState may
        // have set.
        findViewById<TextView>(ResourceIds.favourites_activity_empty_title_text).text =
                this.getString(StringResources.favourites_empty_sentence)

        // Hide the loading indicator.
        findViewById<ProgressBar>(ResourceIds.favourites_activity_loading_bar).visibility = GONE

        // Any list update ends loading, whether the list is empty or not.
        findViewById<View>(ResourceIds.favourites_activity_loading_background).visibility = GONE

        // Hide the recycler if there is no data to show.
        findViewById<RecyclerView>(ResourceIds.favourites_activity_rv).setGoneUnless(hasData)

        // Hide the guidance text if there is no data shown.
        findViewById<TextView>(ResourceIds.favourites_activity_message_tv).setGoneUnless(hasData)

        // Show the empty state if there is no data to show.
        findViewById<ConstraintLayout>(ResourceIds.favourites_activity_empty_state).setGoneUnless(!hasData)

        findViewById<ImageView>(ResourceIds.favourites_activity_empty_iv).setGoneUnless(!hasData)

        // Show the empty title only if there is no data to show.
        findViewById<TextView>(ResourceIds.favourites_activity_empty_title).setGoneUnless(!hasData)

        // Show the empty title text only if there is no data to show.
        findViewById<TextView>(ResourceIds.favourites_activity_empty_title_text).setGoneUnless(!hasData)

        // Show the empty button only if there is no data to show.
        findViewById<Button>(ResourceIds.favourites_activity_empty_button).setGoneUnless(!hasData)
    }

    /**
     * Bind the empty state button and react to connectivity changes.
     */
    private fun bindEmptyButton() {

        val emptyButton = findViewById<Button>(ResourceIds.favourites_activity_empty_button)

        // Bind user action through the viewModel.
        viewModel.observeStartExploring(emptyButton.clicksThrottle())

        // If the Internet is lost then the fetch won't be attempted.
        viewModel.observeConnectivity().observe(this) { hasInternet ->
            onNetworkChanged(hasInternet)
        }
    }

    /**
     * Reacts to connectivity changes: when online, shows the loading
     * indicator and forces a refresh; when offline, does nothing.
     */
    private fun onNetworkChanged(isOnline: Boolean) {

        Logger.logVerbose(LOG_TAG, "Handling network changes. $isOnline")

        // Going offline changes nothing on screen. The last list or error state stays shown.
        if (isOnline) {
            if (adapter.itemCount >= 0) {

                Logger.logVerbose(LOG_TAG, "Forcing adapter refresh.")

                // Show the loading indicator as we start a fetch.
                findViewById<ProgressBar>(ResourceIds.favourites_activity_loading_bar).visibility = VISIBLE
                findViewById<View>(ResourceIds.favourites_activity_loading_background).visibility = VISIBLE

                // We are online, so we can fetch freely.
                viewModel.refresh()
            }
        }
    }

    /**
     * Set up the RecyclerView with change animations disabled and pass
     * the adapter's clicks to the viewModel.
     */
    private fun setupRecyclerView() {

        layoutManager = LinearLayoutManager(this)

        with(findViewById<RecyclerView>(ResourceIds.favourites_activity_rv)) {
            // Qualified with this@FavouritesActivity, because inside with() the bare name means
            // the RecyclerView's own layoutManager.
            layoutManager = this@FavouritesActivity.layoutManager
            itemAnimator = DefaultItemAnimator().apply {
                // With change animations off, items re-bound in place by updateItemSelection do
                // not cross-fade.
                supportsChangeAnimations = false
            }

            // The adapter is created before subscribeToEvents, because its clickSubject has to
            // exist when the view model subscribes. The lateinit adapter also has to be set before
            // any observer uses it.
            this@FavouritesActivity.adapter = BoxDetailsAdapter()

            viewModel.subscribeToEvents(this@FavouritesActivity.adapter.clickSubject)

            adapter = this@FavouritesActivity.adapter
        }
    }

    /**
     * Show an undo snackbar for each removed box id. Tapping the action
     * undoes the removal; when the snackbar is dismissed without undo
     * the viewModel is told so.
     */
    private fun observeUndo() {
        viewModel.spotlightActivity.observe(this) { id ->

            if (id != null) {

                // Each snackbar has its own flag, captured for that id alone, so overlapping
                // snackbars do not interfere.
                var undoPressed = false

                fun onUndoClicked(v: View) {
                    undoPressed = true
                    viewModel.undoRemoval(id)
                }

                val frameLayout = findViewById<View>(android.R.id.content) as ViewGroup

                val snackbar = Snackbar.make(frameLayout, 0, LayoutResources.snackbar_favourites_undo_layout)

                snackbar.apply {

                    val bodyText = this@FavouritesActivity.getString(
                        StringResources.favourites_undo_message
                    )

                    setText(bodyText, ResourceIds.snackbar_favourites_undo_text)

                    val action = this@FavouritesActivity.getString(
                        StringResources.favourite_undo_action
                    )

                    setAction(action, ::onUndoClicked, ResourceIds.snackbar_favourites_undo_action)

                    // The dismiss callback also runs after the undo action. The flag stops an
                    // undone removal from also being reported as dismissed.
                    setDismissAction({
                        if (!undoPressed) {
                            viewModel.onSnackbarDismissed(id)
                        }
                    }, {})

                    show()
                }
            }
        }
    }

    /**
     * Setup the UI components.
     */
    private fun setupViews() {
        // The recycler is set up first because the observers set up next use the adapter.
        setupRecyclerView()
        observeFavourites()
        observeUndo()

        /*
         * Set up the toolbar and its home icon.
         */
        setSupportActionBar(findViewById<Toolbar>(ResourceIds.favourites_activity_toolbar))

        // setHomeIcon is only called when setSupportActionBar has produced an action bar.
        supportActionBar?.let { actionBar ->
            actionBar.setHomeIcon(DrawableIds.ic_arrow_down_pressed)
        }
    }

    companion object {

        /**
         * The TAG for logging purposes.
         */
        private const val LOG_TAG = "FavouritesActivity"

        private const val FAVOURITES_ACTIVITY_IS_FROM_HOMEPAGE_KEY = "FavouritesActivityIsFromHomepageKey"

        private const val FAVOURITES_ACTIVITY_VOUCHER_ID_KEY = "FavouritesActivityVoucherIdKey"

        private const val FAVOURITES_ACTIVITY_PRODUCT_ID_KEY = "FavouritesActivityProductIdKey"

        private const val FAVOURITES_ACTIVITY_ORIGIN_SCREEN_KEY = "FavouritesActivityOriginScreenKey"

    }
}
