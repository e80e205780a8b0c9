/*
 * Koin definition function that calls the no-argument ValidateCustomerInfoUseCase constructor.
 */
package app.di

import customer.info.ValidateCustomerInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ValidateCustomerInfoUseCase takes no constructor arguments; a fresh instance is made for every
 * request.
 */
internal object ServiceFactoryValidateCustomerInfoUseCase :
    Function2<Scope, ParametersHolder, ValidateCustomerInfoUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): ValidateCustomerInfoUseCase {
        // Neither the scope nor the parameters are read, so creation here cannot fail on a missing
        // binding.
        return ValidateCustomerInfoUseCase()
    }
}
