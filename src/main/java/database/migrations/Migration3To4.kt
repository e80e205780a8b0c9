/*
 * Room migration from schema 3 to 4 that replaces the box table with voucher and moves
 * completed_booking into a new booking table keyed by voucher code. It also adds four nullable
 * cancellation and restriction columns to experience, renames product_product_id to product_id,
 * and renames local_booking's voucher id to local_booking_voucher_code. Every step runs inside one
 * runInTransaction block. Most steps follow the create-temp, copy, drop, rename pattern. The
 * voucher and booking tables instead are created under their final names and filled straight from
 * the old tables, which are then dropped.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.persistence.DatabaseConstants
import app.persistence.DatabaseMigrations
import app.persistence.runInTransaction

class Migration3To4 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Order matters here. createVoucherTable reads box, which completed_booking still
        // references, and its foreign keys point at the rebuilt product and user tables.
        // createBookingTable reads completed_booking and points its keys at voucher and the
        // rebuilt experience. rebuildLocalBookingTable reads the voucher-id column that
        // Migration2To3 created.
        db.runInTransaction {
            rebuildUserTable()
            rebuildProductTable()
            createVoucherTable()
            rebuildExperienceTable()
            createBookingTable()
            rebuildLocalBookingTable()
        }
    }

    /**
     * booking_voucher_code now references voucher(voucher_code) instead of box. For example, a box
     * row with box_voucher_id A1 becomes voucher A1, and a completed booking holding A1 becomes a
     * booking with voucher code A1, which keeps the foreign key satisfied.
     */
    private fun SupportSQLiteDatabase.createBookingTable() {
        execSQL(
            "CREATE TABLE `booking` (" +
                    "`booking_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`booking_voucher_code` TEXT NOT NULL, " +
                    "`booking_experience_id` TEXT NOT NULL, " +
                    "`booking_start_date` TEXT NOT NULL, " +
                    "`booking_end_date` TEXT, " +
                    "`booking_status` TEXT, " +
                    "`booking_raw_status` TEXT, " +
                    "FOREIGN KEY(`booking_voucher_code`) REFERENCES `voucher`(`voucher_code`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE , " +
                    "FOREIGN KEY(`booking_experience_id`) REFERENCES `experience`(`experience_id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
        )

        // The copy is positional, mapping each completed_booking_* column onto its booking_*
        // counterpart in the same order. Booking ids are kept as they were.
        execSQL(
            "INSERT INTO `booking` " +
                    "SELECT " +
                    "`completed_booking_id`, " +
                    "`completed_booking_voucher_id`, " +
                    "`completed_booking_experience_id`, `completed_booking_start_date`, `completed_booking_end_date`, `completed_booking_status`, `completed_booking_raw_status` " +
                    "FROM `completed_booking`"
        )
        //Remove original table
        execSQL("DROP TABLE IF EXISTS `completed_booking`")

        // Create indices
        execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_booking_booking_voucher_code` ON `booking` (`booking_voucher_code`)")
        // As in Migration2To3, duplicate voucher codes or experience ids among the copied rows
        // make these UNIQUE index creations throw. completed_booking is not renamed, because
        // booking is a new table.
        execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_booking_booking_experience_id` ON `booking` (`booking_experience_id`)")
    }

    /**
     * Rebuilds experience to add four nullable columns between experience_people_number and
     * experience_images. Every other column keeps its name, type and nullability.
     */
    private fun SupportSQLiteDatabase.rebuildExperienceTable() {
        val databaseTempConstant = "experience_temp"
        execSQL(
            "CREATE TABLE `$databaseTempConstant` (" +
                    "`experience_id` TEXT PRIMARY KEY NOT NULL, " +
                    "`experience_partner_id` TEXT NOT NULL, " +
                    "`experience_name` TEXT, " +
                    "`experience_description` TEXT, " +
                    "`experience_average_rating` REAL, " +
                    "`experience_reviews_number` INTEGER, " +
                    "`experience_is_reservable` INTEGER, " +
                    "`experience_components` TEXT NOT NULL, " +
                    "`experience_people_number` TEXT, " +
                    "`experience_is_cancellable` INTEGER, " +
                    "`experience_cancellable_until_date` TEXT, " +
                    "`experience_cancellable_days_until` REAL, " +
                    "`experience_restrictions` TEXT, " +
                    "`experience_images` TEXT NOT NULL, " +
                    "FOREIGN KEY(`experience_partner_id`) REFERENCES `partner`(`partner_id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
        )
        // The four NULL literals fill the new columns experience_is_cancellable,
        // experience_cancellable_until_date, experience_cancellable_days_until and
        // experience_restrictions. They sit exactly between people_number and images so that the
        // positional copy stays aligned. Existing experiences therefore start with no cancellation
        // or restriction data.
        execSQL(
            "INSERT INTO `$databaseTempConstant` " +
                    "SELECT `experience_id`, `experience_partner_id`, `experience_name`, `experience_description`, `experience_average_rating`, `experience_reviews_number`," +
                    " `experience_is_reservable`, `experience_components`, `experience_people_number`, NULL, NULL, NULL, NULL, " +
                    "`experience_images` FROM `experience`"
        )

        //Remove original table
        execSQL("DROP TABLE IF EXISTS `experience`")
        // Rename temp table to experience
        execSQL("ALTER TABLE `$databaseTempConstant` RENAME TO `experience`")

        //Create indices
        execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_experience_experience_partner_id` ON `experience` (`experience_partner_id`)")
    }

    /**
     * Rebuilds local_booking once more, renaming the voucher-id column written by Migration2To3 to
     * local_booking_voucher_code. The other columns and the experience foreign key stay as they
     * were.
     */
    private fun SupportSQLiteDatabase.rebuildLocalBookingTable() {
        val databaseTempConstant = "local_booking_temp"
        execSQL(
            "CREATE TABLE `$databaseTempConstant` (`local_booking_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`local_booking_voucher_code` TEXT NOT NULL, `local_booking_activity_id` TEXT NOT NULL, " +
                    "`local_booking_experience_id` TEXT NOT NULL, `local_booking_user_info` TEXT NOT NULL, `local_booking_check_in_date` TEXT, " +
                    "`local_booking_checkout_date` TEXT, `local_booking_instant` INTEGER, " +
                    "`local_booking_availability` TEXT, `local_booking_duration` INTEGER NOT NULL, " +
                    "`local_booking_additional_requirements` TEXT NOT NULL, `local_booking_total_to_pay` TEXT NOT NULL, " +
                    "`local_booking_upsell_payment_url` TEXT, `local_booking_selected_payment_method` TEXT, " +
                    "FOREIGN KEY(`local_booking_experience_id`) REFERENCES `experience`(`experience_id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
        )
        // The source column name comes from getVoucherIdColumn. It must match the name
        // Migration2To3 created, or the SELECT fails on a missing column.
        execSQL(
            "INSERT INTO `$databaseTempConstant` " +
                    "SELECT `local_booking_id`, `${DatabaseConstants.getVoucherIdColumn}`, `local_booking_activity_id`, `local_booking_experience_id`," +
                    " `local_booking_user_info`, `local_booking_check_in_date`, `local_booking_checkout_date`, `local_booking_instant`, `local_booking_availability`, " +
                    "`local_booking_duration`, `local_booking_additional_requirements`, `local_booking_total_to_pay`, `local_booking_upsell_payment_url`, " +
                    "`local_booking_selected_payment_method` FROM `local_booking`"
        )

        //Remove original table
        execSQL("DROP TABLE IF EXISTS `local_booking`")
        // Rename temp table to local_booking
        execSQL("ALTER TABLE `$databaseTempConstant` RENAME TO `local_booking`")
        //Create indices
        execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_booking_local_booking_experience_id` ON `local_booking` (`local_booking_experience_id`)")
    }

    /**
     * Rebuilds product to rename its key column from the getProductIdColumn name to product_id.
     * That column is now a TEXT primary key, which the voucher foreign key targets.
     */
    private fun SupportSQLiteDatabase.rebuildProductTable() {
        val databaseTempConstant = "product_temp"
        execSQL(
            "CREATE TABLE `$databaseTempConstant` (" +
                    "`product_id` TEXT PRIMARY KEY NOT NULL, " +
                    "`product_name` TEXT, " +
                    "`product_description` TEXT, " +
                    "`product_is_reservable` INTEGER, " +
                    "`product_is_mixed` INTEGER, " +
                    "`product_is_exchange_only` INTEGER, " +
                    "`product_custom_type` TEXT, " +
                    "`product_images` TEXT, " +
                    "`product_universe` TEXT, " +
                    "`product_countries` TEXT)"
        )
        // The first selected column is the old key. Any duplicate or NULL key in the old table
        // makes this insert throw under the PRIMARY KEY NOT NULL constraint.
        execSQL(
            "INSERT INTO `$databaseTempConstant` " +
                    "SELECT `${DatabaseMigrations.getProductIdColumn}`, `product_name`, `product_description`, `product_is_reservable`, `product_is_mixed`," +
                    " `product_is_exchange_only`, `product_custom_type`, " +
                    "`product_images`, `product_universe`, `product_countries` FROM `product`"
        )
        //Remove original table
        execSQL("DROP TABLE IF EXISTS `product`")
        // Rename temp table to product
        execSQL("ALTER TABLE `$databaseTempConstant` RENAME TO `product`")
    }

    /**
     * Resolves to the fixed old column name product_product_id, whatever DatabaseMigrations holds.
     */
    private val DatabaseMigrations.getProductIdColumn: String get() = "product_product_id"


    /**
     * Rebuilds user with user_email as a TEXT primary key. The new table is the target of
     * voucher_user_email's cascading foreign key.
     */
    private fun SupportSQLiteDatabase.rebuildUserTable() {
        val databaseTempConstant = "user_temp"
        execSQL(
            "CREATE TABLE `$databaseTempConstant` (" +
                    "`user_email` TEXT PRIMARY KEY NOT NULL, " +
                    "`user_country_code` TEXT NOT NULL, " +
                    "`user_first_name` TEXT, " +
                    "`user_last_name` TEXT, " +
                    "`user_phone_number` TEXT, " +
                    "`user_billing_first_name` TEXT, " +
                    "`user_billing_last_name` TEXT, " +
                    "`user_billing_address_one` TEXT, " +
                    "`user_billing_address_two` TEXT, " +
                    "`user_billing_city` TEXT, " +
                    "`user_billing_postal_code` TEXT, " +
                    "`user_billing_country_code` TEXT)"
        )
        // Column names and order match one-to-one. A NULL or duplicate email, or a NULL country
        // code, makes the copy throw.
        execSQL(
            "INSERT INTO `$databaseTempConstant` " +
                    "SELECT `user_email`, `user_country_code`, `user_first_name`, `user_last_name`, `user_phone_number`," +
                    " `user_billing_first_name`, `user_billing_last_name`, " +
                    "`user_billing_address_one`, `user_billing_address_two`, `user_billing_city`, `user_billing_postal_code`, `user_billing_country_code` FROM `user`"
        )
        //Remove original table
        execSQL("DROP TABLE IF EXISTS `user`")
        // Rename temp table to user
        execSQL("ALTER TABLE `$databaseTempConstant` RENAME TO `user`")
    }

    private fun SupportSQLiteDatabase.createVoucherTable() {
        execSQL(
            "CREATE TABLE `voucher` (`voucher_code` TEXT PRIMARY KEY NOT NULL, `voucher_confirmation_code` TEXT, " +
                    "`voucher_status` TEXT NOT NULL, `voucher_type` TEXT, `voucher_is_booked` INTEGER NOT NULL, " +
                    "`voucher_is_redeemed` INTEGER NOT NULL, `voucher_is_invoiced` INTEGER NOT NULL, " +
                    "`voucher_expiration_date` TEXT, `voucher_grace_period_end_date` TEXT, " +
                    "`voucher_booking_url` TEXT, `voucher_exchange_url` TEXT, `voucher_search_term` TEXT NOT NULL, " +
                    "`voucher_search_date` TEXT, `voucher_search_timestamp` TEXT, `voucher_review_sort_type` TEXT NOT NULL, " +
                    "`voucher_recent_searches` TEXT NOT NULL, `voucher_product_id` TEXT, `voucher_user_email` TEXT, " +
                    "FOREIGN KEY(`voucher_product_id`) REFERENCES `product`(`product_id`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`voucher_user_email`) REFERENCES `user`(`user_email`) ON UPDATE CASCADE ON DELETE CASCADE)"
        )

        // The SELECT below follows the column order of voucher, with NULL filling the new
        // voucher_type column. box_voucher_id becomes voucher_code and box_status becomes
        // voucher_status. Both foreign keys use ON UPDATE CASCADE, so a change to a product id or
        // a user email carries through to vouchers.
        execSQL("CREATE INDEX IF NOT EXISTS `index_voucher_voucher_product_id` ON `voucher` (`voucher_product_id`)")

        // Selected columns follow the column order of the voucher table
        execSQL(
            "INSERT INTO `voucher` SELECT `box_voucher_id`, `box_voucher_confirmation_code`, `box_status`, NULL, " +
                    "`box_is_booked`, `box_is_redeemed`, `box_is_invoiced`, `box_expiration_date`, `box_grace_period_end_date`, " +
                    "`box_booking_url`, `box_exchange_url`, `box_search_term`, `box_search_date`, `box_search_timestamp`, " +
                    "`box_review_sort_type`, `box_recent_searches`, `box_product_id`, `box_user_email` FROM `box`"
        )

        //Remove box table
        execSQL("DROP TABLE IF EXISTS `box`")
    }

    /**
     * Must return the same string as the property in Migration2To3. Otherwise
     * rebuildLocalBookingTable selects a column that does not exist.
     */
    private val DatabaseConstants.getVoucherIdColumn: String get() = "local_booking_voucher_id"
}
