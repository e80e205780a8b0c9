/*
 * Creates StartupConfigurator from remote config, ContentNavigator and LanguageManager.
 * DocumentSourceDefinition also requests ContentNavigator, so both definitions depend on that
 * binding.
 */
package app.di2

import app.di5.RemoteConfigRepository
import app.firebase2.StartupConfigurator
import content.ContentNavigator
import locale.LanguageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderPresenterDefinition : Function2<Scope, ParametersHolder, StartupConfigurator> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : StartupConfigurator = StartupConfigurator(
		scope.get<RemoteConfigRepository>(),
		scope.get<ContentNavigator>(),
		scope.get<LanguageManager>(),
	)
}
