/*
 * Koin definition function that constructs a LocaleChanger from one unqualified scope lookup per
 * invoke.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import locale.LocaleChanger

/**
 * Builds a LocaleChanger from the scope's LanguageManager; parameters are unused.
 */
internal object ServiceLocaleChangerFactory : (Scope, ParametersHolder) -> LocaleChanger {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocaleChanger {
        // Koin throws here if no unnamed binding of that type matches.
        return LocaleChanger(
            scope.get(null, null)
        )
    }

}
