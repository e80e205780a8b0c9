/*
 * Koin definition function; every invoke returns a newly constructed
 * SaveOnBoardingAsViewedUseCase, and the object itself keeps no state.
 */
package app.di

import app.startup.SaveOnBoardingAsViewedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a SaveOnBoardingAsViewedUseCase from the scope's filter preferences; parameters are never
 * read.
 */
internal object ServiceSaveOnBoardingAsViewedUseCaseFactory :
    (Scope, ParametersHolder) -> SaveOnBoardingAsViewedUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SaveOnBoardingAsViewedUseCase {
        // A null qualifier means a named binding of that type is never chosen.
        return SaveOnBoardingAsViewedUseCase(
            scope.get(null, null)
        )
    }
}
