package app.di2

import app.boxes.AuthenticationReducer
import app.boxes.BoxesReducer
import app.redux.ReduxStore

/**
 * The store takes the authentication reducer first and the boxes reducer second; both must be
 * registered.
 */
internal object CompositeServiceDefinition : Function2<n40.a_2, k40.a_2, ReduxStore> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): ReduxStore =
      ReduxStore(scope.e(AuthenticationReducer::class, null, null) as AuthenticationReducer,
          scope.e(BoxesReducer::class, null, null) as BoxesReducer)
}
