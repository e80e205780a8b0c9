/*
 * Backs a two-page ViewPager: page 0 shows the full list with the plus banner and page 1 shows the
 * plus-only list, each a RecyclerView driven by a layout manager the caller passes in. The view
 * model pushes data through the setter methods, which forward either to the normal adapter or to
 * the adapter held by PlusListDelegate. User actions flow back the other way. Refine clicks from
 * either page's empty view go into adapterSubject, and item clicks go through each adapter's
 * clickSubject. The view model subscribes to all of these.
 */
package app.boxdetails3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.PagerAdapter
import app.boxdetails.BoxDetailsPlusAdapter
import app.boxdetails2.BoxDetailsWithPlusOnAllTabViewModel
import app.info.ListItemInfo
import app.resources.LayoutResources
import app.resources.ResourceIds
import com.norvino.beneficiary.common_ui.utils.bindThrottledClicks
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.subjects.Subject

class BoxDetailsViewPagerAdapter constructor(
    private val normalLayoutManager: LinearLayoutManager,
    private val plusLayoutManager: LinearLayoutManager,
    private val viewModel: BoxDetailsWithPlusOnAllTabViewModel
) :
    PagerAdapter() {
    /**
     * Starts at one, so only the normal list is shown until setPageCount raises it.
     */
    private var pageCount: Int = 1
    /**
     * Created by getScrollListener on first use and then reused, so each rebuilt page 0 list gets
     * the same listener instance.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private val normalAdapter: BoxDetailsPlusAdapter = BoxDetailsPlusAdapter()
    private val plusDelegate = PlusListDelegate(plusLayoutManager, viewModel)
    /**
     * Handed to the view model in init, before any page exists, so refine clicks from pages
     * inflated later already have a subscriber.
     */
    private val adapterSubject: Subject<Action> = io.reactivex.subjects.PublishSubject.create()

    init {
        viewModel.subscribeToPagerActions(adapterSubject)
    }

    private fun getScrollListener(): RecyclerView.OnScrollListener {

        return scrollListener ?: object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                Logger.logWarning(
                    "BoxDetailsWithPlusOnAllTabViewPager",
                    "getScrollListener(${normalLayoutManager.findFirstVisibleItemPosition()})"
                )
                // Enabled once the list has scrolled past its first item, or whenever no plus
                // banner is shown. For example, first visible position 0 with the banner shown
                // gives false, while position 3 gives true either way.
                viewModel.setCovidSymbolEnabled(normalLayoutManager.findFirstVisibleItemPosition() > 0 || !normalAdapter.showPlusBanner)
            }
        }.also {
            scrollListener = it
        }
    }

    /**
     * instantiateItem returns the inflated page view itself as the key object, so identity
     * comparison is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(container.context)

        val target = when (position) {
            0 ->
                layoutInflater.inflate(
                    LayoutResources.box_details_plus_normal_list_with_plus_on_all_tab,
                    container,
                    false
                ).also {
                    val list = it.findViewById<RecyclerView>(ResourceIds.box_details_with_plus_on_all_tab_recycler_view)
                    list.adapter = normalAdapter
                    list.layoutManager = normalLayoutManager
                    // Change animations are off so item updates rebind in place instead of
                    // cross-fading.
                    list.itemAnimator = (DefaultItemAnimator() as SimpleItemAnimator).apply {
                        supportsChangeAnimations = false
                    }
                    list.addOnScrollListener(getScrollListener())

                    val empty = it.findViewById<View>(ResourceIds.box_details_with_plus_on_all_tab_no_results)
                    val emptyButton = empty.findViewById<TextView>(ResourceIds.box_details_empty_button)
                    // Clicks are bound with a 2000 ms throttle window. A passing click emits
                    // RefineRequested to the view model, and an error is only logged.
                    emptyButton.bindThrottledClicks(
                        2_000L,
                        actionSuccess = {
                            adapterSubject.onNext(Action.RefineRequested)
                        },
                        actionError = {
                            Logger.logDebugWithThrowable(
                                "BoxDetailsWithPlusOnAllTabViewPager",
                                "Normal list refine search click", it
                            )
                        }
                    )
                    viewModel.subscribeToAllTabActions(normalAdapter.clickSubject)

                    container.addView(it)
                    it.tag = "NormalListViewPagerTag"
                }
            1 ->
                layoutInflater.inflate(
                    LayoutResources.box_details_plus_plus_list,
                    container,
                    false
                ).also {
                    val list = it.findViewById<RecyclerView>(ResourceIds.box_details_plus_plus_recycler_view)
                    list.adapter = plusDelegate.adapter
                    list.layoutManager = plusLayoutManager
                    list.itemAnimator = (DefaultItemAnimator() as SimpleItemAnimator).apply {
                        supportsChangeAnimations = false
                    }
                    // Unlike page 0, this list's listener comes from the delegate, which requests
                    // more items when scrolling stops at the bottom.
                    list.addOnScrollListener(plusDelegate.getScrollListener())

                    val empty = it.findViewById<View>(ResourceIds.box_details_refine_results)
                    val emptyButton = empty.findViewById<TextView>(ResourceIds.box_details_refine_results_empty_button)
                    // Emits the same action as page 0, so the view model cannot tell which page
                    // the refine request came from.
                    emptyButton.bindThrottledClicks(
                        2_000L,
                        actionSuccess = {
                            adapterSubject.onNext(Action.RefineRequested)
                        },
                        actionError = {
                            Logger.logDebugWithThrowable(
                                "BoxDetailsWithPlusOnAllTabViewPager",
                                "Plus list refine search click", it
                            )
                        }
                    )

                    container.addView(it)
                    // Plus-list item clicks reach a different view-model entry point from the
                    // normal list's clicks.
                    viewModel.subscribeToPlusTabActions(plusDelegate.adapter.clickSubject)
                    it.tag = "PlusListViewPagerTag"
                }
            else ->
                layoutInflater.inflate(
                    LayoutResources.box_details_plus_normal_list,
                    container,
                    false
                )
        }

        return target
    }

    /**
     * The cast holds because every key returned by instantiateItem is the inflated View.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return pageCount
    }

    fun setPageCount(pagesCount: Int) {
        pageCount = pagesCount
        // Makes the ViewPager re-read getCount, so raising the count to 2 makes the plus page
        // appear.
        notifyDataSetChanged()
    }

    fun updateNormalCounts(nbAll: Int?, nbFav: Boolean?) {
        normalAdapter.setOnFavoriteChanged(nbAll, nbFav)
    }

    fun setNormalVisible(visible: Boolean) {
        normalAdapter.updatePlusAllItem(visible)
    }

    /**
     * Page 0 is built from both the full and the plus collections, while setPlusItems feeds only
     * page 1.
     */
    fun setItems(allItems: List<ListItemInfo>, plusItems: List<ListItemInfo>) {
        normalAdapter.updateItems(allItems, plusItems)
    }

    fun setPlusItems(items: List<ListItemInfo>) {
        plusDelegate.adapter.updateItems(items)
    }

    companion object {
        /**
         * The only event type emitted on adapterSubject, sent by the empty-state buttons of both
         * pages.
         */
        sealed class Action {
            object RefineRequested : Action()
        }
    }
}
