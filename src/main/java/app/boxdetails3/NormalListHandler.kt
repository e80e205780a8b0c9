/*
 * Owns the normal list's item adapter and builds the two scroll listeners attached to its
 * RecyclerView. One passes the loaded item count to the view model when the endless-scroll base
 * calls onLoadMore. The other reports whether the list is scrolled past its first item.
 */
package app.boxdetails3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.boxdetails.BoxDetailsAdapter
import app.boxdetails2.BoxDetailsPlusViewModel
import app.vouchers.ui.EndlessScrollListener
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

class NormalListHandler(val layoutManager: LinearLayoutManager,
                        val viewModel: BoxDetailsPlusViewModel) {

    companion object

    val itemAdapter = BoxDetailsAdapter()

    /**
     * Holds the listener most recently returned by createPagingListener so that stopPaging can
     * reset it.
     */
    private var pagingListener: EndlessScrollListener? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    fun createPagingListener(): EndlessScrollListener {
        this.pagingListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.updateLastPosition(totalItemsCount)
            }
        }

        return pagingListener!!
    }

    fun getScrollListener2(): RecyclerView.OnScrollListener {
        return scrollListener ?: object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                Logger.logWarning("BoxDetailsPlusViewPagerNormalListHandler",
                    "getScrollListener(${layoutManager.findFirstVisibleItemPosition()})")
                // findFirstVisibleItemPosition returns -1 for an empty list and 0 at the top, and
                // both give false; any later first item, such as 3, gives true.
                viewModel.setLoadingState(layoutManager.findFirstVisibleItemPosition() > 0)
            }
        }
    }

    fun stopPaging() {
        pagingListener?.reset()
    }
}
