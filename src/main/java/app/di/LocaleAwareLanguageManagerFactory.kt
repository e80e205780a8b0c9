/*
 * A Koin definition function: each invoke resolves the five LanguageManager constructor arguments
 * from the scope, in argument order, and returns a new manager.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import locale.LanguageManager

/**
 * Builds a LanguageManager from five scope lookups; LocaleChanger, AvailableLocalesUseCase and
 * others here resolve it in turn.
 */
internal object LocaleAwareLanguageManagerFactory : (Scope, ParametersHolder) -> LanguageManager {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LanguageManager {
        // Each null qualifier matches only the unnamed binding of the inferred type.
        return LanguageManager(
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null)
        )
    }
}
