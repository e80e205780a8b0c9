package booking.selectors

import activities.ActivityCache2
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the dependency from the Koin scope when first requested.
internal class LazyInjectActivityCache2(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ActivityCache2> {
    /**
     * Each call asks the scope again, passing the optional qualifier and parameters through
     * unchanged.
     */
    override fun invoke() = scope.get<ActivityCache2>(ActivityCache2::class, qualifier, parameters)
}
