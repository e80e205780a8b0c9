package com.norvino.beneficiary.data.persistency.room

import androidx.room.Database
import androidx.room.RoomDatabase

import com.norvino.beneficiary.data.user.persistency.UserDao
import com.norvino.beneficiary.data.user.persistency.UserEntity
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.BookingEntity
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.ExperienceEntity
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.LocalBookingEntity
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.PartnerEntity
import com.norvino.beneficiary.data.vouchers.persistency.BookingDao
import com.norvino.beneficiary.data.vouchers.persistency.ExperienceDao
import com.norvino.beneficiary.data.vouchers.persistency.PartnerDao
import com.norvino.beneficiary.data.vouchers.persistency.ProductDao
import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import com.norvino.beneficiary.data.vouchers.persistency.VoucherDao
import com.norvino.beneficiary.data.vouchers.persistency.VoucherEntity
import com.norvino.beneficiary.data.vouchers.persistency.VoucherLocalDataEntity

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
 *
 * BeneficiaryDatabase_Impl (checked in, Room 2.4.2's shape) is the implementation Room.databaseBuilder
 * finds by name; version 5 and the eight tables below are the ones it creates.
 */
@Database(
    entities = [UserEntity::class, BookingEntity::class, ExperienceEntity::class, LocalBookingEntity::class,
        PartnerEntity::class, ProductEntity::class, VoucherEntity::class, VoucherLocalDataEntity::class],
    version = 5,
    exportSchema = false
)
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
