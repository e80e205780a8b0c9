/*
 * Feeds a RecyclerView with category rows. Each submitted list is diffed against the previous one
 * through DiffCallback, and new holders come from CategoryViewHolder.create with the shared click
 * callback. Binding hands the item at a position to its holder.
 */
package app.categories

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.hub.page.HubPageRowCategory

class CategoryAdapter(
    private val clickListener: (category: HubPageRowCategory) -> Unit
) : ListAdapter<HubPageRowCategory, CategoryViewHolder>(DiffCallback) {

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        holder.bind(category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder.create(parentView = parent, clickListener = clickListener)
    }

    fun submitCategories(categories: List<HubPageRowCategory>) {
        submitList(categories)
    }

    /**
     * Rows with equal overlay titles count as the same item, so two categories that share a title
     * are matched as one row. Full equality then decides whether that row is rebound.
     */
    private companion object DiffCallback : DiffUtil.ItemCallback<HubPageRowCategory>() {
        override fun areItemsTheSame(oldItem: HubPageRowCategory, newItem: HubPageRowCategory): Boolean {
            return oldItem.overlayBox.title == newItem.overlayBox.title
        }

        override fun areContentsTheSame(oldItem: HubPageRowCategory, newItem: HubPageRowCategory): Boolean {
            return oldItem == newItem
        }
    }
}
