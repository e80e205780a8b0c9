/*
 * Koin definition function that simply calls the no-argument DeepLinkParser constructor.
 */
package app.di

import notification.deeplink.DeepLinkParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DeepLinkParser has no dependencies, so this factory never touches the scope and cannot fail on
 * lookup.
 */
internal object ServiceFactoryDeepLinkParser :
    Function2<Scope, ParametersHolder, DeepLinkParser> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): DeepLinkParser {
        // Each invoke constructs a distinct parser object; nothing is kept between calls.
        return DeepLinkParser()
    }
}
