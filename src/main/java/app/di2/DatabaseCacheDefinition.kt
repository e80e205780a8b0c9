package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.booking.local.BookingCache
import app.booking.local.LocalBookingRepository
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase

/**
 * BookingCache reads and writes through the scope's BeneficiaryDatabase via
 * LocalBookingRepository.
 */
internal object DatabaseCacheDefinition : Function2<Scope, ParametersHolder, BookingCache> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): BookingCache =
      LocalBookingRepository(scope.get(BeneficiaryDatabase::class, null, null) as BeneficiaryDatabase)
}
