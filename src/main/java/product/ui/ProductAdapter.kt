/*
 * Shows Product items in a RecyclerView, creating each row through ProductViewHolder.create with
 * the shared click listener and binding every row with the adapter's fixed locale. New lists go
 * through ListAdapter diffing, where rows match by id and rebind only when equals reports a
 * change.
 */
package product.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import product.Product
import java.util.Locale

class ProductAdapter(
    private val clickListener: (Product) -> Unit,
    private val locale: Locale?
) : ListAdapter<Product, ProductViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position), locale)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder.create(parent, clickListener)
    }


    /**
     * ListAdapter ignores a resubmitted list that is the same instance, so changes need a new
     * list.
     */
    fun submitProducts(products: List<Product>) {
        this.submitList(products)
    }

    private class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean =
            oldItem == newItem
    }

    companion object {
        private val DIFF_CALLBACK = ProductDiffCallback()
    }
}
