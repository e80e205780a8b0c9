/*
 * Koin definition function: invoke creates a CountryListUseCase whose single dependency is fetched
 * from the given scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import locale.CountryListUseCase

/**
 * Builds a CountryListUseCase from the scope's locale repository; parameters are ignored.
 */
internal object ServiceCountryListUseCaseFactory : (Scope, ParametersHolder) -> CountryListUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountryListUseCase {
        // With a null qualifier, a named binding of the same type is never picked.
        return CountryListUseCase(
            scope.get(null, null)
        )
    }

}
