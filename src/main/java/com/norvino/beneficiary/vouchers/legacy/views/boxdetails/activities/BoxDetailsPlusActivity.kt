/*
 * Runs a box details screen whose ViewPager holds a normal list page and a plus-activities page,
 * under a header with date, filter and a two-tab strip, plus a toolbar sort/favourites menu and a
 * map button. onCreate sets up the toolbar and tabs, hands the header, FAB and tab clicks to
 * BoxDetailsPlusViewModel, builds the pager adapter and then observes the view model's LiveData.
 * Each observer pushes one piece of state into views or into the pager adapter. The menu-driven
 * observers are combined with menuLive, so they act only after onCreateOptionsMenu has published
 * the menu. Navigation requests come back as NavigationAction values in the behaviour factory, and
 * the refine-search screen answers through onActivityResult under REFINE_SEARCH.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import navigation2.NavigationAction
import app.navigation5.ConnectivityViewBehaviour
import app.boxdetails2.BoxDetailsPlusViewModel
import app.boxdetails2.BoxDetailsPlusViewModel.DataToDisplay
import app.info.ListItemInfo
import app.boxdetails3.BoxDetailsPagerAdapter
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import app.config2.RemoteConfig
import app.vouchers.rows.SortClick
import ui.binding.ToolbarStyle
import ui.binding.applyBackArrow
import androidx.core.view.children
import ui.binding.setShown
import ui.FavouritesApi.FavouritesStatus
import app.config2.isPlusActivitiesEnabled
import app.info.SortInfo
import intents.LandingActivityLauncher
import app.livedata.combine.zip
import app.livedata.combine.zip4
import app.livedata.combineNonNull
import app.livedata.zipWith
import app.livedata.distinct
import app.livedata.distinctUntilChangedBy
import app.livedata.combine.setValueSafely
import app.navigation8.BoxOptionsCommand
import app.navigation8.RefineSearchLauncher
import app.navigation10.NavigationDescriptor
import contracts.Navigator
import contracts.ChooseLanguageListener as OptionsService
import app.connectivity.BoxStateSource as ConnectivityProvider
import app.connectivity.MapDispatcher as NavigationProvider
import com.norvino.beneficiary.R
import app.rx.throttleFirst2
import snackbars.Snackbar as CustomSnackbar
import app.state.Status
import tabs.Tab
import textformat.toStyledText
import app.tracking.EmptyListHandler
import app.ui.callback.BooleanCallback
import app.util.ifAllNotNull
import viewmodel.ViewModelFactory
import app.voucher2.getSelectedBox
import app.voucher2.isMarked
import app.voucher2.isNonStay
import app.voucher2.isStayOrMixed
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding3.view.clicks
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import ui.binding.setMargins
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.Quadruple
import com.norvino.beneficiary.data.vouchers.legacy.utils.Quintuple
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.fragments.BottomSheetBedBanksDatesNotAvailableFragment
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.fragments.BottomSheetExtraNightsFragment
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kotlin.math.abs

/**
 * Implements BooleanCallback so that a flag passed to onResult reaches the view model as the
 * show-search-filter setting.
 */
class BoxDetailsPlusActivity : BaseNorvinoBehaviourActivity<BoxDetailsPlusViewModel>(), BooleanCallback {

    /**
     * Stays null until setupPager runs in onCreate; every later use goes through a safe call, so
     * earlier calls do nothing.
     */
    private var pagerAdapter: BoxDetailsPagerAdapter? = null

    // true while the sort icon is shown in place of the "more" icon
    private var sortActive = false

    /**
     * Holds the click subscription of the most recently opened sort dialog.
     * setFavouritesDisposable disposes the one it replaces, and onDestroy disposes the last one.
     */
    private var favouritesDisposable: Disposable? = null

    /**
     * Each service is created on first access by invoking its provider and casting the result; if
     * a provider returns another type, the cast throws ClassCastException at that first access.
     */
    private val boxesActions: BoxesActions by lazy { BoxesActionsProvider(this, null, null)() as BoxesActions }
    private val remoteConfig: RemoteConfig by lazy { AuxiliaryServiceProvider(this, null, null)() as RemoteConfig }
    private val navigator: Navigator by lazy { AgServiceProvider(this, null, null)() as Navigator }
    private val optionsService: OptionsService by lazy { OptionsServiceProvider(this, null, null)() as OptionsService }
    /**
     * Set once the options menu is inflated; the three menu observers in observeViewModel are
     * combined with it, so they cannot touch menu items before those exist.
     */
    private val menuLive = MutableLiveData<Menu>()

    /**
     * Each pager page has its own layout manager, so the two lists keep separate scroll positions
     * across tab switches and list updates.
     */
    private val normalListLayoutManager = LinearLayoutManager(this)
    private val plusListLayoutManager = LinearLayoutManager(this)

    /**
     * Replaced on every updateSortMenu call after the previous set has been ended and cancelled,
     * so only one fade sequence runs on the sort icon at a time.
     */
    private var animatorSet = AnimatorSet()
    /**
     * Both subjects feed the combineLatest in observeViewModel. Because combineLatest waits for
     * every source to emit once, the header's enabled state is first computed only after both
     * connectivity and loading have been reported.
     */
    private val hasConnectivitySubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    private var loadingSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    /**
     * Throws IllegalStateException if the intent lacks the parameters extra. The creator runs only
     * when the provider has no stored model, so after recreation the existing model is reused and
     * updateParameters applies the current intent's parameters to it.
     */
    override fun createViewModel(): BoxDetailsPlusViewModel {
        val parameters = parseParameters(intent)
        val creator = {
            BoxDetailsPlusViewModel(application, parameters, javaClass.simpleName)
        }
        val model = ViewModelProviders.of(this, ViewModelFactory(creator))
            .get(BoxDetailsPlusViewModel::class.java)
        model.updateParameters(parameters)
        return model
    }

    /**
     * Returns true when an action is handled here and false to leave it to other handlers. Dismiss
     * finishes the screen, ShowVoucherFlag passes its message as the current product id, and
     * ShowRefineSearch starts under REFINE_SEARCH so its answer arrives in onActivityResult.
     */
    override fun createBehaviourFactory(): ActivityEventHandler =
        ActivityEventBinding(this) { action ->
            when (action) {
                is NavigationAction.Dismiss -> true.also { finish() }
                is NavigationAction.ShowVoucherFlag ->
                    BoxOptionsCommand(
                        this,
                        action.voucherId,
                        currentBoxProductId = action.message,
                        originScreen = BoxDetailsPlusActivity::class.simpleName
                    ).navigate().run { true }

                is NavigationAction.ShowLanding ->
                    LandingActivityLauncher(
                        this,
                        action.landingActivityParameters
                    ).navigate().run { true }

                is NavigationAction.Title -> navigator.navigate(Tab.ThirdTab).run { true }

                is NavigationAction.ProductVoucher ->
                    BoxOptionsCommand(
                        this,
                        action.voucherId,
                        currentBoxProductId = action.productId,
                        originScreen = BoxDetailsPlusActivity::class.simpleName
                    ).navigate().run { true }

                is NavigationAction.ShowRefineSearch ->
                    RefineSearchLauncher(this, action.refineSearchParameters)
                        .navigate(NavigationDescriptor(REFINE_SEARCH)).run { true }

                else -> false
            }
        }

    /**
     * Retries when connectivity is true or not yet known (null); only an explicit false blocks the
     * request.
     */
    fun onRetry() {
        if (viewModel.hasConnectivity.value != false) {
            viewModel.callRetryRequest()
        }
    }

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.box_details_plus)

        // Order matters: setContentView must come first because every step looks up views. The
        // adapter is created before the observers are attached, so the first values they emit
        // reach it instead of being dropped by the null-safe adapter calls.
        setupToolbar()
        bindFabAndTabClicks()
        setupPager()
        observeViewModel()
    }

    private fun bindFabAndTabClicks() {
        // Passes throttled click streams for the map FAB, the header container and the two tab hit
        // areas; the view model decides what each click triggers.
        viewModel.bindClicks(
            findViewById<FloatingActionButton>(R.id.box_details_map_fab).clicksThrottle(),
            findViewById<ConstraintLayout>(R.id.box_details_plus_header_container).clicksThrottle(),
            findViewById<View>(R.id.box_details_plus_header_tablayout_tab_all_clickable).clicksThrottle(),
            findViewById<View>(R.id.box_details_plus_header_tablayout_tab_plus_clickable).clicksThrottle()
        )
    }

    private fun setupPager() {
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Maps the page index to the tab value the rest of the screen uses: page 0 to
                // Status.Empty, page 1 to Status.Loading, any other index to null. The view model
                // then emits selectedTab, which applyTabState and onLoadedPlusActivities observe.
                viewModel.selectTab(
                    when (position) {
                        0 -> Status.Empty
                        1 -> Status.Loading
                        else -> null
                    }
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        // The adapter receives both layout managers, so the lists it builds scroll through the
        // same managers that positionCardList and applyTabState read.
        pagerAdapter = BoxDetailsPagerAdapter(normalListLayoutManager, plusListLayoutManager, viewModel)
        findViewById<ViewPager>(R.id.box_details_plus_view_pager).apply {
            adapter = pagerAdapter
            offscreenPageLimit = 0
            addOnPageChangeListener(pageChangeListener)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.box_details_plus_header_toolbar))
        supportActionBar?.applyBackArrow(ToolbarStyle.DARK)
        supportActionBar?.setHomeAsUpIndicator(null)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Enable CHANGING layout transitions on the header container
        with(
            findViewById<ConstraintLayout>(R.id.box_details_plus_header_container).layoutTransition
        ) {
            // Relies on the layout giving this container a LayoutTransition; with none, calling
            // enableTransitionType on the platform-typed null fails at runtime. Once CHANGING is
            // enabled, the margin and visibility changes applied later animate.
            enableTransitionType(LayoutTransition.CHANGING)
            findViewById<ConstraintLayout>(R.id.box_details_plus_header_container).layoutTransition = this
        }
        // Tabs are styled here because both setups depend on the same header views existing after
        // setContentView.
        setupTabs()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This subscription is not added to disposables, so it has to be released separately when
        // the activity is destroyed.
        favouritesDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first display.
        viewModel.clearPromotionalBanner()
    }

    override fun onBackPressed() {
        // A fragment on the back stack is popped first. Only when the stack is empty does the view
        // model receive the back press and decide what happens.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            viewModel.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Stored first, so a recreation parses this intent rather than the launch one.
            setIntent(intent)
            // The box id is captured before updateParameters, so the normal list jumps to the top
            // only when the new intent names a different box. Re-delivering the same box keeps the
            // scroll position.
            val prevBoxId = viewModel.getCurrentBoxId()
            val parameters = parseParameters(intent)
            viewModel.updateParameters(parameters)
            if (prevBoxId != viewModel.getCurrentBoxId()) {
                normalListLayoutManager.scrollToPosition(0)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Sort filter offset is applied using the header container's current width before the menu
        // is inflated.
        setSortFilterOffset(
            findViewById<ConstraintLayout>(R.id.box_details_plus_header_container).width
        )
        menuInflater.inflate(R.menu.sort_menu, menu)
        // Publishing the menu starts the three menu observers in observeViewModel, which combine
        // it with the view model's state.
        menuLive.setValueSafely(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true
        when (item.itemId) {
            // One item does double duty: while sortActive is set it sends SortClick(0), otherwise
            // it acts as the "more" button. Item ids not listed fall through to super, and its
            // result is returned.
            R.id.action_sort -> {
                if (sortActive) {
                    viewModel.onSortClicked(SortClick(0))
                } else {
                    viewModel.onMoreClicked()
                }
            }
            R.id.action_favourites_box_details_sort_menu -> viewModel.onFavouritesClicked()
            else -> handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    private fun setSortFilterOffset(value: Int) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only REFINE_SEARCH is handled here, without calling super. Any other request code is
        // logged and passed on to super.
        when (requestCode) {
            REFINE_SEARCH -> handleRefineSearchResult(resultCode, data)
            else -> {
                Logger.logVerbose(TAG, "onActivityResult invalid: $requestCode $resultCode $data")
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    @Suppress("LongMethod")
    fun observeViewModel() = with(viewModel) {
        // onMenuStateChanged receives a Quadruple in the order (menu, show favourites, sort
        // hidden, normal loading), so the argument order here must match its destructuring.
        menuLive
            .distinct()
            .combineNonNull(
                showFavouritesMenu.distinct(),
                isSortHidden.distinct(),
                normalLoading.distinct()
            ).observe(this@BoxDetailsPlusActivity) { onMenuStateChanged(it) }

        // Pairs the menu with the favourites list so the heart icon reflects whether the list is
        // empty.
        menuLive
            .distinct().zipWith(
                favourites
            ).observe(this@BoxDetailsPlusActivity) { onFavouriteMenuChanged(it) }

        // updateSortMenu reads the tuple as (menu, enabled, hidden, active), so connectivity here
        // becomes the enabled state of the sort icon.
        menuLive
            .distinct()
            .combineNonNull(
                hasConnectivity.distinct(),
                isSortHidden.distinct(),
                isSortActive.distinct()
            ).observe(this@BoxDetailsPlusActivity) { updateSortMenu(it) }

        mapFabVisibility.observe(this@BoxDetailsPlusActivity) { onMapFabVisibility(it) }

        extraNightVisibility
            .distinct()
            .observe(this@BoxDetailsPlusActivity) { onExtraNightVisibility(it) }

        bedBanksNoAvailabilityWarning.observe(this@BoxDetailsPlusActivity) {
            onBedBanksNoAvailabilityWarning(it)
        }

        showSortDialogEvent.observe(this@BoxDetailsPlusActivity) { showSortDialog() }

        searchInformation.observe(this@BoxDetailsPlusActivity) { onSearchInformationChanged(it) }

        activities.observe(this@BoxDetailsPlusActivity) { }

        // onDisplayDataChanged destructures (display data, box information, connectivity, selected
        // tab) and ignores the second value. Box information only passes through when the key
        // chosen by SearchTermMapper changes.
        zip4(
            displayData.distinct(),
            boxInformation.distinctUntilChangedBy(SearchTermMapper),
            hasConnectivity.distinct(),
            selectedTab.distinct()
        ).observe(this@BoxDetailsPlusActivity) { onDisplayDataChanged(it) }

        // Both streams write into one mediator, so whichever of the box information and the box
        // emitted last decides whether the header date is shown.
        liveDataMerge(boxInformation.distinctUntilChangedBy(SearchTermDateMapper), box).observe(
            this@BoxDetailsPlusActivity
        ) { onBoxDateVisibility(it) }

        // The header is enabled only when connected and not loading. For example, connectivity
        // true with loading true gives false; connectivity true with loading false gives true.
        Observable.combineLatest(
            hasConnectivitySubject,
            loadingSubject,
            BiFunction<Boolean, Boolean, Boolean> { connectivity, loading ->
                connectivity && !loading
            }
        ).subscribe { enabled ->
            enabled?.let {
                setHeaderEnabled(it)
            }
        }.addTo(disposables)

        // onCurrentActivityIndex scrolls the list and then clears the current activity, so each
        // index is acted on once.
        currentActivityIndex.distinct()
            .observe(this@BoxDetailsPlusActivity) { onCurrentActivityIndex(it) }

        favouritesState
            .observe(this@BoxDetailsPlusActivity) { handleFavouritesStatus(it.error) }

        retryEvent.observe(this@BoxDetailsPlusActivity) { }

        ctaEvent.observe(this@BoxDetailsPlusActivity) { }

        // selectedTab is observed directly for the tab visuals and also zipped with the loaded
        // plus activities below, so the empty-state text follows the selected tab.
        selectedTab.observe(this@BoxDetailsPlusActivity) { applyTabState(it) }

        zip(loadedPlusActivities, selectedTab).observe(this@BoxDetailsPlusActivity) { onLoadedPlusActivities(it) }

        plusActivitiesLoading.observe(this@BoxDetailsPlusActivity) { shouldShowLoadingForPlusActivities ->
            onLoadingForPlusActivities(shouldShowLoadingForPlusActivities)
        }

        showPlusTab.observe(this@BoxDetailsPlusActivity) { shouldShowPlusTab -> onShowPlusTab(shouldShowPlusTab) }

        backPressedEvent.observe(this@BoxDetailsPlusActivity) { }

        // pagerState decides whether the pager or the network banner shows, the page count and the
        // tab strip.
        pagerState.observe(this@BoxDetailsPlusActivity) { onCombinedState(it) }

        finishEvent.distinct().observe(this@BoxDetailsPlusActivity) { onFinishRequested() }
    }

    /**
     * error() throws IllegalStateException, so a launch without the parcelable extra fails both
     * here and in createViewModel.
     */
    protected fun parseParameters(intent: Intent): BoxDetailsPlusParameters =
        intent.getParcelableExtra<BoxDetailsPlusParameters>(PARAMETERS_KEY)
            ?: error("missing $PARAMETERS_KEY")

    public override fun setLoading(value: Boolean) {
        Logger.logWarning(TAG, "showLoading $value")
        // Toggles the normal page's loading view and feeds loadingSubject, so the header's enabled
        // state follows every loading change.
        setNormalLoadingVisible(value)
        loadingSubject.onNext(value)
    }

    private fun positionCardList(index: Int) {
        // A target more than pageSize() rows from the first fully visible row is jumped to at
        // once, then scrolled again after 150 ms. For example, first visible 2, index 40 and page
        // size 20 give 38 > 20, so the list jumps to 40. Index 10 gives 8, so only the delayed
        // scroll runs. With no fully visible row the position is -1, so index 40 gives 41.
        if (abs(index - normalListLayoutManager.findFirstCompletelyVisibleItemPosition()) > boxesActions.pageSize()) {
            Logger.logVerbose(TAG, "positionCardList scrollTo position($index)")
            normalListLayoutManager.scrollToPositionWithOffset(index, 0)
        }
        Handler().postDelayed({
            // The delayed scroll is limited to 0 until itemCount, because the list may have
            // changed size during the 150 ms.
            if (index < normalListLayoutManager.itemCount && index >= 0) {
                Logger.logVerbose(TAG, "positionCardList smoothScrollTo position($index)")
                normalListLayoutManager.scrollToPosition(index)
            }
        }, 150)
    }

    private fun setupTabs() {
        // Labels are styled text. "All" starts in the bold font and "plus" in the regular one;
        // applyTabState later switches the weights to match the selected tab.
        findViewById<TextView>(
            R.id.box_details_plus_header_tablayout_tab_plus
        ).text = getString(R.string.plus_plus_tab).toStyledText()
        findViewById<TextView>(
            R.id.box_details_plus_header_tablayout_tab_all
        ).text = getString(R.string.plus_all_tab).toStyledText()

        findViewById<TextView>(
            R.id.box_details_plus_header_tablayout_tab_all
        ).typeface = ResourcesCompat.getFont(
            this, R.font.din_comp_bold
        )
        findViewById<TextView>(
            R.id.box_details_plus_header_tablayout_tab_plus
        ).typeface = ResourcesCompat.getFont(
            this, R.font.din_comp
        )

        // Enable CHANGING layout transitions on the tab layout
        with(
            findViewById<ConstraintLayout>(R.id.box_details_plus_header_tablayout).layoutTransition
        ) {
            // Same precondition as the header container: the tab layout must already have a
            // LayoutTransition, which makes the underline moves in applyTabState animate.
            enableTransitionType(LayoutTransition.CHANGING)
            findViewById<ConstraintLayout>(R.id.box_details_plus_header_tablayout).layoutTransition = this
        }
    }

    private fun setTablayoutVisible(visible: Boolean) {
        findViewById<ConstraintLayout>(
            R.id.box_details_plus_header_tablayout
        ).setGoneUnless(visible)
    }

    /**
     * Page views are found by tag inside the pager. When that page is not attached,
     * findViewWithTag returns null and the call does nothing; the other page helpers below follow
     * the same rule.
     */
    private fun setPlusLoadingVisible(visible: Boolean) =
        findViewById<ViewPager>(R.id.box_details_plus_view_pager)
            ?.findViewWithTag<View>(PLUS_LIST_VP_TAG)
            ?.findViewById<View>(R.id.box_details_plus_plus_loading_view)
            ?.setGoneUnless(visible)

    /**
     * The container, date and filter are toggled together so the whole header stays in a single
     * enabled state.
     */
    private fun setHeaderEnabled(enable: Boolean) {
        findViewById<ConstraintLayout>(R.id.box_details_plus_header_container).isEnabled = enable
        findViewById<TextView>(R.id.box_details_plus_header_date).isEnabled = enable
        findViewById<TextView>(R.id.box_details_plus_header_filter).isEnabled = enable
    }

    private fun setNormalNoResultsVisible(visible: Boolean) =
        findViewById<ViewPager>(R.id.box_details_plus_view_pager)
            ?.findViewWithTag<View>(NORMAL_LIST_VP_TAG)
            ?.findViewById<View>(R.id.box_details_plus_normal_no_results)
            ?.setGoneUnless(visible)

    private fun setNormalLoadingVisible(visible: Boolean) =
        findViewById<ViewPager>(R.id.box_details_plus_view_pager)
            ?.findViewWithTag<View>(NORMAL_LIST_VP_TAG)
            ?.findViewById<View>(R.id.box_details_plus_normal_loading_view)
            ?.setGoneUnless(visible)

    private fun setNormalRecyclerVisible(visible: Boolean) =
        findViewById<ViewPager>(R.id.box_details_plus_view_pager)
            ?.findViewWithTag<View>(NORMAL_LIST_VP_TAG)
            ?.findViewById<View>(R.id.box_details_plus_normal_recycler_view)
            ?.setGoneUnless(visible)

    private fun setNetworkUnavailableVisible(visible: Boolean) {
        findViewById<LinearLayout>(R.id.network_unavailability_layout).setGoneUnless(visible)
    }

    private fun setViewPagerVisible(visible: Boolean) =
        findViewById<ViewPager>(R.id.box_details_plus_view_pager).setGoneUnless(visible)

    /**
     * Either source overwrites the mediator, so the latest emission from either wins. The sources
     * are only active while the returned LiveData has an active observer.
     */
    private fun <T> liveDataMerge(first: LiveData<T>, second: LiveData<T>): LiveData<T> {
        val mediator = MediatorLiveData<T>()
        mediator.addSource(first) { mediator.value = it }
        mediator.addSource(second) { mediator.value = it }
        return mediator
    }

    private fun updateSortMenu(data: Quadruple<Menu, Boolean, Boolean, Boolean>) {
        val (menu, enabled, hidden, active) = data
        val sortMenuItem = menu.findItem(R.id.action_sort)
        // The previous fade is stopped before the new one is built. Ending it fires its end
        // callback at once, so the earlier state is applied before the new sequence overwrites it.
        with(animatorSet) {
            removeAllListeners()
            end()
            cancel()
        }
        val sortActionView = findViewById<Toolbar>(
            R.id.box_details_plus_header_toolbar
        ).findViewById<View>(R.id.action_sort)
        // Fades the sort action view out over 200 ms, swaps its icon and state while invisible,
        // then fades it back in over 100 ms.
        val menuAnimator = ObjectAnimator.ofFloat(sortActionView, "alpha", 0F).apply {
            duration = 200
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // When active, the sort icon is always visible and follows connectivity for
                    // enabled. Otherwise the tinted "more" icon is always enabled and visible
                    // unless hidden. For example, active false with hidden true makes the item
                    // disappear even when connected.
                    sortActive = active
                    if (sortActive) {
                        sortMenuItem?.setIcon(getDrawable(R.drawable.ic_sort_selector))
                        sortMenuItem?.isVisible = true
                        sortMenuItem?.isEnabled = enabled
                    } else {
                        sortMenuItem?.setIcon(getDrawable(R.drawable.ic_more))
                        sortMenuItem?.icon?.setTint(getColor(R.color.colorPrimary))
                        sortMenuItem?.isEnabled = true
                        sortMenuItem?.isVisible = !hidden
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        val menuAnimatorReverse = ObjectAnimator.ofFloat(sortActionView, "alpha", 1F).apply {
            duration = 100
        }

        // A new set is created each time because the old one has been cancelled and its listeners
        // removed.
        animatorSet = AnimatorSet()
        with(animatorSet) {
            playSequentially(menuAnimator, menuAnimatorReverse)
            start()
        }
    }

    private fun onMenuStateChanged(data: Quadruple<Menu, Boolean, Boolean, Boolean>) {
        val (menu, showFavourites, sortHidden, normalLoading) = data
        // Favourites and sort visibility follow the tuple directly. The right margin is the
        // default only when favourites is hidden and sort is shown; in every other case it is 0.
        menu.findItem(R.id.action_favourites_box_details_sort_menu)?.isVisible = showFavourites

        val sortMenuItem = menu.findItem(R.id.action_sort)
        sortMenuItem?.isVisible = !sortHidden

        if (!showFavourites && !sortHidden) {
            setSortFilterOffset(-1)
            findViewById<ConstraintLayout>(
                R.id.box_details_plus_header_container
            ).setMargins(right = resources.getDimensionPixelSize(R.dimen.default_margin))
        } else {
            setSortFilterOffset(
                findViewById<ConstraintLayout>(
                    R.id.box_details_plus_header_container
                ).width
            )
            findViewById<ConstraintLayout>(
                R.id.box_details_plus_header_container
            ).setMargins(right = 0)
        }
        // Normal loading comes from the same combined tuple, so the adapter receives it only after
        // the menu exists.
        pagerAdapter?.setNormalLoading(normalLoading)
    }

    private fun onFavouriteMenuChanged(data: Pair<Menu, List<*>>) {
        val (menu, favourites) = data
        // A non-empty favourites list shows the filled heart, and an empty list shows the outline.
        menu.findItem(R.id.action_favourites_box_details_sort_menu)?.setIcon(
            getDrawable(if (favourites.isNotEmpty()) R.drawable.ic_heart_filled else R.drawable.ic_heart_outline)
        )
    }

    private fun onSearchInformationChanged(data: Quintuple<*, *, *, *, Int>?) {
        data?.let {
            // The network banner is hidden on every update. When the fifth value is 0, the normal
            // list is cleared and loading is shown until onDisplayDataChanged delivers new items.
            val position = it.fifth
            setNetworkUnavailableVisible(false)
            if (position == 0) {
                pagerAdapter?.setNormalItems(emptyList())
                setLoading(true)
            }
        }
    }

    private fun onDisplayDataChanged(
        data: Quadruple<DataToDisplay?, *, Boolean?, Status?>?
    ) {
        if (data == null) return
        val (displayData, _, hasConnectivity, selectedTab) = data
        // Null connectivity is published as false, which disables the header.
        hasConnectivitySubject.onNext(hasConnectivity == true)
        Logger.logWarning(
            TAG,
            "Update displayData size(${displayData?.list?.size}) hasConnectivity($hasConnectivity)"
        )
        if (displayData != null) {
            // A single item that is a SortInfo counts as no results. Without the flag, the
            // no-results view shows only on the Status.Empty tab; with the flag, both views are
            // hidden. A single item of any other type leaves visibility unchanged. Zero or two or
            // more items take the else branch.
            if (displayData.list.size == 1) {
                EmptyListHandler.handle(this)
                val isLogo = displayData.list.first() is SortInfo
                if (isLogo && !displayData.flag) {
                    setNormalRecyclerVisible(false)
                    setNormalNoResultsVisible(selectedTab == Status.Empty)
                } else if (isLogo && displayData.flag) {
                    setNormalRecyclerVisible(false)
                    setNormalNoResultsVisible(false)
                }
            } else {
                observeConnectivityNavigation()
                setNormalRecyclerVisible(true)
                setNormalNoResultsVisible(false)
                // Scrolls to the top only when the view model asks for it, the device is
                // connected, and searchInformation's fifth value is 0.
                if (viewModel.scrollToTopOnUpdate.value == true && hasConnectivity == true) {
                    scrollToTopIfEmpty()
                }
            }
            // The adapter is emptied before the new list is given, and loading ends on every
            // non-null update.
            pagerAdapter?.setNormalItems(emptyList())
            pagerAdapter?.setNormalItems(displayData.list)
            setLoading(false)
        }
        // With no data and no connectivity, the FAB, the list and the no-results view are all
        // hidden. With no data and connectivity true or null, nothing changes here.
        if (displayData == null && hasConnectivity == false) {
            findViewById<FloatingActionButton>(
                R.id.box_details_map_fab
            ).setShown(false)
            setNormalRecyclerVisible(false)
            setNormalNoResultsVisible(false)
            setLoading(false)
        }
    }

    /**
     * Both lookups read the same source list. The behaviour is added at index 0 only when both a
     * NavigationProvider and a ConnectivityProvider are present; if either is missing, nothing is
     * added.
     */
    private fun observeConnectivityNavigation() {
        val navigationList = viewModel.viewBehaviourSources
        val connectivityList = viewModel.viewBehaviourSources
        ifAllNotNull(
            navigationList.filterIsInstance<NavigationProvider>().firstOrNull(),
            connectivityList.filterIsInstance<ConnectivityProvider>().firstOrNull()
        ) { navigation, connectivity ->
            addBehaviour(ConnectivityViewBehaviour(this, connectivity, navigation), 0)
        }
    }

    private fun scrollToTopIfEmpty() {
        // Uses the same fifth-value-equals-0 rule as onSearchInformationChanged, so scrolling to
        // the top matches a list that was just cleared.
        val value = viewModel.searchInformation.value
        if (value != null && value.fifth == 0) {
            normalListLayoutManager.scrollToPosition(0)
        }
    }

    private fun onBoxDateVisibility(box: Box?) {
        // The date and its divider dot are shown together for a marked or non-stay box and hidden
        // together otherwise.
        if (isMarked(box) ||
            isNonStay(
                box
            )
        ) {
            findViewById<View>(R.id.box_details_plus_header_divider_dot).show()
            findViewById<TextView>(R.id.box_details_plus_header_date).apply {
                show()
            }
        } else {
            findViewById<View>(R.id.box_details_plus_header_divider_dot).hide()
            findViewById<TextView>(R.id.box_details_plus_header_date).hide()
        }
    }

    private fun onMapFabVisibility(shown: Boolean?) {
        Logger.logInfo(TAG, "getMapFabVisibility $shown")
        // A null value counts as hidden.
        findViewById<FloatingActionButton>(R.id.box_details_map_fab)
            .setShown(shown == true)
    }

    private fun onExtraNightVisibility(visible: Boolean) {
        Logger.logInfo(TAG, "getExtraNightVisibility $visible")
        // Each true value shows a new extra-nights sheet under the same tag; false shows nothing
        // and leaves any open sheet alone.
        if (visible) {
            BottomSheetExtraNightsFragment()
                .show(supportFragmentManager, BOTTOM_SHEET_EXTRA_NIGHT_DIALOG_TAG)
        }
    }

    private fun onBedBanksNoAvailabilityWarning(activityName: String) {
        Logger.logInfo(TAG, "getBedBanksNoAvailabilityWarning $activityName")

        // Reuses a sheet already registered under the tag if it is a BottomSheetDialogFragment,
        // and creates one for this activity name otherwise. It is shown only when not already
        // visible, so repeated warnings do not stack.
        val fragment = supportFragmentManager.findFragmentByTag(
            BOTTOM_SHEET_BED_BANK_NO_AVAILABILITY_DIALOG_TAG
        ) as? BottomSheetDialogFragment
            ?: BottomSheetBedBanksDatesNotAvailableFragment.newInstance(activityName)

        if (!fragment.isVisible) {
            fragment.show(
                supportFragmentManager,
                BOTTOM_SHEET_BED_BANK_NO_AVAILABILITY_DIALOG_TAG
            )
        }
    }

    private fun onCurrentActivityIndex(activityIndex: Int?) {
        Logger.logInfo(TAG, "getCurrentActivityIndex $activityIndex")
        // A null index skips scrolling, but the current activity is still cleared.
        activityIndex?.let { index ->
            positionCardList(index)
        }
        clearCurrentActivity()
    }

    private fun onFinishRequested() {
        if (!isFinishing) {
            finish()
        }
    }

    private fun onCombinedState(data: Triple<Boolean, Boolean, Box>?) {
        if (data == null) return
        val (noConnectivity, isSearchLoading, box) = data
        // The pager and the network banner are mutually exclusive. The tab strip is hidden first
        // and shown again only in the connected branch.
        setViewPagerVisible(!noConnectivity)
        setNetworkUnavailableVisible(noConnectivity)
        findViewById<ConstraintLayout>(R.id.box_details_plus_header_tablayout).hide()
        // Search loading always gives one page. Otherwise a stay or mixed box with plus activities
        // enabled gives two pages, and anything else gives one. For example, a stay box while
        // offline keeps two pages but no tab strip.
        when {
            isSearchLoading -> pagerAdapter?.setPageCount(1)
            noConnectivity -> {
                if (isStayOrMixed(box) && remoteConfig.isPlusActivitiesEnabled()) {
                    pagerAdapter?.setPageCount(2)
                } else {
                    pagerAdapter?.setPageCount(1)
                }
            }

            else -> {
                val hasStay = isStayOrMixed(box) && remoteConfig.isPlusActivitiesEnabled()
                if (hasStay) {
                    findViewById<ConstraintLayout>(R.id.box_details_plus_header_tablayout).show()
                    pagerAdapter?.setPageCount(2)
                } else {
                    pagerAdapter?.setPageCount(1)
                }
            }
        }
    }

    private fun onLoadingForPlusActivities(loading: Boolean) {
        setPlusLoadingVisible(loading)
    }

    private fun onShowPlusTab(showPlusTab: Boolean) {
        setTablayoutVisible(showPlusTab)
    }

    private fun onLoadedPlusActivities(data: Pair<Pair<*, List<ListItemInfo>>?, Status?>) {
        // loaded is (filter, activities). A null loaded counts as empty with no filter.
        val (loaded, selectedTab) = data

        Logger.logWarning(TAG, "getLoadedPlusActivities $loaded - selectedTab $selectedTab")

        if (loaded != null) {
            val (filter, activities) = loaded
            // A list with at most one entry counts as empty: the empty state is shown and the
            // adapter gets an empty list. A non-null filter selects the filtered empty-state text.
            if (activities.size <= 1) {
                updateEmptyResults(
                    visible = true,
                    selectedTab = selectedTab,
                    hasFilter = filter != null
                )
                pagerAdapter?.setPlusItems(listOf())
            } else {
                updateEmptyResults(
                    visible = false,
                    selectedTab = selectedTab,
                    hasFilter = filter != null
                )
                pagerAdapter?.setPlusItems(activities)
            }
            // While the view model reports a refresh, the plus list returns to its top.
            if (viewModel.plusActivitiesRefreshing.value == true) {
                plusListLayoutManager.scrollToPosition(0)
            }
        } else {
            updateEmptyResults(
                visible = true,
                selectedTab = selectedTab,
                hasFilter = false
            )
            pagerAdapter?.setPlusItems(listOf())
        }
    }

    private fun setListScrolled(value: Boolean) {
        viewModel.setListScrolled(value)
    }

    /**
     * Works on a clone of the tab layout constraints and applies it at the end. Status.Empty
     * selects page 0 and puts the underline under the "all" label. Status.Loading selects page 1
     * and stretches the underline from the plus icon's start to the plus label's end. Any other
     * value reapplies the clone unchanged.
     */
    private fun applyTabState(tab: Status?) {
        ConstraintSet().apply {
            clone(findViewById<ConstraintLayout>(R.id.box_details_plus_header_tablayout))
            if (tab == Status.Empty) {
                findViewById<ViewPager>(
                    R.id.box_details_plus_view_pager
                ).setCurrentItem(0, true)
                // Reports whether the list now shown is scrolled past its first row, so the view
                // model sees the scroll state of the newly selected page.
                setListScrolled(normalListLayoutManager.findFirstVisibleItemPosition() > 0)

                findViewById<TextView>(
                    R.id.box_details_plus_header_tablayout_tab_all
                ).setTypeface(
                    ResourcesCompat.getFont(this@BoxDetailsPlusActivity, R.font.din_comp),
                    Typeface.BOLD
                )
                findViewById<TextView>(
                    R.id.box_details_plus_header_tablayout_tab_plus
                ).setTypeface(
                    ResourcesCompat.getFont(this@BoxDetailsPlusActivity, R.font.din_comp),
                    Typeface.NORMAL
                )
                connect(
                    findViewById<View>(
                        R.id.box_details_plus_header_tablayout_tab_underline
                    ).id,
                    ConstraintSet.START,
                    findViewById<TextView>(
                        R.id.box_details_plus_header_tablayout_tab_all
                    ).id,
                    ConstraintSet.START
                )
                connect(
                    findViewById<View>(
                        R.id.box_details_plus_header_tablayout_tab_underline
                    ).id,
                    ConstraintSet.END,
                    findViewById<TextView>(
                        R.id.box_details_plus_header_tablayout_tab_all
                    ).id,
                    ConstraintSet.END
                )
                connect(
                    findViewById<View>(
                        R.id.box_details_plus_header_tablayout_tab_underline
                    ).id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
            } else if (tab == Status.Loading) {
                // Notifies the adapter before switching to page 1, so the plus page reflects the
                // current page count.
                pagerAdapter?.notifyDataSetChanged()
                findViewById<ViewPager>(R.id.box_details_plus_view_pager)
                    .setCurrentItem(1, true)
                setListScrolled(plusListLayoutManager.findFirstVisibleItemPosition() > 0)

                findViewById<TextView>(
                    R.id.box_details_plus_header_tablayout_tab_plus
                ).setTypeface(
                    ResourcesCompat.getFont(this@BoxDetailsPlusActivity, R.font.din_comp),
                    Typeface.BOLD
                )
                findViewById<TextView>(
                    R.id.box_details_plus_header_tablayout_tab_all
                ).setTypeface(
                    ResourcesCompat.getFont(this@BoxDetailsPlusActivity, R.font.din_comp),
                    Typeface.NORMAL
                )
                connect(
                    findViewById<View>(
                        R.id.box_details_plus_header_tablayout_tab_underline
                    ).id,
                    ConstraintSet.START,
                    findViewById<ImageView>(
                        R.id.box_details_plus_header_tablayout_tab_plus_icon
                    ).id,
                    ConstraintSet.START
                )
                connect(
                    findViewById<View>(
                        R.id.box_details_plus_header_tablayout_tab_underline
                    ).id,
                    ConstraintSet.END,
                    findViewById<TextView>(
                        R.id.box_details_plus_header_tablayout_tab_plus
                    ).id,
                    ConstraintSet.END
                )
                connect(
                    findViewById<View>(
                        R.id.box_details_plus_header_tablayout_tab_underline
                    ).id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
            }
        }.applyTo(findViewById(R.id.box_details_plus_header_tablayout))
    }

    private fun updateEmptyResults(
        visible: Boolean,
        selectedTab: Status?,
        hasFilter: Boolean
    ) {
        // The empty view and the plus recycler are found by tag inside the pager and are null when
        // the plus page is not attached; every use below is null-safe.
        val view = findViewById<ViewPager>(R.id.box_details_plus_view_pager)
            ?.findViewWithTag<View?>(PLUS_LIST_VP_TAG)
            ?.findViewById<View>(R.id.box_details_refine_results)
        val plusRecycler = findViewById<ViewPager>(R.id.box_details_plus_view_pager)
            ?.findViewWithTag<View?>(PLUS_LIST_VP_TAG)
            ?.findViewById<View>(R.id.box_details_plus_plus_recycler_view)
        val textView = view?.findViewById<TextView>(R.id.box_details_refine_results_empty_description)
        val imageView = view?.findViewById<ImageView>(R.id.box_details_refine_results_empty_image)

        // The empty view appears only when asked for and the plus tab (Status.Loading) is
        // selected; hasFilter picks which text and image it shows. In every other case the
        // recycler is shown, even when the empty view was asked for on the other tab.
        if (visible && selectedTab == Status.Loading) {
            if (hasFilter) {
                textView?.text = getString(R.string.plus_all_tab_plus_no_results).toStyledText()
                imageView?.setImageDrawable(getDrawable(R.drawable.ic_icon_all_no_results))
            } else {
                textView?.text = getString(R.string.plus_no_filters_description).toStyledText()
                imageView?.setImageDrawable(getDrawable(R.drawable.ic_icon_sbx_plus_no_results))
            }
            view?.show()
            plusRecycler?.hide()
        } else {
            plusRecycler?.show()
            view?.hide()
        }
    }

    private fun showSortDialog() {
        // Inside this block findViewById is the dialog's. The !! means the dialog layout must
        // contain both sort options.
        with(BottomSheetDialog(this)) {
            setContentView(R.layout.dialog_sort_activity)
            // The tags set here are the values compared with the selected box's sort and passed to
            // setSortType.
            findViewById<TextView>(R.id.activity_sort_custom)!!.tag = "selection"
            findViewById<TextView>(R.id.activity_sort_rating)!!.tag = "rating"

            // Every child of the options' parent is cast to TextView and coloured, so that parent
            // must hold only TextViews. The child whose tag equals the selected box's sort gets
            // the primary colour; the others get the neutral one.
            val tags = (
                    findViewById<TextView>(
                        R.id.activity_sort_custom
                    )!!.parent as ViewGroup
                    ).children
            tags.forEach {
                val tag = it.tag
                val sortType = store.getState().boxes.getSelectedBox()?.sort

                (it as TextView).setTextColor(
                    ContextCompat.getColor(
                        this@BoxDetailsPlusActivity,
                        if (tag == sortType) R.color.colorPrimary else R.color.colorNeutralPlus
                    )
                )
            }

            // Only the two known tags change the sort and clear the current activity. Any click
            // dismisses the dialog.
            val onClicked = { view: View ->
                val tag = view.tag
                if (tag == "rating" || tag == "selection") {
                    viewModel.setSortType(tag as String? ?: "")
                    clearCurrentActivity()
                }
                dismiss()
            }

            // Stored through setFavouritesDisposable, so opening the dialog again disposes the
            // previous dialog's click subscription. throttleFirst2 drops rapid repeat clicks.
            setFavouritesDisposable(
                Observable.merge(
                    findViewById<TextView>(R.id.activity_sort_custom)!!.clicks()
                        .map { findViewById<TextView>(R.id.activity_sort_custom)!! },
                    findViewById<TextView>(R.id.activity_sort_rating)!!.clicks()
                        .map { findViewById<TextView>(R.id.activity_sort_rating)!! }
                )
                    .throttleFirst2()
                    .subscribe {
                        onClicked(it)
                    }
            )
            show()
        }
    }

    /**
     * Disposes the previous subscription if it is still live, then keeps the new one.
     */
    private fun setFavouritesDisposable(disposable: Disposable) {
        if (favouritesDisposable != null) {
            if (!favouritesDisposable!!.isDisposed) {
                favouritesDisposable!!.dispose()
            }
        }
        favouritesDisposable = disposable
    }

    private fun handleFavouritesStatus(status: FavouritesStatus?) {
        status?.let {
            // Progress and Failure each show the same snackbar layout with a different message,
            // and all three non-idle states pass percent and visibility to the adapter. Only
            // Success dispatches NoNetworkAction, and Idle changes nothing.
            when (status) {
                is FavouritesStatus.Progress -> {
                    CustomSnackbar.make(
                        findViewById<ViewGroup>(android.R.id.content),
                        0,
                        R.layout.snackbar_favourites_error_layout
                    )
                        .setText(
                            getString(R.string.favourites_error_bar_remove_message),
                            R.id.snackbar_favourites_error_text
                        )
                        .show()
                    pagerAdapter?.setNormalSelection(status.percent, status.visible)
                }
                is FavouritesStatus.Failure -> {
                    CustomSnackbar.make(
                        findViewById<ViewGroup>(android.R.id.content),
                        0,
                        R.layout.snackbar_favourites_error_layout
                    )
                        .setText(
                            getString(R.string.favourites_error_bar_add_message),
                            R.id.snackbar_favourites_error_text
                        )
                        .show()
                    pagerAdapter?.setNormalSelection(status.percent, status.visible)
                }
                is FavouritesStatus.Success -> {
                    pagerAdapter?.setNormalSelection(status.percent, status.visible)
                    dispatch(BoxesActions.NoNetworkAction)
                }
                is FavouritesStatus.Idle -> {}
            }
        }
    }

    private fun handleRefineSearchResult(resultCode: Int, data: Intent?) {
        Logger.logVerbose(TAG, "onActivityResult: handleRefineSearchResult $resultCode $data")
        // Only RESULT_OK with data is read. A result is passed to the view model as filter and
        // date, and a missing result is only logged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val result: RefineSearchResult? = data.getParcelableExtra(REFINE_SEARCH_RESULT)
            if (result != null) {
                viewModel.updateSearchCriteria(result.filter, result.date)
            } else {
                Logger.logVerbose(TAG, "onActivityResult: handleRefineSearchResult - the result is null.")
            }
        }
    }

    override fun onResult(flag: Boolean?) {
        // The flag is passed on as is, including null.
        viewModel.setShowSearchFilter(flag)
    }

    /**
     * REFINE_SEARCH is both the request code given to the refine-search launcher and the one
     * checked in onActivityResult. The two page tags are the values the page helpers search for
     * inside the pager.
     */
    companion object {
        private const val TAG = "BoxDetailsPlusActivity"
        private const val PARAMETERS_KEY = "BoxDetailsPlusActivity.BOX_DETAILS_PLUS_PARAMETERS"
        private const val REFINE_SEARCH_RESULT = "RefineSearchActivity.refineSearchResult"
        private const val REFINE_SEARCH = 1000
        private const val PLUS_LIST_VP_TAG = "PlusListViewPagerTag"
        private const val NORMAL_LIST_VP_TAG = "NormalListViewPagerTag"
        const val BOTTOM_SHEET_BED_BANK_NO_AVAILABILITY_DIALOG_TAG = "BoxDetailsPlusActivity.BOTTOM_SHEET_BED_BANK_NO_AVAILABILITY_DIALOG_TAG"
        private const val BOTTOM_SHEET_EXTRA_NIGHT_DIALOG_TAG = "BoxDetailsPlusActivity.BOTTOM_SHEET_EXTRA_NIGHT_DIALOG_TAG"
    }
}
