/*
 * Fills the order-success header. The description comes from a resource with its brand placeholder
 * replaced and its email placeholder line removed. The email has its own view, and the close
 * button forwards taps to the model's callback.
 */
package app.checkout.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.SuccessHeaderBinding
import app.checkout.StringIds
import app.util.replacePlaceholderIgnoreCase
import checkout.summary2.SummaryItems

class ConfirmationViewHolder(private val binding: SuccessHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(model: SummaryItems.SummaryItem.SuccessHeader) {
        binding.descriptionView.text = itemView.context.getString(StringIds.order_confirmation_desc)
            .replacePlaceholderIgnoreCase("brand", "Giftopia").replace("\n{userEmail}", "")
        binding.emailView.text = model.email
        binding.closeButton.setOnClickListener {
            model.onCloseButtonTriggered()
        }
    }
}
