package app.di

import app.retailer.RetailerSessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds RetailerSessionUseCase from repository, analyticsTracker and logger; all three are looked
 * up by type at creation time.
 */
internal object ServiceFactoryH0 :
    Function2<Scope, ParametersHolder, RetailerSessionUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): RetailerSessionUseCase {
        return RetailerSessionUseCase(
            _scope.get(),
            _scope.get(),
            _scope.get(),
        )
    }
}
