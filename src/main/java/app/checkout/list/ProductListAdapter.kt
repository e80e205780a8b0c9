package app.checkout.list

import freeshipping.banner.bindBanner
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.hub.binding.TextHeaderBinding
import app.products.list.ProductListViewModel.ListItem
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.show
import product.Product
import product.ui.ProductViewHolder
import shop.banner.FreeShippingBanner
import java.util.Locale

/**
 * A container for a list of product experiences
 *
 * @property locale The user's current selected locale
 * @property onItemClicked Function to call when a product is clicked
 */
class ProductListAdapter(
    private val locale: Locale?,
    private val onItemClicked: (Product) -> Unit
) : PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Position itemCount + 1 never occurs inside this adapter, so 333 is never returned here; 333
     * matches RetryFooterAdapter's view type.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        itemCount + 1 -> 333
        0 -> 111
        else -> 222
    }

    /**
     * Only product rows are bound; placeholders and other list items are left as they are.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> {
                val item = getItem(position)
                if (item is ListItem.ProductItem) {
                    holder.bind(item.product, locale)
                }
            }
        }
    }

    /**
     * Every view type gets a ProductViewHolder, whatever viewType says.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = ProductViewHolder.create(parent, onItemClicked)

    /**
     * A view holder for the list header text and the free shipping banner
     */
    class HeaderViewHolder(private val binding: TextHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(text: String, freeShippingBanner: FreeShippingBanner?) {
            binding.productCount.text = text
            // Hidden when there is no banner so a recycled view does not keep an old one.
            if (freeShippingBanner == null) {
                binding.banner.root.hide()
            } else {
                binding.banner.bindBanner(freeShippingBanner)
                binding.banner.root.show()

            }
        }
    }

    /**
     * A determinant of what a [HeaderViewHolder] update
     * should do
     */
    sealed class HeaderPayload {
        data class HeaderInfo(val label: String, val freeShippingBanner: FreeShippingBanner?) :
            HeaderPayload()

    }

    /**
     * A [LoadStateAdapter] for the header of a list of products. Displays the label of the list
     * and an optional free shipping banner.
     *
     * @property cachedLabel The label of the list
     */
    class HeaderAdapter(
        private var cachedLabel: String = "",
        private var freeShippingBanner: FreeShippingBanner? = null,
    ) : LoadStateAdapter<HeaderViewHolder>() {


        override fun onBindViewHolder(
            holder: HeaderViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // Only the last payload is applied; several queued updates collapse to the last,
            // which is the latest.
            if (payloads.isNotEmpty()) {
                val update: HeaderPayload = payloads.last() as HeaderPayload

                when (update) {
                    is HeaderPayload.HeaderInfo -> holder.bind(update.label, update.freeShippingBanner)
                }
            } else {
                onBindViewHolder(holder, position)
            }
        }

        override fun onBindViewHolder(holder: HeaderViewHolder, loadState: LoadState) {
            // Full binds use the cached values so they match the last setHeader call.
            holder.bind(cachedLabel, freeShippingBanner)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            loadState: LoadState
        ): HeaderViewHolder {
            val binding = TextHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return HeaderViewHolder(binding)
        }

        fun setHeader(label: String, newFreeBanner: FreeShippingBanner?) {
            cachedLabel = label
            freeShippingBanner = newFreeBanner
            // The header is the single item at position 0; the payload lets a partial rebind apply
            // label and banner.
            notifyItemChanged(0, HeaderPayload.HeaderInfo(label, freeShippingBanner))
        }

        /**
         * Always true, so the header shows in every load state.
         */
        override fun displayLoadStateAsItem(loadState: LoadState): Boolean = true

    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
            // Items are compared by equality, so a changed item counts as removed and inserted
            // rather than updated.
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
                oldItem == newItem
        }
    }
}
