/*
 * Merges two row lists into one RecyclerView list and maps each row class to an integer view type,
 * which picks the holder to create and bind. updateItems replaces the whole list and refreshes
 * everything, while setOnFavoriteChanged and updatePlusAllItem edit one row in place by position,
 * so their indexes must come from the list last passed to updateItems. Every holder gets the same
 * clickSubject, so clicks from any row reach one stream. The flag set by updatePlusAllItem is
 * stored and fed into every show-more row each time it is bound.
 */
package app.boxdetails

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.info.ActivityInfo
import app.info.EmptyInfo
import app.info.IndexedInfo
import app.info.ListItemInfo
import app.info.LoadingInfo
import app.info.PlaceholderInfo
import app.info.PlusActivityInfo
import app.info.ShowMoreActivitiesInfo
import app.info.SpacerInfo
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import app.util.ifAllNotNull
import app.vouchers.rows.ActivityViewHolder
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.BoxDetailsPlusIntroViewHolder
import app.vouchers.rows.ClickAction
import app.vouchers.rows.CovidViewHolder
import app.vouchers.rows.LoadingViewHolder
import app.vouchers.rows.PlaceholderViewHolder
import app.vouchers.rows.PlusActivityViewHolder
import app.vouchers.rows.PlusNoResultsViewHolder
import app.vouchers.rows.PromotionalBannerViewHolder
import app.vouchers.rows.ShowMoreButtonViewHolder as ShowMoreViewHolder
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.PlusFilter

class BoxDetailsPlusAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        /**
         * The same integers are read in getItemViewType and onCreateViewHolder, so a type's number
         * and its holder must stay paired in both places; for example LoadingInfo gives 2, which
         * creates a LoadingViewHolder.
         */
        sealed class ViewType(val viewType: Int) {
            object ProductType : ViewType(0)
            object SectionType : ViewType(1)
            object BannerType : ViewType(2)
            object FooterType : ViewType(3)
            object AllTabType : ViewType(4)
            object PlusTabType : ViewType(5)
            object AllTabFooterType : ViewType(6)
            object SummaryType : ViewType(7)
            object EmptyType : ViewType(8)
        }
    }

    // Subject for click events in holders
    val clickSubject: Subject<ClickAction> = PublishSubject.create()

    /**
     * Replaced by updateItems and changed by index in the two single-row updaters.
     */
    private var items: MutableList<ListItemInfo> = mutableListOf()
    /**
     * True only when the last allItems passed to updateItems held EmptyInfo; callers can read it
     * but only this class sets it.
     */
    var showPlusBanner = false
        private set

    /**
     * Starts true and holds the last value given to updatePlusAllItem.
     */
    private var plusEnabled: Boolean = true

    override fun getItemCount() = items.size

    /**
     * Branches run top to bottom, so a row matching several is-checks takes the first; an unlisted
     * class falls to the default type 0, creates an ActivityViewHolder, and is left unbound
     * because it is not an ActivityInfo.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is LoadingInfo -> ViewType.BannerType.viewType
            is PlusActivityInfo -> ViewType.SectionType.viewType
            is ActivityInfo -> ViewType.ProductType.viewType
            is IndexedInfo -> ViewType.FooterType.viewType
            is SpacerInfo -> ViewType.SummaryType.viewType
            is ShowMoreActivitiesInfo -> {
                // The when has no else, so it covers every PlusFilter value; each filter gets its
                // own view type so the holder is built with that filter fixed.
                when(item.requestTypes) {
                    PlusFilter.ALL -> ViewType.AllTabType.viewType
                    PlusFilter.PLUS -> ViewType.PlusTabType.viewType
                }
            }
            is PlaceholderInfo -> ViewType.AllTabFooterType.viewType
            is EmptyInfo -> ViewType.EmptyType.viewType

            else -> super.getItemViewType(position)
        }
    }

    /**
     * Each branch checks the row's class again before binding, so a row that does not match its
     * holder is left as it was instead of throwing.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when(holder) {
            is PlusActivityViewHolder -> {
                val activity = items[position]
                if (activity is PlusActivityInfo) {
                    holder.bind(activity)
                }
            }
            is ActivityViewHolder -> {
                val activity = items[position]
                if (activity is ActivityInfo) {
                    holder.bind(activity)
                }
            }
            is ShowMoreViewHolder -> {
                val activity = items[position]
                if (activity is ShowMoreActivitiesInfo) {
                    // The show-more row is rebuilt with the adapter's current plusEnabled, so the
                    // flag stored in the row itself is never shown and a new flag appears on the
                    // next rebind.
                    holder.bind(ShowMoreActivitiesInfo(plusEnabled, requestTypes = activity.requestTypes))
                }
            }
            is BoxDetailsPlusIntroViewHolder -> {
                holder.bindTitle()
            }
            is PlaceholderViewHolder -> {
                holder.bindEmpty()
            }
            is LoadingViewHolder -> {
                holder.bind()
            }
            is PlusNoResultsViewHolder -> {
                holder.bind()
            }
            is PromotionalBannerViewHolder -> {
                holder.bind()
            }
            is CovidViewHolder -> {
                holder.unbind()
            }
            else -> Unit
        }
    }

    /**
     * Every holder receives the shared clickSubject, so subscribers see clicks from all rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when {
            viewType == ViewType.ProductType.viewType ->
                ActivityViewHolder.create(parent, clickSubject)
            viewType == ViewType.SectionType.viewType ->
                PlusActivityViewHolder.create(parent, clickSubject)
            viewType == ViewType.BannerType.viewType ->
                LoadingViewHolder.create(parent, clickSubject)
            viewType == ViewType.FooterType.viewType ->
                BoxDetailsPlusIntroViewHolder.create(parent, clickSubject)
            viewType == ViewType.AllTabType.viewType ->
                ShowMoreViewHolder.create(parent, clickSubject, PlusFilter.ALL)
            viewType == ViewType.PlusTabType.viewType ->
                ShowMoreViewHolder.create(parent, clickSubject, PlusFilter.PLUS)
            viewType == ViewType.AllTabFooterType.viewType ->
                PlusNoResultsViewHolder.create(parent, clickSubject, PlusFilter.ALL)
            viewType == ViewType.SummaryType.viewType ->
                PromotionalBannerViewHolder.create(parent, clickSubject)
            viewType == ViewType.EmptyType.viewType ->
                CovidViewHolder.create(parent, clickSubject)
            else -> super.createViewHolder(parent, viewType)
        }
    }

    /**
     * Both lists are copied with toList, so the caller changing them later leaves the shown rows
     * alone. All items come first and Plus items after, and the whole list is redrawn with no
     * diff.
     */
    fun updateItems(
        allItems: List<ListItemInfo>,
        plusItems: List<ListItemInfo>,
    ) {
        // Save a copy of all items and of Plus items
        val withoutPlusListCopy = allItems.toList()
        val plusActivitiesCopy = plusItems.toList()

        // Final list to display
        val finalList = mutableListOf<ListItemInfo>()

        // Checked only on allItems, so an EmptyInfo among the Plus items does not set the banner
        // flag.
        showPlusBanner = allItems.contains(EmptyInfo)

        // Add all items
        finalList.addAll(withoutPlusListCopy)
        // Add Plus items
        finalList.addAll(plusActivitiesCopy)

        // Update original items with final list to be displayed
        items = finalList
        // A full refresh is needed because the new list can differ in length and order;
        // RecyclerView then reads the count again and rebinds every row.
        notifyDataSetChanged()

        Logger.logWarning("BoxDetailsWithPlusOnAllTabAdapter", "Update $items")
    }

    fun setOnFavoriteChanged(index: Int?, isFav: Boolean?) {
        // The index must point at an ActivityInfo in the current list; any other row class makes
        // the cast throw, as does an index outside the list.
        ifAllNotNull(index, isFav) { i, fav ->
            val info = items[i] as ActivityInfo
            // Copies every field from the old row except the favourite flag, which takes the new
            // value.
            val newInfo = ActivityInfo(
                info.activityIndex,
                info.activityData,
                info.showBadge,
                fav,
                info.isFaded,
                info.isGone,
                info.enableFavourites,
                info.isEnabled
            )
            items[i] = newInfo
            // Only this position is redrawn, so the rest of the list keeps its scroll and state.
            notifyItemChanged(i)
        }
    }

    /**
     * Always stores the flag. It rewrites the first show-more row as an ALL row only when there
     * are at least two show-more rows, or exactly one and no PlusActivityInfo. For example, with
     * one show-more row at index 3 and no Plus rows, index 3 becomes
     * ShowMoreActivitiesInfo(hasGirls, ALL) and is rebound. With one show-more row and any Plus
     * row, nothing is rewritten and the flag shows at the next bind.
     */
    fun updatePlusAllItem(hasGirls: Boolean) {
        plusEnabled = hasGirls
        val showMoreList = items.filterIsInstance<ShowMoreActivitiesInfo>()
        if (showMoreList.size > 1 ||
            (showMoreList.size == 1 && !items.any { it is PlusActivityInfo })) {
            val index = items.indexOfFirst { it is ShowMoreActivitiesInfo }
            if (index != -1) {
                items[index] = ShowMoreActivitiesInfo(hasGirls, PlusFilter.ALL)
                notifyItemChanged(index)
            }
        }
    }
}
