/*
 * Binds the app.voucher.usecase VoucherRepository to VouchersRepositoryImpl. That class takes
 * seven scoped dependencies, including the BeneficiaryDatabase that BeneficiaryDatabaseDefinition
 * produces.
 */
package app.di2

import api.interceptors.AccountRepository
import app.di5.RemoteConfigRepository
import app.redux.ReduxStore
import app.user.UserRepository
import app.util.Logger
import app.voucher.usecase.VoucherRepository
import app.vouchers.VouchersRepositoryImpl
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import locale.LanguageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This VoucherRepository is a different type from app.beneficiary.api.VoucherRepository. The two
 * share a simple name, but they are bound and looked up separately.
 */
internal object BeneficiaryRepositoryDefinition : Function2<Scope, ParametersHolder, VoucherRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : VoucherRepository = VouchersRepositoryImpl(
		scope.get<AccountRepository>(),
		scope.get<BeneficiaryDatabase>(),
		scope.get<RemoteConfigRepository>(),
		scope.get<LanguageManager>(),
		scope.get<UserRepository>(),
		scope.get<ReduxStore>(),
		scope.get<Logger>(),
	)
}
