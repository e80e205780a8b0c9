/*
 * Wraps one Koin scope lookup as a no-argument function, so code that holds it resolves BoxMerger
 * lazily, at call time.
 */
package pelneria

import app.voucher2.BoxMerger
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

/**
 * Looks up a BoxMerger each time it is invoked, using the stored qualifier and parameters.
 */
class KoinProviderBoxMerger(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> BoxMerger {
    override operator fun invoke(): BoxMerger {
        // Koin throws here if no definition matches the qualifier.
        return scope.get(BoxMerger::class, qualifier, parameters)
    }
}
