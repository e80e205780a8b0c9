/*
 * Answers UrlHandler lookups with a DeviceTokenSaver built from the scope's Context, exposed only
 * through the UrlHandler type.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import android.content.Context
import app.push.DeviceTokenSaver
import tracking3.UrlHandler

internal object ContextStorageDefinition : Function2<Scope, ParametersHolder, UrlHandler> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): UrlHandler =
    DeviceTokenSaver(scope.get(Context::class, null, null) as Context)
}
