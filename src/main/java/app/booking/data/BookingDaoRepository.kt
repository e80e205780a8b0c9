/*
 * Builds a booking repository on one BeneficiaryDatabase. The generic DaoRepository base gets the
 * database's beneficiaryDao() to store BookingEntity rows. Six more DAO accessors are kept as
 * id-lookup interfaces.
 */
package app.booking.data

import app.db.DaoRepository
import app.lookup.BookingIdLookup
import app.lookup.ExperienceIdLookup
import app.lookup.PartnerIdLookup
import app.lookup.ProductIdLookup
import app.lookup.UserIdLookup
import app.lookup.VoucherIdLookup

import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.BookingEntity

class BookingDaoRepository(
    private val database: BeneficiaryDatabase,
) : DaoRepository<BookingEntity>(database.beneficiaryDao()), BookingRepository {
    
    /**
     * This reuses the same beneficiaryDao() accessor that the base class receives, seen here
     * through its BookingIdLookup type. Each field below takes a different accessor.
     */
    private val bookingDao: BookingIdLookup = database.beneficiaryDao()
    private val voucherDao: ExperienceIdLookup = database.beneficiaryCardDao()
    private val orderDao: VoucherIdLookup = database.storeDao()
    private val cartDao: PartnerIdLookup = database.notificationDao()
    private val userDao: ProductIdLookup = database.shoppingCartDao()
    private val settingsDao: UserIdLookup = database.productDao()

    companion object
}
