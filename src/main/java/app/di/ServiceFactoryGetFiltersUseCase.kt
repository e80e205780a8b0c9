/*
 * Function2 used as a Koin definition; it builds a GetFiltersUseCase and keeps nothing between
 * calls.
 */
package app.di

import filters.GetFiltersUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetFiltersUseCase; source and logger come from the scope, and parameters passed by
 * callers are ignored.
 */
internal object ServiceFactoryGetFiltersUseCase :
    Function2<Scope, ParametersHolder, GetFiltersUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): GetFiltersUseCase {
        // Each get() infers its type from the matching constructor parameter and passes no
        // qualifier.
        return GetFiltersUseCase(
            _scope.get(),
            _scope.get(),
        )
    }
}
