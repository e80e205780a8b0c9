/*
 * Creates the single UserRepository as UserRepositoryImpl, combining a room provider, secret
 * storage, redux store, preference store, cookie manager and log from the scope, each typed by the
 * constructor.
 */
package app.di2

import app.flow.UserRepositoryImpl
import app.user.UserRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object LocalStorageDefinition : (Scope, DefinitionParameters) -> UserRepository {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UserRepository = UserRepositoryImpl(
        roomProvider = scope.get(),
        secretStorage = scope.get(),
        reduxStore = scope.get(),
        preferenceStore = scope.get(),
        cookieManager = scope.get(),
        log = scope.get(),
    )
}
