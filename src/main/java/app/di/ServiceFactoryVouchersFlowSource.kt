/*
 * Function2 used as a Koin definition: invoke constructs a VouchersFlowSource from one scope
 * lookup.
 */
package app.di

import app.voucher.usecase.VouchersFlowSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds VouchersFlowSource; repository is resolved from the scope each time this factory runs.
 */
internal object ServiceFactoryVouchersFlowSource :
    Function2<Scope, ParametersHolder, VouchersFlowSource> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): VouchersFlowSource {
        // get() carries no qualifier, so only an unnamed binding of that type can match.
        return VouchersFlowSource(
            _scope.get(),
        )
    }
}
