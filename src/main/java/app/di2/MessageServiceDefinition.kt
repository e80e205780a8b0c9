/*
 * Binds ConfigFlagSource to a RemoteFlagSource that wraps the scope's FirebaseClientConfigurator,
 * and builds a new wrapper on every resolution.
 */
package app.di2

import app.config2.FirebaseClientConfigurator
import app.firebase.RemoteFlagSource
import app.retail.api.ConfigFlagSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object MessageServiceDefinition : (Scope, DefinitionParameters) -> ConfigFlagSource {
    override fun invoke(
        factory: Scope,
        it: DefinitionParameters,
    ): ConfigFlagSource = RemoteFlagSource(factory.get<FirebaseClientConfigurator>())
}
