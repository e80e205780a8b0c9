/*
 * Koin definition function; invoke constructs a GetCustomerInfoUseCase whose two arguments come
 * from unqualified lookups.
 */
package app.di

import customer.info.GetCustomerInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetCustomerInfoUseCase; shippingRepository and logger resolve from the scope each time
 * this factory runs.
 */
internal object ServiceFactoryGetCustomerInfoUseCase :
    Function2<Scope, ParametersHolder, GetCustomerInfoUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): GetCustomerInfoUseCase {
        // Evaluated left to right: a missing first binding throws before the second lookup starts.
        return GetCustomerInfoUseCase(
            _scope.get(),
            _scope.get(),
        )
    }
}
