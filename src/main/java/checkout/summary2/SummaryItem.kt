/*
 * Holds one summary row; id defaults to a fresh random UUID string.
 */
package checkout.summary2

import java.util.UUID

internal data class SummaryItem(
    val title: String,
    val subTitle: String?,
    val price: String,
    val salePrice: String?,
    val id: String = UUID.randomUUID().toString()
)
