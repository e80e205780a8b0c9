package app.di2

import activities.ActivityCache2
import activity.requests.RequestCache
import android.content.Context
import app.beneficiary.api.ActivityService
import app.beneficiary.api.ActivityStore
import app.redux.ReduxStore
import app.voucher.usecase.VoucherRepository
import com.norvino.beneficiary.data.attestation.AttestationService
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import locale.LanguageManager
import tracking.AnalyticsTracker

/**
 * Eleven dependencies are resolved in constructor order. Each cast fails if its binding has the
 * wrong type, and a missing binding makes the whole BoxesActions unresolvable.
 */
internal object BoxesActionsDefinition : Function2<n40.a_2, k40.a_2, BoxesActions> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): BoxesActions =
    BoxesActions(scope.e(Context::class, null, null) as Context,
        scope.e(ReduxStore::class, null, null) as ReduxStore,
        scope.e(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.e(AttestationService::class, null, null) as AttestationService,
        scope.e(ln.c_2::class, null, null) as ln.c_2,
        scope.e(LanguageManager::class, null, null) as LanguageManager,
        scope.e(VoucherRepository::class, null, null) as VoucherRepository,
        scope.e(ActivityCache2::class, null, null) as ActivityCache2,
        scope.e(RequestCache::class, null, null) as RequestCache,
        scope.e(ActivityService::class, null, null) as ActivityService,
        scope.e(ActivityStore::class, null, null) as ActivityStore)
}
