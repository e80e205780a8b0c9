/*
 * Marks the covid banner as closed for one voucher code in the repository.
 */
package app.voucher.usecase

class SetClosedCovidBannerUseCase(private val repository: VoucherRepository) {

    /**
     * The flag is always written as true here; nothing in this class clears it.
     */
    suspend fun execute(code: String) {
        repository.setClosedCovidBanner(code, true)
    }
}
