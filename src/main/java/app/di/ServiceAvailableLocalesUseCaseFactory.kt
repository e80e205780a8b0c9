/*
 * Koin definition function that wires an AvailableLocalesUseCase; its one constructor argument
 * comes from the scope, typed by that parameter.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import locale.AvailableLocalesUseCase

/**
 * Builds an AvailableLocalesUseCase from the scope's LanguageManager; parameters are ignored.
 */
internal object ServiceAvailableLocalesUseCaseFactory : (Scope, ParametersHolder) -> AvailableLocalesUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AvailableLocalesUseCase {
        // A missing unnamed binding makes Koin throw here, before the use case exists.
        return AvailableLocalesUseCase(
            scope.get(null, null)
        )
    }
}
