/*
 * Assembles the ReduxStore from the authentication and boxes reducers, fetched from the scope in
 * that order. DefaultSessionDefinition and SessionManagerDefinition build those two reducer types.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.boxes.AuthenticationReducer
import app.boxes.BoxesReducer
import app.redux.ReduxStore

internal object CompositeServiceDefinition : Function2<Scope, ParametersHolder, ReduxStore> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): ReduxStore =
      ReduxStore(scope.get(AuthenticationReducer::class, null, null) as AuthenticationReducer,
          scope.get(BoxesReducer::class, null, null) as BoxesReducer)
}
