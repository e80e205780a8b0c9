/*
 * Builds the app.beneficiary.api VoucherRepository for Koin from the AccountRepository binding.
 * The ParametersHolder is never read.
 */
package app.di2

import api.interceptors.AccountRepository
import app.beneficiary.api.VoucherRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsTrackerDefinition : Function2<Scope, ParametersHolder, VoucherRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : VoucherRepository = VoucherRepository(
		scope.get<AccountRepository>(),
	)
}
