package app.boxmap.viewmodel

import activities.ActivityCache2
import app.tokens.Token2
import app.booking.local.KoinScope

class ActivityCacheProvider(
    private val scope: KoinScope,
    private val qualifier: Token2?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {
    /**
     * Resolves ActivityCache2 from the scope each time; callers must cast the Any? result.
     */
    override operator fun invoke(): Any? = scope.get(ActivityCache2::class, qualifier, parameters)
}
