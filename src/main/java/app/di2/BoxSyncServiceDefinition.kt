/*
 * Builds PlusActivitiesServiceImpl as the PlusService that BoxesViewModelDefinition consumes. Its
 * seven arguments include the FavouritesApi from BoxNavigatorDefinition and the
 * app.beneficiary.api VoucherRepository from AnalyticsTrackerDefinition, so resolving this pulls
 * those definitions in first.
 */
package app.di2

import zenraro.PlusActivitiesServiceImpl
import zenraro.PlusService
import app.beneficiary.api.VoucherRepository
import app.di5.RemoteConfigRepository
import app.redux.ReduxStore
import locale.LanguageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import activity.requests.RequestCache
import tracking.AnalyticsTracker
import ui.FavouritesApi

internal object BoxSyncServiceDefinition : Function2<Scope, ParametersHolder, PlusService> {
	/**
	 * Every argument comes from the scope, and the ParametersHolder is left unread.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder) : PlusService = PlusActivitiesServiceImpl(
		scope.get<ReduxStore>(),
		scope.get<AnalyticsTracker>(),
		scope.get<RemoteConfigRepository>(),
		scope.get<FavouritesApi>(),
		scope.get<LanguageManager>(),
		scope.get<RequestCache>(),
		scope.get<VoucherRepository>(),
	)
}
