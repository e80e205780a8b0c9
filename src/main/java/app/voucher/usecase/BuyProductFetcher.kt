/*
 * Contract for a suspending retrieval of a single BuyProduct, whose source is left to
 * implementations.
 */
package app.voucher.usecase

import com.norvino.beneficiary.domain.vouchers.model.BuyProduct

interface BuyProductFetcher {
    suspend fun fetch(): BuyProduct
}
