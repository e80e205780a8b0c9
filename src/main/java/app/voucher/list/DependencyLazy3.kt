/*
 * Each invoke asks the given Koin scope for a LanguageManager, using the stored qualifier and
 * parameters, so this can serve as a lazy initializer.
 */
package app.voucher.list

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import locale.LanguageManager

class DependencyLazy3(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> LanguageManager {
    override fun invoke(): LanguageManager {
        return scope.get(LanguageManager::class, qualifier, parameters)
    }
}
