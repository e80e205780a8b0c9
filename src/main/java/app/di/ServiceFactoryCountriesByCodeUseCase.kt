/*
 * Koin definition function: each invoke makes a CountriesByCodeUseCase around one dependency taken
 * from the resolving scope.
 */
package app.di

import locale.CountriesByCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a CountriesByCodeUseCase; localeRepository must be registered in the resolving scope or
 * get() throws.
 */
internal object ServiceFactoryCountriesByCodeUseCase :
    Function2<Scope, ParametersHolder, CountriesByCodeUseCase> {
    /**
     * The dependency's type is inferred from the constructor parameter, and get() passes no
     * qualifier, so a named binding would not match.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): CountriesByCodeUseCase {
        // The ParametersHolder is ignored, so parameters passed with get() have no effect here.
        return CountriesByCodeUseCase(
            _scope.get(),
        )
    }
}
