/*
 * Koin definition function that calls the no-argument PushNotificationLinkBuilder constructor.
 */
package app.di

import notification.deeplink.PushNotificationLinkBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PushNotificationLinkBuilder needs no dependencies; scope and parameters are both unused by this
 * factory.
 */
internal object ServiceFactoryPushNotificationLinkBuilder :
    Function2<Scope, ParametersHolder, PushNotificationLinkBuilder> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): PushNotificationLinkBuilder {
        // Each invoke constructs a separate builder object, and nothing is cached in this object.
        return PushNotificationLinkBuilder()
    }
}
