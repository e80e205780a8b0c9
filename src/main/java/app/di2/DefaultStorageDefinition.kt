package app.di2

import app.push.UrlChecker
import tracking3.TrackingService

/**
 * TrackingService resolves to UrlChecker, which needs nothing from the scope.
 */
internal object DefaultStorageDefinition : Function2<n40.a_2, k40.a_2, TrackingService> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): TrackingService =
      UrlChecker()
}
