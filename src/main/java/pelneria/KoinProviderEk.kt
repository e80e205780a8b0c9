package pelneria

import app.tokens.Token2
import locale.LanguageManager
import n40.KoinScope

/**
 * Looks up a LanguageManager each time it is invoked, using the stored qualifier and parameters.
 */
class KoinProviderEk(private val scope: KoinScope, private val qualifier: Token2?, private val parameters: (()-> Any?)?) : () -> LanguageManager {
    override operator fun invoke(): LanguageManager {
        return scope.get(LanguageManager::class, qualifier, parameters)
    }
}
