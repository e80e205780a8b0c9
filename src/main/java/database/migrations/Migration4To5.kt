/*
 * Room migration from schema 4 to 5 that adds an empty voucher_local_data table, inside one
 * runInTransaction block. The table holds one row per voucher code with three NOT NULL integer
 * flags for banners.
 */
package database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.persistence.runInTransaction

class Migration4To5 : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.runInTransaction {
            createVoucherLocalDataTable()
       }
    }

    private fun SupportSQLiteDatabase.createVoucherLocalDataTable() {
        // The voucher code is both the primary key and a foreign key, so each voucher has at most
        // one row. The flags have no defaults, so every insert must supply them, and rows follow
        // the voucher on update or delete.
        execSQL(
            "CREATE TABLE `voucher_local_data` (" +
                    "`voucher_local_data_voucher_code` TEXT PRIMARY KEY NOT NULL, " +
                    "`voucher_local_data_closed_covid_banner` INTEGER NOT NULL, " +
                    "`voucher_local_data_closed_promotional_banner` INTEGER NOT NULL, " +
                    "`voucher_local_data_displayed_extra_nights_banner` INTEGER NOT NULL, " +
                    "FOREIGN KEY(`voucher_local_data_voucher_code`) REFERENCES `voucher`(`voucher_code`) ON UPDATE CASCADE ON DELETE CASCADE)"
        )
    }

}
