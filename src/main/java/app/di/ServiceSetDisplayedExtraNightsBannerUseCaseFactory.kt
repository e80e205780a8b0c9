/*
 * Koin definition function; each invoke constructs a SetDisplayedExtraNightsBannerUseCase around
 * one resolved dependency.
 */
package app.di

import app.voucher.usecase.SetDisplayedExtraNightsBannerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a SetDisplayedExtraNightsBannerUseCase; parameters are ignored and the repository is
 * resolved by type.
 */
internal object ServiceSetDisplayedExtraNightsBannerUseCaseFactory : (Scope, ParametersHolder) -> SetDisplayedExtraNightsBannerUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetDisplayedExtraNightsBannerUseCase {
        // An absent unnamed binding of that type makes Koin throw here, so the use case is never
        // built.
        return SetDisplayedExtraNightsBannerUseCase(
            scope.get(null, null)
        )
    }
}
