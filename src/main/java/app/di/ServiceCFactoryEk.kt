package app.di

import args.Parameters
import scope.KoinScope
import locale.AvailableLocalesUseCase

/**
 * Builds an AvailableLocalesUseCase from the scope's LanguageManager; parameters are ignored.
 */
internal object ServiceCFactoryEk : (KoinScope, Parameters) -> AvailableLocalesUseCase {

    override fun invoke(scope: KoinScope, parameters: Parameters): AvailableLocalesUseCase {
        return AvailableLocalesUseCase(
            languageManager = scope.get(null, null)
        )
    }
}
