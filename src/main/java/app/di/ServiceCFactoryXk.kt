package app.di

import app.startup.SaveOnBoardingAsViewedUseCase
import args.Parameters
import scope.KoinScope

/**
 * Builds a SaveOnBoardingAsViewedUseCase from the scope's filter preferences; parameters are never
 * read.
 */
internal object ServiceCFactoryXk :
    (KoinScope, Parameters) -> SaveOnBoardingAsViewedUseCase {
    override fun invoke(
        scope: KoinScope,
        parameters: Parameters
    ): SaveOnBoardingAsViewedUseCase {
        return SaveOnBoardingAsViewedUseCase(
            filterPreferences = scope.get(null, null)
        )
    }
}
