/*
 * Stores only the scope and lookup arguments; each invoke asks the scope again, so a missing
 * definition fails at call time and sharing one store depends on its definition.
 */
package app.injection

import zenraro.BoxActivityStore
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves a BoxActivityStore from the Koin scope on every call, using the stored qualifier and
 * parameters as given.
 */
class ProviderFactoryBoxActivityStore(
  private val scope: Scope,
  private val `$qualifier`: Qualifier?,
  private val `$parameters`: ParametersDefinition?,
) : () -> BoxActivityStore {
  public override fun invoke(): BoxActivityStore = scope.get(BoxActivityStore::class, `$qualifier`,
      `$parameters`)
}
