package core

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of state and domain: store, actions, repositories, use cases; started by NorvinoApplication.
 */
object CoreModules {
    val module: Module = module {
    }
}
