/*
 * The constructor only stores its arguments; the scope is asked on every invoke, so a missing
 * definition fails only at call time, and whether calls share one manager is the scope's choice.
 */
package app.ratings

import locale.LanguageManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves LanguageManager from the Koin scope on each call, using the stored qualifier and
 * parameters.
 */
class LazyServiceProviderLanguageManager(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> LanguageManager {
    override fun invoke(): LanguageManager {
        return scope.get<LanguageManager>(
            clazz = LanguageManager::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
