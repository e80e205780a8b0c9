/*
 * Converts the Float price to BigDecimal through its string form, so 9.99f becomes 9.99.
 */
package voucher.mapper

import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import com.norvino.beneficiary.domain.model.Price

fun LocalPrice.toDomainPrice() = Price(
    amount = value.toString().toBigDecimal(),
    currencyCode = currencyCode
)
