package app.di2

import activities.ActivityCache2
import android.content.Context
import app.boxes2.BoxesServiceImpl
import app.boxes2.VoucherUpsellRepository
import app.di5.RemoteConfigRepository
import app.redux.ReduxStore
import app.voucher3.VoucherDataSource
import app.beneficiary.api.VoucherRepository
import locale.LanguageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tracking.AnalyticsTracker
import ui.FavouritesApi
import zenraro.BoxActivityStore

/**
 * VoucherUpsellRepository is backed by BoxesServiceImpl and has the widest dependency list of
 * these factories; each of its ten arguments must have its own binding.
 */
internal object BoxDataManagerDefinition : Function2<Scope, ParametersHolder, VoucherUpsellRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : VoucherUpsellRepository = BoxesServiceImpl(
		scope.get<Context>(),
		scope.get<ReduxStore>(),
		scope.get<ActivityCache2>(),
		scope.get<AnalyticsTracker>(),
		scope.get<FavouritesApi>(),
		scope.get<RemoteConfigRepository>(),
		scope.get<LanguageManager>(),
		scope.get<VoucherRepository>(),
		scope.get<VoucherDataSource>(),
		scope.get<BoxActivityStore>(),
	)
}
