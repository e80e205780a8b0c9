/*
 * Builds BoxesActions for Koin from eleven scope bindings. Each is looked up by class with no
 * qualifier and no parameters, and the ParametersHolder passed in goes unused.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import activities.ActivityCache2
import activity.requests.RequestCache
import android.content.Context
import app.beneficiary.api.ActivityService
import app.beneficiary.api.VoucherRepository as ActivityStore
import app.redux.ReduxStore
import app.voucher.usecase.VoucherRepository
import com.norvino.beneficiary.data.attestation.AttestationService
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import locale.LanguageManager
import tracking.AnalyticsTracker

internal object BoxesActionsDefinition : Function2<Scope, ParametersHolder, BoxesActions> {
  /**
   * Two different types named VoucherRepository are requested here.
   * app.voucher.usecase.VoucherRepository is used under its own name, and
   * app.beneficiary.api.VoucherRepository is imported under the alias ActivityStore, so each
   * resolves its own binding. Without the alias the two imports would clash.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): BoxesActions =
    BoxesActions(scope.get(Context::class, null, null) as Context,
        scope.get(ReduxStore::class, null, null) as ReduxStore,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.get(AttestationService::class, null, null) as AttestationService,
        scope.get(app.di5.RemoteConfigReader::class, null, null) as app.di5.RemoteConfigReader,
        scope.get(LanguageManager::class, null, null) as LanguageManager,
        scope.get(VoucherRepository::class, null, null) as VoucherRepository,
        scope.get(ActivityCache2::class, null, null) as ActivityCache2,
        scope.get(RequestCache::class, null, null) as RequestCache,
        scope.get(ActivityService::class, null, null) as ActivityService,
        scope.get(ActivityStore::class, null, null) as ActivityStore)
}
