/*
 * Satisfies TrackingService with a new UrlChecker on every invoke, and needs nothing from the
 * scope or the parameters.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.push.UrlChecker
import tracking3.TrackingService

internal object DefaultStorageDefinition : Function2<Scope, ParametersHolder, TrackingService> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): TrackingService =
      UrlChecker()
}
