package base

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of local data: database, DAOs, DataStore, stored preferences; started by NorvinoApplication.
 */
object BaseModules {
    val module: Module = module {
    }
}
