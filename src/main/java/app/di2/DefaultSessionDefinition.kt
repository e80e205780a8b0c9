/*
 * Creates AuthenticationReducer with no constructor arguments and no scope lookups.
 * CompositeServiceDefinition requests this type when it builds the ReduxStore.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.boxes.AuthenticationReducer

internal object DefaultSessionDefinition : Function2<Scope, ParametersHolder, AuthenticationReducer> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): AuthenticationReducer =
    AuthenticationReducer()
}
