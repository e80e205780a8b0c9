/*
 * Binds PaymentContract to a new StripePaymentGateway on each resolution, giving it the activity
 * tracker, endpoint provider and language manager from the scope.
 */
package app.di2

import app.endpoint.EndpointProvider
import app.lifecycle.ActivityTracker
import locale.LanguageManager
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import payment.PaymentContract
import payment2.StripePaymentGateway

/**
 * No definition parameters are read, so values passed by callers through Koin's parametersOf have
 * no effect.
 */
internal object PaymentUseCaseDefinition : (Scope, DefinitionParameters) -> PaymentContract {
    override fun invoke(
        factory: Scope,
        it: DefinitionParameters
    ): PaymentContract = StripePaymentGateway(
        activityTracker = factory.get<ActivityTracker>(),
        endpoints = factory.get<EndpointProvider>(),
        languageManager = factory.get<LanguageManager>(),
    )
}
