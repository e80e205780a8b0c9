package base

import devliving.online.securedpreferencestore.SecuredPreferenceStore
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of local data: database, DAOs, DataStore, stored preferences; started by NorvinoApplication.
 */
object BaseModules {
    val module: Module = module {
        // SPS_file: credentials and push state
        single { SecuredPreferenceStore.getSharedInstance() }
    }
}
