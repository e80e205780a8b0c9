/*
 * Serves a ViewPager with up to two pages. Position 0 shows the normal list and position 1 the
 * plus list, and each page's RecyclerView is wired to its own handler's adapter, layout manager
 * and scroll listeners. Taps on either page's refine-search button become the same event on one
 * shared subject, which the view model subscribes to at construction. Item clicks reach the view
 * model through each list adapter's click subject. The remaining public methods push the page
 * count, items, selection state and paging resets into the handlers.
 */
package app.boxdetails3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.boxdetails2.BoxDetailsPlusViewModel
import app.info.ListItemInfo
import app.resources.LayoutResources
import app.resources.ResourceIds
import com.norvino.beneficiary.common_ui.utils.bindThrottledClicks
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class BoxDetailsPagerAdapter(
    private val normalListLayoutManager: LinearLayoutManager,
    private val plusListLayoutManager: LinearLayoutManager,
    private val viewModel: BoxDetailsPlusViewModel
) : PagerAdapter() {

    companion object {
        /**
         * This is the only event the pages emit, and both refine buttons send this same object, so
         * the subscriber cannot tell which page a tap came from.
         */
        sealed class BoxDetailsEvent {
            object RefineSearchClick : BoxDetailsEvent()
        }
    }

    /**
     * Starts at 1, so only the normal list page exists until setPageCount raises it.
     */
    private var pageCount = 1
    private val normalListHandler = NormalListHandler(normalListLayoutManager, viewModel)
    private val plusListHandler = PlusListHandler(plusListLayoutManager, viewModel)
    /**
     * A PublishSubject delivers only events emitted after subscription, and subscribing in init
     * means the view model receives every refine tap.
     */
    private val pageSubject: Subject<BoxDetailsEvent> = PublishSubject.create<BoxDetailsEvent>()

    init {
        viewModel.subscribeToSearch(pageSubject)
    }

    private fun onPlusRefineClick(v: View) {
        pageSubject.onNext(BoxDetailsEvent.RefineSearchClick)
    }

    private fun logPlusRefineError(error: Throwable) {
        Logger.logDebugWithThrowable("BoxDetailsViewPager",
            "Plus list refine search click", error)
    }

    private fun onNormalRefineClick(view: View) {
        pageSubject.onNext(BoxDetailsEvent.RefineSearchClick)
    }

    private fun logNormalRefineError(error: Throwable) {
        Logger.logDebugWithThrowable("BoxDetailsViewPager",
            "Normal list refine search click", error)
    }

    /**
     * The item is the page root view that instantiateItem returned, so removing it undoes the
     * addView done there.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getCount(): Int {
        return pageCount
    }

    /**
     * Inflates with attachToRoot false, adds the view to the container by hand, and returns the
     * view itself as the page key so isViewFromObject can compare by equality. Any position other
     * than 0 or 1 gets the normal layout without adapter, listeners or addView.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val layout = when (position) {
            0 -> {
                inflater.inflate(LayoutResources.box_details_plus_normal_list, container, false)
                    .apply {
                        findViewById<RecyclerView>(ResourceIds.box_details_plus_normal_recycler_view)
                            .apply {
                                adapter = normalListHandler.itemAdapter
                                layoutManager = normalListLayoutManager
                                // With change animations off, in-place updates such as selection
                                // toggles redraw directly instead of crossfading.
                                itemAnimator = DefaultItemAnimator().apply {
                                    supportsChangeAnimations = false
                                }
                                addOnScrollListener(normalListHandler.createPagingListener())
                                @Suppress("RxLeakedSubscription")
                                addOnScrollListener(normalListHandler.getScrollListener2())
                            }
                        // The empty-state button ignores repeat taps within 2000 ms. A tap emits
                        // RefineSearchClick, and an error from the click stream is only logged.
                        findViewById<View>(ResourceIds.box_details_plus_normal_no_results)
                            .findViewById<TextView>(ResourceIds.box_details_empty_button)
                            .bindThrottledClicks(2000L,
                                actionSuccess = {onNormalRefineClick(it)},
                                actionError = {logNormalRefineError(it)})
                        viewModel.subscribeToActions(normalListHandler.itemAdapter.clickSubject)
                        container.addView(this)
                        tag = "NormalListViewPagerTag"
                    }
            }
            1 -> {
                inflater.inflate(LayoutResources.box_details_plus_plus_list, container, false)
                    .apply {
                        findViewById<RecyclerView>(ResourceIds.box_details_plus_plus_recycler_view)
                            .apply {
                                adapter = plusListHandler.itemAdapter
                                layoutManager = plusListLayoutManager
                                itemAnimator = DefaultItemAnimator().apply {
                                    supportsChangeAnimations = false
                                }
                                // The plus page uses one listener that both requests more items at
                                // the bottom and updates the loading state, while the normal page
                                // splits this across two listeners.
                                addOnScrollListener(plusListHandler.createScrollListener())
                            }
                        findViewById<View>(ResourceIds.box_details_refine_results)
                            .findViewById<TextView>(ResourceIds.box_details_refine_results_empty_button)
                            .bindThrottledClicks(2000L,
                                actionSuccess = {onPlusRefineClick(it)},
                                actionError = {logPlusRefineError(it)})
                        container.addView(this)
                        viewModel.subscribeToFavourites(plusListHandler.itemAdapter.clickSubject)
                        tag = "PlusListViewPagerTag"
                    }
            }
            else -> {
                inflater.inflate(LayoutResources.box_details_plus_normal_list, container, false)
            }
        }
        return layout
    }

    /**
     * Resets only the paging listener most recently created for the normal page, and does nothing
     * if that page was never instantiated.
     */
    fun releaseNormalList() {
        normalListHandler.stopPaging()
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }

    /**
     * ViewPager requires notifyDataSetChanged after its count changes, or it throws on the next
     * layout pass. For example, going from 1 to 2 makes the plus page appear at position 1.
     */
    fun setPageCount(count: Int) {
        pageCount = count
        notifyDataSetChanged()
    }

    fun setNormalLoading(enable: Boolean) {
        normalListHandler.itemAdapter.setSelectionEnabled(enable)
    }

    /**
     * Both nullable arguments pass straight through to the adapter, which decides what a null
     * index or value means.
     */
    fun setNormalSelection(index: Int?, value: Boolean?) {
        normalListHandler.itemAdapter.updateItemSelection(index, value)
    }

    fun setNormalItems(items: List<ListItemInfo>) {
        normalListHandler.itemAdapter.updateItems(items)
    }

    fun setPlusItems(items: List<ListItemInfo>) {
        plusListHandler.itemAdapter.updateItems(items)
    }
}
