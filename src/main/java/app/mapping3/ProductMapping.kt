/*
 * Builds a DisplayProduct from a stored ProductEntity by copying ten properties of the same names
 * one to one, with no conversion or defaults applied.
 */
package app.mapping3

import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import com.norvino.beneficiary.vouchers.legacy.views.model.DisplayProduct

fun ProductEntity.toDisplayProduct() = DisplayProduct(
    id = id,
    productSubCategory = productSubCategory,
    assetReference = assetReference,
    isEcoFriendly = isEcoFriendly,
    isInSeason = isInSeason,
    unitPriceAndCurrency = unitPriceAndCurrency,
    name = name,
    description = description,
    subtitle = subtitle,
    rating = rating
)
