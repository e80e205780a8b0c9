/*
 * Registers the app's local stores with Koin as singletons, except the cookie manager, which is a
 * factory and so is fetched anew on every get. The DAOs are not built on their own: each one is
 * pulled from the single BeneficiaryDatabase.
 */
package base

import androidx.datastore.core.DataStore
import app.di2.customerDetailsDataStore
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import proto.StoredCustomerDetails
import app.di2.BeneficiaryDatabaseDefinition
import app.di2.CookieManagerDefinition
import app.di2.LocalStorageDefinition
import app.di2.NotificationDefinition
import app.di2.SecuredPreferenceStoreDefinition

/**
 * Koin definitions of local data: database, DAOs, DataStore, stored preferences; started by NorvinoApplication.
 */
object BaseModules {
    /**
     * Koin builds a single only when it is first requested and keeps it for the life of the
     * container. Definitions may therefore refer to one another in any order, since get is
     * resolved only then.
     */
    val module: Module = module {
        // SPS_file: credentials and push state
        single(definition = SecuredPreferenceStoreDefinition)
        // customer_details.pb: the customer details kept between checkouts
        single<DataStore<StoredCustomerDetails>> { androidContext().customerDetailsDataStore }
        // beneficiary.db, plain on debug builds, SQLCipher on alpha/beta/release (BuildConfig.BUILD_TYPE)
        single(definition = BeneficiaryDatabaseDefinition)
        // The DAOs under their own types; the accessor names don't tell the type they hand out.
        single { get<BeneficiaryDatabase>().userDao() }
        // Each DAO getter asks for the same database single, so whichever DAO is requested first
        // also opens the database.
        single { get<BeneficiaryDatabase>().sessionDao() }
        single { get<BeneficiaryDatabase>().voucherDao() }
        single { get<BeneficiaryDatabase>().voucherOrderDao() }
        single { get<BeneficiaryDatabase>().voucherCategoryDao() }
        single { get<BeneficiaryDatabase>().voucherUsageDao() }
        // the process-wide cookie manager of the web views
        factory(definition = CookieManagerDefinition)
        single(definition = NotificationDefinition)
        // the signed-in user
        single(definition = LocalStorageDefinition)
    }
}
