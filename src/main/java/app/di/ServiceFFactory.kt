package app.di

import app.voucher.usecase.SetClosedCovidBannerUseCase
import args.Parameters
import scope.KoinScope

/**
 * Builds a SetClosedCovidBannerUseCase; parameters are ignored and the voucher repository is
 * resolved by type.
 */
internal object ServiceFFactory : (KoinScope, Parameters) -> SetClosedCovidBannerUseCase {
    override fun invoke(scope: KoinScope, parameters: Parameters): SetClosedCovidBannerUseCase {
        return SetClosedCovidBannerUseCase(
            voucherRepository = scope.get(null, null)
        )
    }

}
