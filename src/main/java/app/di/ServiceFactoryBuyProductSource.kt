/*
 * Function2 from scope and parameters to a BuyProductSource, usable directly as a Koin definition.
 */
package app.di

import app.voucher.usecase.BuyProductSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds BuyProductSource; buyProductFetcher is resolved on every call, and caller parameters are
 * ignored.
 */
internal object ServiceFactoryBuyProductSource :
    Function2<Scope, ParametersHolder, BuyProductSource> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): BuyProductSource {
        // A single unqualified lookup; Koin throws if no unnamed binding of that type exists.
        return BuyProductSource(
            _scope.get(),
        )
    }
}
