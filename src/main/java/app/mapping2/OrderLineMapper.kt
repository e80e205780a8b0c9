/*
 * Maps an AddressFormModel's product to an order line for order creation, or to a bare product id
 * for promo-code validation.
 */
package app.mapping2

import com.norvino.beneficiary.api.model.OrderCreationOrderLine
import com.norvino.beneficiary.api.model.OrderCreationOrderLineProduct
import com.norvino.beneficiary.api.model.PromoCodeValidationOrderLine
import shop.checkout.AddressFormModel
import java.util.Locale

/**
 * Prices use Locale.UK with two decimals, so 19.9 becomes "19.90"; salePrice is null when the
 * product has none.
 */
fun AddressFormModel.toOrderCreationOrderLine(): OrderCreationOrderLine {
    return OrderCreationOrderLine(
        OrderCreationOrderLineProduct(
            product.id,
            String.format(Locale.UK, "%.2f", product.price.amount),
            product.salePrice?.let { String.format(Locale.UK, "%.2f", it.amount) }
        )
    )
}

fun AddressFormModel.toPromoCodeValidationOrderLine(): PromoCodeValidationOrderLine {
    return PromoCodeValidationOrderLine(product.id)
}
