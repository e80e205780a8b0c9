/*
 * Binds BoxRepository to VoucherManagerImpl and wires it with the Context, redux store, activities
 * repository, activity cache, attestation service, box and product actions, remote config,
 * language manager and both voucher sources, all taken from the Koin scope.
 */
package app.di2

import activities.ActivitiesRepository
import activities.ActivityCache2
import android.content.Context
import app.beneficiary.api.VoucherRepository
import app.redux.ReduxStore
import app.voucher3.BoxRepository
import app.voucher3.VoucherDataSource
import app.voucher3.VoucherManagerImpl
import com.norvino.beneficiary.data.attestation.AttestationService
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import locale.LanguageManager
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object AttestationDefinition : (Scope, DefinitionParameters) -> BoxRepository {
    /**
     * AppModule registers this as a single, so it runs once. ActivitiesRepository, ActivityCache2
     * and VoucherDataSource are also singles, so the manager shares those instances with their
     * other consumers. The two untyped gets take their types from the constructor.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BoxRepository = VoucherManagerImpl(
        context = scope.get<Context>(),
        reduxStore = scope.get<ReduxStore>(),
        activitiesDataSource = scope.get<ActivitiesRepository>(),
        activityCache = scope.get<ActivityCache2>(),
        attestationApi = scope.get<AttestationService>(),
        boxActions = scope.get<BoxesActions>(),
        productActions = scope.get(),
        remoteConfig = scope.get(),
        languageManager = scope.get<LanguageManager>(),
        voucherRepository = scope.get<VoucherRepository>(),
        voucherDataSource = scope.get<VoucherDataSource>(),
    )
}
