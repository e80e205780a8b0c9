/*
 * Shows an applied promo code and its total discount as a negative price formatted for the given
 * locale, with an optional action icon.
 */
package app.checkout.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PromoCodeInfoBinding
import app.util.formatPrice
import checkout.summary2.SummaryItems
import java.math.BigDecimal
import java.util.Locale

class PromoCodeViewHolder(
    private val binding: PromoCodeInfoBinding,
    private val onPromoClick: (() -> Unit)?
) :
    RecyclerView.ViewHolder(binding.root) {

  fun bind(model: SummaryItems.SummaryItem.PromoCodeInfo, locale: Locale) {
    binding.statusIcon.visibility = if (model.showButton) View.VISIBLE else View.GONE
    // The listener is set only while the icon is visible. If onPromoClick is null, a tap does
    // nothing.
    if (model.showButton) {
      binding.statusIcon.setOnClickListener {
        onPromoClick?.invoke()
      }
    }
    binding.valueView.text = model.promoCode
    // The amount is negated through a Double, so 5 becomes -5, and copy keeps the other Price
    // fields.
    binding.discountView.text = model.totalDiscount.copy(
        amount = BigDecimal(model.totalDiscount.amount.toDouble() * -1)
    ).formatPrice(locale)
  }
}
