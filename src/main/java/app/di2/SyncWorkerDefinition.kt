/*
 * Provides AppInfoProvider as LocalizedConfig, built from LanguageManager and then
 * RemoteConfigRepository, both resolved from the Koin scope. Callers asking for AppInfoProvider
 * receive this implementation.
 */
package app.di2

import app.di5.RemoteConfigRepository
import app.links.LocalizedConfig
import app.provider.AppInfoProvider
import locale.LanguageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncWorkerDefinition : Function2<Scope, ParametersHolder, AppInfoProvider> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : AppInfoProvider = LocalizedConfig(
		scope.get<LanguageManager>(),
		scope.get<RemoteConfigRepository>(),
	)
}
