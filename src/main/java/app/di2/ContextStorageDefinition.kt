package app.di2

import android.content.Context
import app.push.DeviceTokenSaver
import tracking3.UrlHandler

/**
 * The UrlHandler binding resolves to DeviceTokenSaver, built from a Context.
 */
internal object ContextStorageDefinition : Function2<n40.a_2, k40.a_2, UrlHandler> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): UrlHandler =
    DeviceTokenSaver(scope.e(Context::class, null, null) as Context)
}
