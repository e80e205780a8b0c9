package screens

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of vouchers, experiences and booking screens; started by NorvinoApplication.
 */
object ScreenModules {
    val module: Module = module {
    }
}
