/*
 * Koin definition function: invoke constructs an UpdateVoucherOnReduxUseCase from one scope
 * lookup.
 */
package app.di

import app.voucher.usecase.UpdateVoucherOnReduxUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds an UpdateVoucherOnReduxUseCase; parameters are ignored and the repository comes from the
 * scope by type.
 */
internal object ServiceUpdateVoucherOnReduxUseCaseFactory : (Scope, ParametersHolder) -> UpdateVoucherOnReduxUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateVoucherOnReduxUseCase {
        // The null qualifier limits the match to an unnamed binding, and null parameters forward
        // nothing to it.
        return UpdateVoucherOnReduxUseCase(
            scope.get(null, null)
        )
    }

}
