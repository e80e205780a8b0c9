package service

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of API clients, OkHttp and interceptors; started by NorvinoApplication.
 */
object ServiceModules {
    val module: Module = module {
    }
}
