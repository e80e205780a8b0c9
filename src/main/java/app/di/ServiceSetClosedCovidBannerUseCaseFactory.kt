/*
 * Koin definition function producing a SetClosedCovidBannerUseCase from a single scope lookup per
 * invoke.
 */
package app.di

import app.voucher.usecase.SetClosedCovidBannerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a SetClosedCovidBannerUseCase; parameters are ignored and the voucher repository is
 * resolved by type.
 */
internal object ServiceSetClosedCovidBannerUseCaseFactory : (Scope, ParametersHolder) -> SetClosedCovidBannerUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetClosedCovidBannerUseCase {
        // Koin throws before construction if no unnamed binding of the parameter's type exists.
        return SetClosedCovidBannerUseCase(
            scope.get(null, null)
        )
    }

}
