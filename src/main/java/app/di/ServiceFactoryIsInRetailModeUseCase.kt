/*
 * Koin definition function that constructs an IsInRetailModeUseCase from one dependency found in
 * the given scope.
 */
package app.di

import app.retail.domain.IsInRetailModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds IsInRetailModeUseCase; repository is resolved by the parameter's declared type, not by
 * its name.
 */
internal object ServiceFactoryIsInRetailModeUseCase :
    Function2<Scope, ParametersHolder, IsInRetailModeUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): IsInRetailModeUseCase {
        // No qualifier is passed, so Koin throws unless an unnamed binding of that type exists.
        return IsInRetailModeUseCase(
            _scope.get(),
        )
    }
}
