/*
 * Shows an order's number and payment method, each after its localized label and one space, so the
 * label text is followed by a space and then the value as given.
 */
package app.checkout.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderInfoBinding
import app.checkout.StringIds
import checkout.summary2.SummaryItems

class OrderDetailsViewHolder(val binding: OrderInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {
  fun bind(model: SummaryItems.SummaryItem.OrderInfo) {
    with(itemView.context) {
      binding.numberView.text =
          getString(StringIds.order_number_label) + " " + model.orderNumber
      binding.paymentMethodView.text =
          getString(StringIds.payment_method_label) + " " + model.paymentMethod
    }
  }
}
