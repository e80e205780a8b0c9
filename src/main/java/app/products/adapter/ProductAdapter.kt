/*
 * Shows a product list in a RecyclerView with a separator row between neighbouring products.
 * setItems swaps in a new list and forces a full rebind. getItemCount and getItemViewType lay rows
 * out so that products sit at even positions and separators at odd ones, and onBindViewHolder
 * halves an even position to find its product.
 */
package app.products.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvino.beneficiary.authentication.legacy.views.model.DisplayProduct
import app.bundle.success.BundleItemViewHolder as ProductViewHolder
import app.bundle.success.SeparatorViewHolder

class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced only through setItems, so the row layout always reflects the latest list.
     */
    private var items: List<DisplayProduct> = emptyList()

    companion object {
        // The integer codes are what getItemViewType returns and onCreateViewHolder matches on.
        private sealed class ViewType(val type: Int) {
            object ProductType: ViewType(0)
            object SeparatorType: ViewType(1)
        }
    }

    // Products at even positions, separators between them
    override fun getItemCount(): Int {
        // For example, 3 items give 3*2-1 = 5 rows (P S P S P), so there is no trailing separator.
        return if (items.isEmpty()) 0 else items.count() * 2 - 1
    }

    override fun getItemViewType(position: Int): Int {
        return if(position == 0) {
            ViewType.ProductType.type
        }else if(position % 2 == 0) {
            ViewType.ProductType.type
        }else {
            ViewType.SeparatorType.type
        }
    }

    fun setItems(newItems: List<DisplayProduct>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * Position 4 binds items[2]. Separator holders at odd positions are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(position == 0) {
            (holder as? ProductViewHolder)?.bind(items[position])
        }else if(position % 2 == 0) {
            (holder as? ProductViewHolder)?.bind(items[position/2])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            ViewType.ProductType.type -> {
                ProductViewHolder.create(parent)
            }
            ViewType.SeparatorType.type -> {
                SeparatorViewHolder.create(parent)
            }
            else -> super.createViewHolder(parent, viewType)
        }
    }
}
