/*
 * Provides FilterSectionSource as a ConfiguredFilterSectionSource.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.filters.data.FilterSectionSource
import filtersource.ConfiguredFilterSectionSource

/**
 * FilterSectionSource is built from the scope's RemoteConfigReader binding.
 */
internal object LoggerServiceDefinition : Function2<Scope, ParametersHolder, FilterSectionSource> {
  /**
   * The reader is looked up by its fully qualified name, app.di5.RemoteConfigReader. That is the
   * same type the actions, reducer and shop definitions request.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): FilterSectionSource =
      ConfiguredFilterSectionSource(scope.get(app.di5.RemoteConfigReader::class, null, null) as app.di5.RemoteConfigReader)
}
