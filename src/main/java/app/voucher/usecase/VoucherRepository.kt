/*
 * Voucher storage contract: suspending reads and writes keyed by voucher code, plus two flows
 * streaming hub load state and the voucher list.
 */
package app.voucher.usecase

import app.util.LoadState
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import kotlinx.coroutines.flow.Flow

interface VoucherRepository {
    /**
     * The three banner setters each store a boolean per voucher code; the use cases in this
     * package only ever pass true.
     */
    suspend fun setDisplayedExtraNightsBanner(code: String, value: Boolean)
    suspend fun getVoucher(code: String): Voucher
    suspend fun setClosedCovidBanner(code: String, value: Boolean)
    suspend fun upsertVoucher(voucher: Voucher)
    suspend fun setClosedPromotionalBanner(code: String, value: Boolean)
    suspend fun updateVoucher(voucher: Voucher)
    fun getHubFlow(): Flow<LoadState>
    fun getVouchersFlow(): Flow<List<Voucher>>
}
