/*
 * Builds a fresh ActivityHolder around the scope's ActivityTracker on each resolution;
 * StripePaymentGateway receives the same tracker type.
 */
package app.di2

import app.lifecycle.ActivityTracker
import app.util3.ActivityHolder
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsServiceDefinition : (Scope, DefinitionParameters) -> ActivityHolder {
    override fun invoke(
        factory: Scope, it: DefinitionParameters
    ): ActivityHolder = ActivityHolder(
        factory.get<ActivityTracker>()
    )
}
