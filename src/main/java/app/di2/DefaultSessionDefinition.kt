package app.di2

import app.boxes.AuthenticationReducer

/**
 * AuthenticationReducer has no dependencies and is created directly.
 */
internal object DefaultSessionDefinition : Function2<n40.a_2, k40.a_2, AuthenticationReducer> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): AuthenticationReducer =
    AuthenticationReducer()
}
