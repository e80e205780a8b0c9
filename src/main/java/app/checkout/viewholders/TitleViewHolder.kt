/*
 * Shows a summary section header whose text is the string resource given by the model's
 * labelResId, resolved with the holder's context.
 */
package app.checkout.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipeHeaderLabelBinding
import checkout.summary2.SummaryItems

class TitleViewHolder(private val binding: RecipeHeaderLabelBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: SummaryItems.SummaryItem.HeaderLabel) {
        binding.root.text = itemView.context.getString(model.labelResId)
    }
}
