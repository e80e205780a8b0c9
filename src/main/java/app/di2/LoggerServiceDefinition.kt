package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.filters.data.FilterSectionSource
import filtersource.ConfiguredFilterSectionSource

/**
 * FilterSectionSource is built from the scope's ln.c_2 binding.
 */
internal object LoggerServiceDefinition : Function2<Scope, ParametersHolder, FilterSectionSource> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): FilterSectionSource =
      ConfiguredFilterSectionSource(scope.get(ln.c_2::class, null, null) as ln.c_2)
}
