/*
 * Exposes FavouritesManager as FavouritesApi, combining the FavouritesService built by
 * VoucherSyncDefinition with LanguageManager and RequestCache. BoxSyncServiceDefinition and
 * BoxDataManagerDefinition both request this FavouritesApi.
 */
package app.di2

import activity.requests.RequestCache
import locale.LanguageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.FavouritesApi
import ui.FavouritesManager
import ui.FavouritesService

internal object BoxNavigatorDefinition : Function2<Scope, ParametersHolder, FavouritesApi> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : FavouritesApi = FavouritesManager(
		scope.get<FavouritesService>(),
		scope.get<LanguageManager>(),
		scope.get<RequestCache>(),
	)
}
