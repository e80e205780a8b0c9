package appmodule

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of app wiring: navigators, launchers, shell view models; started by NorvinoApplication.
 */
object AppModule {
    val module: Module = module {
    }
}
