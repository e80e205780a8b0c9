/*
 * No instance is held here: every invoke asks the scope for LanguageManager, so reuse follows the
 * scope's definition. A missing one fails at call time.
 */
package app.boxdetails2

import locale.LanguageManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves LanguageManager on demand, forwarding the captured qualifier and parameters to the
 * scope.
 */
class ServiceFactoryLanguageManager(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : (() -> Any?) {
    override fun invoke(): Any? = scope.get(clazz = LanguageManager::class, qualifier = qualifier, parameters = parameters)
}
