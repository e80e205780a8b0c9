/*
 * Each invoke looks FavouritesApi up again through the scope, which alone decides whether
 * instances are shared. Resolution errors wait until the call.
 */
package app.boxdetails2

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import ui.FavouritesApi

/**
 * Resolves FavouritesApi on demand using the captured qualifier and parameters.
 */
class ServiceFactoryFavouritesApi(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : (() -> Any?) {
    override fun invoke(): Any? = scope.get(clazz = FavouritesApi::class, qualifier = qualifier, parameters = parameters)
}
