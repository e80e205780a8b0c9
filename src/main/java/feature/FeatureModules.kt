package feature

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of shop and checkout; started by NorvinoApplication.
 */
object FeatureModules {
    val module: Module = module {
    }
}
