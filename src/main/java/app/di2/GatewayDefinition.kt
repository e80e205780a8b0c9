/*
 * Binds VoucherDataSource to VoucherDataSourceImpl over the scope's VoucherRepository. As a
 * single, it is also the instance that AttestationDefinition injects into VoucherManagerImpl.
 */
package app.di2

import app.beneficiary.api.VoucherRepository
import app.voucher3.VoucherDataSource
import app.voucher3.VoucherDataSourceImpl
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object GatewayDefinition : (Scope, DefinitionParameters) -> VoucherDataSource {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): VoucherDataSource = VoucherDataSourceImpl(
        voucherApi = scope.get<VoucherRepository>()
    )
}
