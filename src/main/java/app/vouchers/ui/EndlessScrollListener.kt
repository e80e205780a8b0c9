package app.vouchers.ui

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
  // Sets the starting page index
  private var startingPageIndex = 0

  // The total number of items in the dataset after the last load
  private var previousTotalItemCount = 0

  // True if we are still waiting for the last set of data to load.
  private var loading = true

  // The current offset index of data you have loaded
  private var currentPage = 0

  // Returns the largest of the given last visible positions
  fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
    var maxSize = 0
    for (i in lastVisibleItemPositions.indices) {
      if (i == 0) {
        maxSize = lastVisibleItemPositions[i]
      } else if (lastVisibleItemPositions[i] > maxSize) {
        maxSize = lastVisibleItemPositions[i]
      }
    }
    return maxSize
  }

  // Works out the scroll direction and the last visible item, then decides whether more data has to be loaded.
  override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
    val totalItemCount = layoutManager.itemCount

    val recyclerVlayoutManager = view.layoutManager
    // No movement counts as forward, so the first callback probes ahead.
    scrollDirection = if (dx > 0 && dy == 0 || (dx == 0 && dy > 0) || (dx == 0 && dy == 0)) {
      1 // Right| Down| Initial Values
    } else {
      -1 // Left | Up
    }

    // Checking last visible item in the different layout managers
    val lastVisibleItemPosition = when (recyclerVlayoutManager) {
      is StaggeredGridLayoutManager -> {
        val lastVisibleItemPositions =
            (recyclerVlayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
        // get maximum element within the list
        getLastVisibleItem(lastVisibleItemPositions)
      }
      is GridLayoutManager -> recyclerVlayoutManager.findLastVisibleItemPosition()
      is LinearLayoutManager -> recyclerVlayoutManager.findLastVisibleItemPosition()
      else -> 0
    }

    Log.d("ENDLESS SCROLL", "ENDLESS SCROLL - dx:$dx dy:$dy loading:$loading " +
        "lastPos:$lastVisibleItemPosition direction:$scrollDirection TotalItemCount:$totalItemCount")

    // The probe position is the last visible item plus five in the scroll direction, or minus five
    // when scrolling back.
    if (lastVisibleItemPosition + (visibleThreshold * scrollDirection) < totalItemCount
        && (lastVisibleItemPosition + (visibleThreshold * scrollDirection)) > -1) {
      Log.d("ENDLESS SCROLL", "ENDLESS SCROLL - type:${view.adapter?.getItemViewType(lastVisibleItemPosition + (visibleThreshold * scrollDirection))} ")
    }
    // A skeleton row at the probe position loads that page: the page moves by the direction, so
    // scrolling back lowers it.
    if (lastVisibleItemPosition + (visibleThreshold * scrollDirection) < totalItemCount
        && (lastVisibleItemPosition + (visibleThreshold * scrollDirection)) > -1
        && (view.adapter?.getItemViewType(lastVisibleItemPosition + (visibleThreshold * scrollDirection)) == RowLayout.ACTIVITY_SKELETON.ordinal)) {
      Log.d("ENDLESS SCROLL", "ENDLESS SCROLL - OnPageLoad ")

      currentPage+=scrollDirection
      onLoadMore(currentPage, totalItemCount, view)
      loading = true
    } else if (loading && totalItemCount > previousTotalItemCount) {
      Log.d("ENDLESS SCROLL", "ENDLESS SCROLL - loading($loading) && totalItemCount($totalItemCount) > previousTotalItemCount($previousTotalItemCount)")
      loading = false
      previousTotalItemCount = totalItemCount
    }

    Log.d("ENDLESS SCROLL", "ENDLESS SCROLL - else loading($loading) && totalItemCount($totalItemCount) > previousTotalItemCount($previousTotalItemCount)")
    // Near-end fallback: loads the next page once the last visible item is within five of the end
    // and the adapter holds more than five items.
    if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount && view.adapter?.itemCount ?: 0 > visibleThreshold) {
      currentPage++
      onLoadMore(currentPage, totalItemCount, view)
      loading = true
    }
  }

  // Resets the paging state
  fun reset() {
    // Restores the start state, with loading true until the item count grows again.
    currentPage = startingPageIndex
    previousTotalItemCount = 0
    loading = true
  }

  // Defines the process for actually loading more data based on page
  abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

  companion object {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private var visibleThreshold = 5

    // Kept in the companion object, so every listener instance shares the last scroll direction.
    private var scrollDirection = 1
  }
}
