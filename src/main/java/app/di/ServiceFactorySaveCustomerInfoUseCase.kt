/*
 * Function2 acting as a Koin definition: invoke constructs a SaveCustomerInfoUseCase from two
 * lookups in constructor order.
 */
package app.di

import customer.info.SaveCustomerInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds SaveCustomerInfoUseCase; it resolves the same dependency types as the shipping-config and
 * customer-info factories.
 */
internal object ServiceFactorySaveCustomerInfoUseCase :
    Function2<Scope, ParametersHolder, SaveCustomerInfoUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): SaveCustomerInfoUseCase {
        // Both lookups are unqualified, so a missing unnamed binding for either type makes Koin
        // throw.
        return SaveCustomerInfoUseCase(
            _scope.get(),
            _scope.get(),
        )
    }
}
