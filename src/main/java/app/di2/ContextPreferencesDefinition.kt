package app.di2

import android.content.Context
import app.push.DeviceTokenClearer
import tracking3.LifecycleHelper

/**
 * The LifecycleHelper binding resolves to DeviceTokenClearer, built only from a Context.
 */
internal object ContextPreferencesDefinition : Function2<n40.a_2, k40.a_2, LifecycleHelper> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): LifecycleHelper =
    DeviceTokenClearer(scope.e(Context::class, null, null) as Context)
}
