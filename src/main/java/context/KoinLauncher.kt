/*
 * Builds a KoinApplication, registers it in KoinHolder before running the caller's configuration,
 * then creates eager instances; stop delegates to KoinHolder.
 */
package context

import org.koin.core.KoinApplication

object KoinLauncher {


    @JvmStatic
    fun start(configure: (KoinApplication) -> Unit): KoinApplication = KoinApplication.init()
        .also { app -> KoinHolder.start(app) }
        .also { app ->
            configure(app)
            // Runs after configure so that eager definitions from modules loaded there are built.
            app.createEagerInstances()
        }

    @JvmStatic
    fun stop() = KoinHolder.stop()

}
