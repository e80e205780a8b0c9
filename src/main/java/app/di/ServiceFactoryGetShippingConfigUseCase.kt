/*
 * Function2 used as a Koin definition: invoke creates a GetShippingConfigUseCase from two lookups
 * made in constructor order.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import shipping.GetShippingConfigUseCase

/**
 * Builds GetShippingConfigUseCase; shippingRepository and logger must both be registered in the
 * resolving scope.
 */
internal object ServiceFactoryGetShippingConfigUseCase :
    Function2<Scope, ParametersHolder, GetShippingConfigUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): GetShippingConfigUseCase {
        // Neither lookup carries a qualifier, so named definitions of these types are not
        // candidates.
        return GetShippingConfigUseCase(
            _scope.get(),
            _scope.get(),
        )
    }
}
