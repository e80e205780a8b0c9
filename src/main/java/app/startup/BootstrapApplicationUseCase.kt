/*
 * Collects the warm-up flow to its end, dropping its values, before the language sync. If that
 * flow fails, the error propagates and the sync is skipped.
 */
package app.startup

import app.di.SuspendAction
import kotlinx.coroutines.flow.collect
import locale.LanguageManager
import app.retail.api.ConfigFlagSource

/** Bootstraps the application: runs data source warm-up, then language sync. */
internal class BootstrapApplicationUseCase(
    private val languageManager: LanguageManager,
    private val warmUpDataSourcesCommand: ConfigFlagSource,
) : SuspendAction<Unit> {

    override suspend fun execute() {
        warmUpDataSourcesCommand.execute().collect()
        languageManager.syncFromSettings()
    }
}
