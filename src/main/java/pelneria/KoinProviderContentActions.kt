/*
 * Wraps a Koin scope, an optional qualifier and optional parameters as a function that asks that
 * scope for ContentActions each time it is invoked.
 */
package pelneria

import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.ContentActions
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

class KoinProviderContentActions(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> ContentActions {
    override operator fun invoke(): ContentActions {
        return scope.get(ContentActions::class, qualifier, parameters)
    }
}
