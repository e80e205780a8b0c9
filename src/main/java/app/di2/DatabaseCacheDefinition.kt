package app.di2

import app.booking.local.BookingCache
import app.booking.local.LocalBookingRepository
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase

/**
 * BookingCache reads and writes through the scope's BeneficiaryDatabase via
 * LocalBookingRepository.
 */
internal object DatabaseCacheDefinition : Function2<n40.a_2, k40.a_2, BookingCache> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): BookingCache =
      LocalBookingRepository(scope.e(BeneficiaryDatabase::class, null, null) as BeneficiaryDatabase)
}
