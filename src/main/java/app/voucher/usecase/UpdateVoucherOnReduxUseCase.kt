/*
 * Hands a whole Voucher to the repository's updateVoucher, with no checks or changes of its own.
 */
package app.voucher.usecase

import com.norvino.beneficiary.domain.vouchers.model.Voucher

class UpdateVoucherOnReduxUseCase(val repository: VoucherRepository) {

    suspend fun execute(voucher: Voucher) {
        repository.updateVoucher(voucher)
    }
}
