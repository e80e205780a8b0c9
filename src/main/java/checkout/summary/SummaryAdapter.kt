/*
 * Renders checkout summary rows in a RecyclerView by mapping each SummaryItem subtype to a view
 * type, and each view type to a view holder. Promo code handling is the part that changes at
 * runtime. A Spacer row is the code entry field, and applyPromoCodeResult swaps it for a validated
 * PromoCodeInfo row and a new TotalPrice. The applied row's callback runs refreshSummaryItems,
 * which turns that row back into a Spacer. Small redraws go through PromoPayload values handled by
 * the payload overload of onBindViewHolder. The entry row's typed text and applied flag are kept
 * on the adapter, not in its holder, and callers supply the input, removal and price listeners.
 */
package checkout.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.IncludeExperiencesBinding
import app.binding.OrderInfoBinding
import app.binding.PriceItemBinding
import app.binding.PromoCodeBinding
import app.binding.PromoCodeInfoBinding
import app.binding.RecipeHeaderCardBinding
import app.binding.RecipeHeaderLabelBinding
import app.binding.RecipeTermsConditionsBinding
import app.binding.SuccessHeaderBinding
import app.binding.SummaryRecipeBinding
import app.binding.TotalPriceBinding
import app.checkout.viewholders.AddressViewHolder
import app.checkout.viewholders.BillingDetailsViewHolder
import app.checkout.viewholders.BlankViewHolder
import app.checkout.viewholders.ConfirmationViewHolder
import app.checkout.viewholders.ExperiencesViewHolder
import app.checkout.viewholders.OrderDetailsViewHolder
import app.checkout.viewholders.PriceItemViewHolder
import app.checkout.viewholders.PromoCodeViewHolder
import app.checkout.viewholders.PromoCodeViewHolder2
import app.checkout.viewholders.RecipeHeaderViewHolder
import app.checkout.viewholders.TitleViewHolder
import app.checkout.viewholders.TotalPriceViewHolder
import checkout.summary2.SummaryItems.SummaryItem
import checkout.summary2.toPromoCodeValidated
import checkout.summary2.toTotalPriceState
import com.norvino.beneficiary.domain.model.Price
import shop.checkout.PromoCodeInfo
import java.util.Locale

/**
 * Open, so it can be subclassed; locale is handed to the promo, total and price row holders.
 */
open class SummaryAdapter(private val locale: Locale) :
    ListAdapter<SummaryItem, RecyclerView.ViewHolder>(diffCallback) {


    /**
     * Called with the entered code by the entry row's apply action; the entry row is wired up only
     * once this is set.
     */
    private var promoCodeInputListener: ((String) -> Unit)? = null
    /**
     * Invoked by refreshSummaryItems after the applied promo row has been replaced by the entry
     * Spacer.
     */
    private var promoRemovedListener: (() -> Unit)? = null


    // Supplies the current price when the promo code is removed
    private var priceListener: (() -> Price)? = null


    /**
     * Entry-row state is held here rather than in the holder so it outlives holder recreation. It
     * is written by the PromoCodeViewHolder2 callbacks and replayed through showInput on every
     * full bind.
     */
    private var promoApplied = false
    private var promoCodeText: String? = null
    fun setPromoCodeInputListener(listener: (String) -> Unit) {
        promoCodeInputListener = listener
    }

    fun setPromoRemovedListener(listener: () -> Unit) {
        promoRemovedListener = listener
    }

    /**
     * Undoes an applied promo in a copy of the list. Example: with PromoCodeInfo at 8 and
     * TotalPrice at 9, slot 8 becomes Spacer, promoRemovedListener fires, and slot 9 is rebuilt
     * from the Price that priceListener returns. If no price listener is set, the old total stays.
     * With no PromoCodeInfo present, only the total step runs.
     */
    private fun refreshSummaryItems() {
        val newList = currentList.toMutableList()

        // 1. Replace PromoCodeInfo by a Spacer
        val promoIndex = currentList.indexOfFirst { it is SummaryItem.PromoCodeInfo }
        if (promoIndex != -1) {
            newList[promoIndex] = SummaryItem.Spacer
            // Notify the remove event
            promoRemovedListener?.invoke()
            notifyItemChanged(promoIndex)
        }


        // Queried after promoRemovedListener has run, so any price change made by that listener is
        // picked up.
        val newPrice = priceListener?.invoke()
        // 2. Replace TotalPrice with one built from the current price
        newPrice?.let {
            val totalIndex = currentList.indexOfFirst { it is SummaryItem.TotalPrice }
            if (totalIndex != -1) {
                val updatedTotal =toTotalPriceState(it)

                // Replace TotalPrice by updated one
                newList[totalIndex] = updatedTotal
            }
            notifyItemChanged(totalIndex)
        }


        // The edited copy is diffed against the old list; because the diff callback compares by
        // equality, each replaced row appears as a removal plus an insertion.
        submitList(newList)

    }

    // Define payload type for partial updates
    sealed class PromoPayload {
        /**
         * Payloads passed to notifyItemChanged so an existing holder is updated in place instead
         * of getting a full bind.
         */
        data class ValidPromoCode(val info: PromoCodeInfo) : PromoPayload()
        data class UpdatedTotalPrice(val price: Price) : PromoPayload()
        /**
         * errorRes is optional; null is passed straight to showError.
         */
        data class InvalidPromoCode(val errorRes: Int?) : PromoPayload()
    }

    // Bind with payloads for partial updates
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload counts. Anything that is not a PromoPayload, including an empty
        // payload list, falls back to the full bind. A payload that reaches the wrong holder type
        // is dropped by the safe casts.
        val payload = payloads.firstOrNull() as? PromoPayload
        if (payload != null) {
            when (payload) {
                is PromoPayload.InvalidPromoCode -> {
                    (holder as? PromoCodeViewHolder2)?.showError(payload.errorRes)
                }

                is PromoPayload.ValidPromoCode -> {
                    (holder as? PromoCodeViewHolder2)?.showDiscount(
                        payload.info.totalDiscount,
                        locale
                    )
                }

                is PromoPayload.UpdatedTotalPrice -> {
                    (holder as? TotalPriceViewHolder)?.showTotal(payload.price)
                }
            }
        } else {
            // No payload, do a full bind
            onBindViewHolder(holder, position)
        }
    }

    companion object {

        /**
         * View type ids must all be distinct, since getItemViewType and onCreateViewHolder both
         * switch on them; the internal ones are also visible to other code in the module.
         */
        internal const val TYPE_HEADER_OVERALL = 777
        private const val TYPE_ORDER_SUMMARY = 1333
        private const val TYPE_HEADER_SECTION = 888
        private const val TYPE_PRODUCT_INCLUDED = 999
        internal const val TYPE_SHIPPING_INFO = 111
        internal const val TYPE_BILLING_INFO = 222
        private const val TYPE_ORDER_INFO = 333
        private const val TYPE_PROMO_CODE_APPLIED = 555
        private const val TYPE_PROMO_CODE_NOT_APPLIED = 1222
        private const val TYPE_TOTAL = 666
        private const val TYPE_DEFAULT = 444
        private const val TYPE_DIVIDER = 1111


        /**
         * Items match only when fully equal, so areContentsTheSame is only reached for equal
         * items, and any edited row is redrawn as a new row rather than changed in place.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SummaryItem>() {
            override fun areItemsTheSame(oldItem: SummaryItem, newItem: SummaryItem) = oldItem == newItem

            override fun areContentsTheSame(oldItem: SummaryItem, newItem: SummaryItem) = oldItem == newItem
        }
    }

    /**
     * Spacer is the promo entry row, not empty space; Subtotal and RecipeItem share the generic
     * price row type.
     */
    override fun getItemViewType(position: Int) = when (currentList[position]) {
        is SummaryItem.SuccessHeader -> TYPE_ORDER_SUMMARY
        is SummaryItem.HeaderLabel -> TYPE_HEADER_SECTION
        is SummaryItem.IncludedExperiences -> TYPE_PRODUCT_INCLUDED
        is SummaryItem.ShippingDetails -> TYPE_SHIPPING_INFO
        is SummaryItem.BillingDetails -> TYPE_BILLING_INFO
        is SummaryItem.OrderInfo -> TYPE_ORDER_INFO
        is SummaryItem.PromoCodeInfo -> TYPE_PROMO_CODE_APPLIED
        is SummaryItem.Spacer -> TYPE_PROMO_CODE_NOT_APPLIED
        is SummaryItem.TotalPrice -> TYPE_TOTAL
        is SummaryItem.HeaderCard -> TYPE_HEADER_OVERALL
        is SummaryItem.Subtotal,
        is SummaryItem.RecipeItem -> TYPE_DEFAULT

        SummaryItem.Divider -> TYPE_DIVIDER
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER_OVERALL -> RecipeHeaderViewHolder(RecipeHeaderCardBinding.inflate(inflater, parent, false))
            TYPE_HEADER_SECTION -> TitleViewHolder(RecipeHeaderLabelBinding.inflate(inflater, parent, false))
            TYPE_PRODUCT_INCLUDED -> ExperiencesViewHolder(IncludeExperiencesBinding.inflate(inflater, parent, false))
            TYPE_SHIPPING_INFO -> AddressViewHolder(SummaryRecipeBinding.inflate(inflater, parent, false))
            TYPE_BILLING_INFO -> BillingDetailsViewHolder(SummaryRecipeBinding.inflate(inflater, parent, false))
            TYPE_ORDER_INFO -> OrderDetailsViewHolder(OrderInfoBinding.inflate(inflater, parent, false))
            // The holder's callback runs refreshSummaryItems, which turns this row back into the
            // entry Spacer.
            TYPE_PROMO_CODE_APPLIED -> PromoCodeViewHolder(
                PromoCodeInfoBinding.inflate(inflater, parent, false)
            ) { refreshSummaryItems() }

            // The holder reports its applied flag and typed text back into adapter fields, which
            // the full bind replays.
            TYPE_PROMO_CODE_NOT_APPLIED -> PromoCodeViewHolder2(
                PromoCodeBinding.inflate(inflater, parent, false)
            ) { applied -> promoApplied = applied }.also { holder ->
                holder.promoCodeListener = { text -> promoCodeText = text }
            }

            TYPE_TOTAL -> TotalPriceViewHolder(TotalPriceBinding.inflate(inflater, parent, false), locale)
            TYPE_ORDER_SUMMARY -> ConfirmationViewHolder(SuccessHeaderBinding.inflate(inflater, parent, false))
            TYPE_DEFAULT -> PriceItemViewHolder(PriceItemBinding.inflate(inflater, parent, false))
            // Divider rows use BlankViewHolder, which the full bind leaves unbound.
            TYPE_DIVIDER -> BlankViewHolder(RecipeTermsConditionsBinding.inflate(inflater, parent, false))
            else -> PriceItemViewHolder(PriceItemBinding.inflate(inflater, parent, false))
        }
    }

    fun setPriceListener(listener: () -> Price) {
        priceListener = listener
    }

     /**
      * Shows an error on the entry row through a payload only, leaving the list unchanged. Nothing
      * happens when no Spacer is present, for example while a promo is applied.
      */
     fun applyInvalidPromoCodeError(errorRes: Int? = null) {
        // Find Spacer position
        val spacerIndex = currentList.indexOfFirst { it is SummaryItem.Spacer }
        if (spacerIndex == -1) return

        // Just update promo item with error so adapter shows "invalid" message
        notifyItemChanged(spacerIndex, PromoPayload.InvalidPromoCode(errorRes))
    }

    /**
     * Applies a validated promo. The first Spacer or PromoCodeInfo becomes a validated
     * PromoCodeInfo, so applying again overwrites the earlier one. TotalPrice is rebuilt from
     * newTotalPrice. Any row that is missing is skipped.
     */
    fun applyPromoCodeResult(promoCodeInfo: PromoCodeInfo, newTotalPrice: Price, ) {
        val newList = currentList.toMutableList()
        // Find Spacer in the list and replace it
        val spacerIndex = newList.indexOfFirst { it is SummaryItem.Spacer || it is SummaryItem.PromoCodeInfo }
        // Find TotalPrice item to update it fully in dataset
        val totalPriceIndex = newList.indexOfFirst { it is SummaryItem.TotalPrice }
        if (spacerIndex != -1) {
            val updatedItem = toPromoCodeValidated(promoCodeInfo, true)
            newList[spacerIndex] = updatedItem
        }
        if (totalPriceIndex != -1) {

            newList[totalPriceIndex] = toTotalPriceState(newTotalPrice)
        }
        // The full list is submitted first; the payload notifications then ask the current holders
        // to refresh just the discount and the total.
        submitList(newList)
        // Partial item updates
        if (spacerIndex != -1) {
            notifyItemChanged(spacerIndex, PromoPayload.ValidPromoCode(promoCodeInfo))
        }
        if (totalPriceIndex != -1) {
            notifyItemChanged(totalPriceIndex, PromoPayload.UpdatedTotalPrice(newTotalPrice))
        }
    }


    /**
     * Each holder casts the item at its position to the type that getItemViewType paired with it,
     * so the two mappings must stay in step or the cast fails.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]

        when (holder) {
            is BillingDetailsViewHolder -> holder.bind(item as SummaryItem.BillingDetails)
            is OrderDetailsViewHolder -> holder.bind(item as SummaryItem.OrderInfo)
            is PromoCodeViewHolder -> holder.bind((item as SummaryItem.PromoCodeInfo),locale) // PromoCodeInfo
            is AddressViewHolder -> holder.bind(item as SummaryItem.ShippingDetails)
            is TotalPriceViewHolder -> holder.bind(item as SummaryItem.TotalPrice) // Bind TotalPrice to the ViewHolder
            is PriceItemViewHolder -> holder.bind(item,locale) // PriceItemViewHolder handles the individual price rows
            is RecipeHeaderViewHolder -> holder.bind(item as SummaryItem.HeaderCard) // Header card
            is TitleViewHolder -> holder.bind(item as SummaryItem.HeaderLabel) // Header section
            is ExperiencesViewHolder -> holder.bind(item as SummaryItem.IncludedExperiences) // Product included section
            is PromoCodeViewHolder2 -> {
                // The entry row is restored and wired only when an input listener exists;
                // otherwise it keeps whatever it last showed.
                promoCodeInputListener?.let {  holder.apply {
                    // Restore state when rebinding RecyclerView
                    showInput(promoApplied, promoCodeText)
                    setApplyListener(it)
                } }
            }

            is ConfirmationViewHolder -> holder.bind(item as SummaryItem.SuccessHeader) // Order summary (success)
            else -> {
            }
        }
    }

    /**
     * Keeps no spare entry-row holders in the pool, so a recycled one is discarded and a fresh one
     * is created and rebuilt from the adapter fields. A null RecyclerView does nothing.
     */
    fun setupRecycledViewPool(recyclerView: RecyclerView?) {
        recyclerView?.recycledViewPool?.setMaxRecycledViews(TYPE_PROMO_CODE_NOT_APPLIED, 0)
    }
}
