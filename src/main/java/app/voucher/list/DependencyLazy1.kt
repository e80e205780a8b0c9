/*
 * Each invoke asks the given Koin scope for a BoxActivityStore, using the stored qualifier and
 * parameters, so this can serve as a lazy initializer.
 */
package app.voucher.list

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import zenraro.BoxActivityStore

class DependencyLazy1(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BoxActivityStore {
    override fun invoke(): BoxActivityStore {
        return scope.get(BoxActivityStore::class, qualifier, parameters)
    }
}
