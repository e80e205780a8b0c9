/*
 * Koin definition function; invoke builds a new GetIncludedExperiencesUseCase, and the object
 * itself holds no state.
 */
package app.di

import app.product.details.GetIncludedExperiencesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetIncludedExperiencesUseCase from three scope lookups; each resolves by the constructor
 * parameter's declared type.
 */
internal object ServiceFactoryGetIncludedExperiencesUseCase :
    Function2<Scope, ParametersHolder, GetIncludedExperiencesUseCase> {
    /**
     * Lookups follow constructor order; get() with no arguments uses no qualifier, so a named
     * binding of the same type would not be chosen, and no parameters reach the dependencies.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): GetIncludedExperiencesUseCase {
        // Any of languageManager, repository or logger being unregistered makes creation fail at
        // the first failing lookup.
        return GetIncludedExperiencesUseCase(
            _scope.get(),
            _scope.get(),
            _scope.get(),
        )
    }
}
