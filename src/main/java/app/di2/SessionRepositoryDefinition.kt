/*
 * Binds BuyProductFetcher to BuyProductFetcherImpl. This definition resolves only two bindings,
 * remote config and a Logger, and reads no injection parameters.
 */
package app.di2

import app.di5.RemoteConfigRepository
import app.util.Logger
import app.vouchers.BuyProductFetcherImpl
import app.voucher.usecase.BuyProductFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionRepositoryDefinition : Function2<Scope, ParametersHolder, BuyProductFetcher> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : BuyProductFetcher = BuyProductFetcherImpl(
		scope.get<RemoteConfigRepository>(),
		scope.get<Logger>(),
	)
}
