package app.di2

import android.content.Context
import app.filters.data.FilterPreferences
import app.settings.SettingsRepositoryImpl

/**
 * FilterPreferences is implemented by SettingsRepositoryImpl, which takes only a Context.
 */
internal object ContextHelperDefinition : Function2<n40.a_2, k40.a_2, FilterPreferences> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): FilterPreferences =
      SettingsRepositoryImpl(scope.e(Context::class, null, null) as Context)
}
