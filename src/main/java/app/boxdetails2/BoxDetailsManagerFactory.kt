/*
 * Lazily resolves a BoxDetailsPlusActivitiesManager from a Koin scope each time it is invoked,
 * passing on the qualifier and parameter definition captured at construction; either of these may
 * be null.
 */
package app.boxdetails2

import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.utils.BoxDetailsPlusActivitiesManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class BoxDetailsManagerFactory(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any = scope.get(clazz = BoxDetailsPlusActivitiesManager::class, qualifier = qualifier, parameters = parameters)
}
