/*
 * Shows categories in a RecyclerView. Each row is built by CategoryViewHolder.create with the
 * shared click callback and bound from the current list. submitCategories passes a new list to
 * ListAdapter, which compares it with the old one before updating rows.
 */
package app.category.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.hub.page.HubPageCategory

class CategoryAdapter(private val clickListener: (HubPageCategory) -> Unit) :
    ListAdapter<HubPageCategory, CategoryViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder.create(parent, clickListener)
    }

    fun submitCategories(categories: List<HubPageCategory>) {
        submitList(categories)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<HubPageCategory>() {
            override fun areContentsTheSame(oldItem: HubPageCategory, newItem: HubPageCategory) = oldItem == newItem
            // Rows count as the same item when their labels match, so two categories sharing a
            // label are diffed as one item.
            override fun areItemsTheSame(oldItem: HubPageCategory, newItem: HubPageCategory) = oldItem.label == newItem.label
        }
    }
}
