/*
 * Binds ActivitiesRepository to one ActivitiesManagerImpl, wired with the Context, redux store,
 * activity cache, analytics tracker, remote config, language manager, box activity store, activity
 * service, activity data source and request cache.
 */
package app.di2

import activities.ActivitiesManagerImpl
import activities.ActivitiesRepository
import activities.ActivityCache2
import activities.ActivityDataSource
import zenraro.BoxActivityStore
import activity.requests.RequestCache
import android.content.Context
import app.beneficiary.api.ActivityService
import app.redux.ReduxStore
import locale.LanguageManager
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import tracking.AnalyticsTracker

internal object NotificationCenterDefinition : (Scope, DefinitionParameters) -> ActivitiesRepository {
    /**
     * ActivityCache2, ActivityDataSource and RequestCache are all singles in AppModule. The cache
     * here is the same object that ExperiencesRepositoryImpl and VoucherManagerImpl receive.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ActivitiesRepository = ActivitiesManagerImpl(
        context = scope.get<Context>(),
        reduxStore = scope.get<ReduxStore>(),
        activityCache = scope.get<ActivityCache2>(),
        analyticsTracker = scope.get<AnalyticsTracker>(),
        remoteConfig = scope.get(),
        languageManager = scope.get<LanguageManager>(),
        boxActivityStore = scope.get<BoxActivityStore>(),
        activityService = scope.get<ActivityService>(),
        dataSource = scope.get<ActivityDataSource>(),
        requestCache = scope.get<RequestCache>(),
    )
}
