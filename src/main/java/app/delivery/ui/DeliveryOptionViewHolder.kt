/*
 * Binds one shipping sub-option row: title, subtitle, price, divider and a check control. Checking
 * the control sends the option to onOptionSelected. Tapping anywhere on the row checks the
 * control, so row taps follow the same path as direct checks. The price is shown plain, or, when a
 * discount price exists, as the struck-through original followed by the discount. The last row
 * hides its divider.
 */
package app.delivery.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShippingOptionBinding
import com.norvino.beneficiary.R
import app.di4.StringIds
import app.shipping2.ShippingDTO
import app.util.formatPrice
import checkout.shipping.ShippingConfigViewModel.ShippingItem.SubOption
import com.norvino.beneficiary.common_ui.utils.makeInvisible
import com.norvino.beneficiary.common_ui.utils.show
import java.math.BigDecimal
import java.util.Locale
import product.Product

class DeliveryOptionViewHolder(
    val binding: ShippingOptionBinding,
    private val onOptionSelected: (SubOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(
            parentView: ViewGroup,
            onOptionSelected: (SubOption) -> Unit
        ): DeliveryOptionViewHolder {
            val binding = ShippingOptionBinding.inflate(
                LayoutInflater.from(parentView.context),
                parentView,
                false
            )
            return DeliveryOptionViewHolder(binding, onOptionSelected)
        }
    }

    fun bind(model: SubOption, product: Product?, last: Boolean, locale: Locale?
    ) = with(binding) {
        titleView.text = model.option.title
        subtitleView.text = model.option.subTitle

        model.option.run {
            // A null discount price gives the plain price. Any non-null discount, even zero, gives
            // the struck-through form.
            if (this.discountPrice == null) bindPrice(this, locale)
            else bindStruckPrice(this, locale)
        }

        if (last) dividerView.makeInvisible()
        else dividerView.show()

        // The old listener is removed before the checked state is restored. Otherwise, setting
        // isChecked on a recycled row would call the listener left from its previous bind and
        // report a selection the user never made.
        optionCheck.setOnCheckedChangeListener(null)
        optionCheck.isChecked = model.isSelected

        optionCheck.setOnCheckedChangeListener { button, checked ->
            onOptionCheckedChanged(model, button, checked)
        }

        root.setOnClickListener {
            onOptionClicked(it)
        }
    }

    /**
     * Only a change to checked is reported; unchecking is ignored.
     */
    private fun onOptionCheckedChanged(model: SubOption, button: CompoundButton, checked: Boolean) {
        if (checked) {
            onOptionSelected(model)
        }
    }

    /**
     * Checking a box that is already checked fires no change event, so tapping the selected row
     * does not report it again.
     */
    private fun onOptionClicked(view: View) {
        binding.optionCheck.isChecked = true
    }

    private fun bindPrice(option: ShippingDTO, locale: Locale?
    ) = with(binding) {
        // A null original price sets null text, which leaves the price view empty.
        priceTagView.text = option.originalPrice?.let{ it.formatPrice(locale) }
    }

    // Shows the original price struck through, followed by the discounted price (or the free label) highlighted
    private fun bindStruckPrice(option: ShippingDTO, locale: Locale?
    ) = with(binding) {
        val discountStr = if (option.discountPrice?.amount == BigDecimal.ZERO)
            itemView.context.getString(StringIds.shipping_free_label)
        else
            option.discountPrice?.run { formatPrice(locale) }

        val originalPriceStr = option.originalPrice?.let{ it.formatPrice(locale) } ?: ""
        // If the original formats to 5.00 and the discount to 3.00, str is "5.00 3.00". The strike
        // span covers [0, 4) and the colour span [5, 9), skipping the separating space. With no
        // original price, the strike span is empty and the colour starts at index 1.
        val str = "$originalPriceStr $discountStr"
        val spannable = SpannableString(str).apply {
            setSpan(StrikethroughSpan(), 0, originalPriceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.fountain_blue)), originalPriceStr.length + 1, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        priceTagView.text = spannable
    }
}
