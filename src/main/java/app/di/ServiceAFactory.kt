package app.di

import args.Parameters
import scope.KoinScope
import locale.LocaleChanger

/**
 * Builds a LocaleChanger from the scope's LanguageManager; parameters are unused.
 */
internal object ServiceAFactory : (KoinScope, Parameters) -> LocaleChanger {
    override fun invoke(scope: KoinScope, parameters: Parameters): LocaleChanger {
        return LocaleChanger(
            languageManager = scope.get(null, null)
        )
    }

}
