package app.di2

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

/**
 * Ten dependencies are resolved in constructor order. A missing binding or a cast that does not
 * match fails when this definition runs, not when it is registered. RetailerAnalytics itself
 * resolves AnalyticsTracker, so that binding is needed twice over.
 */
internal object AuthenticationActionsDefinition : Function2<n40.a_2, k40.a_2, AuthenticationActions> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): AuthenticationActions =
    AuthenticationActions(scope.e(Context::class, null, null) as Context,
        scope.e(ReduxStore::class, null, null) as ReduxStore,
        scope.e(UserRepository::class, null, null) as UserRepository,
        scope.e(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.e(BeneficiaryRepository::class, null, null) as BeneficiaryRepository,
        scope.e(ln.c_2::class, null, null) as ln.c_2,
        scope.e(AttestationService::class, null, null) as AttestationService,
        scope.e(LanguageManager::class, null, null) as LanguageManager,
        scope.e(SubscriptionApi::class, null, null) as SubscriptionApi,
        scope.e(RetailerAnalytics::class, null, null) as RetailerAnalytics)
}
