/*
 * Renders one price line: a title, an optional subtitle, and either a single price or a
 * struck-through original price beside a sale price. Each bind first resets the discounted view
 * and the subtitle, so a recycled row does not keep an earlier line's state. PriceItemViewHolder
 * extends this class and builds the SummaryLine it receives.
 */
package app.checkout.viewholders

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.binding.PriceItemBinding
import checkout.summary2.SummaryItem as SummaryLine
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.makeInvisible
import com.norvino.beneficiary.common_ui.utils.show

open class SummaryItemViewHolder(private val binding: PriceItemBinding) :
    RecyclerView.ViewHolder(binding.root) {


    internal fun bind(summaryItem: SummaryLine) {
        binding.viewSummaryItemPriceDiscounted.hide()
        // Invisible rather than gone, so the subtitle keeps its space; it is shown again only when
        // subTitle is non-null.
        binding.viewSummaryItemSubtitle.makeInvisible()
        binding.viewSummaryItemTitle.text = summaryItem.title
        binding.viewSummaryItemSubtitle.text = summaryItem.subTitle

        summaryItem.subTitle?.also {
            binding.viewSummaryItemSubtitle.show()
            binding.viewSummaryItemSubtitle.text = it
        }
        // With price "10" and salePrice "8", "10" goes struck through into the discounted view and
        // "8" into the main price view.
        when (summaryItem.salePrice) {
            null -> {
                binding.viewSummaryItemPriceDiscounted.hide()
                binding.viewSummaryItemPrice.text = summaryItem.price
            }

            else -> {
                // The original price is struck through next to the sale price
                binding.viewSummaryItemPriceDiscounted.paintFlags =
                    binding.viewSummaryItemPriceDiscounted.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.viewSummaryItemPriceDiscounted.show()
                binding.viewSummaryItemPriceDiscounted.text = summaryItem.price
                binding.viewSummaryItemPrice.text = summaryItem.salePrice
            }
        }
    }
}
