/*
 * Koin definition function producing a new GetFreeShippingBannerUseCase per invoke from two scope
 * lookups.
 */
package app.di

import app.banners.GetFreeShippingBannerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetFreeShippingBannerUseCase; bannerRepository and logger are looked up by type, so a
 * missing binding fails here.
 */
internal object ServiceFactoryGetFreeShippingBannerUseCase :
    Function2<Scope, ParametersHolder, GetFreeShippingBannerUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): GetFreeShippingBannerUseCase {
        // Both lookups are unqualified and forward no parameters, so only unnamed bindings of
        // those types match.
        return GetFreeShippingBannerUseCase(
            _scope.get(),
            _scope.get(),
        )
    }
}
