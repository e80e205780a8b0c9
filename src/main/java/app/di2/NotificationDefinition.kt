/*
 * Builds SecretStorage from the Context and Logger bindings. The definition adds no configuration
 * of its own and ignores injection parameters.
 */
package app.di2

import android.content.Context
import app.security.SecretStorage
import app.util.Logger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationDefinition : Function2<Scope, ParametersHolder, SecretStorage> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : SecretStorage = SecretStorage(
		scope.get<Context>(),
		scope.get<Logger>(),
	)
}
