/*
 * Zero-argument function that asks the held Koin scope for FavouritesApi on every call. It uses
 * the stored qualifier and parameters and returns the result untyped.
 */
package app.boxmap.viewmodel

import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope
import ui.FavouritesApi

class FavouritesApiProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override operator fun invoke(): Any? = scope.get(FavouritesApi::class, qualifier, parameters)
}
