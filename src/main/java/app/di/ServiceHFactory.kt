package app.di

import app.voucher.usecase.SetDisplayedExtraNightsBannerUseCase
import args.Parameters
import scope.KoinScope

/**
 * Builds a SetDisplayedExtraNightsBannerUseCase; parameters are ignored and the repository is
 * resolved by type.
 */
internal object ServiceHFactory : (KoinScope, Parameters) -> SetDisplayedExtraNightsBannerUseCase {
    override fun invoke(scope: KoinScope, parameters: Parameters): SetDisplayedExtraNightsBannerUseCase {
        return SetDisplayedExtraNightsBannerUseCase(
            voucherRepository = scope.get(null, null)
        )
    }
}
