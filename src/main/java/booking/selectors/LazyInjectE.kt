package booking.selectors

import activities.ActivitiesCache
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the dependency from the Koin scope when first requested.
internal class LazyInjectE(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ActivitiesCache> {
    /**
     * Each call asks the scope again, passing the optional qualifier and parameters through
     * unchanged.
     */
    override fun invoke() = scope.get<ActivitiesCache>(ActivitiesCache::class, qualifier, parameters)
}
