package app.di

import args.Parameters
import payment.ValidatePromoCodeUseCase
import scope.KoinScope

/**
 * Builds a ValidatePromoCodeUseCase from the scope's shipping repository and logger; parameters
 * are unused.
 */
internal object ServiceCFactory : (KoinScope, Parameters) -> ValidatePromoCodeUseCase {
    override fun invoke(scope: KoinScope, parameters: Parameters): ValidatePromoCodeUseCase {
        return ValidatePromoCodeUseCase(
            shippingRepository = scope.get(null, null),
            logger = scope.get(null, null)
        )
    }

}
