/*
 * Nothing is kept between calls: each invoke resolves SetDisplayedExtraNightsBannerUseCase anew
 * from the scope, which decides reuse. A missing definition throws only at invoke time.
 */
package app.boxdetails2

import app.voucher.usecase.SetDisplayedExtraNightsBannerUseCase
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves SetDisplayedExtraNightsBannerUseCase from the scope when invoked, typed as a
 * nullable-returning function.
 */
class ServiceFactorySetDisplayedExtraNightsBannerUseCase(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : (() -> Any?) {
    override fun invoke(): Any? = scope.get(clazz = SetDisplayedExtraNightsBannerUseCase::class, qualifier = qualifier, parameters = parameters)
}
