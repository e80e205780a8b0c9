/*
 * Owns the plus list's item adapter and builds one scroll listener that asks the view model for
 * more items and keeps its loading state current.
 */
package app.boxdetails3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.boxdetails.BoxDetailsSimpleAdapter
import app.boxdetails2.BoxDetailsPlusViewModel

class PlusListHandler(val layoutManager: LinearLayoutManager,
                      val viewModel: BoxDetailsPlusViewModel) {

    val itemAdapter = BoxDetailsSimpleAdapter()

    private var scrollListener: RecyclerView.OnScrollListener? = null

    fun createScrollListener(): RecyclerView.OnScrollListener {
        return scrollListener ?: object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires once scrolling settles with nothing more below, for example a fling that
                // ends on the last item; a scroll that stops mid-list requests nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    viewModel.requestMorePlusActivities()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                viewModel.setLoadingState(layoutManager.findFirstVisibleItemPosition() > 0)
            }
        }
    }
}
