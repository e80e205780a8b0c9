/*
 * Fetches a SetClosedPromotionalBannerUseCase from the captured Koin scope on each invocation. If
 * no definition matches the type and qualifier, Koin's lookup throws instead of returning.
 */
package app.boxdetails2

import app.voucher.usecase.SetClosedPromotionalBannerUseCase
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ServiceFactoryQ(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any = scope.get(clazz = SetClosedPromotionalBannerUseCase::class, qualifier = qualifier, parameters = parameters)
}
