package app.di2

import app.filters.data.FilterSectionSource
import filtersource.ConfiguredFilterSectionSource

/**
 * FilterSectionSource is built from the scope's ln.c_2 binding.
 */
internal object LoggerServiceDefinition : Function2<n40.a_2, k40.a_2, FilterSectionSource> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): FilterSectionSource =
      ConfiguredFilterSectionSource(scope.e(ln.c_2::class, null, null) as ln.c_2)
}
