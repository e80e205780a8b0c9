/*
 * Shows a paginated list of reviews for one activity, with a bottom-sheet picker for the sort
 * order and a button that scrolls back to the top. onCreate sets the layout and toolbar, builds
 * the list, then subscribes to the view model's LiveData. The screen sends its input back to the
 * view model: sort-row clicks through observeListeners, adapter clicks through observeEvents, and
 * page offsets through setOffset. setupRecyclerView must run before observeViewModel, because the
 * observers use the lateinit adapter and paginationListener. Back and the close menu item only
 * call viewModel.refresh; the screen actually closes when a NavigationAction.Transition reaches
 * the behaviour handler.
 */
package com.norvino.beneficiary.vouchers.legacy.views.overallratings.activities

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.livedata.combine.distinctUntilChanged
import com.norvino.beneficiary.R.anim as AnimResources
import com.norvino.beneficiary.R.color as ColorResources
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.ResourceMenus
import app.ui.scroll.SnapPreferenceScroller
import app.vouchers.ui.EndlessScrollListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import navigation2.NavigationAction
import app.ratings.OverallRatingsViewModel
import ratings.adapter.OverallRatingsAdapter
import app.booking.form.CreatorViewModelFactory
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import scroll.ScrollHelper
import wrappers.RecyclerViewWrapper
import labels.ReviewSortLabels
import io.reactivex.rxkotlin.addTo

internal class OverallRatingsActivity : BaseNorvinoBehaviourActivity<OverallRatingsViewModel>() {
    /**
     * Holds the most recently shown sort sheet, so that an empty options list can dismiss it.
     */
    private var dialog: Dialog? = null

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: OverallRatingsAdapter
    /**
     * Inflated again on every non-empty call to showSortDialog, so it always refers to the newest
     * sheet.
     */
    private lateinit var dialogView: View
    private lateinit var paginationListener: EndlessScrollListener
    /**
     * Index to scroll to once enough items are loaded; -1 means no scroll is pending.
     */
    private var pendingScrollPosition: Int = -1

    /**
     * Builds one row per option and colours the selected option with the primary colour. Each
     * row's throttled clicks become (sortType, selected) pairs for the view model. For [(A, true),
     * (B, false)], two rows appear, A is highlighted, and tapping B emits (B, false). An empty
     * list only dismisses the current sheet.
     */
    private fun showSortDialog(
        filters: List<Pair<ReviewSortOrder, Boolean>>
    ) {
        if (filters.isNotEmpty()) {
            val layoutInflater = LayoutInflater.from(this)

            val dialog = BottomSheetDialog(this)
            dialogView = layoutInflater.inflate(LayoutResources.dialog_sort_reviews, null)

            // If the inflated root is not a ViewGroup, no rows are added and the view model gets
            // an empty list of click streams.
            val filterItemClicks = (dialogView as? ViewGroup)?.let { view ->
                if (filters.isNotEmpty()) {
                    filters.map {
                        val sortType = it.first
                        val selected = it.second
                        val itemView = layoutInflater.inflate(
                            LayoutResources.sort_reviews_option_line,
                            view,
                            false
                        )
                        // Rows are appended straight to the root in list order, so the on-screen
                        // order follows the options list.
                        view.addView(itemView)

                        itemView.findViewById<TextView>(ResourceIds.sort_reviews_option_title).run {
                            text = SpannableString(
                                getString(
                                    ReviewSortLabels.labelRes(sortType)
                                )
                            )

                            setTextColor(
                                ContextCompat.getColor(
                                    this@OverallRatingsActivity,
                                    if (selected) {
                                        ColorResources.colorPrimary
                                    } else {
                                        ColorResources.colorNeutralPlus
                                    }
                                )
                            )

                            // This is the last expression of run, so map collects exactly one
                            // click stream per row, taken from the title view.
                            clicksThrottle()
                                .map {
                                    sortType to selected
                                }
                        }
                    }
                } else {
                    listOf()
                }
            } ?: listOf()
            viewModel.observeListeners(filterItemClicks)

            // A transparent window background means only the inflated layout's own background is
            // drawn.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.setContentView(dialogView)

            this.dialog = dialog

            dialog.show()
        } else {
            this.dialog?.dismiss()
        }
    }

    /**
     * Creates the layout manager, adapter and pagination listener that observeViewModel and
     * ScrollToPositionTask rely on.
     */
    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(ResourceIds.overall_ratings_ratings_list).run {
            layoutManager = this@OverallRatingsActivity.layoutManager
            itemAnimator = DefaultItemAnimator()

            this@OverallRatingsActivity.adapter = OverallRatingsAdapter()
            this.adapter = this@OverallRatingsActivity.adapter

            paginationListener = object : EndlessScrollListener(this@OverallRatingsActivity.layoutManager) {
                override fun onLoadMore(
                    page: Int,
                    totalItemsCount: Int,
                    view: RecyclerView
                ) {
                    Logger.logVerbose("paginationListener", "---------------Z OnLoadMore --------------- $totalItemsCount")
                    // The loaded item count serves as the next offset: with 20 reviews shown,
                    // setOffset(20) asks for the page after them.
                    viewModel.setOffset(totalItemsCount)
                }
            }
            paginationListener.let {
                addOnScrollListener(it)
            }

            // Item click actions from the adapter go to the view model, not to this activity.
            viewModel.observeEvents(this@OverallRatingsActivity.adapter.clickActions)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The button appears once the list has scrolled past one full list height and
                    // hides again below it. With a height of 1000, an offset of 1200 shows it and
                    // 900 hides it. The isOrWillBe checks stop each scroll callback from
                    // restarting the animation.
                    val scrollOffset = recyclerView.computeVerticalScrollOffset()
                    if (scrollOffset > recyclerView.height &&
                        !this@OverallRatingsActivity.findViewById<FloatingActionButton>(ResourceIds.overall_rating_fab).isOrWillBeShown
                    ) {
                        this@OverallRatingsActivity.findViewById<FloatingActionButton>(ResourceIds.overall_rating_fab).show()
                    } else if (scrollOffset <= recyclerView.height &&
                        !this@OverallRatingsActivity.findViewById<FloatingActionButton>(ResourceIds.overall_rating_fab).isOrWillBeHidden
                    ) {
                        this@OverallRatingsActivity.findViewById<FloatingActionButton>(ResourceIds.overall_rating_fab).hide()
                    }
                }
            })

            ScrollHelper(
                RecyclerViewWrapper(this)
            )
        }
    }

    private fun setupLayout() {
        setContentView(LayoutResources.activity_overall_ratings)

        setupToolbar()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(ResourceIds.overall_ratings_toolbar))
    }

    private fun observeViewModel() {
        findViewById<FloatingActionButton>(ResourceIds.overall_rating_fab).run {
            // A tap smooth-scrolls to index 0; the subscription is added to disposables.
            clicksThrottle().subscribe {
                val smoothScroller = LinearSmoothScroller(this@OverallRatingsActivity)
                smoothScroller.targetPosition = 0
                layoutManager.startSmoothScroll(smoothScroller)
            }.addTo(disposables)
        }

        viewModel.getActivityLiveData().observe(this) { box ->
            box?.basicInfo?.name?.let {
                findViewById<Toolbar>(ResourceIds.overall_ratings_toolbar).title = it
            }
        }

        // Records where to scroll after the next item update; distinctUntilChanged keeps a
        // repeated count from setting the position again.
        viewModel.itemCountLive.distinctUntilChanged().observe(this) { count ->
            count?.let {
                pendingScrollPosition = count
            }
        }

        viewModel.reviewsLiveData.observe(this) { _ ->
        }

        viewModel.getItemsLiveData().observe(this) { reviews ->
            reviews?.let {
                adapter.updateItems(reviews)

                // Scrolls only once the list holds that index. With 5 pending and 6 items it
                // scrolls; with 5 items it waits for a later emission.
                if (pendingScrollPosition != -1 && reviews.size > pendingScrollPosition) {
                    // The delay used below is one and a half times the platform's long animation
                    // time.
                    val shortAnimationDuration =
                        resources.getInteger(android.R.integer.config_longAnimTime).toLong()

                    // Copied because the field is reset to -1 before the layout listener runs.
                    val position = pendingScrollPosition

                    // Scroll only once the list has been measured
                    val recyclerView = findViewById<RecyclerView>(ResourceIds.overall_ratings_ratings_list)
                    recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val targetView = recyclerView
                            if (targetView.measuredWidth > 0 && targetView.measuredHeight > 0) {
                                // The listener is removed on the first measured layout, so the
                                // scroll is posted only once.
                                targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                                findViewById<RecyclerView>(ResourceIds.overall_ratings_ratings_list).postDelayed(
                                    ScrollToPositionTask(
                                        this@OverallRatingsActivity,
                                        position,
                                        targetView
                                    ),
                                    shortAnimationDuration + shortAnimationDuration / 2
                                )
                            }
                        }
                    })

                    // Cleared so that later item updates do not scroll again.
                    pendingScrollPosition = -1
                }
            }
        }

        viewModel.sortLiveData.observe(this) { _ ->
        }

        viewModel.selectedSortLive.distinctUntilChanged().observe(this) {
            // A new sort order restarts the list, so the pagination listener's state is reset to
            // match.
            paginationListener.reset()
        }

        viewModel.sortOptionsLive.observe(this) { options ->
            options?.let {
                showSortDialog(it)
            }
        }

        viewModel.getError().observe(this) { resource ->
            resource?.let {
                showError(it)
                // Pagination state is also reset after an error, as it is on a sort change.
                paginationListener.reset()
            }
        }

        viewModel.retryLiveData.observe(this) { isToRetry ->
            isToRetry?.let {
                Logger.logVerbose("OverallRatingsActivity", "getIsToRetryRequest isToRetry($it)")
                // A false value is only logged; true triggers a new request.
                if (it) viewModel.retrieveInfo()
            }
        }
    }

    /**
     * Requires the activity id extra and throws IllegalArgumentException without it; the position
     * extra defaults to -1. The factory lambda runs only when ViewModelProvider has no existing
     * OverallRatingsViewModel for this activity.
     */
    override fun createViewModel() =
        intent.getParcelableExtra<FullActivityId?>(EXTRA_ACTIVITY_ID)?.let { activityId ->

            val position = intent.getIntExtra(EXTRA_POSITION, -1)

            ViewModelProvider(
                this,
                CreatorViewModelFactory {
                    OverallRatingsViewModel(
                        application,
                        activityId,
                        position
                    )
                }
            )[OverallRatingsViewModel::class.java]
        } ?: throw IllegalArgumentException("missing $EXTRA_ACTIVITY_ID")

    /**
     * Only Transition is handled: it performs the real back navigation with a slide-out animation
     * and returns true. Every other event returns false.
     */
    override fun createBehaviourFactory(): ActivityEventHandler =
        ActivityEventBinding(this) { event ->
            var result = true
            when (event) {
                is NavigationAction.Transition -> {
                    super.onBackPressed()
                    overridePendingTransition(
                        AnimResources.do_nothing,
                        AnimResources.slide_out
                    )
                }
                else -> result = false
            }
            result
        }

    /**
     * Back does not close the screen directly; refresh is expected to lead to a Transition event
     * handled above.
     */
    override fun onBackPressed() {
        viewModel.refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupLayout()
        setupRecyclerView()

        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ResourceMenus.close_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result: Boolean
        when (item.itemId) {
            ResourceIds.action_close -> {
                // Close behaves the same as back.
                viewModel.refresh()
                result = true
            }
            else -> {
                result = super.onOptionsItemSelected(item)
            }
        }
        return result
    }

    /**
     * Smooth-scrolls the list's current layout manager to a fixed position; it does nothing if no
     * layout manager is set.
     */
    private class ScrollToPositionTask(
        private val activity: OverallRatingsActivity,
        private val position: Int,
        private val recyclerView: RecyclerView
    ) : Runnable {

        override fun run() {
            val smoothScroller = SnapPreferenceScroller(activity, -1)
            smoothScroller.targetPosition = position
            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Extra keys are prefixed with this class's name to keep them distinct inside the launching
     * intent.
     */
    companion object {
        const val EXTRA_PREFIX = "OverallRatingsActivity"

        const val EXTRA_ACTIVITY_ID = "$EXTRA_PREFIX.fullActivityId"
        const val EXTRA_POSITION = "$EXTRA_PREFIX.position"
    }
}
