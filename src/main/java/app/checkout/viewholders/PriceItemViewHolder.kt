/*
 * Turns recipe and subtotal summary entries into display text and renders them through the
 * parent's bind as a SummaryLine. priceText decides what goes in the main price slot: either a
 * free label or the locale-formatted price. bind resolves the title and subtitle, which are string
 * resource ids for subtotals, and formats any sale price. For other entry types only the divider
 * is touched.
 */
package app.checkout.viewholders

import android.view.View
import app.binding.PriceItemBinding
import app.checkout.StringIds
import app.di.ZERO
import app.util.formatPrice
import checkout.summary2.SummaryItems
import checkout.summary2.SummaryItem as SummaryLine
import com.norvino.beneficiary.domain.model.Price
import java.util.Locale

class PriceItemViewHolder(private val binding: PriceItemBinding) : SummaryItemViewHolder(binding) {

    /**
     * Any type other than RecipeItem or Subtotal falls back to not discounted and a default
     * Price(). bind calls this only for those two types.
     */
    private fun priceText(model: SummaryItems.SummaryItem, locale: Locale): String {
        val isDiscounted = when (model) {
            is SummaryItems.SummaryItem.RecipeItem -> model.discounted
            is SummaryItems.SummaryItem.Subtotal -> model.discounted
            else -> false
        }
        val price = when (model) {
            is SummaryItems.SummaryItem.RecipeItem -> model.price
            is SummaryItems.SummaryItem.Subtotal -> model.price
            else -> Price()
        }

        // A discounted price of zero is shown as free shipping
        return if (isDiscounted && price.amount == ZERO) {
            itemView.context.getString(StringIds.shipping_free_label)
        } else {
            // A null from formatPrice becomes an empty string, so the price view is still given
            // text.
            price.formatPrice(locale) ?: ""
        }
    }

    fun bind(model: SummaryItems.SummaryItem, locale: Locale) {
        binding.divider.visibility = View.VISIBLE
        when (model) {
            is SummaryItems.SummaryItem.RecipeItem ->
                bind(
                    SummaryLine(
                        title = model.title,
                        subTitle = model.subTitle,
                        price = priceText(model, locale),
                        salePrice = model.salePrice?.let { salePrice ->
                            salePrice.formatPrice(locale)
                        }
                    )
                )

            is SummaryItems.SummaryItem.Subtotal -> bind(
                SummaryLine(
                    title = itemView.context.getString(model.title),
                    subTitle = model.subTitle?.let { itemView.context.getString(it) },
                    price = priceText(model, locale),
                    salePrice = model.salePrice?.let { salePrice ->
                        salePrice.formatPrice(locale)
                    }
                )
            )

            else -> {}
        }
    }
}
