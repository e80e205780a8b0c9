package app.boxmap.viewmodel

import app.tokens.Token2
import app.voucher3.BoxRepository
import app.booking.local.KoinScope

class BoxRepositoryProvider(
    private val scope: KoinScope,
    private val qualifier: Token2?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {
    /**
     * Resolves BoxRepository anew on each invoke, passing qualifier and parameters unchanged.
     */
    override operator fun invoke(): Any? = scope.get(BoxRepository::class, qualifier, parameters)
}
