package filters

import app.filters.data.FilterSectionSource
import app.util.Logger
import app.util.Result
import filter.CommonFilter
import filter.Filter2
import filter.FilterSection
import filter.FilterType
import filter.SelectableFilter.SelectableFilterOption
import filter.SelectableFilter.SelectableFilterRange

/**
 * Builds the list of [FilterSection]s the user can interact with.
 *
 * The use case combines two sources of filter sections:
 * 1. **Common filters**: the [FilterParams.availableFilters] that have a matching [CommonFilter]
 *    from [FilterSectionSource.getFilterSections], keeping only the values that [CommonFilter] allows.
 * 2. **Non-common filters**: the "available_options" filter.
 *
 * Options are marked as selected/unselected based on [FilterParams.appliedFilters]. Sections of
 * type [FilterType.NON_FILTER], sections named in [FilterParams.baseFilters] and sections with
 * no options are left out.
 */
class GetFiltersUseCase(
    private val filtersRepository: FilterSectionSource,
    private val logger: Logger
) {
    /**
     * Returns an empty list when the common filters cannot be loaded.
     */
    suspend fun execute(params: FilterParams): List<FilterSection> {

        // A failed lookup yields no sections at all, including the "available_options" ones that
        // do not depend on it.
        val result = filtersRepository.getFilterSections()
        val commonFilters = when (result) {
            is Result.Error -> {
                logger.logDebug(TAG, "Error when try to get common filters: param=($params), reason=(${result.reason})")
                return emptyList()
            }
            is Result.Success -> result.data
        }

        // Mark options selected from the applied filters and keep only the values the matching common filter allows.
        val commonFilterSections: List<FilterSection> = filterSelectedOptions(
            availableFilters = params.availableFilters,
            appliedFilters = params.appliedFilters,
            commonFilters = commonFilters
        )

        // Sections for the "available_options" filter.
        val nonCommonFilterSections: List<FilterSection> = buildNonCommonFilters(
            availableFilters = params.availableFilters,
            appliedFilters = params.appliedFilters
        )

        // Common sections come before the "available_options" sections; a section left with null
        // or empty options is dropped, as are sections named in baseFilters.
        return (commonFilterSections + nonCommonFilterSections)
            .filter { filterSection ->
                filterSection.type != FilterType.NON_FILTER &&
                    filterSection.name !in params.baseFilters &&
                    !filterSection.filters.isNullOrEmpty()
            }
    }

    /**
     * Option values are compared as exact strings against both the applied values and the common
     * filter values.
     */
    private fun filterSelectedOptions(
        availableFilters: List<Filter2>,
        appliedFilters: Map<String, List<String>>,
        commonFilters: List<CommonFilter>
    ): List<FilterSection> {

        // Only keep available filters that have a matching [CommonFilter],
        // then convert to [FilterSection] as [FilterType.COMMON_FILTER].
        val filterSections: List<FilterSection> = availableFilters
            .filter { filter -> commonFilters.any { it.filter == filter.name } }
            .map { FilterSection.create(it, FilterType.COMMON_FILTER) }

        // The first pass marks selection on every option and the second pass then drops options
        // the matching common filter does not list; both passes mutate the sections in place.
        return filterSections
            .map { section ->
                section.filters = section.filters?.map { filter ->
                    val filterValue = when (filter) {
                        is SelectableFilterOption -> filter.option.value
                        is SelectableFilterRange -> filter.range.value
                    }
                    // An option is selected when its value is among the applied values for this section.
                    filter.selected = appliedFilters[section.name]?.contains(filterValue) == true
                    // The same filter instance is returned after its selected flag is overwritten.
                    filter
                }
                section
            }
            .map { section ->
                section.filters = section.filters?.filter { filter ->
                    val filterValue = when (filter) {
                        is SelectableFilterOption -> filter.option.value
                        is SelectableFilterRange -> filter.range.value
                    }
                    // With no common filter named after the section, every option is dropped and
                    // the section is later removed as empty.
                    val commonFilter = commonFilters.find { it.filter == section.name }
                    filterValue in commonFilter?.values ?: emptyList()
                }
                section
            }
    }

    /**
     * Builds sections for the "available_options" filter as [FilterType.NON_COMMON_FILTER],
     * marking options selected from the applied filters.
     */
    private fun buildNonCommonFilters(
        availableFilters: List<Filter2>,
        appliedFilters: Map<String, List<String>>
    ): List<FilterSection> =
        availableFilters
            .filter { it.name == "available_options" }
            .map { FilterSection.create(it, FilterType.NON_COMMON_FILTER) }
            .map { section ->
                section.filters = section.filters?.map { filter ->
                    val filterValue = when (filter) {
                        is SelectableFilterOption -> filter.option.value
                        is SelectableFilterRange -> filter.range.value
                    }
                    // A section with no applied entry leaves all its options unselected.
                    filter.selected = appliedFilters[section.name]?.contains(filterValue) ?: false
                    filter
                }
                section
            }

    companion object {
        private const val TAG = "GetFiltersUseCase"
    }
}
