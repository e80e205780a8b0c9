/*
 * Nothing is resolved at construction; every invoke asks the scope anew, so a missing definition
 * fails only when called, and instance sharing follows the scope's definition.
 */
package app.injection

import zenraro.PlusService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves a PlusService from the Koin scope each time it is called, passing the stored qualifier
 * and parameters.
 */
class ProviderFactoryPlusService(
  private val scope: Scope,
  private val `$qualifier`: Qualifier?,
  private val `$parameters`: ParametersDefinition?,
) : () -> PlusService {
  public override fun invoke(): PlusService = scope.get(PlusService::class, `$qualifier`,
      `$parameters`)
}
