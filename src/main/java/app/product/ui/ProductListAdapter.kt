/*
 * Lists products in a RecyclerView through ListAdapter. Each item is passed with the optional
 * locale to ProductViewHolder, and clicks go to the constructor's listener.
 */
package app.product.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import product.Product
import java.util.Locale

class ProductListAdapter(
    private val clickListener: (Product) -> Unit,
    private val locale: Locale?,
) : ListAdapter<Product, ProductViewHolder>(ProductDiffCallback) {
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val supplyIndicator = getItem(position)
        holder.bind(supplyIndicator, locale)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder.create(parent, clickListener)
    }

    /**
     * Thin wrapper over submitList; ListAdapter diffs off the main thread and then swaps in the
     * new list.
     */
    fun submitProducts(products: List<Product>) {
        submitList(products)
    }

    /**
     * Products are matched by id and redrawn only when the whole object differs by equals.
     */
    private companion object ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product) = oldItem == newItem
    }
}
