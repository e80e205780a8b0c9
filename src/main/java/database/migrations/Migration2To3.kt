/*
 * Room migration from schema 2 to 3 that renames the box-id columns of the completed and local
 * booking tables to voucher-id columns. Both tables are rebuilt inside one runInTransaction block,
 * each in the same fixed sequence: create a temp table, copy the rows, drop the original, rename
 * the temp table, then recreate the indices. The SQLite versions Room targets cannot rename a
 * column in place, so each table is copied into a new one.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.persistence.DatabaseConstants
import app.persistence.runInTransaction

class Migration2To3 : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Each rebuild touches only its own table and temp name, so the two calls are independent
        // of each other.
        db.runInTransaction {
            rebuildCompletedBookingTable()
            rebuildLocalBookingTable()
        }
    }

    /**
     * The only change is the rename of completed_booking_box_id to completed_booking_voucher_id.
     * The new column keeps NOT NULL and gains a cascading foreign key to box(box_voucher_id), so
     * deleting a box row removes its completed bookings.
     */
    private fun SupportSQLiteDatabase.rebuildCompletedBookingTable() {
        val databaseTempConstant = "completed_booking_temp"
        //CompletedBooking
        execSQL(
            "CREATE TABLE `$databaseTempConstant` (" +
                    "`completed_booking_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`completed_booking_voucher_id` TEXT NOT NULL, " +
                    "`completed_booking_experience_id` TEXT NOT NULL, " +
                    "`completed_booking_start_date` TEXT NOT NULL, " +
                    "`completed_booking_end_date` TEXT, " +
                    "`completed_booking_status` TEXT, " +
                    "`completed_booking_raw_status` TEXT, " +
                    "FOREIGN KEY(`completed_booking_voucher_id`) REFERENCES `box`(`box_voucher_id`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE , " +
                    "FOREIGN KEY(`completed_booking_experience_id`) REFERENCES `experience`(`experience_id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
        )

        // INSERT ... SELECT without a column list matches columns by position, so the SELECT order
        // must follow the CREATE order exactly. This is what moves completed_booking_box_id into
        // the second column, completed_booking_voucher_id. A source row with NULL in any NOT NULL
        // column makes the insert throw.
        execSQL(
            "INSERT INTO `$databaseTempConstant` " +
                    "SELECT " +
                    "`completed_booking_id`, " +
                    "`completed_booking_box_id`, " +
                    "`completed_booking_experience_id`, `completed_booking_start_date`, `completed_booking_end_date`, `completed_booking_status`, `completed_booking_raw_status` " +
                    "FROM `completed_booking`"
        )
        //Remove original table
        execSQL("DROP TABLE IF EXISTS `completed_booking`")

        // Rename temp table to completed_booking
        execSQL("ALTER TABLE `$databaseTempConstant` RENAME TO `completed_booking`")

        // Create indices
        execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_completed_booking_completed_booking_voucher_id` ON `completed_booking` (`completed_booking_voucher_id`)")
        // Both indices are UNIQUE, so each voucher and each experience may appear in at most one
        // completed booking. If the copied rows hold a duplicate, creating the index throws and
        // the migration fails.
        execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_completed_booking_completed_booking_experience_id` ON `completed_booking` (`completed_booking_experience_id`)")
    }

    /**
     * Rebuilds local_booking so that local_booking_box_id becomes the column named by
     * getVoucherIdColumn. The rest of the column list and the experience foreign key are
     * unchanged.
     */
    private fun SupportSQLiteDatabase.rebuildLocalBookingTable() {
        val databaseTempConstant = "local_booking_temp"
        execSQL(
            "CREATE TABLE `$databaseTempConstant` (`local_booking_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`${DatabaseConstants.getVoucherIdColumn}` TEXT NOT NULL, `local_booking_activity_id` TEXT NOT NULL, " +
                    "`local_booking_experience_id` TEXT NOT NULL, `local_booking_user_info` TEXT NOT NULL, `local_booking_check_in_date` TEXT, " +
                    "`local_booking_checkout_date` TEXT, `local_booking_instant` INTEGER, " +
                    "`local_booking_availability` TEXT, `local_booking_duration` INTEGER NOT NULL, " +
                    "`local_booking_additional_requirements` TEXT NOT NULL, `local_booking_total_to_pay` TEXT NOT NULL, " +
                    "`local_booking_upsell_payment_url` TEXT, `local_booking_selected_payment_method` TEXT, " +
                    "FOREIGN KEY(`local_booking_experience_id`) REFERENCES `experience`(`experience_id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
        )
        // The positional copy maps local_booking_box_id onto the second column, the voucher-id
        // column. Any reordering in either statement would silently shift values into the wrong
        // columns.
        execSQL(
            "INSERT INTO `$databaseTempConstant` " +
                    "SELECT `local_booking_id`, `local_booking_box_id`, `local_booking_activity_id`, `local_booking_experience_id`," +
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
     * Resolves to the fixed name local_booking_voucher_id. Migration3To4 declares the same
     * property and reads this column back, so the two strings must stay identical.
     */
    private val DatabaseConstants.getVoucherIdColumn: String get() = "local_booking_voucher_id"
}
