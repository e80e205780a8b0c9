/*
 * Writes an old beneficiary.db by hand with plain SQLiteDatabase, then lets the Room database from
 * BaseModules open it, so the migrations, or their absence, run on first access. The Koin graph is
 * started while the test object is built, and tearDown closes the database and stops Koin so the
 * next test can start its own graph. A version 2 file must come out at version 5 with its rows
 * carried into the renamed tables, while a version 1 file is expected to be dropped and rebuilt
 * empty. The first DAO or open-helper read is what opens, and so migrates, the file.
 */
package database.migrations

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import base.BaseModules
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import com.norvino.beneficiary.data.user.persistency.UserDao
import com.norvino.beneficiary.data.vouchers.persistency.ProductDao
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A beneficiary.db that an older version of the app left behind, opened through BaseModules' database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationsTest {

    /**
     * Robolectric's application; its database folder is where the old file is written.
     */
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * Started in the property initializer, so before the test method runs; JUnit builds a new test
     * object per test method, and without the stopKoin in tearDown the next startKoin would fail
     * because a Koin context is already started.
     */
    private val koin: Koin = startKoin {
        androidContext(context)
        modules(BaseModules.module)
    }.koin

    @After
    fun tearDown() {
        // Closing before stopKoin releases the file before the graph that owns the database is
        // discarded.
        koin.get<BeneficiaryDatabase>().close()
        stopKoin()
    }

    @Test
    fun versionTwoDatabaseIsMigratedToFiveKeepingItsRows() = runBlocking {
        // Must run before the first DAO or open-helper call, since that call is what opens the
        // file.
        writeOldDatabase(version = 2)

        val database = koin.get<BeneficiaryDatabase>()
        // This first read opens the file; Room sees user_version 2 and has to run the steps up to
        // 5 before the query can answer.
        assertEquals("FR", koin.get<UserDao>().findByEmail("ann@example.com")?.countryCode)
        // product_product_id became product_id (3 to 4)
        assertEquals("Spa box", koin.get<ProductDao>().findByCode("P-1")?.name)
        // The open helper gives raw SQL access, used for tables and columns that no DAO in this
        // test reads.
        val db = database.openHelper.readableDatabase
        assertEquals(5, db.version)
        // box became voucher (3 to 4); completed_booking became booking, its box id the voucher code
        db.query("SELECT voucher_code, voucher_user_email FROM voucher").use {
            // Each cursor is moved to its first row before reading; the old tables held one row
            // each, so one row is all there is to check.
            it.moveToFirst(); assertEquals("V-1", it.getString(0)); assertEquals("ann@example.com", it.getString(1))
        }
        db.query("SELECT booking_voucher_code, booking_experience_id FROM booking").use {
            it.moveToFirst(); assertEquals("V-1", it.getString(0)); assertEquals("E-1", it.getString(1))
        }
        // the new experience columns are empty (3 to 4), voucher_local_data exists (4 to 5)
        db.query("SELECT experience_is_cancellable FROM experience").use { it.moveToFirst(); assertEquals(true, it.isNull(0)) }
        // A count of 0 shows the table exists and is empty; a missing table would make the query
        // throw instead.
        db.query("SELECT COUNT(*) FROM voucher_local_data").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
    }

    @Test
    fun databaseWithoutMigrationPathIsRecreatedEmpty() = runBlocking {
        // No migration starts at 1, so Room has no path to 5; the assertions below hold only if
        // the database falls back to a destructive rebuild, because Room otherwise throws on open.
        writeOldDatabase(version = 1)

        // The user row written at version 1 is gone, since the tables were dropped and created
        // again.
        assertNull(koin.get<UserDao>().findByEmail("ann@example.com"))
        assertEquals(5, koin.get<BeneficiaryDatabase>().openHelper.readableDatabase.version)
    }

    /** The tables as version 2 held them (the ones the migrations read), with one row each. */
    private fun writeOldDatabase(version: Int) {
        // Room places a database opened by name at getDatabasePath of that name, so the old file
        // lands where a database named beneficiary.db is opened.
        val file = context.getDatabasePath("beneficiary.db")
        // openOrCreateDatabase needs the databases folder to exist, and it may not in a fresh
        // Robolectric application.
        file.parentFile?.mkdirs()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        // The column names must be the version 2 ones the migrations select from; a column missing
        // here would make the migration SQL fail instead of the assertions.
        listOf(
            "CREATE TABLE `user` (`user_email` TEXT NOT NULL, `user_country_code` TEXT NOT NULL, `user_first_name` TEXT, `user_last_name` TEXT, `user_phone_number` TEXT, `user_billing_first_name` TEXT, `user_billing_last_name` TEXT, `user_billing_address_one` TEXT, `user_billing_address_two` TEXT, `user_billing_city` TEXT, `user_billing_postal_code` TEXT, `user_billing_country_code` TEXT, PRIMARY KEY(`user_email`))",
            "CREATE TABLE `product` (`product_product_id` TEXT NOT NULL, `product_name` TEXT, `product_description` TEXT, `product_is_reservable` INTEGER, `product_is_mixed` INTEGER, `product_is_exchange_only` INTEGER, `product_custom_type` TEXT, `product_images` TEXT, `product_universe` TEXT, `product_countries` TEXT, PRIMARY KEY(`product_product_id`))",
            "CREATE TABLE `box` (`box_voucher_id` TEXT NOT NULL, `box_voucher_confirmation_code` TEXT, `box_status` TEXT NOT NULL, `box_is_booked` INTEGER NOT NULL, `box_is_redeemed` INTEGER NOT NULL, `box_is_invoiced` INTEGER NOT NULL, `box_expiration_date` TEXT, `box_grace_period_end_date` TEXT, `box_booking_url` TEXT, `box_exchange_url` TEXT, `box_search_term` TEXT NOT NULL, `box_search_date` TEXT, `box_search_timestamp` TEXT, `box_review_sort_type` TEXT NOT NULL, `box_recent_searches` TEXT NOT NULL, `box_product_id` TEXT, `box_user_email` TEXT, PRIMARY KEY(`box_voucher_id`))",
            "CREATE TABLE `partner` (`partner_id` TEXT NOT NULL, `partner_name` TEXT, `partner_address` TEXT, `partner_city` TEXT, `partner_postal_code` TEXT, `partner_region_name` TEXT, `partner_phone_number` TEXT, `partner_supplemental_charges` TEXT, `partner_country_code` TEXT, `partner_country_name` TEXT, `partner_longitude` TEXT, `partner_latitude` TEXT, PRIMARY KEY(`partner_id`))",
            "CREATE TABLE `experience` (`experience_id` TEXT NOT NULL, `experience_partner_id` TEXT NOT NULL, `experience_name` TEXT, `experience_description` TEXT, `experience_average_rating` REAL, `experience_reviews_number` INTEGER, `experience_is_reservable` INTEGER, `experience_components` TEXT NOT NULL, `experience_people_number` TEXT, `experience_images` TEXT NOT NULL, PRIMARY KEY(`experience_id`))",
            "CREATE TABLE `completed_booking` (`completed_booking_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `completed_booking_box_id` TEXT NOT NULL, `completed_booking_experience_id` TEXT NOT NULL, `completed_booking_start_date` TEXT NOT NULL, `completed_booking_end_date` TEXT, `completed_booking_status` TEXT, `completed_booking_raw_status` TEXT)",
            "CREATE TABLE `local_booking` (`local_booking_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_booking_box_id` TEXT NOT NULL, `local_booking_activity_id` TEXT NOT NULL, `local_booking_experience_id` TEXT NOT NULL, `local_booking_user_info` TEXT NOT NULL, `local_booking_check_in_date` TEXT, `local_booking_checkout_date` TEXT, `local_booking_instant` INTEGER, `local_booking_availability` TEXT, `local_booking_duration` INTEGER NOT NULL, `local_booking_additional_requirements` TEXT NOT NULL, `local_booking_total_to_pay` TEXT NOT NULL, `local_booking_upsell_payment_url` TEXT, `local_booking_selected_payment_method` TEXT)"
        ).forEach { db.execSQL(it) }
        // Only the NOT NULL columns and those checked later get values; every other column stays
        // null.
        db.execSQL("INSERT INTO `user` (`user_email`, `user_country_code`) VALUES (?, ?)", arrayOf("ann@example.com", "FR"))
        db.execSQL("INSERT INTO `product` (`product_product_id`, `product_name`) VALUES (?, ?)", arrayOf("P-1", "Spa box"))
        // box_product_id and box_user_email point at the product and user rows above, so the
        // migrated voucher keeps both links; box_is_booked is 1 and the other two flags 0.
        db.execSQL(
            "INSERT INTO `box` (`box_voucher_id`, `box_status`, `box_is_booked`, `box_is_redeemed`, `box_is_invoiced`, `box_search_term`, `box_review_sort_type`, `box_recent_searches`, `box_product_id`, `box_user_email`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf("V-1", "\"REGISTERED\"", 1, 0, 0, "{}", "\"MOST_RECENT\"", "[]", "P-1", "ann@example.com")
        )
        db.execSQL("INSERT INTO `partner` (`partner_id`, `partner_name`) VALUES (?, ?)", arrayOf("PA-1", "Spa"))
        // The experience refers to partner PA-1, inserted just before.
        db.execSQL(
            "INSERT INTO `experience` (`experience_id`, `experience_partner_id`, `experience_components`, `experience_images`) VALUES (?, ?, ?, ?)",
            arrayOf("E-1", "PA-1", "[]", "[]")
        )
        // completed_booking_id is left out so AUTOINCREMENT assigns it; the box and experience ids
        // tie the booking to V-1 and E-1, which the booking query checks after migration.
        db.execSQL(
            "INSERT INTO `completed_booking` (`completed_booking_box_id`, `completed_booking_experience_id`, `completed_booking_start_date`) VALUES (?, ?, ?)",
            arrayOf("V-1", "E-1", "\"2026-01-10T10:00:00\"")
        )
        // user_version is what Room compares with its own version on open: 2 leads into the
        // migrations, 1 into the rebuild.
        db.version = version
        // Closing releases the file before Room opens it.
        db.close()
    }
}
