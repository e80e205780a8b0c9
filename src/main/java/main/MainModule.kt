package main

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of shell: welcome, authentication, home, settings, push; started by NorvinoApplication.
 */
object MainModule {
    val module: Module = module {
    }
}
