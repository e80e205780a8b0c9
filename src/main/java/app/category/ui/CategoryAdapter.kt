/*
 * Shows shop categories in a RecyclerView and creates one CategoryViewHolder per row, each sharing
 * the adapter's click callback. A new list goes through submitCategories to ListAdapter, which
 * diffs it against the current list on a background thread using the callback below.
 */
package app.category.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import shop.ShopCategory

class CategoryAdapter(private val clickListener: (ShopCategory) -> Unit) : ListAdapter<ShopCategory, CategoryViewHolder>(
    diffCallback) {
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
        return holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder.create(parent, clickListener)
    }

    fun submitCategories(categories: List<ShopCategory>) {
        submitList(categories)
    }

    private class CategoryDiffCallback : DiffUtil.ItemCallback<ShopCategory>() {
        /**
         * Categories are matched by label alone, so two categories with the same label count as
         * one item. Full equality then decides whether a matched row has to be bound again.
         */
        override fun areItemsTheSame(oldItem: ShopCategory, newItem: ShopCategory): Boolean {
            return oldItem.label == newItem.label
        }

        override fun areContentsTheSame(oldItem: ShopCategory, newItem: ShopCategory): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        private val diffCallback = CategoryDiffCallback()
    }
}
