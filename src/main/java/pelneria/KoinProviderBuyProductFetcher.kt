/*
 * Waits to resolve BuyProductFetcher until the function is invoked, keeping the scope, qualifier
 * and parameters given at construction.
 */
package pelneria

import app.voucher.usecase.BuyProductFetcher
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

/**
 * Resolves a BuyProductFetcher from the scope again on every call, using the stored qualifier and
 * parameters.
 */
class KoinProviderBuyProductFetcher(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> BuyProductFetcher {
    override operator fun invoke(): BuyProductFetcher {
        // When parameters is non-null, Koin evaluates it for this lookup; a null qualifier selects
        // the unqualified definition.
        return scope.get(BuyProductFetcher::class, qualifier, parameters)
    }
}
