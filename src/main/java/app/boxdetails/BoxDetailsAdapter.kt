/*
 * Shows box detail rows in a RecyclerView, choosing a row layout from the concrete ListItemInfo
 * type of each item and passing the shared clickSubject to every holder it creates, so row clicks
 * reach one stream. updateItems swaps the backing list and either diffs it against the old one or
 * reloads everything. A selection flag gates the favourite heart on activity rows.
 * setSelectionEnabled sends a payload to every row, and the payload overload of onBindViewHolder
 * applies it to activity rows without a full rebind.
 */
package app.boxdetails

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.PlusFilter
import io.reactivex.subjects.PublishSubject as EventStream
import app.info.ActivityInfo
import app.info.EmptyInfo
import app.info.ListItemInfo
import app.info.LoadingInfo
import app.info.PlaceholderInfo
import app.info.SortInfo
import app.info.SpacerInfo
import app.vouchers.rows.ActivityViewHolder
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ClickAction
import app.vouchers.rows.CovidViewHolder
import app.vouchers.rows.LoadingViewHolder
import app.vouchers.rows.PlusNoResultsViewHolder
import app.vouchers.rows.PromotionalBannerViewHolder
import app.vouchers.rows.SortViewHolder
import app.util.ifAllNotNull

open class BoxDetailsAdapter : RecyclerView.Adapter<BaseViewHolder>() {

  /**
   * Read during every full activity bind, so it must be set before rows are notified.
   */
  private var selectionEnabled: Boolean = false

  companion object {
    /**
     * The ordinals of this enum are the view type ints, so getItemViewType and onCreateViewHolder
     * must both use it; reordering the entries changes the ints but keeps the two methods in step.
     */
    private enum class ViewType { ACTIVITY, SORT, LOADING, PROMOTIONAL, NO_RESULTS, COVID }
  }

  /**
   * Created once and handed to each view holder, so subscribers see clicks from all rows of this
   * adapter.
   */
  val clickSubject: EventStream<ClickAction> = EventStream.create()

  private var listData: MutableList<ListItemInfo> = mutableListOf()

  override fun getItemCount() = listData.size

  /**
   * Any other item type falls back to the adapter default of 0, which equals ACTIVITY's ordinal;
   * the type check in onBindViewHolder then leaves such a row unbound.
   */
  override fun getItemViewType(position: Int): Int = when (val item = listData[position]) {
    is ActivityInfo -> ViewType.ACTIVITY.ordinal
    is SortInfo -> ViewType.SORT.ordinal
    is LoadingInfo -> ViewType.LOADING.ordinal
    is SpacerInfo -> ViewType.PROMOTIONAL.ordinal
    is PlaceholderInfo -> ViewType.NO_RESULTS.ordinal
    is EmptyInfo -> ViewType.COVID.ordinal
    else -> super.getItemViewType(position)
  }

  @Suppress("UNCHECKED_CAST")
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
    ViewType.ACTIVITY.ordinal -> ActivityViewHolder.create(parent, clickSubject)
    ViewType.SORT.ordinal -> SortViewHolder.create(parent, clickSubject)
    ViewType.LOADING.ordinal -> LoadingViewHolder.create(parent, clickSubject)
    ViewType.PROMOTIONAL.ordinal -> PromotionalBannerViewHolder.create(parent, clickSubject)
    ViewType.NO_RESULTS.ordinal -> PlusNoResultsViewHolder.create(parent, clickSubject, PlusFilter.ALL)
    ViewType.COVID.ordinal -> CovidViewHolder.create(parent, clickSubject)
    else -> super.createViewHolder(parent, viewType) as BaseViewHolder
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    when (holder) {
      is ActivityViewHolder -> {
        if (listData[position] is ActivityInfo) {
          with(listData[position] as ActivityInfo) {
            // The shared ActivityInfo is changed only for the bind and restored afterwards.
            val originalEnableFavourites = enableFavourites
            // Example: an item that allows favourites is bound with them off while selection is
            // disabled, and with them on once it is enabled; an item that disallows them stays off
            // either way.
            enableFavourites = originalEnableFavourites && selectionEnabled
            holder.bind(this)
            enableFavourites = originalEnableFavourites
          }
        }
      }
      is SortViewHolder -> if (listData[position] is SortInfo) {
        with(listData[position] as SortInfo) {
          holder.bind(this)
        }
      }
      is LoadingViewHolder -> holder.bind()
      is PromotionalBannerViewHolder -> holder.bind()
      is PlusNoResultsViewHolder -> holder.bind()
      is CovidViewHolder -> holder.unbind()
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
    // The full bind runs only when there is no favourite visibility payload to apply.
    // Only the last FavVisibilityPayload counts when several are merged into one bind.
    val p = payloads.findLast { it is PayloadFavVisibility } as? PayloadFavVisibility
    if (p == null) {
      // The default three-argument bind forwards to the full bind above.
      super.onBindViewHolder(holder, position, payloads)
      return
    }
    // Non-activity rows get a full bind even when the payload is present.
    when (holder) {
      is ActivityViewHolder -> holder.setHeartVisible(p.isVisible)
      else -> super.onBindViewHolder(holder, position, payloads)
    }
  }

  /**
   * Takes the complete new list; the old list reference is kept so the diff can compare both.
   */
  fun updateItems(newItems: List<ListItemInfo>) {
    val oldData = listData
    // The new list is stored before dispatching, so binds triggered by the notifications read the
    // new items.
    listData = newItems.toMutableList()
    // Large lists skip diffing and are reloaded completely
    if (oldData.size < 1000 && newItems.size < 1000) {
      val diffCallback = BoxDetailsDiffCallback(oldData, listData)
      // Passing true lets DiffUtil report moved items as moves instead of as removals plus
      // inserts.
      val diffResult = DiffUtil.calculateDiff(diffCallback, true)
      diffResult.dispatchUpdatesTo(this)
    } else {
      // Reached when either list has 1000 or more items, for example 999 old and 1200 new items.
      notifyDataSetChanged()
    }
    // Logs the whole new list on every update.
    Logger.logWarning("BoxDetailsAdapter", "Update $listData")
  }

  fun setSelectionEnabled(enabled: Boolean) {
    selectionEnabled = enabled
    // Covers every row; activity rows only toggle their heart through the payload bind, while
    // other rows get a full bind.
    notifyItemRangeChanged(0, listData.size, PayloadFavVisibility(enabled))
  }

  fun updateItemSelection(position: Int?, visible: Boolean?) {
    ifAllNotNull(position, visible) { pos, vis ->
      // the row's favourite state is the selection; ActivityInfo has no copy, so it is built anew
      listData[pos] = (listData[pos] as ActivityInfo).let {
        ActivityInfo(it.activityIndex, it.activityData, it.showBadge, vis, it.isFaded, it.isGone, it.enableFavourites, it.isEnabled)
      }
      // Sent without a payload, so the row gets a full bind, which reapplies the selection flag to
      // enableFavourites.
      notifyItemChanged(pos)
    }
  }
}
