/*
 * Serves LifecycleHelper requests with a DeviceTokenClearer that takes only the scope's Context.
 * The declared return type hides the concrete class from callers.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import android.content.Context
import app.push.DeviceTokenClearer
import tracking3.LifecycleHelper

internal object ContextPreferencesDefinition : Function2<Scope, ParametersHolder, LifecycleHelper> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): LifecycleHelper =
    DeviceTokenClearer(scope.get(Context::class, null, null) as Context)
}
