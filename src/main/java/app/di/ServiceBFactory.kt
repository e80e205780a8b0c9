package app.di

import app.experience2.LoadExperienceLegacyUseCase
import args.Parameters
import scope.KoinScope

/**
 * Builds a LoadExperienceLegacyUseCase; parameters are ignored and the experience repository is
 * resolved by type.
 */
internal object ServiceBFactory : (KoinScope, Parameters) -> LoadExperienceLegacyUseCase {
    override fun invoke(scope: KoinScope, parameters: Parameters): LoadExperienceLegacyUseCase {
        return LoadExperienceLegacyUseCase(
            experienceRepository = scope.get(null, null)
        )
    }

}
