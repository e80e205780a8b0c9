package common

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of core: logging, tracking, locale, config, UI helpers; started by NorvinoApplication.
 */
object CommonModule {
    val module: Module = module {
    }
}
