/*
 * Exposes a Koin scope, qualifier and parameters as a no-argument function that yields the voucher
 * upsell repository.
 */
package booking.selectors

import app.boxes2.VoucherUpsellRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the dependency from the Koin scope when first requested.
class LazyInjectVoucherUpsellRepository(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<VoucherUpsellRepository> {
    /**
     * Looks the repository up in the scope, passing the optional qualifier and parameters through
     * unchanged.
     */
    override fun invoke() = scope.get<VoucherUpsellRepository>(VoucherUpsellRepository::class, qualifier, parameters)
}
