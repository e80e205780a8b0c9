package app.di

import args.Parameters
import scope.KoinScope
import locale.LanguageManager

/**
 * Builds a LanguageManager from five scope lookups; LocaleChanger, AvailableLocalesUseCase and
 * others here resolve it in turn.
 */
internal object LocaleAwareGFactory : (KoinScope, Parameters) -> LanguageManager {

    override fun invoke(scope: KoinScope, parameters: Parameters): LanguageManager {
        return LanguageManager(
            filterPreferences = scope.get(null, null),
            trackingState = scope.get(null, null),
            availableLocales = scope.get(null, null),
            locale = scope.get(null, null),
            logger = scope.get(null, null)
        )
    }
}
