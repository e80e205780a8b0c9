/*
 * Stateless Koin definition function producing a ClearSettingsUseCase; the object holds no fields,
 * so one instance serves every resolution.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import locale.ClearSettingsUseCase

/**
 * Builds a ClearSettingsUseCase from the scope's filter preferences; parameters are ignored.
 */
internal object ServiceClearSettingsUseCaseFactory : (Scope, ParametersHolder) -> ClearSettingsUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearSettingsUseCase {
        // get(null, null) forwards no parameters to the dependency's own definition.
        return ClearSettingsUseCase(
            scope.get(null, null)
        )
    }
}
