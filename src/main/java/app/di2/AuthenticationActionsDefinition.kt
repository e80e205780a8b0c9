/*
 * Supplies Koin with a factory for AuthenticationActions. invoke pulls ten collaborators out of
 * the scope by class and passes them to the constructor, and it ignores the ParametersHolder.
 * Every lookup uses the unnamed binding and passes no parameters, so a missing binding for any of
 * the ten classes makes Koin's get fail when AuthenticationActions is requested.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import android.content.Context
import app.analytics5.RetailerAnalytics
import app.beneficiary.api.BeneficiaryRepository
import app.redux.ReduxStore
import app.user.UserRepository
import com.norvino.beneficiary.data.attestation.AttestationService
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import locale.LanguageManager
import tracking.AnalyticsTracker
import tracking3.SubscriptionApi

internal object AuthenticationActionsDefinition : Function2<Scope, ParametersHolder, AuthenticationActions> {
  /**
   * Kotlin evaluates the arguments left to right, so Context is resolved first and
   * RetailerAnalytics last. RetailerAnalytics in turn needs the AnalyticsTracker that is also
   * passed fourth here.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): AuthenticationActions =
    AuthenticationActions(scope.get(Context::class, null, null) as Context,
        scope.get(ReduxStore::class, null, null) as ReduxStore,
        scope.get(UserRepository::class, null, null) as UserRepository,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.get(BeneficiaryRepository::class, null, null) as BeneficiaryRepository,
        scope.get(app.di5.RemoteConfigReader::class, null, null) as app.di5.RemoteConfigReader,
        scope.get(AttestationService::class, null, null) as AttestationService,
        scope.get(LanguageManager::class, null, null) as LanguageManager,
        scope.get(SubscriptionApi::class, null, null) as SubscriptionApi,
        scope.get(RetailerAnalytics::class, null, null) as RetailerAnalytics)
}
