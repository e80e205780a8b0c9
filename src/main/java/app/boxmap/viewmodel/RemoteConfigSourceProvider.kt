package app.boxmap.viewmodel

import app.di5.RemoteConfigSource
import app.tokens.Token2
import app.booking.local.KoinScope

class RemoteConfigSourceProvider(
    private val scope: KoinScope,
    private val qualifier: Token2?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {
    /**
     * Every invoke asks the scope for RemoteConfigSource with the stored qualifier and parameters.
     */
    override operator fun invoke(): Any? = scope.get(RemoteConfigSource::class, qualifier, parameters)
}
