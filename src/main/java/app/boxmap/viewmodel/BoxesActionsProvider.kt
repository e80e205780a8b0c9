/*
 * Zero-argument function that asks the held Koin scope for BoxesActions on every call. It uses the
 * stored qualifier and parameters and returns the result untyped, so callers must cast it.
 */
package app.boxmap.viewmodel

import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import org.koin.core.scope.Scope

class BoxesActionsProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override operator fun invoke(): Any? = scope.get(BoxesActions::class, qualifier, parameters)
}
