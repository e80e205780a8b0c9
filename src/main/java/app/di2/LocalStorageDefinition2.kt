/*
 * Creates an EndpointProvider from the Context and Logger bindings, both resolved from the Koin
 * scope every time this definition is invoked.
 */
package app.di2

import android.content.Context
import app.endpoint.EndpointProvider
import app.util.Logger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalStorageDefinition2 : Function2<Scope, ParametersHolder, EndpointProvider> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : EndpointProvider = EndpointProvider(
		scope.get<Context>(),
		scope.get<Logger>(),
	)
}
