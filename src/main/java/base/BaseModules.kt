package base

import androidx.datastore.core.DataStore
import app.di2.customerDetailsDataStore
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
    }
}
