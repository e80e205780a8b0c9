package com.norvino.beneficiary.data.persistency.room

import android.app.Application
import android.location.Location
import base.BaseModules
import com.norvino.beneficiary.data.user.persistency.UserDao
import com.norvino.beneficiary.data.user.persistency.UserEntity
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.BookingEntity
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.ExperienceEntity
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.PartnerEntity
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder
import com.norvino.beneficiary.data.vouchers.persistency.BookingDao
import com.norvino.beneficiary.data.vouchers.persistency.ExperienceDao
import com.norvino.beneficiary.data.vouchers.persistency.PartnerDao
import com.norvino.beneficiary.data.vouchers.persistency.ProductDao
import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import com.norvino.beneficiary.data.vouchers.persistency.VoucherDao
import com.norvino.beneficiary.data.vouchers.persistency.VoucherEntity
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

/** The Room database as BaseModules builds it: beneficiary.db, opened for real on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeneficiaryDatabaseTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    private val koin: Koin = startKoin {
        androidContext(context)
        modules(BaseModules.module)
    }.koin

    @After
    fun tearDown() {
        koin.get<BeneficiaryDatabase>().close()
        stopKoin()
    }

    @Test
    fun debugBuildKeepsThePlainDatabaseFile() = runBlocking {
        // BuildConfig.BUILD_TYPE is "debug": no SQLCipher factory, so the file has SQLite's own header.
        koin.get<UserDao>().count()
        val header = context.getDatabasePath("beneficiary.db").inputStream().use { String(it.readNBytes(15)) }
        assertEquals("SQLite format 3", header)
    }

    @Test
    fun registeredVoucherIsCachedWithItsUserAndBannerFlags() = runBlocking {
        koin.get<UserDao>().insert(UserEntity(email = "ann@example.com", countryCode = "FR"))
        val vouchers = koin.get<VoucherDao>()
        val voucher = voucher("V-1")
        vouchers.upsert(voucher)
        assertEquals(1, vouchers.upsert(voucher.copy(isBooked = true)))
        vouchers.upsertClosedCovidBanner("V-1", true)

        val cached = vouchers.findVoucher("V-1")!!
        assertEquals(Voucher.VoucherStatus.REGISTERED, cached.getVoucher().status)
        assertTrue(cached.getVoucher().isBooked)
        assertEquals("spa", cached.getVoucher().searchTerm.searchTerm)
        assertEquals(true, cached.localData?.closedCovidBanner)
        assertEquals(listOf("V-1"), vouchers.observeVouchers("ann@example.com").first().map { it.getVoucher().code })

        // delete account: the user's vouchers go with the user
        koin.get<UserDao>().deleteAll()
        assertNull(vouchers.findVoucher("V-1"))
    }

    @Test
    fun voucherSearchedPlaceIsCachedWithItsExactCentre() = runBlocking {
        koin.get<UserDao>().insert(UserEntity(email = "ann@example.com", countryCode = "FR"))
        val rome = Location("").apply { latitude = 41.902782; longitude = 12.496366 }
        koin.get<VoucherDao>().upsert(voucher("V-1").copy(searchTerm = FilterInformation(name = "Rome", coordinates = rome)))

        val centre = koin.get<VoucherDao>().findVoucher("V-1")!!.getVoucher().searchTerm.coordinates!!
        assertEquals(41.902782, centre.latitude, 0.0)
        assertEquals(12.496366, centre.longitude, 0.0)
    }

    private fun voucher(code: String) = VoucherEntity(
            code = code, confirmationCode = "C-1", status = Voucher.VoucherStatus.REGISTERED,
            type = Voucher.StayType.STAY, isBooked = false, isRedeemed = false, isInvoiced = false,
            expirationDate = null, gracePeriodEndDate = null, bookingUrl = null, exchangeUrl = null,
            searchTerm = FilterInformation(searchTerm = "spa"), searchDate = null, searchTimestamp = null,
            reviewsSortType = ReviewSortOrder.MOST_RECENT, recentSearches = listOf("spa"),
            productId = null, userEmail = "ann@example.com"
        )

    @Test
    fun voucherBookingIsCachedWithItsExperienceAndPartner() = runBlocking {
        koin.get<UserDao>().insert(UserEntity(email = "ann@example.com", countryCode = "FR"))
        koin.get<VoucherDao>().insert(voucher("V-1"))
        koin.get<PartnerDao>().upsert(PartnerEntity("PA-1", "Spa", null, "Paris", null, null, null, null, "FR", null, null, null))
        koin.get<ExperienceDao>().upsert(ExperienceEntity("E-1", "PA-1", "Massage", null, 4.5f, 12, true, emptyList(), "2", true,
            null, 2f, listOf("No pets"), emptyList()))
        val start = LocalDateTime.of(2026, 1, 10, 10, 0)
        val bookings = koin.get<BookingDao>()
        bookings.upsert(BookingEntity(voucherCode = "V-1", experienceId = "E-1", startDate = start, endDate = null,
            status = BoxBookingDetails.BookingStatus.PENDING, bookingRawStatus = "pending"))

        val cached = koin.get<VoucherDao>().observeVouchers("ann@example.com").first().single().bookingWithExperience!!
        assertEquals(start, cached.booking.startDate)
        assertEquals(BoxBookingDetails.BookingStatus.PENDING, cached.booking.status)
        assertEquals(listOf("No pets"), cached.experience.experience.restrictions)
        assertEquals("Paris", cached.experience.partner.city)

        // a cancelled booking is deleted by its voucher code
        assertEquals(1, bookings.deleteByCode("V-1"))
        assertNull(koin.get<VoucherDao>().observeVouchers("ann@example.com").first().single().bookingWithExperience)
    }

    @Test
    fun productIsInsertedOnceThenUpdatedAndDeleted() = runBlocking {
        val products = koin.get<ProductDao>()
        val box = ProductEntity("P-1", "Spa box", null, true, false, null, null, null, null, null)
        products.insert(box)
        // insert ignores an existing product_id
        assertEquals(-1L, products.insert(box.copyName("Other")))
        assertEquals(1, products.upsert(box.copyName("Spa box XL")))
        assertEquals("Spa box XL", products.findByCode("P-1")?.name)
        assertEquals(true, products.findByCode("P-1")?.isReservable)
        assertEquals(1, products.delete(box))
        assertNull(products.findByCode("P-1"))
    }

    private fun ProductEntity.copyName(name: String) =
        ProductEntity(id, name, description, isReservable, isMixed, isExchangeOnly, customType, images, universe, countries)
}
