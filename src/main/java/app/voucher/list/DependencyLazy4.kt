package app.voucher.list

import activities.ActivityCache2

/**
 * Looks up the ActivityCache2 from the scope every time it is invoked.
 */
class DependencyLazy4(
    private val scope: n40.a_2,
    private val qualifier: l40.a_2?,
    private val parameters: (() -> Any?)?
) : () -> ActivityCache2 {
    override fun invoke(): ActivityCache2 {
        return scope.e(ActivityCache2::class, qualifier, parameters)
    }
}
