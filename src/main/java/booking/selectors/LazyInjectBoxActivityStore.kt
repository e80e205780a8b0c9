package booking.selectors

import zenraro.BoxActivityStore
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the dependency from the Koin scope when first requested.
class LazyInjectBoxActivityStore(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<BoxActivityStore> {
    /**
     * Each call resolves from the scope again; null qualifier and parameters select the default
     * definition.
     */
    override fun invoke() = scope.get<BoxActivityStore>(BoxActivityStore::class, qualifier, parameters)
}
