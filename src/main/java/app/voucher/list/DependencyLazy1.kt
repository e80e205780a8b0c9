package app.voucher.list

import zenraro.BoxActivityStore

/**
 * Looks up the BoxActivityStore from the scope every time it is invoked.
 */
class DependencyLazy1(
    private val scope: n40.a_2,
    private val qualifier: l40.a_2?,
    private val parameters: (() -> Any?)?
) : () -> BoxActivityStore {
    override fun invoke(): BoxActivityStore {
        return scope.e(BoxActivityStore::class, qualifier, parameters)
    }
}
