package pelneria

import app.voucher3.BoxRepository
import app.tokens.Token2
import n40.KoinScope

/**
 * Resolves a BoxRepository from the scope on every call, using the stored qualifier and
 * parameters.
 */
class KoinProviderRi(private val scope: KoinScope, private val qualifier: Token2?, private val parameters: (()-> Any?)?) : () -> BoxRepository {
    override operator fun invoke(): BoxRepository {
        return scope.get(BoxRepository::class, qualifier, parameters)
    }
}
