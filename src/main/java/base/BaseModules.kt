package base

import android.webkit.CookieManager
import androidx.datastore.core.DataStore
import app.di2.customerDetailsDataStore
import app.flow.UserRepositoryImpl
import app.persistence.BeneficiaryDatabaseProvider
import app.security.SecretStorage
import app.user.UserRepository
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import proto.StoredCustomerDetails

/**
 * Koin definitions of local data: database, DAOs, DataStore, stored preferences; started by NorvinoApplication.
 */
object BaseModules {
    val module: Module = module {
        // SPS_file: credentials and push state
        single { SecuredPreferenceStore.getSharedInstance() }
        // customer_details.pb: the customer details kept between checkouts
        single<DataStore<StoredCustomerDetails>> { androidContext().customerDetailsDataStore }
        // beneficiary.db, plain on debug builds, SQLCipher on alpha/beta/release (BuildConfig.BUILD_TYPE)
        single<BeneficiaryDatabase> { BeneficiaryDatabaseProvider(androidContext(), false).database }
        // The DAOs under their own types; the accessor names don't tell the type they hand out.
        single { get<BeneficiaryDatabase>().userDao() }
        single { get<BeneficiaryDatabase>().sessionDao() }
        single { get<BeneficiaryDatabase>().voucherDao() }
        single { get<BeneficiaryDatabase>().voucherOrderDao() }
        single { get<BeneficiaryDatabase>().voucherCategoryDao() }
        single { get<BeneficiaryDatabase>().voucherUsageDao() }
        // the process-wide cookie manager of the web views
        factory { CookieManager.getInstance() }
        single { SecretStorage(androidContext(), get()) }
        // the signed-in user (app.di2.LocalStorageDefinition builds the same)
        single<UserRepository> { UserRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    }
}
