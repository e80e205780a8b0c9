/*
 * Renders a product's shipping choices as a RecyclerView list of headers, methods and the
 * sub-options of whichever method is selected. The item list passed in holds mutable isSelected
 * flags, and every count, view type and bind recomputes the visible subset from it. Taps reach
 * onMethodItemSelected or onOptionItemSelected through the view holders. These flip the flags,
 * report the chosen method and option through onChange, and then notify, deferring the
 * notification while the RecyclerView is computing layout.
 */
package checkout.shipping

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.shipping2.ShippingDTO
import checkout.shipping.ShippingConfigViewModel.ShippingItem
import app.delivery.ui.BindingViewHolder
import app.delivery.ui.ShippingMethodViewHolder
import app.delivery.ui.DeliveryOptionViewHolder
import product.Product
import java.util.Locale

class ProductAdapter(
    private val items: List<ShippingItem>,
    private val product: Product?,
    private val locale: Locale?,
    private val recyclerView: RecyclerView?,
    private val onChange: (ShippingDTO, ShippingDTO?) -> Unit
) : ListAdapter<ShippingItem, RecyclerView.ViewHolder>(diffCallback) {

    init {
        // Submitted once at construction; after that the adapter reads items directly rather than
        // the list held by ListAdapter.
        submitList(items)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ShippingItem>() {
            override fun areItemsTheSame(oldItem: ShippingItem, newItem: ShippingItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ShippingItem, newItem: ShippingItem): Boolean {
                // Only a change in isSelected marks an item's contents as changed.
                return oldItem.isSelected == newItem.isSelected
            }
        }
    }

        private fun notifyDataSetChangedSafely() {
        // RecyclerView throws if it is notified while computing layout, so the call is posted to
        // run after the current pass.
        if (recyclerView?.isComputingLayout == true) {
            recyclerView.post {
                notifyDataSetChanged()
            }
        } else {
            notifyDataSetChanged()
        }
    }

        private fun notifyItemChangedSafely(position: Int) {
        if (recyclerView?.isComputingLayout == true) {
            recyclerView.post {
                notifyItemChanged(position)
            }
        } else {
            notifyItemChanged(position)
        }
    }

        // Options are only shown under their selected method
        private fun getVisibleItems(): List<ShippingItem> {
        return items.filter { item ->
            when (item) {
                is ShippingItem.HeaderOption, is ShippingItem.MethodOption -> true
                is ShippingItem.SubOption -> {
                    // A sub-option is visible only when some method option with the same method is
                    // selected; e.g. with method A selected, A's sub-options show and B's are
                    // dropped.
                    items.any { it is ShippingItem.MethodOption && it.method == item.parentMethod && it.isSelected }
                }
                else -> false
            }
        }
    }

    // True when the position holds the last visible option of the selected method
    private fun isSelectedAt(position: Int): Boolean {
        val visibleItems = getVisibleItems()
        val method = visibleItems
            .find { it is ShippingItem.MethodOption && it.isSelected } as? ShippingItem.MethodOption
        // This is the last sub-option of the selected method; e.g. visible [header, A selected,
        // a1, a2, B] makes only position 3 (a2) return true.
        val item = visibleItems.findLast {
            it is ShippingItem.SubOption && it.parentMethod == method?.method
        }
        return visibleItems[position] == item
    }

        private fun onMethodItemSelected(option: ShippingItem.MethodOption) {
        // Clears any previously selected method first, so only the tapped method stays selected.
        items.forEach { item ->
            if (item is ShippingItem.MethodOption && item.isSelected) {
                item.isSelected = false
                notifyItemChangedSafely(items.indexOf(item))
            }
        }

        // Picking a method also picks its first sub-option; when it has none, onChange gets a null
        // option and the whole list is refreshed so the visible rows follow the new selection.
        val firstDeliveryOption = items.find { it is ShippingItem.SubOption && it.parentMethod == option.method } as? ShippingItem.SubOption
        option.isSelected = true
        if (firstDeliveryOption == null) {
            onChange(option.method, null)
            notifyDataSetChangedSafely()
        } else {
            onOptionItemSelected(firstDeliveryOption)
        }
    }

        private fun onOptionItemSelected(option: ShippingItem.SubOption) {
        // Deselects every sibling sub-option under the same method and leaves other methods'
        // sub-options untouched.
        items.forEach { item ->
            if (item is ShippingItem.SubOption && item.parentMethod == option.parentMethod) {
                item.isSelected = false
                notifyItemChangedSafely(items.indexOf(item))
            }
        }

        onChange(option.parentMethod, option.option)
        option.isSelected = true
        // A full refresh is needed because visibility and isSelectedAt depend on the whole list,
        // not just the tapped row.
        notifyDataSetChangedSafely()
    }

    override fun getItemCount() = getVisibleItems().size

    /**
     * These codes must match the cases in onCreateViewHolder, where 222 falls to the
     * delivery-option branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getVisibleItems()[position]) {
            is ShippingItem.MethodOption -> 111
            is ShippingItem.SubOption -> 222
            is ShippingItem.HeaderOption -> 333
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored, so every partial update rebinds the row fully.
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            111 -> ShippingMethodViewHolder.create(parent, ::onMethodItemSelected)
            333 -> BindingViewHolder.create(parent)
            else -> DeliveryOptionViewHolder.create(parent, ::onOptionItemSelected)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getVisibleItems()[position]
        when {
            // Header items get no bind call here, and the safe casts skip a holder of the wrong
            // type.
            item is ShippingItem.MethodOption -> (holder as? ShippingMethodViewHolder)
                ?.bind(item)
            item is ShippingItem.SubOption -> (holder as? DeliveryOptionViewHolder)
                ?.bind(
                    item,
                    product,
                    isSelectedAt(position),
                    locale
                )
        }
    }
}
