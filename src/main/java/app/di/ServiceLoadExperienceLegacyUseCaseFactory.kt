/*
 * Koin definition function: invoke constructs a LoadExperienceLegacyUseCase around one dependency
 * from the given scope.
 */
package app.di

import app.experience2.LoadExperienceLegacyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a LoadExperienceLegacyUseCase; parameters are ignored and the experience repository is
 * resolved by type.
 */
internal object ServiceLoadExperienceLegacyUseCaseFactory : (Scope, ParametersHolder) -> LoadExperienceLegacyUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadExperienceLegacyUseCase {
        // The null qualifier means only an unnamed binding matches, and null parameters pass
        // nothing on.
        return LoadExperienceLegacyUseCase(
            scope.get(null, null)
        )
    }

}
