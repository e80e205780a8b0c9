package app.di

import args.Parameters
import scope.KoinScope
import tracking3.TrackPushNotificationOpenedUseCase

/**
 * Builds a TrackPushNotificationOpenedUseCase from the scope's tracking service and logger;
 * parameters are never read.
 */
internal object ServiceEFactory : (KoinScope, Parameters) -> TrackPushNotificationOpenedUseCase {

    override fun invoke(scope: KoinScope, parameters: Parameters): TrackPushNotificationOpenedUseCase {
        return TrackPushNotificationOpenedUseCase(
            trackingService = scope.get(null, null),
            logger = scope.get(null, null)
        )
    }
}
