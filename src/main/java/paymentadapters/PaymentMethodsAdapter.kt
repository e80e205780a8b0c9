/*
 * Lists the payment options and keeps the chosen one by index. View holders push their tap events
 * into the shared actions subject, which callers observe.
 */
package paymentadapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.payment.PaymentOption
import app.vouchers.rows.ItemType
import app.vouchers.rows.PaymentOptionViewHolder
import io.reactivex.subjects.PublishSubject

/**
 * Rows of the payment screen, one a means of payment; the row at the selected position shows as chosen. A tapped
 * row sends PaymentSelectedEvent(position, method) through actions.
 */
class PaymentMethodsAdapter : ListAdapter<PaymentOption, PaymentOptionViewHolder>(DIFF) {

    val actions: PublishSubject<ItemType> = PublishSubject.create()

    /**
     * -1 means none. Selection follows the index, so a resubmitted list in another order keeps the
     * same index chosen.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentOptionViewHolder.create(parent, actions)

    override fun onBindViewHolder(holder: PaymentOptionViewHolder, position: Int) {
        // The flag is set on a copy, so the submitted items keep their own isSelected and diffing
        // compares them unchanged.
        holder.bind(getItem(position).copy(isSelected = position == selectedPosition))
    }

    override fun getItemId(position: Int): Long = getItem(position).paymentMethod.id

    fun setSelected(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        // Only the old and new rows rebind. Going from 0 to 2 in five rows updates rows 0 and 2,
        // and -1 or an out-of-range index is skipped.
        if (previous in 0 until itemCount) notifyItemChanged(previous)
        if (position in 0 until itemCount) notifyItemChanged(position)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<PaymentOption>() {
            // Rows match by payment method, so a changed option with the same method updates in
            // place instead of being replaced.
            override fun areItemsTheSame(oldItem: PaymentOption, newItem: PaymentOption) = oldItem.paymentMethod == newItem.paymentMethod
            override fun areContentsTheSame(oldItem: PaymentOption, newItem: PaymentOption) = oldItem == newItem
        }
    }
}
