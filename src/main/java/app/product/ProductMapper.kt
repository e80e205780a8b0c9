/*
 * Copies a ProductEntity's fields positionally into a DisplayProduct, so the argument order must
 * match DisplayProduct's constructor parameters.
 */
package app.product

import com.norvino.beneficiary.authentication.legacy.views.model.DisplayProduct
import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity

fun ProductEntity.toDisplayProduct(): DisplayProduct {
    return DisplayProduct(
        id,
        name,
        description,
        isReservable,
        isMixed,
        isExchangeOnly,
        customType,
        images,
        universe,
        countries
    )
}
