/*
 * Pairs a discount kind with its value, and each kind carries a string code. toString prints the
 * object under the name ProductDiscount.
 */
package com.norvino.beneficiary.domain.model

import java.math.BigDecimal

data class ProductDiscount2(
    val type: DiscountType,
    val value: BigDecimal
) {
    override fun toString(): String = "ProductDiscount(type=$type, value=$value)"

    enum class DiscountType(val type: String) {
        PERCENTAGE("percentage"),
        AMOUNT("fixed_amount")
    }
}
