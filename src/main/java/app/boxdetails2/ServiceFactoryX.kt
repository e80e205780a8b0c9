/*
 * Resolves a LanguageManager from the held Koin scope whenever it is invoked. It passes along the
 * optional qualifier and parameters captured at construction.
 */
package app.boxdetails2

import locale.LanguageManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ServiceFactoryX(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any = scope.get(clazz = LanguageManager::class, qualifier = qualifier, parameters = parameters)
}
