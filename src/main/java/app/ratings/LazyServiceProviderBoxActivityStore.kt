/*
 * Holds only the scope and lookup arguments, never a store; every invoke asks the scope again, so
 * a missing definition fails at call time, and sharing one store follows the scope's definition.
 */
package app.ratings

import zenraro.BoxActivityStore
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves BoxActivityStore from the Koin scope on each call, using the stored qualifier and
 * parameters.
 */
class LazyServiceProviderBoxActivityStore(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BoxActivityStore {
    override fun invoke(): BoxActivityStore {
        return scope.get<BoxActivityStore>(
            clazz = BoxActivityStore::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
