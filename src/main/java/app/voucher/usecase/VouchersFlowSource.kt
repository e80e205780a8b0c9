/*
 * Wraps the repository's voucher-list flow in a SuspendAction; execute returns the flow itself, so
 * collecting it is left to the caller.
 */
package app.voucher.usecase

import app.di.SuspendAction
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import kotlinx.coroutines.flow.Flow

class VouchersFlowSource(private val repository: VoucherRepository) : SuspendAction<Flow<List<Voucher>>> {
    override suspend fun execute() = repository.getVouchersFlow()
}
