package pelneria

import app.voucher2.BoxMerger
import app.tokens.Token2
import n40.KoinScope

/**
 * Looks up a BoxMerger each time it is invoked, using the stored qualifier and parameters.
 */
class KoinProviderLi(private val scope: KoinScope, private val qualifier: Token2?, private val parameters: (()-> Any?)?) : () -> BoxMerger {
    override operator fun invoke(): BoxMerger {
        return scope.get(BoxMerger::class, qualifier, parameters)
    }
}
