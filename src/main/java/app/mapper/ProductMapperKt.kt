/*
 * Maps API product details to a ProductEntity for persistence and derives a box type from the
 * reservable and mixed flags.
 */
package app.mapper

import com.norvino.beneficiary.api.model.ProductDetailsByVoucher as ApiProduct
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box.BoxType
import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import data.image.mapper.toLocalImage

/**
 * Null image and country lists stay null rather than becoming empty.
 */
fun ApiProduct.toProductEntity(): ProductEntity {
    return ProductEntity(
        id,
        name,
        description,
        isReservable,
        isMixed,
        isExchangeOnly,
        customType,
        images?.map { image -> image.toLocalImage() },
        universe?.toLocalUniverse(),
        countries?.map { country -> country.toLocalCountry() }
    )
}

/**
 * Null flags count as false, so a product that is mixed but not reservable gets NON_STAY.
 */
fun ApiProduct.toBoxType(): BoxType = when {
    isReservable == true && isMixed == true -> BoxType.MIXED
    isReservable == true -> BoxType.STAY
    else -> BoxType.NON_STAY
}
