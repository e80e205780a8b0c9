/*
 * Reads the common filters from a JSON string in the remote config, parsed with a single shared
 * Moshi adapter. Every outcome comes back as a Result.
 */
package filtersource

import app.config2.getQuadaLorCommonFilters
import app.di5.RemoteConfigReader
import app.error.ErrorMapper
import app.filters.data.FilterSectionSource
import app.util.Result
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import filter.CommonFilter

/**
 * The common filters (the filters shown to every user, with the values that may be offered) from the remote
 * config's JSON list; a missing or unreadable list is an error.
 */
class ConfiguredFilterSectionSource(
    private val remoteConfig: RemoteConfigReader
) : FilterSectionSource {

    override suspend fun getFilterSections(): Result<List<CommonFilter>> =
        try {
            // The !! turns a JSON null into an exception, which is caught below like any parse
            // failure.
            Result.Success(adapter.fromJson(remoteConfig.getQuadaLorCommonFilters())!!)
        } catch (e: Throwable) {
            // Throwable is caught, so a failed config read or a missing non-null field also
            // becomes an Error through ErrorMapper.
            Result.Error(reason = ErrorMapper.map(e))
        }

    private companion object {
        /**
         * Built once for the class and reused. KotlinJsonAdapterFactory fills the data class
         * through its Kotlin constructor by reflection.
         */
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter<List<CommonFilter>>(Types.newParameterizedType(List::class.java, CommonFilter::class.java))
    }
}
