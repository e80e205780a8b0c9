/*
 * Exposes HubPageRepositoryImpl as FilterDetailSource. It combines the HubPageCms from
 * DocumentSourceDefinition with ProductApi, remote config, LanguageManager and Logger, all
 * resolved in argument order.
 */
package app.di2

import api.interceptors.ProductApi
import app.di5.RemoteConfigRepository
import app.filters.data.FilterDetailSource
import app.util.Logger
import data.hubpage.HubPageCms
import hubpage2.HubPageRepositoryImpl
import locale.LanguageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReminderSchedulerDefinition : Function2<Scope, ParametersHolder, FilterDetailSource> {
	/**
	 * Anything that injects FilterDetailSource receives this hub page repository implementation.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder) : FilterDetailSource = HubPageRepositoryImpl(
		scope.get<HubPageCms>(),
		scope.get<ProductApi>(),
		scope.get<RemoteConfigRepository>(),
		scope.get<LanguageManager>(),
		scope.get<Logger>(),
	)
}
