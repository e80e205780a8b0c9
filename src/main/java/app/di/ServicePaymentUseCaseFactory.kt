/*
 * Koin definition function creating a new PaymentUseCase each time invoke runs.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import payment.PaymentUseCase
import org.koin.core.scope.Scope

/**
 * Builds a PaymentUseCase from the scope's shipping repository; parameters are ignored.
 */
internal object ServicePaymentUseCaseFactory : (Scope, ParametersHolder) -> PaymentUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentUseCase {
        // The null qualifier restricts the lookup to an unnamed binding of the parameter's type.
        return PaymentUseCase(
            scope.get(null, null)
        )
    }
}
