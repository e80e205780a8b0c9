/*
 * Marks the extra-nights banner as displayed for one voucher code in the repository.
 */
package app.voucher.usecase

class SetDisplayedExtraNightsBannerUseCase(private val repository: VoucherRepository) {

    suspend fun execute(code: String) {
        repository.setDisplayedExtraNightsBanner(code, true)
    }
}
