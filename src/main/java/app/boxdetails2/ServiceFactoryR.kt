/*
 * Resolves a SetDisplayedExtraNightsBannerUseCase from the held Koin scope whenever it is invoked.
 * The nullable qualifier and parameters are handed to Koin unchanged to select the definition.
 */
package app.boxdetails2

import app.voucher.usecase.SetDisplayedExtraNightsBannerUseCase
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ServiceFactoryR(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any = scope.get(clazz = SetDisplayedExtraNightsBannerUseCase::class, qualifier = qualifier, parameters = parameters)
}
