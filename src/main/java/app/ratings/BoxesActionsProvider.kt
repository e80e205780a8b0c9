/*
 * Supplier that resolves BoxesActions from a Koin scope with the qualifier and parameters given at
 * construction.
 */
package app.ratings

import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class BoxesActionsProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BoxesActions {
    /**
     * Each call performs a fresh scope lookup; instance reuse depends on the definition's
     * registration.
     */
    override fun invoke(): BoxesActions {
        return scope.get<BoxesActions>(
            clazz = BoxesActions::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
