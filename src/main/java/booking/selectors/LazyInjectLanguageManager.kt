package booking.selectors

import locale.LanguageManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the dependency from the Koin scope when first requested.
class LazyInjectLanguageManager(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<LanguageManager> {
    /**
     * Each invocation performs a scope lookup, passing through the stored qualifier and
     * parameters.
     */
    override fun invoke() = scope.get<LanguageManager>(LanguageManager::class, qualifier, parameters)
}
