/*
 * Shows the order total formatted with the locale fixed at construction. showTotal can also be
 * called directly with a new Price, outside bind.
 */
package app.checkout.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.TotalPriceBinding
import app.util.formatPrice
import checkout.summary2.SummaryItems
import com.norvino.beneficiary.domain.model.Price
import java.util.Locale

class TotalPriceViewHolder(
    private val binding: TotalPriceBinding,
    private val locale: Locale
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: SummaryItems.SummaryItem.TotalPrice) {
        showTotal(model.total)
    }

    fun showTotal(newTotalPrice: Price) {
        binding.totalView.text = newTotalPrice.formatPrice(locale)
    }
}
