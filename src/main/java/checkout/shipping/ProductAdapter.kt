package checkout.shipping

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.shipping2.ShippingDTO
import checkout.shipping.ShippingConfigViewModel.UIModel
import checkout.shipping.viewholder.HeaderViewHolder
import checkout.shipping.viewholder.MethodViewHolder
import checkout.shipping.viewholder.OptionViewHolder
import product.Product
import java.util.Locale

class ProductAdapter(
    private val items: List<UIModel>,
    private val product: Product?,
    private val locale: Locale?,
    private val recyclerView: RecyclerView?,
    private val onChange: (ShippingDTO?, ShippingDTO?) -> Unit
) : ListAdapter<UIModel, RecyclerView.ViewHolder>(diffCallback) {

    init {
        submitList(items)
    }

    companion object {
        /**
         * Identity is plain equality, while content compares only the selection flag, so a
         * selection toggle counts as a change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<UIModel>() {
            override fun areItemsTheSame(oldItem: UIModel, newItem: UIModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: UIModel, newItem: UIModel): Boolean {
                return oldItem.isSelected == newItem.isSelected
            }
        }
    }

        private fun notifyDataSetChangedSafely() {
        // Notifying while RecyclerView computes layout throws, so the call is deferred to the next
        // message on its queue.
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
        private fun getVisibleItems(): List<UIModel> {
        // Any other model type is dropped from display.
        return items.filter { item ->
            when (item) {
                is UIModel.HeaderOption, is UIModel.Method -> true
                is UIModel.Option -> {
                    // Scans all items per option, so visibility costs grow quadratically with list
                    // size.
                    items.any { it is UIModel.Method && it.method == item.parentMethod && it.isSelected }
                }
                else -> false
            }
        }
    }

    // True when the position holds the last visible option of the selected method
    private fun isSelectedAt(position: Int): Boolean {
        val visibleItems = getVisibleItems()
        val method = visibleItems
            .find { it is UIModel.Method && it.isSelected } as? UIModel.Method
        // With no selected method, only options with a null parent method can match.
        val item = visibleItems.findLast {
            it is UIModel.Option && it.parentMethod == method?.method
        }
        return visibleItems[position] == item
    }

        private fun onMethodItemSelected(option: UIModel.Method) {
        items.forEach { item ->
            if (item is UIModel.Method && item.isSelected) {
                item.isSelected = false
                // This index is into the full item list, not the visible list the adapter reports
                // positions for.
                notifyItemChangedSafely(items.indexOf(item))
            }
        }

        // Picks the first option of the new method so selecting a method also selects a default
        // option.
        val firstDeliveryOption = items.find { it is UIModel.Option && it.parentMethod == option.method } as? UIModel.Option
        option.isSelected = true
        if (firstDeliveryOption == null) {
            // A method without options reports a null option to the listener.
            onChange(option.method, null)
            notifyDataSetChangedSafely()
        } else {
            onOptionItemSelected(firstDeliveryOption)
        }
    }

        private fun onOptionItemSelected(option: UIModel.Option) {
        items.forEach { item ->
            if (item is UIModel.Option && item.parentMethod == option.parentMethod) {
                item.isSelected = false
                // Clears every sibling before marking the chosen one, so at most one option per
                // method stays selected.
                notifyItemChangedSafely(items.indexOf(item))
            }
        }

        // The listener is called before the selection flag is set on the option.
        onChange(option.parentMethod, option.option)
        option.isSelected = true
        notifyDataSetChangedSafely()
    }

    override fun getItemCount() = getVisibleItems().size

    override fun getItemViewType(position: Int): Int {
        // These view type codes must match those handled in onCreateViewHolder.
        return when(getVisibleItems()[position]) {
            is UIModel.Method -> 111
            is UIModel.Option -> 222
            is UIModel.HeaderOption -> 333
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored, so partial updates rebind the whole holder.
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            111 -> MethodViewHolder.create(parent, ::onMethodItemSelected)
            333 -> HeaderViewHolder.create(parent)
            else -> OptionViewHolder.create(parent, ::onOptionItemSelected)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getVisibleItems()[position]
        // Header items are not bound with data.
        when {
            item is UIModel.Method -> (holder as? MethodViewHolder)
                ?.bind(item)
            item is UIModel.Option -> (holder as? OptionViewHolder)
                ?.bind(
                    item,
                    product,
                    isSelectedAt(position),
                    locale
                )
        }
    }
}
