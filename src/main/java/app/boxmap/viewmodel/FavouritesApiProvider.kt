package app.boxmap.viewmodel

import app.tokens.Token2
import app.booking.local.KoinScope
import ui.FavouritesApi

class FavouritesApiProvider(
    private val scope: KoinScope,
    private val qualifier: Token2?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {
    /**
     * Each call resolves FavouritesApi from the scope, with the result typed as Any?.
     */
    override operator fun invoke(): Any? = scope.get(FavouritesApi::class, qualifier, parameters)
}
