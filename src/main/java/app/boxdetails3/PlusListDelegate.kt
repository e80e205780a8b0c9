/*
 * Holds the adapter for the plus list and supplies a scroll listener that asks the view model to
 * load more plus items once the list comes to rest at its end.
 */
package app.boxdetails3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.boxdetails.BoxDetailsSimpleAdapter
import app.boxdetails2.BoxDetailsWithPlusOnAllTabViewModel

class PlusListDelegate(plusLayoutManager: LinearLayoutManager, val viewModel: BoxDetailsWithPlusOnAllTabViewModel) {
    val adapter = BoxDetailsSimpleAdapter()

    private var scrollListener: RecyclerView.OnScrollListener? = null

    fun getScrollListener(): RecyclerView.OnScrollListener {
        return scrollListener ?: object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Scrolling stopped at the bottom of the list
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    // Reacting only when scrolling settles means the load is not requested on
                    // every scroll frame while the list is still moving.
                    viewModel.loadMorePlusActivities()
                }
            }
        }
    }

}
