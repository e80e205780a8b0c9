/*
 * Runs the box details screen: a header showing the box's filter and date, a pager whose two pages
 * list all activities and plus activities, a sort/map button, an options menu with sort and
 * favourites items, and banner overlays. The view model is built from the intent's parameters and
 * owns the screen state. The activity mostly turns its LiveData into view visibility, header text,
 * page counts and scroll positions. Clicks go to the view model as Rx streams, and the view
 * model's navigation actions come back through the behaviour factory, which opens other screens or
 * finishes. The pager adapter, the two list layout managers, the menu (held in a LiveData so menu
 * styling waits until it exists) and two subjects that decide whether the header is enabled are
 * shared by several methods.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import navigation2.NavigationAction
import app.boxdetails3.BoxDetailsViewPagerAdapter
import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.connectivity.BoxStateSource as ConnectivityBehaviour
import app.connectivity.MapDispatcher as NavigationBehaviour
import ui.binding.applyBackArrow
import ui.binding.ToolbarStyle
import androidx.core.view.children
import app.ui.callback.BooleanCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvino.beneficiary.common_ui.utils.clicks
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.setPaddingDimens
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.fragments.BottomSheetBedBanksDatesNotAvailableFragment
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.fragments.BottomSheetExtraNightsFragment
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchResult
import app.navigation8.BoxOptionsCommand
import app.navigation8.FavouritesCommand
import app.navigation8.RefineSearchLauncher
import app.navigation5.ConnectivityViewBehaviour
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import app.booking.form.CreatorViewModelFactory
import ui.FavouritesApi
import app.config2.isBoxMapFeatureEnabled
import textformat.toStyledText
import io.reactivex.disposables.Disposable
import intents.LandingActivityLauncher
import app.livedata.combine.zip
import app.livedata.combine.zip3
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.setValueSafely
import contracts.ChooseLanguageListener
import contracts.Navigator
import org.koin.android.ext.android.inject
import org.threeten.bp.format.DateTimeFormatter
import app.resources.Color2
import app.resources6.DimenResources
import app.resources6.DrawableResources
import app.resources6.FontIds as FontResources
import app.resources.ResourceIds as IdResources
import app.resources.LayoutResources
import app.resources.ResourceMenus as MenuResources
import app.resources.StringResources
import app.navigation10.Navigable
import app.navigation10.NavigationDescriptor
import app.rx.throttleFirst2
import snackbars.Snackbar as ErrorSnackbar
import app.state.Status
import tabs.Tab
import app.util.ifAllNotNull
import app.boxdetails2.BoxDetailsWithPlusOnAllTabViewModel
import app.boxdetails2.BoxDetailsWithPlusOnAllTabViewModel.Companion.MenuState as CovidBanner
import app.voucher2.isNonStay as hasBedBanks
import app.voucher2.isStayOrMixed as hasPlusOffers
import app.voucher2.isMarked as isDateBased
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import kotlin.math.abs
import io.reactivex.rxkotlin.addTo

/**
 * The activity also implements BooleanCallback; onResult passes the Boolean it receives straight
 * to viewModel.onExtraNightSheetClosed.
 */
class BoxDetailsWithPlusOnAllTabActivity : BaseNorvinoBehaviourActivity<BoxDetailsWithPlusOnAllTabViewModel>(), BooleanCallback {
    /**
     * Parses the intent, then gets the model from ViewModelProviders through a factory, so an
     * existing model kept for this activity is returned and the creator is not run.
     */
    override fun createViewModel(): BoxDetailsWithPlusOnAllTabViewModel {
        val intent = getIntent()
        val parameters = extractParameters(intent)

        // The creator only runs when a new model has to be built; it receives the application, the
        // parsed parameters and this class's simple name.
        val creator = {
            BoxDetailsWithPlusOnAllTabViewModel(getApplication(), parameters, this@BoxDetailsWithPlusOnAllTabActivity.javaClass.getSimpleName())
        }
        val model = ViewModelProviders.of(this, CreatorViewModelFactory(creator)).get(BoxDetailsWithPlusOnAllTabViewModel::class.java)
        // The parameters are pushed again even to a retained model, so it always reflects the
        // activity's current intent (the last one delivered to onNewIntent, if any).
        model.updateParameters(parameters)
        return model
    }

    /**
     * Retries unless connectivity is known to be false; a null value, meaning no connectivity
     * state has arrived yet, still lets the retry through.
     */
    fun onRetry() {
        if (viewModel.getConnectivityLive().value != false) {
            viewModel
                .retry()
        }
    }

    /**
     * Order matters here: setupToolbar also sets up the tabs, bindViews needs every clickable view
     * inflated, and observeViewModel runs last so the views, the adapter and both layout managers
     * exist before the first value is delivered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.box_details_plus_with_plus_on_all_tab)
        setupToolbar()
        configureSortAndMapFab()
        bindViews()
        setupViewPager()
        observeViewModel()
    }

    /**
     * Maps navigation actions from the view model to screens. The lambda returns true when it
     * handled the event and false for any other action type, so the event can be handled
     * elsewhere.
     */
    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this) { event: NavigationAction ->
        var handled = true
        if (event is NavigationAction.Dismiss) {
            finish()
        } else if (event is NavigationAction.ShowVoucherFlag) {
            BoxOptionsCommand(
                this@BoxDetailsWithPlusOnAllTabActivity,
                event.voucherId,
                currentBoxProductId = event.message,
                originScreen = BoxDetailsWithPlusOnAllTabActivity::class.simpleName
            ).navigate()
        } else if (event is NavigationAction.ShowLanding) {
            // Landing and Title both store this box as the store's current box before leaving,
            // using the id the view model holds at that moment.
            saveSelectedBoxId(viewModel.getBoxId())
            LandingActivityLauncher(this@BoxDetailsWithPlusOnAllTabActivity, event.landingActivityParameters).navigate()
        } else if (event is NavigationAction.Title) {
            saveSelectedBoxId(viewModel.getBoxId())
            navigator.navigate(Tab.ThirdTab)
        } else if (event is NavigationAction.ProductVoucher) {
            FavouritesCommand(
                this@BoxDetailsWithPlusOnAllTabActivity,
                event.voucherId,
                event.productId,
                BoxDetailsWithPlusOnAllTabActivity::class.simpleName
            ).navigate()
        } else if (event is NavigationAction.ShowRefineSearch) {
            // Started with REFINE_SEARCH_REQUEST_CODE, so the result comes back to
            // onActivityResult and then to handleRefineSearchResult.
            RefineSearchLauncher(this@BoxDetailsWithPlusOnAllTabActivity, event.refineSearchParameters).navigate(NavigationDescriptor(REFINE_SEARCH_REQUEST_CODE))
        } else {
            // Any other NavigationAction subtype is reported as not handled.
            handled = false
        }
        handled
    }

    /**
     * The sort dialog's subscription is kept outside the base class's disposables, so it is
     * disposed here separately.
     */
    protected override fun onDestroy() {
        super.onDestroy()
        if (sortDisposable != null && !sortDisposable!!.isDisposed()) {
            sortDisposable!!.dispose()
        }
    }

    /**
     * Stores the header container's width at menu creation time, inflates the sort menu and
     * publishes the menu, which is what lets the menu observers in observeViewModel run at all.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setHeaderWidth(findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container).getWidth())
        getMenuInflater().inflate(MenuResources.sort_menu, menu)
        menuLiveData.setValueSafely(menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the two menu ids are consumed here (returning true); every other item, such as the home
     * arrow, goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.getItemId()
        if (itemId == IdResources.action_sort) {
            viewModel.openAboutThisBox()
        } else if (itemId == IdResources.action_favourites_box_details_sort_menu) {
            viewModel.openFavourites()
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Favourites are refreshed on every resume, including the first one right after onCreate, so
     * changes made on other screens show here.
     */
    protected override fun onResume() {
        super.onResume()
        viewModel.refreshFavourites()
    }

    /**
     * A new intent can point to a different box while this instance stays alive; the view model is
     * updated in place rather than the activity being recreated.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Stored first, so a recreation parses this intent rather than the launch one.
            setIntent(intent)
            // The box id is read before and after the update, so the normal list only jumps back
            // to the top when the box has actually changed.
            val previousBoxId = viewModel.getBoxId()
            val parameters = extractParameters(intent)
            viewModel.updateParameters(parameters)
            if (previousBoxId != viewModel.getBoxId()) {
                normalLayoutManager.scrollToPosition(0)
            }
        }
    }

    /**
     * Installs the header toolbar as the action bar with a dark back arrow, no title and up
     * navigation enabled.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(IdResources.box_details_plus_header_toolbar))
        val ab = getSupportActionBar()
        if (ab != null) {
            ab.applyBackArrow(ToolbarStyle.DARK)
        }
        if (ab != null) {
            ab.setTitle(null)
        }
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
        }
        // Enables the CHANGING transition type on the header container, so size changes of its
        // children animate; the same container's constraints are later rewritten by
        // layoutHeaderTexts.
        val changer = findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container).getLayoutTransition()
        changer.enableTransitionType(LayoutTransition.CHANGING)
        findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container).setLayoutTransition(changer)
        setupTabs()
    }

    /**
     * With the box map feature turned off, the sort/map button becomes a sort-only button: the
     * background shrinks to the half-width dimension, gets fully rounded drawables, and the map
     * background, map text and guideline are hidden.
     */
    private fun configureSortAndMapFab() {
        if (!config.isBoxMapFeatureEnabled()) {
            val layoutParams = findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_background).getLayoutParams()
            layoutParams.width = getResources().getDimensionPixelSize(DimenResources.box_details_plus_sort_and_map_button_half_width)
            findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_background).setLayoutParams(layoutParams)
            findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_background).setBackground(
                getDrawable(
                    DrawableResources.rectangle_rounded_corners_all_list_fab
                )
            )
            findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_sort_background).setBackground(
                getDrawable(
                    DrawableResources.rectangle_rounded_corners_all_list_fab_sort_background_fully_rounded_ripple
                )
            )
            findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_map_background).hide()
            findViewById<TextView>(IdResources.box_details_plus_normal_list_sort_and_map_fab_map_text).hide()
            val guideline = findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_guideline)
            guideline.hide()
            val constraintSet = ConstraintSet()
            // The outer and inner lookups use the same id; View.findViewById matches the view's
            // own id first, so both give the fab ConstraintLayout.
            constraintSet.clone(findViewById<View>(IdResources.box_details_plus_normal_list_fab).findViewById<ConstraintLayout>(IdResources.box_details_plus_normal_list_fab))
            // The sort background and sort text are pinned to the end of the shrunken background
            // so they fill the space the hidden map half leaves.
            constraintSet.connect(
                findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_sort_background).getId(),
                ConstraintSet.END,
                findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_background).getId(),
                ConstraintSet.END
            )
            constraintSet.connect(
                findViewById<TextView>(IdResources.box_details_plus_normal_list_sort_and_map_fab_sort_text).getId(),
                ConstraintSet.END,
                findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_background).getId(),
                ConstraintSet.END
            )
            constraintSet.applyTo(findViewById<View>(IdResources.box_details_plus_normal_list_fab).findViewById<ConstraintLayout>(IdResources.box_details_plus_normal_list_fab))
        }
    }

    /**
     * Turns eight views into click streams and hands them to the view model, which subscribes to
     * them. The arguments are positional, so their order must match subscribeToClicks' parameters.
     */
    private fun bindViews() {
        val vm = viewModel
        val headerContainerClicks = findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container).clicks()
        val tabAllClicks = findViewById<View>(IdResources.box_details_plus_header_tablayout_tab_all_clickable).clicks()
        val tabPlusClicks = findViewById<View>(IdResources.box_details_plus_header_tablayout_tab_plus_clickable).clicks()
        val tabCovidClicks = findViewById<ImageView>(IdResources.box_details_plus_header_tablayout_tab_covid).clicks()
        val sortClicks = findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_sort_background).clicks()
        val mapNormalClicks = findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_map_background).clicks()
        // The covid overlay's click stream is passed in the map-plus slot, and its nested more
        // banner text gets a stream of its own.
        val mapPlusClicks = findViewById<View>(IdResources.box_details_plus_covid_overlay_layout).clicks()
        val moreClicks = findViewById<View>(IdResources.box_details_plus_covid_overlay_layout).findViewById<View>(
                IdResources.box_details_covid_row
            ).findViewById<TextView>(IdResources.box_details_covid_banner_more).clicks()
        vm.subscribeToClicks(headerContainerClicks, tabAllClicks, tabPlusClicks, tabCovidClicks, sortClicks, mapNormalClicks, mapPlusClicks, moreClicks)
    }

    private fun setHeaderWidth(headerWidth: Int) {
        this.headerWidth = headerWidth
    }

    /**
     * Builds a new bottom sheet on each call, marks the current sort option and subscribes to its
     * two option rows.
     */
    private fun showSortDialog() {
        val mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setContentView(LayoutResources.dialog_sort_activity)

        // The tags are the sort values themselves: they are compared with the box's sort field and
        // later passed to setSortType.
        mBottomSheetDialog.findViewById<TextView>(IdResources.activity_sort_custom)!!.setTag("selection")
        mBottomSheetDialog.findViewById<TextView>(IdResources.activity_sort_rating)!!.setTag("rating")
        val parent = mBottomSheetDialog.findViewById<TextView>(IdResources.activity_sort_custom)!!.getParent()
        // Every child of the options' parent gets a colour: primary when its tag equals the
        // current box's sort, otherwise neutral. If there is no current box, every child is
        // neutral.
        for (textView in (parent as ViewGroup).children) {
            val tag = textView.getTag()
            val isSelected = tag == viewModel.getCurrentBoxLive().value?.sort
            (textView as TextView).setTextColor(
                androidx.core.content.ContextCompat.getColor(this, if (isSelected) Color2.colorPrimary else Color2.colorNeutralPlus)
            )
        }
        // Only the two known tags change the sort and clear the loading state; the dialog is
        // dismissed on any click.
        val onSortClick = { v: View ->
            val tag = v.getTag()
            when (tag) {
                "rating", "selection" -> {
                    // The tag is always one of the two strings in this branch, so the empty-string
                    // fallback is only there to satisfy the String type.
                    viewModel.setSortType((tag as String?) ?: "")
                    setLoading(false)
                }
            }
            mBottomSheetDialog.dismiss()
        }
        // Each click is mapped to the view that was clicked, so the single handler can read that
        // view's tag.
        val sortClicks = io.reactivex.Observable.merge(
            com.jakewharton.rxbinding2.view.RxView.clicks(mBottomSheetDialog.findViewById<TextView>(IdResources.activity_sort_custom)!!)
                .map { mBottomSheetDialog.findViewById<TextView>(IdResources.activity_sort_custom)!! },
            com.jakewharton.rxbinding2.view.RxView.clicks(mBottomSheetDialog.findViewById<TextView>(IdResources.activity_sort_rating)!!)
                .map { mBottomSheetDialog.findViewById<TextView>(IdResources.activity_sort_rating)!! }
        )
        // Replacing the stored disposable ends the subscription from an earlier dialog before the
        // new one is kept.
        replaceSortDisposable(sortClicks.throttleFirst2().subscribe { view -> onSortClick(view) })
        mBottomSheetDialog.show()
    }

    /**
     * Reacts to the error part of the favourites state. Null and Idle do nothing; Progress and
     * Failure show a snackbar and update the counts; Success updates the counts and dispatches to
     * the store. Any other subtype throws.
     */
    private fun handleFavouriteEvent(status: FavouritesApi.FavouritesStatus?) {
        if (status == null) {
            return
        }
        if (status is FavouritesApi.FavouritesStatus.Progress) {
            ErrorSnackbar
                .make(findViewById<View>(android.R.id.content) as ViewGroup, 0, LayoutResources.snackbar_favourites_error_layout)
                .setText(getString(StringResources.favourites_error_bar_remove_message), IdResources.snackbar_favourites_error_text)
                .show()
            // The counts are passed to the adapter from the status's percent and visible fields.
            if (pagerAdapter != null) {
                pagerAdapter!!.updateNormalCounts(status.percent, status.visible)
            }
        } else if (status is FavouritesApi.FavouritesStatus.Failure) {
            ErrorSnackbar
                .make(findViewById<View>(android.R.id.content) as ViewGroup, 0, LayoutResources.snackbar_favourites_error_layout)
                .setText(getString(StringResources.favourites_error_bar_add_message), IdResources.snackbar_favourites_error_text)
                .show()
            if (pagerAdapter != null) {
                pagerAdapter!!.updateNormalCounts(status.percent, status.visible)
            }
        } else if (status is FavouritesApi.FavouritesStatus.Success) {
            if (pagerAdapter != null) {
                pagerAdapter!!.updateNormalCounts(status.percent, status.visible)
            }
            dispatch(BoxesActions.NoNetworkAction)
        } else if (status !is FavouritesApi.FavouritesStatus.Idle) {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Pages are found by tag inside the pager. When the page is not currently created, the lookup
     * gives null and the call has no effect, so the visibility is not remembered for later.
     */
    private fun setNormalRecyclerVisibility(visible: Boolean) {
        val viewPager = findViewById<ViewPager>(IdResources.box_details_plus_view_pager)
        if (viewPager != null) {
            val container = viewPager.findViewWithTag<View?>(NormalListViewPagerTag)
            if (container != null) {
                val recyclerView = container.findViewById<View?>(IdResources.box_details_with_plus_on_all_tab_recycler_view)
                if (recyclerView != null) {
                    setGoneUnless(recyclerView, visible)
                }
            }
        }
    }

    private fun setNormalLoadingVisibility(visible: Boolean) {
        val viewPager = findViewById<ViewPager>(IdResources.box_details_plus_view_pager)
        if (viewPager != null) {
            val container = viewPager.findViewWithTag<View?>(NormalListViewPagerTag)
            if (container != null) {
                val loadingView = container.findViewById<View?>(IdResources.box_details_with_plus_on_all_tab_loading_view)
                if (loadingView != null) {
                    setGoneUnless(loadingView, visible)
                }
            }
        }
    }

    private fun setNoResultsVisibility(visible: Boolean) {
        val viewPager = findViewById<ViewPager>(IdResources.box_details_plus_view_pager)
        if (viewPager != null) {
            val container = viewPager.findViewWithTag<View?>(NormalListViewPagerTag)
            if (container != null) {
                val noResultsView = container.findViewById<View?>(IdResources.box_details_with_plus_on_all_tab_no_results)
                if (noResultsView != null) {
                    setGoneUnless(noResultsView, visible)
                }
            }
        }
    }

    /**
     * Same lookup as the normal-list helpers, but it targets the page tagged as the plus list.
     */
    private fun setPlusLoadingVisibility(visible: Boolean) {
        val viewPager = findViewById<ViewPager>(IdResources.box_details_plus_view_pager)
        if (viewPager != null) {
            val container = viewPager.findViewWithTag<View?>(PlusListViewPagerTag)
            if (container != null) {
                val loadingView = container.findViewById<View?>(IdResources.box_details_plus_plus_loading_view)
                if (loadingView != null) {
                    setGoneUnless(loadingView, visible)
                }
            }
        }
    }

    /**
     * Shows or hides the whole tab layout; getEmptyStateLive's observer also toggles this same
     * view, so whichever observer runs last decides.
     */
    private fun setPlusTabVisibility(visible: Boolean) {
        setGoneUnless(findViewById<ConstraintLayout>(IdResources.box_details_plus_header_tablayout), visible)
    }

    /**
     * Moves the pager and restyles the tabs for the selected tab. Status.Empty means page 0 and
     * Status.Loading means page 1; for null, the cloned constraints are applied back unchanged.
     */
    private fun updateSelectedTab(tabBarFilter: Status?) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(IdResources.box_details_plus_header_tablayout))
        // Page 0: the first tab text is bold, the second normal, and the underline spans exactly
        // the first tab text's width along the bottom.
        if (tabBarFilter == Status.Empty) {
            findViewById<ViewPager>(IdResources.box_details_plus_view_pager).setCurrentItem(0, true)
            findViewById<TextView>(IdResources.box_details_plus_header_tablayout_tab_all).setTypeface(
                androidx.core.content.res.ResourcesCompat.getFont(
                    this@BoxDetailsWithPlusOnAllTabActivity,
                    FontResources.din_comp
                ), Typeface.BOLD
            )
            findViewById<TextView>(IdResources.box_details_plus_header_tablayout_tab_plus).setTypeface(
                androidx.core.content.res.ResourcesCompat.getFont(
                    this@BoxDetailsWithPlusOnAllTabActivity,
                    FontResources.din_comp
                ), Typeface.NORMAL
            )
            constraintSet.connect(
                findViewById<View>(IdResources.box_details_plus_header_tablayout_tab_underline).getId(),
                ConstraintSet.START,
                findViewById<TextView>(IdResources.box_details_plus_header_tablayout_tab_all).getId(),
                ConstraintSet.START
            )
            constraintSet.connect(
                findViewById<View>(IdResources.box_details_plus_header_tablayout_tab_underline).getId(),
                ConstraintSet.END,
                findViewById<TextView>(IdResources.box_details_plus_header_tablayout_tab_all).getId(),
                ConstraintSet.END
            )
            constraintSet.connect(
                findViewById<View>(IdResources.box_details_plus_header_tablayout_tab_underline).getId(),
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        } else if (tabBarFilter == Status.Loading) {
            // The adapter is refreshed before moving to page 1, so the pager works from the
            // adapter's current page count when that page is requested.
            if (pagerAdapter != null) {
                pagerAdapter!!.notifyDataSetChanged()
            }
            findViewById<ViewPager>(IdResources.box_details_plus_view_pager).setCurrentItem(1, true)
            findViewById<TextView>(IdResources.box_details_plus_header_tablayout_tab_plus).setTypeface(
                androidx.core.content.res.ResourcesCompat.getFont(
                    this@BoxDetailsWithPlusOnAllTabActivity,
                    FontResources.din_comp
                ), Typeface.BOLD
            )
            findViewById<TextView>(IdResources.box_details_plus_header_tablayout_tab_all).setTypeface(
                androidx.core.content.res.ResourcesCompat.getFont(
                    this@BoxDetailsWithPlusOnAllTabActivity,
                    FontResources.din_comp
                ), Typeface.NORMAL
            )
            // On page 1 the underline runs from the plus icon's start to the plus text's end, so
            // it covers both.
            constraintSet.connect(
                findViewById<View>(IdResources.box_details_plus_header_tablayout_tab_underline).getId(),
                ConstraintSet.START,
                findViewById<ImageView>(IdResources.box_details_plus_header_tablayout_tab_plus_icon).getId(),
                ConstraintSet.START
            )
            constraintSet.connect(
                findViewById<View>(IdResources.box_details_plus_header_tablayout_tab_underline).getId(),
                ConstraintSet.END,
                findViewById<TextView>(IdResources.box_details_plus_header_tablayout_tab_plus).getId(),
                ConstraintSet.END
            )
            constraintSet.connect(
                findViewById<View>(IdResources.box_details_plus_header_tablayout_tab_underline).getId(),
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        }
        // Applied in both branches, so the underline constraints and the typefaces always change
        // together.
        constraintSet.applyTo(findViewById<ConstraintLayout>(IdResources.box_details_plus_header_tablayout))
    }

    /**
     * Combines two LiveData of the same type into one that forwards each new value from either
     * source. Values only flow while the result is observed, and the latest emission from either
     * source wins.
     */
    private fun <T> mergeLiveData(data1: LiveData<T>, data2: LiveData<T>): LiveData<T> {
        val result = MediatorLiveData<T>()
        result.addSource(data1) { value -> result.setValue(value) }
        result.addSource(data2) { value -> result.setValue(value) }
        return result
    }

    /**
     * Connects the pager to the adapter and keeps the view model's selected tab in step with the
     * page the user swipes to.
     */
    private fun setupViewPager() {
        val onPageChangeListener = object : ViewPager.OnPageChangeListener {
            public override fun onPageSelected(position: Int) {
                // Page 0 is reported as Status.Empty and page 1 as Status.Loading; any other
                // position reports null.
                viewModel.setSelectedTab(if (position == 0) Status.Empty else (if (position == 1) Status.Loading else null))
            }

            public override fun onPageScrollStateChanged(state: Int) {
            }

            public override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        }
        // The adapter receives both layout managers, which is what lets this activity scroll the
        // lists it does not own directly.
        pagerAdapter = BoxDetailsViewPagerAdapter(normalLayoutManager, plusLayoutManager, viewModel)
        findViewById<ViewPager>(IdResources.box_details_plus_view_pager).setAdapter(pagerAdapter)
        findViewById<ViewPager>(IdResources.box_details_plus_view_pager).setOffscreenPageLimit(0)
        findViewById<ViewPager>(IdResources.box_details_plus_view_pager).addOnPageChangeListener(onPageChangeListener)
    }

    /**
     * Pushes the loading flag into loadingSubject, where it is combined with connectivity to
     * enable or disable the header.
     */
    fun setLoadingVisible(visible: Boolean) {
        Logger.logDebug(TAG, "showLoading $visible")
        loadingSubject.onNext(visible)
    }

    /**
     * Sets the enabled state of all six sort/map button views to the flag and passes the same flag
     * to the adapter's setNormalVisible.
     */
    private fun showLoadingViews(show: Boolean) {
        listOf<View>(
            findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_background),
            findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_sort_background),
            findViewById<ImageView>(IdResources.box_details_plus_normal_list_sort_and_map_fab_sort_icon),
            findViewById<TextView>(IdResources.box_details_plus_normal_list_sort_and_map_fab_sort_text),
            findViewById<View>(IdResources.box_details_plus_normal_list_sort_and_map_fab_map_background),
            findViewById<TextView>(IdResources.box_details_plus_normal_list_sort_and_map_fab_map_text)
        ).map { view ->
            view.setEnabled(show)
        }
        if (pagerAdapter != null) {
            pagerAdapter!!.setNormalVisible(show)
        }
    }

    /**
     * Shows or hides the whole sort/map button container.
     */
    private fun setFabVisibility(visible: Boolean) {
        setGoneUnless(findViewById<View>(IdResources.box_details_plus_normal_list_fab), visible)
    }

    /**
     * Remote configuration reader; configureSortAndMapFab reads the box map flag from it.
     */
    private val config: app.di5.RemoteConfigReader by inject()

    /**
     * Only used for pageSize(), the jump threshold in scrollToPositionCentered.
     */
    private val boxesActions: BoxesActions by inject()

    /**
     * Written by onCreateOptionsMenu and the menu observer; it is -1 when both the favourites and
     * sort items are hidden.
     */
    private var headerWidth = 0
    /**
     * Null until setupViewPager runs, which is why every use goes through a null check or a safe
     * call.
     */
    private var pagerAdapter: BoxDetailsViewPagerAdapter? = null
    /**
     * Subscription to the current sort dialog's clicks; only replaceSortDisposable and onDestroy
     * touch it.
     */
    private var sortDisposable: Disposable? = null
    private val router: ChooseLanguageListener by inject()
    private val navigator: Navigator by inject()
    /**
     * Holds the options menu once it is created; the menu observers combine it with view model
     * values.
     */
    private val menuLiveData: MutableLiveData<Menu> = MutableLiveData<Menu>()
    /**
     * Normal (all) list layout manager; the scroll helpers and onNewIntent move this list, while
     * plusLayoutManager only moves when a dated request is in progress.
     */
    private val normalLayoutManager = LinearLayoutManager(this)
    private val plusLayoutManager = LinearLayoutManager(this)
    /**
     * Sets the styled tab labels, starts with the first tab bold and the plus tab in the regular
     * font, and enables CHANGING transitions on the tab layout.
     */
    private fun setupTabs() {
        (findViewById<TextView>(IdResources.box_details_plus_header_tablayout_tab_plus))
            .text = getString(StringResources.plus_plus_tab).toStyledText()
        (findViewById<TextView>(IdResources.box_details_plus_header_tablayout_tab_all))
            .text = getString(StringResources.plus_all_tab).toStyledText()
        val boldTypeface = androidx.core.content.res.ResourcesCompat.getFont(this, FontResources.din_comp_bold)
        val mediumTypeface = androidx.core.content.res.ResourcesCompat.getFont(this, FontResources.din_comp)
        findViewById<TextView>(IdResources.box_details_plus_header_tablayout_tab_all).setTypeface(boldTypeface)
        findViewById<TextView>(IdResources.box_details_plus_header_tablayout_tab_plus).setTypeface(mediumTypeface)
        val changer = findViewById<ConstraintLayout>(IdResources.box_details_plus_header_tablayout).getLayoutTransition()
        changer.enableTransitionType(LayoutTransition.CHANGING)
        findViewById<ConstraintLayout>(IdResources.box_details_plus_header_tablayout).setLayoutTransition(changer)
        val priceTextView = findViewById<View>(
            IdResources.box_details_plus_covid_overlay_layout
        ).findViewById<View>(
            IdResources.box_details_covid_row
        ).findViewById<TextView>(IdResources.box_details_covid_banner_more)
        // The existing paint flags are kept and the underline flag is added with a bitwise or.
        priceTextView.setPaintFlags(priceTextView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
    }

    /**
     * Fed by the connectivity observer with true or false (null becomes false); combined with
     * loadingSubject for the header's enabled state.
     */
    private val connectivitySubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * PublishSubject keeps no value: combineLatest only emits once both subjects have emitted at
     * least once after observeViewModel subscribes.
     */
    private var loadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    public override fun onResult(data: Boolean?) {
        viewModel.onExtraNightSheetClosed(data)
    }

    private fun scrollNormalListToTop() {
        normalLayoutManager.scrollToPosition(0)
    }

    /**
     * Jumps straight to the item when it is more than one page away, then scrolls to it again
     * after 150 ms. With the first fully visible item at 3, position 40 and a page size of 20,
     * abs(37) > 20, so the list jumps at once. At position 10 only the delayed scroll runs.
     */
    private fun scrollToPositionCentered(position: Int) {
        val layoutManager = this.normalLayoutManager
        val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        // If no item is fully visible, the first position is RecyclerView.NO_POSITION (-1), so the
        // distance is measured from -1.
        if (abs(position - firstVisiblePosition) > boxesActions.pageSize()) {
            Logger.logVerbose(TAG, "positionCardList scrollTo position($position)")
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
        // The delayed call runs on the handler of the thread that called this method, after the
        // list has had time to lay out following any jump.
        Handler().postDelayed({ smoothScrollIfInRange(position, layoutManager) }, 150)
    }

    /**
     * Positions outside 0 until itemCount are skipped, so an index that is out of date for the
     * current list does nothing.
     */
    private fun smoothScrollIfInRange(position: Int, layoutManager: LinearLayoutManager) {
        if (position < layoutManager.getItemCount() && position >= 0) {
            Logger.logVerbose(TAG, "positionCardList smoothScrollTo position($position)")
            normalLayoutManager.scrollToPosition(position)
        }
    }

    /**
     * Only refine search results are handled here; every other request code is logged and passed
     * on to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REFINE_SEARCH_REQUEST_CODE) {
            handleRefineSearchResult(resultCode, data)
        } else {
            Logger.logVerbose(TAG, "onActivityResult invalid: $requestCode $resultCode $data")
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The menu is closed whatever the outcome. The criteria only change on RESULT_OK with a
     * non-null intent carrying a RefineSearchResult under that extra key.
     */
    private fun handleRefineSearchResult(resultCode: Int, data: Intent?) {
        Logger.logVerbose(TAG, "onActivityResult: handleRefineSearchResult $resultCode $data")
        viewModel.closeMenu()
        if (resultCode == RESULT_OK && data != null) {
            val refineSearchResult = data.getParcelableExtra<RefineSearchResult>("RefineSearchActivity.refineSearchResult")
            if (refineSearchResult == null) {
                Logger.logVerbose(TAG, "onActivityResult: handleRefineSearchResult - the result is null.")
            } else {
                // Both the filter and the date are taken from the parcelled result and passed
                // together.
                viewModel.updateSearchCriteriaInformation(refineSearchResult.filter, refineSearchResult.date)
            }
        }
    }

    /**
     * Shows the network unavailable layout; getEmptyStateLive's observer pairs it with hiding the
     * pager.
     */
    private fun setNetworkUnavailableVisibility(visible: Boolean) {
        setGoneUnless(findViewById<LinearLayout>(IdResources.network_unavailability_layout), visible)
    }

    /**
     * Pops a pushed fragment first; only with an empty back stack does the view model decide what
     * back means, for example by emitting Dismiss.
     */
    public override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager
                .popBackStack()
        } else {
            viewModel.onBackPressed()
        }
    }

    // Positions the filter, divider dot and date in the header depending on how much space their texts need
    private fun layoutHeaderTexts(filter: String, date: String?) {
        // Worked example with a 12 px margin, 16 px end padding, a 4 px dot and a 360 px
        // container. With a date, dotSpace = 4 + (12 + 12) * 2 = 52, paddings = 68, availableSpace
        // = 292 and halfSpace = 146. Without a date, paddings = 12 * 2 + 16 = 40 and
        // availableSpace = 320.
        val margin: Int = getResources().getDimensionPixelSize(DimenResources.three_quarter_margin)
        var paddings: Int
        if (date == null) {
            paddings = margin * 2 + findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container).getPaddingEnd()
        } else {
            val dotSpace = findViewById<View>(IdResources.box_details_plus_header_divider_dot).getWidth() + (margin + margin) * 2
            paddings = findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container).getPaddingEnd() + dotSpace
        }
        // Text widths are measured with each TextView's own paint, so a font or size change in the
        // layout is reflected here.
        val availableSpace = findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container).getWidth() - paddings
        val halfSpace = availableSpace / 2
        val leftWidth = findViewById<TextView>(IdResources.box_details_plus_header_filter).getPaint().measureText(filter)
        val rightWidth = if (date != null) findViewById<TextView>(IdResources.box_details_plus_header_date).getPaint().measureText(date) else 0.0f
        // Continuing the example: a 200 px filter and a 120 px date need 320 px, more than 292 px.
        // The filter exceeds 146 px but the date does not, so the filter-too-wide branch runs.
        // With a 200 px date as well, the first branch runs.
        if (leftWidth + rightWidth > availableSpace) {
            val half = halfSpace.toFloat()
            val leftTooWide = leftWidth > half
            // Both texts are too wide: the dot is centred between the parent's edges, the filter
            // fills from the start to the dot and the date from the dot to the end, so each gets
            // half.
            if (leftTooWide && rightWidth > half) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container))
                constraintSet.connect(
                    findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(),
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(),
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                constraintSet.connect(findViewById<TextView>(IdResources.box_details_plus_header_filter).getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(
                    findViewById<TextView>(IdResources.box_details_plus_header_filter).getId(),
                    ConstraintSet.END,
                    findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(),
                    ConstraintSet.START
                )
                constraintSet.connect(
                    findViewById<TextView>(IdResources.box_details_plus_header_date).getId(),
                    ConstraintSet.START,
                    findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(),
                    ConstraintSet.END
                )
                constraintSet.connect(
                    findViewById<TextView>(IdResources.box_details_plus_header_date).getId(),
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                constraintSet.applyTo(findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container))
            } else if (leftTooWide) {
                // Only the filter is too wide: the filter, dot and date are chained from the
                // parent's start to its end, so the filter gives up space while the date keeps its
                // measured width.
                val constraintSet = ConstraintSet()
                constraintSet.clone(findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container))
                constraintSet.connect(findViewById<TextView>(IdResources.box_details_plus_header_filter).getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(
                    findViewById<TextView>(IdResources.box_details_plus_header_filter).getId(),
                    ConstraintSet.END,
                    findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(),
                    ConstraintSet.START
                )
                constraintSet.setHorizontalChainStyle(findViewById<TextView>(IdResources.box_details_plus_header_filter).getId(), 2)
                // This width is set again near the end of this branch, and only the value set last
                // reaches applyTo.
                constraintSet.constrainWidth(findViewById<TextView>(IdResources.box_details_plus_header_date).getId(), 1)
                constraintSet.connect(
                    findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(),
                    ConstraintSet.START,
                    findViewById<TextView>(IdResources.box_details_plus_header_filter).getId(),
                    ConstraintSet.END
                )
                constraintSet.connect(
                    findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(),
                    ConstraintSet.END,
                    findViewById<TextView>(IdResources.box_details_plus_header_date).getId(),
                    ConstraintSet.START
                )
                constraintSet.connect(
                    findViewById<TextView>(IdResources.box_details_plus_header_date).getId(),
                    ConstraintSet.START,
                    findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(),
                    ConstraintSet.END
                )
                constraintSet.connect(
                    findViewById<TextView>(IdResources.box_details_plus_header_date).getId(),
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                constraintSet.constrainWidth(findViewById<TextView>(IdResources.box_details_plus_header_date).getId(), -2)
                constraintSet.applyTo(findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container))
            } else {
                // Only the date is too wide: the filter and dot keep their natural widths from the
                // start, and the date stretches from the dot to the parent's end and takes what is
                // left.
                val constraintSet = ConstraintSet()
                constraintSet.clone(findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container))
                constraintSet.connect(findViewById<TextView>(IdResources.box_details_plus_header_filter).getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.clear(findViewById<TextView>(IdResources.box_details_plus_header_filter).getId(), ConstraintSet.END)
                // This width is overridden by the call just before applyTo, which is the value
                // that takes effect.
                constraintSet.constrainWidth(findViewById<TextView>(IdResources.box_details_plus_header_date).getId(), -2)
                constraintSet.connect(
                    findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(),
                    ConstraintSet.START,
                    findViewById<TextView>(IdResources.box_details_plus_header_filter).getId(),
                    ConstraintSet.END
                )
                constraintSet.clear(findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(), ConstraintSet.END)
                constraintSet.connect(
                    findViewById<TextView>(IdResources.box_details_plus_header_date).getId(),
                    ConstraintSet.START,
                    findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(),
                    ConstraintSet.END
                )
                constraintSet.connect(
                    findViewById<TextView>(IdResources.box_details_plus_header_date).getId(),
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                constraintSet.constrainWidth(findViewById<TextView>(IdResources.box_details_plus_header_date).getId(), 0)
                constraintSet.applyTo(findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container))
            }
        } else {
            // Both texts fit: filter, dot and date sit one after another from the start with no
            // end constraints, each at its natural width.
            val constraintSet = ConstraintSet()
            constraintSet.clone(findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container))
            constraintSet.connect(findViewById<TextView>(IdResources.box_details_plus_header_filter).getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.clear(findViewById<TextView>(IdResources.box_details_plus_header_filter).getId(), ConstraintSet.END)
            constraintSet.constrainWidth(findViewById<TextView>(IdResources.box_details_plus_header_date).getId(), -2)
            constraintSet.connect(
                findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(),
                ConstraintSet.START,
                findViewById<TextView>(IdResources.box_details_plus_header_filter).getId(),
                ConstraintSet.END
            )
            constraintSet.clear(findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(), ConstraintSet.END)
            constraintSet.connect(
                findViewById<TextView>(IdResources.box_details_plus_header_date).getId(),
                ConstraintSet.START,
                findViewById<View>(IdResources.box_details_plus_header_divider_dot).getId(),
                ConstraintSet.END
            )
            constraintSet.clear(findViewById<TextView>(IdResources.box_details_plus_header_date).getId(), ConstraintSet.END)
            constraintSet.constrainWidth(findViewById<TextView>(IdResources.box_details_plus_header_date).getId(), -2)
            constraintSet.applyTo(findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container))
        }
        (findViewById<TextView>(IdResources.box_details_plus_header_filter)).text = filter
        if (date != null) {
            (findViewById<TextView>(IdResources.box_details_plus_header_date)).text = date
        }
    }

    /**
     * Each emitted box adds a one-shot listener that removes itself on the next global layout
     * before laying out the header.
     */
    private fun bindHeader(box: Box, chosenDate: String?) {
        val container: View = findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container)
        container.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Header texts can only be measured once the container has its final width
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                layoutHeaderTexts(normalizeFilter(box.filter.name), chosenDate)
            }
        })
    }

    /** Makes the box the store's current (selected) box, so it is still the one read once this screen is gone. */
    private fun saveSelectedBoxId(boxId: String) {
        store.getState().boxes.boxes[boxId]?.let { dispatch(BoxesActions.UpdateCurrentBox(it)) }
    }

    private fun setPagerVisibility(visible: Boolean) {
        setGoneUnless(findViewById<ViewPager>(IdResources.box_details_plus_view_pager), visible)
    }

    private fun setHeaderEnabled(enabled: Boolean) {
        findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container).setEnabled(enabled)
        findViewById<TextView>(IdResources.box_details_plus_header_date).setEnabled(enabled)
        findViewById<TextView>(IdResources.box_details_plus_header_filter).setEnabled(enabled)

        val emptyButton = (findViewById<TextView?>(IdResources.box_details_empty_button))
        emptyButton?.setEnabled(enabled)
        val resultsButton = (findViewById<TextView?>(IdResources.box_details_refine_results_empty_button))
        resultsButton?.setEnabled(enabled)
    }

    /**
     * Throws IllegalArgumentException with this message when the extra is missing, both at
     * creation and on a new intent.
     */
    private fun extractParameters(intent: Intent): BoxDetailsPlusParameters =
        requireNotNull(intent.getParcelableExtra<BoxDetailsPlusParameters>(BOX_DETAILS_PLUS_PARAMETERS)) {
            "Box details plus parameters must not be null."
        }

    /**
     * Formats as two-digit day, the month abbreviated in the view model's locale (or the device
     * default) and the four-digit year. A null date gives the default date string resource.
     */
    private fun formatDate(date: org.threeten.bp.LocalDate?): String {
        var locale: Locale? = viewModel.getLocale()
        if (locale == null) {
            locale = Locale.getDefault()
        }
        var chosenDate: String? = null
        if (date != null) {
            val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy", locale)
            chosenDate = date.format(formatter)
        }
        if (chosenDate == null) {
            chosenDate = getString(StringResources.box_details_top_bar_date_default)
        }
        return chosenDate
    }

    /**
     * Null or empty filters become the default location string. The result is lowercased, then
     * only its first character is capitalised, so "SOUTH COAST" becomes "South coast".
     */
    private fun normalizeFilter(filter: String?): String {
        var filter = filter
        if (filter == null || filter.isEmpty()) {
            filter = getString(StringResources.box_details_top_bar_location_default)
        }
        val lowerCase = filter.lowercase(Locale.getDefault())
        return lowerCase.capitalize()
    }

    /**
     * Disposes the previous subscription only when it is still active, then stores the new one,
     * which may be null.
     */
    private fun replaceSortDisposable(d: Disposable?) {
        if (sortDisposable != null && !sortDisposable!!.isDisposed()) {
            sortDisposable!!.dispose()
        }
        sortDisposable = d
    }

    /**
     * Takes the first NavigationBehaviour and the first ConnectivityBehaviour from the view model,
     * and only when both exist adds a ConnectivityViewBehaviour built from them at index 0.
     */
    private fun addConnectivityBehaviour() {
        val navigation = viewModel.getBehaviours().filterIsInstance<NavigationBehaviour>().firstOrNull()
        val connectivity = viewModel.getBehaviours().filterIsInstance<ConnectivityBehaviour>().firstOrNull()
        ifAllNotNull(navigation, connectivity) { navigationBehaviour, connectivityBehaviour ->
            addBehaviour(ConnectivityViewBehaviour(this, connectivityBehaviour, navigationBehaviour), 0)
        }
    }

    /**
     * On the plus page, swaps the plus list for the refine results view. Both views are found
     * through the page tag, so nothing changes while that page is not created.
     */
    private fun updatePlusEmptyState(isPlusFilter: Boolean, selectedStatus: Status?, isAnyFilterSelected: Boolean) {
        val viewPager = findViewById<ViewPager?>(IdResources.box_details_plus_view_pager)
        val refineResultsView =
            if (viewPager != null) viewPager.findViewWithTag<View?>(PlusListViewPagerTag)?.findViewById<View?>(IdResources.box_details_refine_results) else null
        var plusList: View? = null
        if (viewPager != null) {
            val container = viewPager.findViewWithTag<View?>(PlusListViewPagerTag)
            if (container != null) {
                plusList = container.findViewById(IdResources.box_details_plus_plus_recycler_view)
            }
        }
        val description = refineResultsView?.findViewById<TextView?>(IdResources.box_details_refine_results_empty_description)
        val imageView = refineResultsView?.findViewById<ImageView?>(IdResources.box_details_refine_results_empty_image)
        // The empty view is only shown when the plus list is empty and page 1 (Status.Loading) is
        // selected. The text and image depend on whether a date-based filter is set; in every
        // other case the list is shown instead.
        if (isPlusFilter && selectedStatus == Status.Loading) {
            if (isAnyFilterSelected) {
                description?.setText(getString(StringResources.plus_all_tab_plus_no_results).toStyledText())
                imageView?.setImageDrawable(getDrawable(DrawableResources.ic_icon_all_no_results))
            } else {
                description?.setText(getString(StringResources.plus_no_filters_description).toStyledText())
                imageView?.setImageDrawable(getDrawable(DrawableResources.ic_icon_sbx_plus_no_results))
            }
            refineResultsView?.let { it.show() }
            plusList?.let { it.hide() }
        } else {
            plusList?.let { it.show() }
            refineResultsView?.let { it.hide() }
        }
    }

    /**
     * Connects every view model stream to the views. Observers bound to this lifecycle only
     * receive values while the activity is started.
     */
    fun observeViewModel() {
        // Connectivity feeds both the header-enabled combination and the enabled state of the
        // sort/map views.
        viewModel.getConnectivityLive().observe(this) { hasConnectivity ->
            connectivitySubject.onNext(hasConnectivity == true)
            showLoadingViews(hasConnectivity)
        }
        // Styles the menu from three values, each with repeats filtered out, so the menu is only
        // touched when one of them changes.
        zip3(
            menuLiveData.distinctUntilChanged(),
            viewModel.getShouldShowFavouritesLive().distinctUntilChanged(),
            viewModel.getRetailModeLive().distinctUntilChanged()
        ).observe(this) { (menu, favouritesVisible, sortHidden): Triple<Menu?, Boolean?, Boolean?> ->
            // zip3 emits before all three have a value: the menu waits for all of them
            if (menu == null || favouritesVisible == null || sortHidden == null) return@observe
            val favouritesItem = menu.findItem(IdResources.action_favourites_box_details_sort_menu)
            favouritesItem?.setVisible(favouritesVisible)
            val sortItem = menu.findItem(IdResources.action_sort)
            sortItem?.setVisible(!sortHidden)
            sortItem?.icon?.setTint(getColor(Color2.colorPrimary))
            // With both the favourites and sort items hidden, nothing occupies the toolbar's end,
            // so the header gets the default margin as end padding; otherwise that padding is set
            // back to null.
            if (!favouritesVisible && sortHidden) {
                setHeaderWidth(-1)
                findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container)
                    .setPaddingDimens(endPadding = DimenResources.default_margin)
            } else {
                setHeaderWidth(findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container).getWidth())
                findViewById<ConstraintLayout>(IdResources.box_details_plus_header_container).setPaddingDimens(endPadding = null)
            }
        }
        // The favourites icon is filled when the favourites list has any entry and outlined when
        // it is empty; it waits for both the menu and the list.
        zip(menuLiveData.distinctUntilChanged(), viewModel.getFavouritesLive()).observe(this) { (menu, favourites): Pair<Menu?, List<String>?> ->
            if (menu == null || favourites == null) return@observe
            val favouritesItem = menu.findItem(IdResources.action_favourites_box_details_sort_menu)
            favouritesItem?.setIcon(
                getDrawable(if (!favourites.isEmpty()) DrawableResources.ic_heart_filled else DrawableResources.ic_heart_outline)
            )
        }
        // Because repeats are filtered out, a new sheet is shown each time the value changes to
        // true; changing to false does not dismiss it.
        viewModel.getExtraNightSheetLive().distinctUntilChanged().observe(this) { visible ->
            Logger.logInfo(TAG, "getExtraNightVisibility $visible")
            if (visible) {
                BottomSheetExtraNightsFragment()
                    .show(supportFragmentManager, BOTTOM_SHEET_EXTRA_NIGHT_DIALOG_TAG)
            }
        }
        viewModel.getUnavailableActivityNameLive().observe(this) { activityName ->
            Logger.logInfo(TAG, "getBedBanksNoAvailabilityWarning $activityName")
            // An existing sheet found by tag is reused and shown only if it is not already added,
            // so it is never added twice; a reused sheet keeps the activity name it was first
            // given.
            val dialog = supportFragmentManager.findFragmentByTag(BOTTOM_SHEET_BED_BANK_NO_AVAILABILITY_DIALOG_TAG) as? BottomSheetDialogFragment
                ?: BottomSheetBedBanksDatesNotAvailableFragment.newInstance(activityName)
            if (!dialog.isAdded()) {
                dialog.show(supportFragmentManager, BOTTOM_SHEET_BED_BANK_NO_AVAILABILITY_DIALOG_TAG)
            }
        }
        // Each emission of the list reset stream opens a new sort dialog.
        viewModel.getListResetLive().observe(this) { showSortDialog() }
        // These observers have empty bodies; observing keeps these LiveData active while the
        // activity is started, but their values are not used here.
        viewModel.getActivitiesRequestLive().observe(this) { }
        viewModel.getPromotionalBannerClosedLive().observe(this) { }
        viewModel.getMoreActivitiesRequestLive().observe(this) { }
        // Decides between the no-results view and the lists from the pair of normal and plus
        // activities. Both empty (plus may be null) shows no results and hides the fab; otherwise
        // the list and fab are shown, behaviours are added and the adapter gets the items.
        viewModel.getPlusActivitiesLive().observe(this) { (activities, plusActivities) ->
            if (activities.isEmpty() && plusActivities.isNullOrEmpty()) {
                setNoResultsVisibility(true)
                setNormalRecyclerVisibility(false)
                setFabVisibility(false)
            } else if (activities.isEmpty() && !plusActivities.isNullOrEmpty()) {
                setNoResultsVisibility(false)
                setNormalRecyclerVisibility(true)
                setFabVisibility(true)
                addConnectivityBehaviour()
                pagerAdapter?.setItems(activities, plusActivities)
            } else if (!activities.isEmpty()) {
                setNoResultsVisibility(false)
                setNormalRecyclerVisibility(true)
                setFabVisibility(true)
                addConnectivityBehaviour()
                pagerAdapter?.setItems(activities, plusActivities ?: emptyList())
            }
        }
        // The loading flag goes through setLoadingVisible, so it also affects whether the header
        // is enabled.
        viewModel.getLoadingLive().observe(this) { visibility -> setLoadingVisible(visibility) }
        viewModel.getInitialLoadingLive().observe(this) { visibility -> setNormalLoadingVisibility(visibility) }
        // Only true scrolls the normal list to the top; false and null are ignored.
        viewModel.getRequestInProgressLive().observe(this) { scroll ->
            if (scroll == true) {
                scrollNormalListToTop()
            }
        }
        // The header follows whichever of the current box and the updated box emitted last.
        mergeLiveData(viewModel.getCurrentBoxLive(), viewModel.getUpdatedBoxLive()).observe(this) { box ->
            if (box != null) {
                var chosenDate: String? = null
                // The dot and date are only shown for boxes for which isDateBased or hasBedBanks
                // holds; otherwise chosenDate stays null and layoutHeaderTexts reserves no space
                // for the date.
                if (!isDateBased(box) && !hasBedBanks(box)) {
                    findViewById<View>(IdResources.box_details_plus_header_divider_dot).hide()
                    findViewById<TextView>(IdResources.box_details_plus_header_date).hide()
                } else {
                    findViewById<View>(IdResources.box_details_plus_header_divider_dot).show()
                    findViewById<TextView>(IdResources.box_details_plus_header_date).show()
                    chosenDate = formatDate(box.date)
                }
                bindHeader(box, chosenDate)
            }
        }
        // The header is enabled only while connected and not loading. combineLatest waits for one
        // value from each subject, and the subscription is added to the base class's disposables.
        val headerEnabledDisposable = io.reactivex.Observable.combineLatest(connectivitySubject, loadingSubject) { connectivity: Boolean, loading: Boolean ->
            connectivity && !loading
        }.subscribe { enabled ->
            if (enabled != null) {
                setHeaderEnabled(enabled)
            }
        }
        headerEnabledDisposable.addTo(disposables)
        // Repeated indexes are filtered out. A null index does not scroll, but the loading state
        // is still cleared.
        viewModel.getCurrentActivityIndexLive().distinctUntilChanged().observe(this) { index ->
            Logger.logInfo(TAG, "getCurrentActivityIndex $index")
            if (index != null) {
                scrollToPositionCentered(index)
            }
            setLoading(false)
        }
        viewModel.getFavouritesStateLive().observe(this) { state -> handleFavouriteEvent(state.error) }
        viewModel.getFavouritesRequestLive().observe(this) { }
        viewModel.getRefreshFavouritesLive().observe(this) { }
        viewModel.getSelectedTabLive().observe(this) { tab -> updateSelectedTab(tab) }
        // Updates the plus page from the pair of loaded activities and the selected tab. The
        // loaded value is a pair of a date and a list, and a non-null date counts as a filter
        // being selected.
        zip(viewModel.getActivitiesLive(), viewModel.getSelectedTabLive()).observe(this) { (loaded, selectedTab) ->
            Logger.logDebug(TAG, "getLoadedPlusActivities $loaded - selectedTab $selectedTab")
            loaded?.let { (date, activities) ->
                if (activities.size <= 1) {
                    updatePlusEmptyState(true, selectedTab, date != null)
                    pagerAdapter?.setPlusItems(emptyList())
                } else {
                    updatePlusEmptyState(false, selectedTab, date != null)
                    pagerAdapter?.setPlusItems(activities)
                }
                // The plus list only scrolls to the top while a dated request is marked in
                // progress.
                if (viewModel.getDatedRequestInProgressLive().getValue() == true) {
                    plusLayoutManager.scrollToPosition(0)
                }
            } ?: run {
                // With nothing loaded yet, the empty state is used as if the list were empty with
                // no filter selected.
                updatePlusEmptyState(true, selectedTab, false)
                pagerAdapter?.setPlusItems(emptyList())
            }
        }
        viewModel.isLoadingPlusActivities().observe(this) { shouldShowLoadingForPlusActivities ->
            setPlusLoadingVisibility(shouldShowLoadingForPlusActivities)
        }
        // The stay box flag decides whether the tab layout is shown; the empty state observer
        // below also hides or shows that same view.
        viewModel.getIsStayBoxLive().observe(this) { shouldShowPlusTab -> setPlusTabVisibility(shouldShowPlusTab) }
        // Sets the page count and connectivity views from the triple of network unavailable, force
        // single page and box. The tab layout is hidden first and only shown again when online,
        // not forced to one page, and hasPlusOffers holds for the box.
        viewModel.getEmptyStateLive().observe(this) { (networkUnavailable, forceSinglePage, box) ->
            if (box != null) {
                setPagerVisibility(!networkUnavailable)
                setNetworkUnavailableVisibility(networkUnavailable)
                findViewById<ConstraintLayout>(IdResources.box_details_plus_header_tablayout).hide()
                // Forced single page wins. Offline, a box with plus offers still keeps two pages
                // but without tabs. Online, plus offers give two pages with tabs; otherwise there
                // is one page.
                if (forceSinglePage) {
                    pagerAdapter?.setPageCount(1)
                } else if (networkUnavailable) {
                    if (hasPlusOffers(box)) {
                        pagerAdapter?.setPageCount(2)
                    } else {
                        pagerAdapter?.setPageCount(1)
                    }
                } else if (hasPlusOffers(box)) {
                    findViewById<ConstraintLayout>(IdResources.box_details_plus_header_tablayout).show()
                    pagerAdapter?.setPageCount(2)
                } else {
                    pagerAdapter?.setPageCount(1)
                }
            }
        }
        // The covid icon's visibility and enabled state change together, so when it is hidden it
        // is also disabled.
        viewModel.getShowCovidSymbolLive().observe(this) { enabled ->
            if (enabled != null) {
                setGoneUnless(
                    findViewById<ConstraintLayout>(IdResources.box_details_plus_header_tablayout)
                        .findViewById<ImageView>(IdResources.box_details_plus_header_tablayout_tab_covid),
                    enabled
                )
                findViewById<ConstraintLayout>(IdResources.box_details_plus_header_tablayout)
                    .findViewById<ImageView>(IdResources.box_details_plus_header_tablayout_tab_covid).setEnabled(enabled)
            }
        }
        // Closed hides the whole overlay; RefineSearch hides only the covid row and leaves the
        // overlay's own visibility as it is; Covid shows both.
        viewModel.getMenuStateLive().distinctUntilChanged().observe(this) { state ->
            if (state != null) {
                if (state == CovidBanner.Closed) {
                    findViewById<View>(IdResources.box_details_plus_covid_overlay_layout).hide()
                } else if (state == CovidBanner.RefineSearch) {
                    findViewById<View>(IdResources.box_details_plus_covid_overlay_layout)
                            .findViewById<View>(IdResources.box_details_covid_row).hide()
                } else if (state == CovidBanner.Covid) {
                    findViewById<View>(IdResources.box_details_plus_covid_overlay_layout).show()
                    findViewById<View>(IdResources.box_details_plus_covid_overlay_layout)
                            .findViewById<View>(IdResources.box_details_covid_row).show()
                }
            }
        }
        // Finishes once landing has been opened; the isFinishing check keeps a repeat emission
        // from calling finish again.
        viewModel.getLandingOpenedLive().distinctUntilChanged().observe(this) {
            if (!isFinishing()) {
                finish()
            }
        }
    }

    companion object {
        private const val TAG = "BoxDetailsWithPlusOnAllTabActivity"
        /**
         * Public so callers can recognise this activity's refine search request; onActivityResult
         * only handles this code.
         */
        const val REFINE_SEARCH_REQUEST_CODE: Int = 1000
        /**
         * The pager pages are looked up by these tag strings, so a page is only found when its tag
         * equals one of them.
         */
        private const val NormalListViewPagerTag = "NormalListViewPagerTag"
        private const val PlusListViewPagerTag = "PlusListViewPagerTag"
        /**
         * The intent extra key that extractParameters reads the parameters from.
         */
        private const val BOX_DETAILS_PLUS_PARAMETERS = "BoxDetailsWithPlusOnAllTabActivity.BOX_DETAILS_PLUS_PARAMETERS"
        /**
         * Fragment tags used to find bottom sheets that are already showing, so they are not added
         * twice.
         */
        private const val BOTTOM_SHEET_EXTRA_NIGHT_DIALOG_TAG =
            "BoxDetailsWithPlusOnAllTabActivity.BOTTOM_SHEET_EXTRA_NIGHT_DIALOG_TAG"
        private const val BOTTOM_SHEET_BED_BANK_NO_AVAILABILITY_DIALOG_TAG =
            "BoxDetailsWithPlusOnAllTabActivity.BOTTOM_SHEET_BED_BANK_NO_AVAILABILITY_DIALOG_TAG"
    }
}
