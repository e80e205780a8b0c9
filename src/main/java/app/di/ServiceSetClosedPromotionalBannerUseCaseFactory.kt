/*
 * Koin definition function: invoke creates a new SetClosedPromotionalBannerUseCase whenever it
 * runs.
 */
package app.di

import app.voucher.usecase.SetClosedPromotionalBannerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a SetClosedPromotionalBannerUseCase; parameters are ignored and the voucher repository is
 * resolved by type.
 */
internal object ServiceSetClosedPromotionalBannerUseCaseFactory : (Scope, ParametersHolder) -> SetClosedPromotionalBannerUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetClosedPromotionalBannerUseCase {
        // The lookup type comes from the constructor parameter, and the null qualifier and null
        // parameters select the plain unnamed binding.
        return SetClosedPromotionalBannerUseCase(
            scope.get(null, null)
        )
    }

}
