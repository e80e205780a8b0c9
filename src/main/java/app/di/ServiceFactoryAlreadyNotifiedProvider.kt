/*
 * Koin definition function for AlreadyNotifiedProvider, shaped as Function2 so it can be passed
 * where Koin expects a definition lambda.
 */
package app.di

import app.state2.AlreadyNotifiedProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds AlreadyNotifiedProvider; flagStore must be registered in the resolving scope or creation
 * throws.
 */
internal object ServiceFactoryAlreadyNotifiedProvider :
    Function2<Scope, ParametersHolder, AlreadyNotifiedProvider> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): AlreadyNotifiedProvider {
        // get() with no arguments means no qualifier and no parameters; its type comes from the
        // constructor parameter.
        return AlreadyNotifiedProvider(
            _scope.get(),
        )
    }
}
