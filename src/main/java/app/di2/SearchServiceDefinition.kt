/*
 * Binds BannerRepository to a new FreeShippingRepository on each resolution, built from one scope
 * dependency whose type the constructor determines.
 */
package app.di2

import app.banners.BannerRepository
import freeshipping.FreeShippingRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchServiceDefinition : (Scope, DefinitionParameters) -> BannerRepository {
    override fun invoke(factory: Scope, parameters: DefinitionParameters): BannerRepository =
        FreeShippingRepository(factory.get())
}
