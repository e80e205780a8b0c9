/*
 * Each invoke asks the given Koin scope for an ActivityCache2, using the stored qualifier and
 * parameters, so this can serve as a lazy initializer.
 */
package app.voucher.list

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import activities.ActivityCache2

class DependencyLazy4(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ActivityCache2 {
    override fun invoke(): ActivityCache2 {
        return scope.get(ActivityCache2::class, qualifier, parameters)
    }
}
