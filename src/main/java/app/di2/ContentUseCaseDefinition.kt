/*
 * Binds ProductRepository to ContentUseCaseImpl, which receives a product API and remote config
 * from the scope. Because this is a single, both are resolved once and then kept.
 */
package app.di2

import app.product.mapping.ContentUseCaseImpl
import app.products.search.ProductRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ContentUseCaseDefinition : (Scope, DefinitionParameters) -> ProductRepository {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ProductRepository = ContentUseCaseImpl(
        productApi = scope.get(),
        firebaseRemoteConfig = scope.get(),
    )
}
