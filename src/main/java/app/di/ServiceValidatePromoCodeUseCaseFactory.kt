/*
 * Koin definition function producing a new ValidatePromoCodeUseCase per invoke from two scope
 * lookups.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import payment.ValidatePromoCodeUseCase
import org.koin.core.scope.Scope

/**
 * Builds a ValidatePromoCodeUseCase from the scope's shipping repository and logger; parameters
 * are unused.
 */
internal object ServiceValidatePromoCodeUseCaseFactory : (Scope, ParametersHolder) -> ValidatePromoCodeUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ValidatePromoCodeUseCase {
        // Lookups run left to right and neither has a qualifier, so only unnamed bindings match.
        return ValidatePromoCodeUseCase(
            scope.get(null, null),
            scope.get(null, null)
        )
    }

}
