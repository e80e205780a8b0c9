/*
 * Produces the Room BeneficiaryDatabase by constructing a BeneficiaryDatabaseProvider with the
 * Context and false, then returning only its database property.
 */
package app.di2

import android.content.Context
import app.persistence.BeneficiaryDatabaseProvider
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BeneficiaryDatabaseDefinition : Function2<Scope, ParametersHolder, BeneficiaryDatabase> {
	/**
	 * This definition keeps no reference to the provider, so only the database leaves it.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder) : BeneficiaryDatabase = BeneficiaryDatabaseProvider(
		scope.get<Context>(),
		false,
	).database
}
