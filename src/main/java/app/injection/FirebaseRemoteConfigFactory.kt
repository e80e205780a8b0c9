/*
 * Supplies a RemoteConfigManager on each call by resolving it from the captured Koin scope, using
 * the stored qualifier and parameters.
 */
package app.injection

import app.di5.RemoteConfigManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class FirebaseRemoteConfigFactory(
  private val scope: Scope,
  private val `$qualifier`: Qualifier?,
  private val `$parameters`: ParametersDefinition?,
) : () -> RemoteConfigManager {
  public override fun invoke(): RemoteConfigManager = scope.get(RemoteConfigManager::class,
      `$qualifier`, `$parameters`)
}
