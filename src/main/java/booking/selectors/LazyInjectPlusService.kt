package booking.selectors

import zenraro.PlusService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the dependency from the Koin scope when first requested.
class LazyInjectPlusService(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PlusService> {
    /**
     * Each invocation queries the scope anew, forwarding the stored qualifier and parameters.
     */
    override fun invoke() = scope.get<PlusService>(PlusService::class, qualifier, parameters)
}
