package app.di

import app.voucher.usecase.UpdateVoucherOnReduxUseCase
import args.Parameters
import scope.KoinScope

/**
 * Builds an UpdateVoucherOnReduxUseCase; parameters are ignored and the repository comes from the
 * scope by type.
 */
internal object ServiceIFactory : (KoinScope, Parameters) -> UpdateVoucherOnReduxUseCase {
    override fun invoke(scope: KoinScope, parameters: Parameters): UpdateVoucherOnReduxUseCase {
        return UpdateVoucherOnReduxUseCase(
            voucherRepository = scope.get(null, null)
        )
    }

}
