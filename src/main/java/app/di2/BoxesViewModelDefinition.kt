/*
 * Supplies BoxActivityStore as PlusActivitiesManagerImpl, fed by Context, ReduxStore, BoxesActions
 * and the PlusService from BoxSyncServiceDefinition.
 */
package app.di2

import zenraro.BoxActivityStore
import zenraro.PlusActivitiesManagerImpl
import zenraro.PlusService
import android.content.Context
import app.redux.ReduxStore
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * BoxDataManagerDefinition asks for this BoxActivityStore. Resolving VoucherUpsellRepository
 * therefore first resolves this definition and the chain beneath it.
 */
internal object BoxesViewModelDefinition : Function2<Scope, ParametersHolder, BoxActivityStore> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : BoxActivityStore = PlusActivitiesManagerImpl(
		scope.get<Context>(),
		scope.get<ReduxStore>(),
		scope.get<BoxesActions>(),
		scope.get<PlusService>(),
	)
}
