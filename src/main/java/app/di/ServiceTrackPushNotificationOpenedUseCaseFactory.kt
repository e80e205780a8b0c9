/*
 * Koin definition function that creates a TrackPushNotificationOpenedUseCase from two lookups made
 * in constructor order.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tracking3.TrackPushNotificationOpenedUseCase

/**
 * Builds a TrackPushNotificationOpenedUseCase from the scope's tracking service and logger;
 * parameters are never read.
 */
internal object ServiceTrackPushNotificationOpenedUseCaseFactory : (Scope, ParametersHolder) -> TrackPushNotificationOpenedUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackPushNotificationOpenedUseCase {
        // Both lookups are unqualified; if the first throws, the second is never attempted.
        return TrackPushNotificationOpenedUseCase(
            scope.get(null, null),
            scope.get(null, null)
        )
    }
}
