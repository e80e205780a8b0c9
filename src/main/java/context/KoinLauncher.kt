package context

import e40.b_2

object KoinLauncher {


    @JvmStatic
    fun start(configure: (b_2) -> Unit): b_2 = b_2.c.a()
        .also { app -> KoinHolder.start(app) }
        .also { app ->
            configure(app)
            // Runs only after the app is registered and configured, so configure sees a holder
            // already set.
            app.e()
        }

    @JvmStatic
    fun stop() = KoinHolder.stop()

}
