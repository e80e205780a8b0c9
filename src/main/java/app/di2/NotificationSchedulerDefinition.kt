/*
 * Binds ActivityDataSource to an ActivityRepository built from remote config and the scope's
 * ActivityService, which is passed as its productApi argument. AppModule keeps one instance, which
 * ActivitiesManagerImpl uses.
 */
package app.di2

import activities.ActivityDataSource
import activities.ActivityRepository
import app.beneficiary.api.ActivityService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationSchedulerDefinition : (Scope, DefinitionParameters) -> ActivityDataSource {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ActivityDataSource = ActivityRepository(
        firebaseRemoteConfig = scope.get(),
        productApi = scope.get<ActivityService>(),
    )
}
