/*
 * Provides FavouritesService as ProductFavouritesService over the ActivityService from
 * PreferenceStoreDefinition. BoxNavigatorDefinition then wraps this service in FavouritesManager.
 */
package app.di2

import app.beneficiary.api.ActivityService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.FavouritesService
import ui.ProductFavouritesService

internal object VoucherSyncDefinition : Function2<Scope, ParametersHolder, FavouritesService> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : FavouritesService = ProductFavouritesService(
		scope.get<ActivityService>(),
	)
}
