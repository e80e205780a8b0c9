package app.di

import args.Parameters
import scope.KoinScope
import locale.ClearSettingsUseCase

/**
 * Builds a ClearSettingsUseCase from the scope's filter preferences; parameters are ignored.
 */
internal object ServiceBFactoryEk : (KoinScope, Parameters) -> ClearSettingsUseCase {

    override fun invoke(scope: KoinScope, parameters: Parameters): ClearSettingsUseCase {
        return ClearSettingsUseCase(
            filterPreferences = scope.get(null, null)
        )
    }
}
