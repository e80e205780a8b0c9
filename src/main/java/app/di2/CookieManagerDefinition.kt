/*
 * Exposes Android's process-wide CookieManager; even though this is registered as a factory,
 * getInstance returns the same shared object every time.
 */
package app.di2

import android.webkit.CookieManager
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object CookieManagerDefinition : (Scope, DefinitionParameters) -> CookieManager {
    override fun invoke(
        factory: Scope,
        it: DefinitionParameters
    ): CookieManager = CookieManager.getInstance()
}
