/*
 * Exposes a LanguageManager lookup as () -> LanguageManager, so callers receive a function instead
 * of the Koin scope itself.
 */
package pelneria

import locale.LanguageManager
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

/**
 * Looks up a LanguageManager each time it is invoked, using the stored qualifier and parameters.
 */
class KoinProviderLanguageManager(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> LanguageManager {
    override operator fun invoke(): LanguageManager {
        // Nothing is cached; each result is whatever the scope's definition yields.
        return scope.get(LanguageManager::class, qualifier, parameters)
    }
}
