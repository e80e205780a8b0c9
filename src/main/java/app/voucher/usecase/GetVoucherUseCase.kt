/*
 * Looks up one voucher by its code by delegating straight to the repository.
 */
package app.voucher.usecase

class GetVoucherUseCase(private val repository: VoucherRepository) {

    suspend fun fetchVoucher(code: String) = repository.getVoucher(code)
}
