/*
 * Lazily builds one Room BeneficiaryDatabase per provider, either in memory or as the file named
 * by DB_NAME, and registers Migration2To3, Migration3To4 and Migration4To5. On alpha, beta and
 * release build types the database opens through the SQLCipher SupportFactory, so it is encrypted.
 * Other build types use Room's default open helper.
 */
package app.persistence

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.norvino.beneficiary.BuildConfig
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import database.migrations.Migration2To3
import database.migrations.Migration3To4
import database.migrations.Migration4To5
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

class BeneficiaryDatabaseProvider(
    private val context: Context,
    private val inMemory: Boolean
) {

    val supportFactory: SupportFactory by lazy {
        val passphrase: ByteArray = SQLiteDatabase.getBytes("DATABASE_PASSPHRASE_PLACEHOLDER".toCharArray())
        SupportFactory(passphrase)
    }

    /**
     * With fallbackToDestructiveMigration, a version change with no registered migration drops and
     * recreates the tables, and their stored data is lost.
     */
    val database: BeneficiaryDatabase by lazy {
        (if (inMemory) {
            // In-memory mode also allows queries on the main thread.
            Room.inMemoryDatabaseBuilder(context, BeneficiaryDatabase::class.java).allowMainThreadQueries()
        } else {
            Room.databaseBuilder(context, BeneficiaryDatabase::class.java, DB_NAME)
        })
            .addMigrations(Migration2To3(), Migration3To4(), Migration4To5())
            .also {
                // the database is encrypted only on alpha, beta and release builds
                if (isReleaseBuild()) {
                    it.openHelperFactory(supportFactory)
                }
            }
            .fallbackToDestructiveMigration().addCallback(FallbackCallback()).build()
    }

    private fun isReleaseBuild(): Boolean =
        BuildConfig.BUILD_TYPE == "alpha" ||
                BuildConfig.BUILD_TYPE == "beta" ||
                BuildConfig.BUILD_TYPE == "release"

    private class FallbackCallback : RoomDatabase.Callback() {
        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            // nothing needed
        }
    }

    companion object {
        private const val DB_NAME = "beneficiary.db"
    }

}
