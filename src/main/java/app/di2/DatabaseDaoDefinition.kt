/*
 * Provides the BookingDao binding as a BookingDaoImpl that wraps the scope's BeneficiaryDatabase.
 * No other dependency is resolved, and the ParametersHolder is ignored.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import com.norvino.beneficiary.data.vouchers.persistency.BookingDao
import com.norvino.beneficiary.data.vouchers.persistency.BookingDaoImpl
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase

internal object DatabaseDaoDefinition : Function2<Scope, ParametersHolder, BookingDao> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): BookingDao =
    BookingDaoImpl(scope.get(BeneficiaryDatabase::class, null, null) as BeneficiaryDatabase)
}
