/*
 * Drives the homepage screen that lists boxes: onCreate inflates the layout, wires the toolbar,
 * empty state, pull-to-refresh and RecyclerView, then subscribes to HomepageViewModel LiveData. On
 * every resume it settles any selected box in the redux store and asks the view model to reload
 * boxes; on pause it dispatches FinishRequest. The boxesWithNetwork stream chooses whether the
 * list, the empty state or the offline layout is visible, while navigationEvents triggers list
 * state saving or an unavailable-boxes dialog. Navigation actions become launcher calls in
 * createBehaviourFactory, and results for 1000 return through onActivityResult.
 */
package com.norvino.beneficiary.vouchers.legacy.views.homepage.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvino.beneficiary.R
import app.homepage.SectionHeaderDecoration
import app.homepage.StickyHomepageAdapter
import app.navigation5.ConnectivityViewBehaviour
import app.navigation8.BoxOptionsCommand
import app.navigation8.DorleTecCommand
import app.navigation8.UpcomingExperienceDetailLauncher
import app.navigation10.NavigationDescriptor
import app.booking.form.CreatorViewModelFactory
import app.util.ifAllNotNull
import app.voucher2.getSelectedBox
import app.voucher2.hasSelectedId
import analytics.actions.AlertPresentedAction
import textformat.toStyledText
import pelneria.Ascending
import pelneria.Descending
import pelneria.HomepageViewModel
import pelneria.SortOrder
import pelneria.Unsorted
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import intents.SpecialProductsBoxDetailsLauncher
import intents.StayBoxDetailsLauncher
import behaviour.ActivityEventHandler
import behaviour.ActivityEventBinding as NavigationEventHandler
import navigation2.NavigationAction
import app.connectivity.BoxStateSource
import app.connectivity.MapDispatcher

/**
 * adapter and layoutManager are lateinit and set in setupBoxList during onCreate; observers and
 * saveListState read them, and reading either before that throws
 * UninitializedPropertyAccessException.
 */
@Suppress("ComplexClass")
internal class HomepageActivity : BaseNorvinoBehaviourActivity<HomepageViewModel>() {
    lateinit var adapter: StickyHomepageAdapter

    lateinit var layoutManager: LinearLayoutManager

    /**
     * Kotlin's lazy runs DependencyProvider once on first access, so the Koin lookup waits until a
     * dialog button is first pressed and the tracker is cached afterwards.
     */
    private val dependencyLazy = lazy(DependencyProvider(callbacks = this))

    private val activityTracker
        get() = dependencyLazy.value

    /**
     * The factory lambda runs only when this activity's ViewModelStore has no HomepageViewModel
     * yet; after a rotation the existing instance is returned. The class simpleName is passed as
     * the second argument.
     */
    override fun createViewModel(): HomepageViewModel {
        return ViewModelProviders.of(this, CreatorViewModelFactory { HomepageViewModel(this.getApplication(), this::class.java.simpleName) }).get(HomepageViewModel::class.java)
    }

    override fun showError(error: AppError) {
        // Errors whose other field equals "CP001" are dropped silently; every other error goes to
        // the base implementation.
        if (error.other != "CP001") {
            super.showError(error)
        }
    }

    /**
     * Returns true after any matched branch, including Title, which does nothing, and false for
     * other actions to report them as unhandled here. Launchers given 1000 have their results
     * routed to handleBoxResult by onActivityResult; 2000 has no branch there and goes to super.
     */
    override fun createBehaviourFactory(): ActivityEventHandler = NavigationEventHandler(this) {
        when (it) {
            is NavigationAction.VoucherSummary -> UpcomingExperienceDetailLauncher(this, it.voucherId).navigate(NavigationDescriptor(1000))
            is NavigationAction.VoucherLabel -> StayBoxDetailsLauncher(this, it.voucherId, it.referenceId).navigate(NavigationDescriptor(1000))
            is NavigationAction.VoucherReference -> SpecialProductsBoxDetailsLauncher(this, it.voucherId, it.referenceId).navigate(NavigationDescriptor(1000))
            // Already on the homepage: consumed without navigating
            is NavigationAction.Title -> {
            }
            is NavigationAction.ShowVoucherFlag -> BoxOptionsCommand(this, it.voucherId, it.enabled, it.message, HomepageActivity::class.simpleName).navigate(NavigationDescriptor(2000))
            is NavigationAction.VoucherDetails2 -> DorleTecCommand(this, it.voucherId).navigate()
            else -> return@NavigationEventHandler false
        }
        return@NavigationEventHandler true
    }

    /**
     * setContentView must come first because every setup step uses findViewById. observeViewModel
     * runs last so that adapter and layoutManager exist before any LiveData value reaches the
     * observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_homepage)
        handleIntent(intent)
        setupViews()
        setupRefresh()
        observeViewModel()
    }

    /**
     * Only the view model's error state is updated; the views and observers set up in onCreate are
     * reused.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.logVerbose("HomepageActivity", "onActivityResult:")

        // Only 1000 is handled here; any other request code, such as 2000, is passed to the base
        // activity.
        when (requestCode) {
            1000 -> handleBoxResult(resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleBoxResult(resultCode: Int, data: Intent?) {
        Logger.logVerbose(
            "HomepageActivity",
            "handleBoxResult onActivityResult: " + resultCode + " " + data
        )
        // Cancelled or failed results are ignored. On RESULT_OK the voucher id is null if data is
        // null or lacks VOUCHER_ID_EXTRA, and it is still passed to setMessage.
        if (resultCode == Activity.RESULT_OK) {
            val voucherId = data?.getStringExtra("VOUCHER_ID_EXTRA")
            viewModel.setMessage(voucherId)
        }
    }

    override fun onResume() {
        super.onResume()

        // loadContent runs on every resume, before the isDefaultEnabled check, so it runs even
        // when the rest of this method is skipped.
        viewModel.loadContent()

        if (isDefaultEnabled()) {
            return
        }

        viewModel.setNavigating(false)

        // A selected box still in REGISTERED state is promoted to VALID. This dispatch reads
        // currentVoucherId, so it must run before ClearCurrentBox below.
        if (store.getState().boxes.getSelectedBox() != null &&
            store.getState().boxes.getSelectedBox()!!.status == Box.BoxStatus.REGISTERED
        ) {
            dispatch(BoxesActions.UpdateBoxStatus(store.getState().boxes.currentVoucherId!!, Box.BoxStatus.VALID))
        }

        // Clears the selection so that returning from a detail screen leaves no box selected.
        if (store.getState().boxes.hasSelectedId()) {
            dispatch(BoxesActions.ClearCurrentBox)
        }

        // The loading flag is set before the async fetch; the items observer dispatches LoadingEnd
        // when a non-null list arrives.
        setLoading(true)
        viewModel.retrieveBoxesAsync()
    }

    override fun onPause() {
        // Dispatched before super.onPause, so it is sent on every pause, including one that leads
        // to the activity being destroyed.
        dispatch(BoxesActions.FinishRequest)
        super.onPause()
    }

    /**
     * Both swipe layouts trigger the same fetch; their spinners are stopped in the
     * boxesWithNetwork observer, not here.
     */
    private fun setupRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.homepage_pull_to_refresh).setOnRefreshListener { viewModel.retrieveBoxesAsync() }
        findViewById<SwipeRefreshLayout>(R.id.empty_state_pull_to_refresh).setOnRefreshListener { viewModel.retrieveBoxesAsync() }
    }

    private fun setupViews() {
        setupToolbar()
        setupEmptyState()
        setupBoxList()
        findViewById<SwipeRefreshLayout>(R.id.homepage_pull_to_refresh).setColorSchemeResources(R.color.colorPrimary)
        // The button label is converted with toStyledText rather than set as plain resource text.
        findViewById<Button>(R.id.empty_state_buy_a_box_button).text = getString(R.string.home_screen_empty_state_buy_a_box).toStyledText()
    }

    /**
     * The view model starts observing the adapter's click actions here, so list taps reach it only
     * after this method runs.
     */
    private fun setupBoxList() {
        // The layout manager is built with the application context rather than the activity.
        val context = applicationContext
        layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.homepage_boxlist).layoutManager = layoutManager
        adapter = StickyHomepageAdapter()
        findViewById<RecyclerView>(R.id.homepage_boxlist).adapter = adapter

        viewModel.observeNavigation(adapter.getClickActions())

        disableChangeAnimations()
        // The decoration takes both the RecyclerView and the adapter; the items observer calls
        // invalidateItemDecorations before each adapter update.
        findViewById<RecyclerView>(R.id.homepage_boxlist).addItemDecoration(SectionHeaderDecoration(findViewById(R.id.homepage_boxlist), adapter))
    }

    private fun disableChangeAnimations() {
        val animation = DefaultItemAnimator()
        // Turning off change animations stops DefaultItemAnimator from cross-fading items that are
        // rebound through change notifications.
        animation.supportsChangeAnimations = false
        findViewById<RecyclerView>(R.id.homepage_boxlist).itemAnimator = animation
    }

    /**
     * Click listeners come directly from the view model's onBuyClick and onHelpClick properties.
     */
    private fun setupEmptyState() {
        findViewById<Button>(R.id.empty_state_buy_a_box_button).setOnClickListener(viewModel.onBuyClick)
        findViewById<Button>(R.id.empty_state_register_new_box_button).setOnClickListener(viewModel.onHelpClick)
        findViewById<SwipeRefreshLayout>(R.id.empty_state_pull_to_refresh).setColorSchemeResources(R.color.colorPrimary)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.homepage_toolbar)
        setSupportActionBar(toolbar)
    }

    /**
     * Both behaviours are looked up by type among the view model's behaviours, and the first match
     * is taken. ConnectivityViewBehaviour is added at index 0 only when both are found; if either
     * is missing, nothing is added.
     */
    private fun setupNavigation() {
        val mapper = viewModel.getBehaviours().filterIsInstance<MapDispatcher>().firstOrNull()
        val connectivity = viewModel.getBehaviours().filterIsInstance<BoxStateSource>().firstOrNull()

        ifAllNotNull(mapper, connectivity) { navigationMapper, connectivityUseCase ->
            addBehaviour(ConnectivityViewBehaviour(this, connectivityUseCase, navigationMapper), 0)
        }
    }

    /**
     * onSaveInstanceState may return null, and then nothing is stored. A state that is stored
     * comes back through the layoutState observer, which restores it into layoutManager.
     */
    private fun saveListState() {
        layoutManager.onSaveInstanceState()?.also { instance: Parcelable ->
            viewModel.saveLayoutState(instance)
        }
    }

    /**
     * Shown when navigationEvents emits Ascending.
     */
    private fun showUnavailableBoxesAlert() {
        showCustomDialog(
            R.string.homepage_unavailable_boxes_go_button,
            R.string.homepage_unavailable_boxes_title,
            R.string.homepage_unavailable_boxes_message
        )
    }

    /**
     * Shown when navigationEvents emits Descending.
     */
    private fun showUnavailableBoxesDialog() {
        showCustomDialog(
            R.string.homepage_unavailable_boxes_go_button,
            R.string.homepage_unavailable_boxes_title,
            R.string.homepage_unavailable_boxes_message
        )
    }

    /**
     * The three resource ids fill the custom view's title and message and label the positive
     * button. Each button press records an AlertPresentedAction with the label that was pressed.
     */
    private fun showCustomDialog(buttonRes: Int, titleRes: Int, messageRes: Int) {
        AlertDialog.Builder(this).apply {
            // The view is inflated with a null root because AlertDialog.Builder.setView attaches
            // it itself.
            val view = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null)
            view.apply {
                findViewById<TextView>(R.id.error_box_dialog_title).text = getString(titleRes)
                findViewById<TextView>(R.id.error_box_dialog_message).text = getString(messageRes)
            }

            setView(view)

            // Only the positive button opens the home web link; dismissing the dialog by back or
            // an outside tap records no event.
            setPositiveButton(getString(buttonRes)) { dialog, _ ->
                dialog.dismiss()
                activityTracker.trackEvent(AlertPresentedAction(getString(titleRes), getString(messageRes), getString(buttonRes)))
                viewModel.openHomeWebLink()
            }

            setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                activityTracker.trackEvent(AlertPresentedAction(getString(titleRes), getString(messageRes), getString(R.string.cancel)))
                dialog.cancel()
            }
            create()
            show()
        }
    }

    /**
     * Both extras are null when the intent or the key is absent, and the view model receives them
     * as they are.
     */
    private fun handleIntent(intent: Intent?) {
        viewModel.showError(intent?.getStringExtra("VOUCHER_ID_EXTRA"), intent?.getStringExtra("ERROR_STRING_EXTRA"))
    }

    /**
     * Each observer is bound to this activity's lifecycle, so it receives values only while the
     * activity is at least started.
     */
    @Suppress("NestedBlockDepth")
    private fun observeViewModel() {
        (viewModel as HomepageViewModel).layoutState.observe(this, { layoutState: Parcelable? ->
            layoutState?.also { layoutManager.onRestoreInstanceState(it) }
        })
        (viewModel as HomepageViewModel).items.observe(
            this, {
                if (it != null) {
                    // Decorations are invalidated before setItems so that section headers are
                    // recomputed for the new list. LoadingEnd is dispatched only for a non-null
                    // list.
                    findViewById<RecyclerView>(R.id.homepage_boxlist).invalidateItemDecorations()
                    adapter.setItems(it)
                    dispatch(GlobalActions.LoadingEnd)
                }
            }
        )
        (viewModel as HomepageViewModel).navigationEvents.observe(
            this,
            {
                // Unsorted saves the scroll position; Ascending and Descending each open the
                // unavailable-boxes dialog through their own method.
                it?.also { orderType: SortOrder ->
                    when (orderType) {
                        is Unsorted -> saveListState()
                        is Ascending -> showUnavailableBoxesAlert()
                        is Descending -> showUnavailableBoxesDialog()
                    }
                }
            }
        )

        (viewModel as HomepageViewModel).boxesWithNetwork.observe(this, { boxes ->
            Logger.logVerbose(
                "HomepageActivity",
                "layoutDisplay ${boxes?.second} - ${boxes?.first?.map { "${it.voucherId}: ${it.name}" }}"
            )

            boxes?.also {
                // The pair holds the box list and a network-available flag, in that order.
                val (items, hasNetwork) = it

                // Both spinners are cleared on every emission, whichever layout ends up visible.
                findViewById<SwipeRefreshLayout>(R.id.homepage_pull_to_refresh).isRefreshing = false
                findViewById<SwipeRefreshLayout>(R.id.empty_state_pull_to_refresh).isRefreshing = false

                // Exactly one of three areas is shown. With two boxes, the list is shown. With no
                // boxes and network available, the empty state is shown. With no boxes and no
                // network, the offline layout is shown. setupNavigation runs only in the non-empty
                // case.
                if (items.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.homepage_boxlist).visibility = View.VISIBLE
                    findViewById<SwipeRefreshLayout>(R.id.empty_state_pull_to_refresh).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.network_unavailability_layout).visibility = View.GONE

                    setupNavigation()
                } else if (items.isEmpty() && hasNetwork) {
                    findViewById<RecyclerView>(R.id.homepage_boxlist).visibility = View.GONE
                    findViewById<SwipeRefreshLayout>(R.id.empty_state_pull_to_refresh).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.network_unavailability_layout).visibility = View.GONE
                } else if (items.isEmpty() && !hasNetwork) {
                    findViewById<RecyclerView>(R.id.homepage_boxlist).visibility = View.GONE
                    findViewById<SwipeRefreshLayout>(R.id.empty_state_pull_to_refresh).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.network_unavailability_layout).visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onBackPressed() {
        // The whole task moves to the background instead of this activity finishing, so the back
        // key does not return to a previous screen.
        moveTaskToBack(true)
    }

    companion object
}
