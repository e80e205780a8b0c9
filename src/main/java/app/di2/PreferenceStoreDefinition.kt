/*
 * Creates ActivityService over ProductApi. VoucherSyncDefinition wraps this ActivityService in
 * ProductFavouritesService to provide FavouritesService.
 */
package app.di2

import api.interceptors.ProductApi
import app.beneficiary.api.ActivityService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferenceStoreDefinition : Function2<Scope, ParametersHolder, ActivityService> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : ActivityService = ActivityService(
		scope.get<ProductApi>(),
	)
}
