package app.di

import app.voucher.usecase.SetClosedPromotionalBannerUseCase
import args.Parameters
import scope.KoinScope

/**
 * Builds a SetClosedPromotionalBannerUseCase; parameters are ignored and the voucher repository is
 * resolved by type.
 */
internal object ServiceGFactory : (KoinScope, Parameters) -> SetClosedPromotionalBannerUseCase {
    override fun invoke(scope: KoinScope, parameters: Parameters): SetClosedPromotionalBannerUseCase {
        return SetClosedPromotionalBannerUseCase(
            voucherRepository = scope.get(null, null)
        )
    }

}
