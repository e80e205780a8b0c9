package app.di

import args.Parameters
import payment.PaymentUseCase
import scope.KoinScope

/**
 * Builds a PaymentUseCase from the scope's shipping repository; parameters are ignored.
 */
internal object ServiceAFactoryIk : (KoinScope, Parameters) -> PaymentUseCase {

    override fun invoke(scope: KoinScope, parameters: Parameters): PaymentUseCase {
        return PaymentUseCase(
            shippingRepository = scope.get(null, null)
        )
    }
}
