/*
 * Feeds GetFiltersUseCase an anonymous FilterSectionSource that returns a fixed Result, and checks
 * which sections execute builds from FilterParams. In these cases a section is kept when the
 * source's common filters name it or when it is available_options, base filters are left out even
 * when common, and selection comes from appliedFilters. An Error from the source gives no
 * sections.
 */
package filters

import app.filters.data.FilterSectionSource
import app.util.Logger
import app.util.Result
import errors.AppException
import filter.CommonFilter
import filter.Filter
import filter.FilterOption
import filter.FilterType
import filter.SelectableFilter.SelectableFilterOption
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The filter screen's sections: only the values a common filter allows, selection from the applied ones. */
@RunWith(RobolectricTestRunner::class)
class GetFiltersUseCaseTest {

    /**
     * Read from the running global Koin graph, so Koin must be started before this test class is
     * built.
     */
    private val logger: Logger = GlobalContext.get().get()

    /**
     * The first FilterOption argument, read back later as option.value, is the given string; the
     * others are its upper-cased copy and 1.
     */
    private fun filter(name: String, vararg values: String) =
        Filter(name, name, values.map { FilterOption(it, it.uppercase(), 1) }, null)

    /**
     * The source returns the same result on every call, so each test fixes the outcome up front.
     */
    private fun useCase(result: Result<List<CommonFilter>>) = GetFiltersUseCase(object : FilterSectionSource {
        override suspend fun getFilterSections() = result
    }, logger)

    @Test
    fun commonValuesAreKeptSelectedFromAppliedAndBaseFiltersLeftOut() = runBlocking {
        val params = FilterParams(
            availableFilters = listOf(filter("theme", "spa", "food", "sport"), filter("region", "north"),
                filter("available_options", "gift"), filter("price", "low")),
            appliedFilters = mapOf("theme" to listOf("food"), "available_options" to listOf("gift")),
            baseFilters = mapOf("region" to listOf("north"))
        )
        // Theme's common list holds spa and food but not sport, so sport is expected to drop out
        // of the section.
        val sections = useCase(Result.Success(listOf(CommonFilter("theme", listOf("spa", "food")),
            CommonFilter("region", listOf("north"))))).execute(params)

        // "price" has no common filter and "region" is a base filter: only theme and the options stay
        assertEquals(listOf("theme" to FilterType.COMMON_FILTER, "available_options" to FilterType.NON_COMMON_FILTER),
            sections.map { it.name to it.type })
        val theme = sections[0].filters!!.map { (it as SelectableFilterOption).option.value to it.selected }
        // spa is kept but unselected, and food is selected because it is the applied theme value.
        assertEquals(listOf("spa" to false, "food" to true), theme)
        // The single gift option is selected because available_options applies it.
        assertTrue(sections[1].filters!!.single().selected)
    }

    @Test
    fun aFailedLookupGivesNoSections() = runBlocking {
        val params = FilterParams(listOf(filter("available_options", "gift")), emptyMap(), emptyMap())
        // The Error gives an empty list rather than a thrown exception, even though
        // available_options would otherwise be kept.
        assertEquals(0, useCase(Result.Error(reason = AppException("offline"))).execute(params).size)
    }
}
