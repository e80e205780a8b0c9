package app.di2

import app.booking.data.BookingDao
import app.booking.data.BookingDaoImpl
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase

/**
 * BookingDao is backed by the same BeneficiaryDatabase binding that the scope provides.
 */
internal object DatabaseDaoDefinition : Function2<n40.a_2, k40.a_2, BookingDao> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): BookingDao =
    BookingDaoImpl(scope.e(BeneficiaryDatabase::class, null, null) as BeneficiaryDatabase)
}
