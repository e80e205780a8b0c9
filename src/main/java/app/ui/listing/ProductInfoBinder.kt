/*
 * Fills a product info card in two passes: reviews, then pricing. Pricing shows the regular price,
 * replaces it with the sale price next to a struck-through original when one exists, and shows a
 * discount ribbon built from a string pattern.
 */
package app.ui.listing

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import androidx.core.content.ContextCompat
import com.norvino.beneficiary.R.color as ColorResources
import app.di4.StringIds
import app.util.formatMoney
import app.util.formatPrice
import app.util.replacePlaceholdersIgnoreCase
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.domain.model.ProductDiscount2 as ProductDiscount
import databinding.ProductInfoBinding
import product.Product
import java.text.DecimalFormat
import java.util.Locale

fun ProductInfoBinding.bindProduct(
    product: Product,
    locale: Locale?
) {
    bindReviews(this, product)
    bindPricing(this, product, locale)
}

private fun bindReviews(
    binding: ProductInfoBinding,
    product: Product
) {
    // When hasReviews is true but a field is null, that view is left as it was.
    if (product.hasReviews()) {
        product.reviewsNumber?.let {
            binding.productReviews.setText(it.toInt().toString())
        }
        product.rating?.let {
            // The rating is halved before display, for example 9 becomes 4.5.
            binding.productRating.setRating(it.toFloat() / 2)
        }
    } else {
        binding.productReviews.hide()
        binding.productRating.hide()
    }
}

private fun bindPricing(
    binding: ProductInfoBinding,
    product: Product,
    locale: Locale?
) {
    // The normal color is set first because the sale branch may change it, and a reused binding
    // would otherwise keep the discount color.
    binding.productPrice.setTextColor(
        ContextCompat.getColor(binding.root.context, ColorResources.view_product_info_price)
    )

    // The regular price is written first and is overwritten below when a sale price exists.
    binding.productPrice.setText(product.price.formatPrice(locale))

    if (product.hasSalePrice()) {
        product.salePrice?.let { salePrice ->
            binding.productDiscount.show()
            binding.productDiscount.setText(
                product.price.formatPrice(locale)
            )

            // OR adds strike-through and keeps any flags already set.
            binding.productDiscount.paintFlags =
                binding.productDiscount.paintFlags or STRIKE_THRU_TEXT_FLAG

            binding.productPrice.setText(salePrice.formatPrice(locale))
            binding.productPrice.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    ColorResources.view_product_info_price_with_discount
                )
            )
        }
    } else binding.productDiscount.hide()

    if (product.hasDiscount()) {
        product.discount?.let { discount ->
            val pattern: Int
            val value: String?
            val discountValue: String?

            if (discount.type == ProductDiscount.DiscountType.PERCENTAGE) {
                pattern = StringIds.discount_ribbon_percentage
                // "###" prints no decimals, so 15.0 gives "15". DecimalFormat's default half-even
                // rounding turns 12.5 into "12".
                val decimalFormat = DecimalFormat("###")
                discountValue = decimalFormat.format(discount.value)
            } else {
                pattern = StringIds.discount_ribbon_fixed_amount
                value = formatMoney(
                    discount,
                    locale,
                    product.price.currencyCode
                )

                // Falls back to the raw value's toString when formatMoney returns null.
                discountValue = value ?: discount.value.toString()
            }

            binding.productDiscountTag.show()

            // The chosen pattern's "amount" placeholder is replaced without regard to case.
            val label = binding.root.context.getString(pattern)

            binding.productDiscountTag.setText(
                label.replacePlaceholdersIgnoreCase(
                    "amount" to discountValue
                )
            )
        }
    } else {
        binding.productDiscountTag.hide()
    }
}
