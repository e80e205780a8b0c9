/*
 * Marks the promotional banner as closed for one voucher code in the repository.
 */
package app.voucher.usecase

class SetClosedPromotionalBannerUseCase(private val repository: VoucherRepository) {

    suspend fun execute(code: String) {
        repository.setClosedPromotionalBanner(code, true)
    }
}
