/*
 * Supplies TokenProvider as WebViewAuth, built from remote config and UserRepository in that
 * order. Injection parameters are ignored.
 */
package app.di2

import app.di5.RemoteConfigRepository
import app.links.WebViewAuth
import app.provider.TokenProvider
import app.user.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncSchedulerDefinition : Function2<Scope, ParametersHolder, TokenProvider> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : TokenProvider = WebViewAuth(
		scope.get<RemoteConfigRepository>(),
		scope.get<UserRepository>(),
	)
}
