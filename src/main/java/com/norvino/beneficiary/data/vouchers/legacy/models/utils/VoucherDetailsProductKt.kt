/*
 * Converts the product's free-text custom type into a custom box type and back, and derives the
 * box type from the reservable and mixed flags. The string table appears in both directions, so
 * adding or renaming a type means changing both whens.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.utils

import com.norvino.beneficiary.api.model.VoucherDetailsProduct
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

fun VoucherDetailsProduct.toBoxCustomType(): Box.CustomBoxType? {
    // Matching is exact and case-sensitive; any other string, including null, yields no custom
    // type.
    return when (customType) {
        "promotion code managed" -> Box.CustomBoxType.PROMOTION_CODE_MANAGED
        "cinema" -> Box.CustomBoxType.CINEMA_BOX
        "extra shipping form" -> Box.CustomBoxType.DOG_BOX
        else -> null
    }
}

fun Box.CustomBoxType.toBoxCustomTypeString(): String {
    return when (this) {
        Box.CustomBoxType.PROMOTION_CODE_MANAGED -> "promotion code managed"
        Box.CustomBoxType.CINEMA_BOX -> "cinema"
        Box.CustomBoxType.DOG_BOX -> "extra shipping form"
    }
}

/**
 * Mixed only counts together with reservable, so a mixed but non-reservable product becomes
 * NON_STAY.
 */
fun VoucherDetailsProduct.toType(): Box.BoxType = when {
    isReservable && isMixed -> Box.BoxType.MIXED
    isReservable -> Box.BoxType.STAY
    else -> Box.BoxType.NON_STAY
}
