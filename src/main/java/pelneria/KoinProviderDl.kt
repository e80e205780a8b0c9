package pelneria

import app.voucher.usecase.BuyProductFetcher
import app.tokens.Token2
import n40.KoinScope

/**
 * Resolves a BuyProductFetcher from the scope again on every call, using the stored qualifier and
 * parameters.
 */
class KoinProviderDl(private val scope: KoinScope, private val qualifier: Token2?, private val parameters: (()-> Any?)?) : () -> BuyProductFetcher {
    override operator fun invoke(): BuyProductFetcher {
        return scope.get(BuyProductFetcher::class, qualifier, parameters)
    }
}
