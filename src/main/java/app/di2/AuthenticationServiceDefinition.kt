/*
 * Supplies RetailModeRepository as a RetailModeRepositoryImpl. It is built over the Redux store,
 * the retailer lookup, the authentication actions and retailer analytics, each taken from the Koin
 * scope.
 */
package app.di2

import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import app.redux.ReduxStore
import app.analytics5.RetailerAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retailer.lookup.RetailerRepository
import app.retail.domain.RetailModeRepository
import app.retail.RetailModeRepositoryImpl

internal object AuthenticationServiceDefinition : Function2<Scope, ParametersHolder, RetailModeRepository> {
	/**
	 * The four lookups run left to right in constructor order, and the ParametersHolder is
	 * ignored.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder) : RetailModeRepository = RetailModeRepositoryImpl(
		scope.get<ReduxStore>(),
		scope.get<RetailerRepository>(),
		scope.get<AuthenticationActions>(),
		scope.get<RetailerAnalytics>(),
	)
}
