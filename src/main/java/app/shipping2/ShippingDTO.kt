/*
 * Holds one shipping option with prices and an optional parent ref; helpers derive its amount,
 * link children to parents by ref and flag e-voucher delivery.
 */
package app.shipping2

import app.mapping.DeliveryMethod
import com.norvino.beneficiary.domain.model.Price
import java.io.Serializable
import java.math.BigDecimal

data class ShippingDTO(
    val ref: String,
    val type: DeliveryMethod?,
    val title: String,
    val subTitle: String,
    val discountPrice: Price?,
    val originalPrice: Price?,
    val parentRef: String?
) : Serializable {
    /**
     * Discount price first, then original, else zero.
     */
    fun getAmount(): BigDecimal = discountPrice?.amount ?: originalPrice?.amount ?: BigDecimal.ZERO

    fun isChildOf(shippingDTO: ShippingDTO): Boolean = parentRef == shippingDTO.ref

    fun isEvoucher(): Boolean = type == DeliveryMethod.EVOUCHER

    fun hasNoParentRef(): Boolean = parentRef == null
}
