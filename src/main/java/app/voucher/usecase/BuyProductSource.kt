/*
 * Adapts a BuyProductFetcher to the SuspendAction interface, so each execute call runs exactly one
 * fetch.
 */
package app.voucher.usecase

import app.di.SuspendAction
import com.norvino.beneficiary.domain.vouchers.model.BuyProduct

class BuyProductSource(private val fetcher: BuyProductFetcher) : SuspendAction<BuyProduct> {
    override suspend fun execute() = fetcher.fetch()
}
