package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import locale.LanguageManager

/**
 * Builds a LanguageManager from five scope lookups; LocaleChanger, AvailableLocalesUseCase and
 * others here resolve it in turn.
 */
internal object LocaleAwareGFactory : (Scope, ParametersHolder) -> LanguageManager {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LanguageManager {
        return LanguageManager(
            filterPreferences = scope.get(null, null),
            trackingState = scope.get(null, null),
            availableLocales = scope.get(null, null),
            locale = scope.get(null, null),
            logger = scope.get(null, null)
        )
    }
}
