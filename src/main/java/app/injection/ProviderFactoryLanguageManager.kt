/*
 * Holds no LanguageManager itself; the scope is asked on each invoke, so a missing definition
 * shows up only when called, and whether calls share one instance is the scope's choice.
 */
package app.injection

import locale.LanguageManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves a LanguageManager from the Koin scope on every call, using the stored qualifier and
 * parameters as given.
 */
class ProviderFactoryLanguageManager(
  private val scope: Scope,
  private val `$qualifier`: Qualifier?,
  private val `$parameters`: ParametersDefinition?,
) : () -> LanguageManager {
  public override fun invoke(): LanguageManager = scope.get(LanguageManager::class, `$qualifier`,
      `$parameters`)
}
