/*
 * Koin definition function: each invoke constructs a GetVoucherUseCase from a single scope lookup.
 */
package app.di

import app.voucher.usecase.GetVoucherUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetVoucherUseCase; repository is resolved by the parameter's declared type on every call.
 */
internal object ServiceFactoryGetVoucherUseCase :
    Function2<Scope, ParametersHolder, GetVoucherUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): GetVoucherUseCase {
        // get() carries no qualifier and no parameters, so only an unnamed binding can satisfy it.
        return GetVoucherUseCase(
            _scope.get(),
        )
    }
}
