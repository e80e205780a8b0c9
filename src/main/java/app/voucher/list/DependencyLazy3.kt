package app.voucher.list

import locale.LanguageManager

/**
 * Looks up the LanguageManager from the scope every time it is invoked.
 */
class DependencyLazy3(
    private val scope: n40.a_2,
    private val qualifier: l40.a_2?,
    private val parameters: (() -> Any?)?
) : () -> LanguageManager {
    override fun invoke(): LanguageManager {
        return scope.e(LanguageManager::class, qualifier, parameters)
    }
}
