package app.di

import app.startup.BootstrapApplicationUseCase
import args.Parameters
import scope.KoinScope

/**
 * Builds a BootstrapApplicationUseCase from the scope's language manager and config flag source;
 * parameters are unused.
 */
internal object ServiceAWithGFactory : (KoinScope, Parameters) -> BootstrapApplicationUseCase {

    override fun invoke(scope: KoinScope, parameters: Parameters): BootstrapApplicationUseCase {
        return BootstrapApplicationUseCase(
            languageManager = scope.get(null, null),
            configFlagSource = scope.get(null, null)
        )
    }
}
