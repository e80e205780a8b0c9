package com.norvino.beneficiary.data.persistency.room

import androidx.room.RoomDatabase

import com.norvino.beneficiary.data.user.persistency.UserDao
import com.norvino.beneficiary.data.vouchers.persistency.BookingDao
import com.norvino.beneficiary.data.vouchers.persistency.ExperienceDao
import com.norvino.beneficiary.data.vouchers.persistency.PartnerDao
import com.norvino.beneficiary.data.vouchers.persistency.ProductDao
import com.norvino.beneficiary.data.vouchers.persistency.VoucherDao

import app.lookup.BookingIdLookup
import app.lookup.ExperienceIdLookup
import app.lookup.LocalBookingIdLookup
import app.lookup.PartnerIdLookup
import app.lookup.ProductIdLookup
import app.lookup.UserIdLookup
import app.lookup.VoucherIdLookup

/**
 * Each accessor hands out the DAO type it declares, which does not always match its name. Callers
 * should choose an accessor by return type: voucherDao() gives a BookingDao, and userDao() is the
 * only one whose name matches its DAO.
 */
abstract class BeneficiaryDatabase : RoomDatabase() {

    abstract fun voucherDao(): BookingDao

    abstract fun voucherOrderDao(): ExperienceDao

    abstract fun beneficiaryDao(): BookingIdLookup

    abstract fun beneficiaryCardDao(): ExperienceIdLookup

    abstract fun notificationDao(): PartnerIdLookup

    abstract fun shoppingCartDao(): ProductIdLookup

    abstract fun productDao(): UserIdLookup

    abstract fun storeDao(): VoucherIdLookup

    abstract fun transactionDao(): LocalBookingIdLookup

    abstract fun voucherCategoryDao(): PartnerDao

    abstract fun voucherUsageDao(): ProductDao

    abstract fun userDao(): UserDao

    abstract fun sessionDao(): VoucherDao
}
