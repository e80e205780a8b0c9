/*
 * Nothing is resolved at construction; the constructor only stores the scope and lookup arguments.
 * Each invoke asks the scope again, so a missing definition fails only when called, and whether
 * calls share one repository depends on the scope's definition.
 */
package app.ratings

import activities.ActivitiesRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves ActivitiesRepository from the Koin scope each time it is invoked, with the given
 * qualifier and parameters.
 */
class LazyServiceProviderActivitiesRepository(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ActivitiesRepository {
    override fun invoke(): ActivitiesRepository {
        return scope.get<ActivitiesRepository>(
            clazz = ActivitiesRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
