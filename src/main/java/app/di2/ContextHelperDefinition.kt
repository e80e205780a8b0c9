/*
 * Binds the FilterPreferences type to a SettingsRepositoryImpl built from the scope's Context, so
 * anything asking for FilterPreferences receives that class.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import android.content.Context
import app.filters.data.FilterPreferences
import app.settings.SettingsRepositoryImpl

internal object ContextHelperDefinition : Function2<Scope, ParametersHolder, FilterPreferences> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): FilterPreferences =
      SettingsRepositoryImpl(scope.get(Context::class, null, null) as Context)
}
