/*
 * Koin definition function that creates a GetOnBoardingViewedUseCase from one dependency in the
 * resolving scope.
 */
package app.di

import app.startup.GetOnBoardingViewedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetOnBoardingViewedUseCase; preferences is looked up by type, and caller parameters are
 * ignored.
 */
internal object ServiceFactoryGetOnBoardingViewedUseCase :
    Function2<Scope, ParametersHolder, GetOnBoardingViewedUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): GetOnBoardingViewedUseCase {
        // Koin throws here when no unnamed definition of the constructor parameter's type is
        // found.
        return GetOnBoardingViewedUseCase(
            _scope.get(),
        )
    }
}
