package app.boxmap.viewmodel

import activities.ActivitiesRepository
import app.tokens.Token2
import app.booking.local.KoinScope

class ActivitiesRepositoryProvider(
    private val scope: KoinScope,
    private val qualifier: Token2?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {
    /**
     * Looks up ActivitiesRepository in the scope on every call; nothing is kept here.
     */
    override operator fun invoke(): Any? = scope.get(ActivitiesRepository::class, qualifier, parameters)
}
