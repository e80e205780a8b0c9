/*
 * Provides the BookingRepository binding.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.booking.data.BookingDaoRepository
import app.booking.data.BookingRepository
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase

/**
 * BookingRepository reads and writes through the scope's BeneficiaryDatabase via
 * BookingDaoRepository.
 */
internal object DatabaseCacheDefinition : Function2<Scope, ParametersHolder, BookingRepository> {
  /**
   * Only BeneficiaryDatabase is taken from the scope. DatabaseDaoDefinition separately builds a
   * BookingDao from the same database type, and this definition does not use it.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): BookingRepository =
      BookingDaoRepository(scope.get(BeneficiaryDatabase::class, null, null) as BeneficiaryDatabase)
}
