/*
 * Builds a StartupFlowUseCase for Koin by pulling each of its twelve constructor arguments from
 * the scope it is given.
 */
package app.di

import app.deeplink2.StartupFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppScreenModelFactory : (Scope, ParametersHolder) -> StartupFlowUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): StartupFlowUseCase {
        // Each get call infers its type from its argument position, with no qualifier or
        // parameters, so a type with no Koin definition makes resolution throw.
        return StartupFlowUseCase(
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null)
        )
    }
}
