/*
 * Builds a LocalPrice from an API price's amount and currency code.
 */
package app.mapper

import com.norvino.beneficiary.api.model.Price as ApiPrice
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice

fun ApiPrice.toLocalPrice() = LocalPrice(amount, currencyCode)
