package app.experiences2

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.di.Bounds
import app.experience.model.Experience2
import app.product.details.GetIncludedExperiencesUseCase
import app.util.Result
import kotlinx.coroutines.withContext

/**
 * A paging source that loads pages of experiences included in a product.
 * 
 * This class extends [PagingSource] to handle the pagination of experiences.
 * It fetches pages of [Experience2] items from the [GetIncludedExperiencesUseCase].
 * 
 * @param dispatcherProvider The dispatcher provider for coroutine dispatchers.
 * @param productId The ID of the product whose included experiences are being loaded.
 * @param getIncludedExperiencesUseCase The use case for getting included experiences.
 * @param onTotalCountRetrieved A callback to be invoked when the total count of experiences is retrieved.
 */
class IncludedExperiencePagingSource(
    private val dispatcherProvider: Bounds,
    private val productId: String,
    private val getIncludedExperiencesUseCase: GetIncludedExperiencesUseCase,
    private val onTotalCountRetrieved:  (Int) -> Unit
) : PagingSource<Int, Experience2>() {

    // Stores the total count of experiences.
    private var totalCount: Int? = null

    /**
     * Loads a page of experiences.
     *
     * @param params The parameters for loading the page, including the key for the page to load.
     * @return A [LoadResult] containing the loaded page of experiences or an error.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Experience2> {
        // The page number to load. Defaults to 1.
        val page = params.key ?: 1
        // The use case call runs on dispatcherProvider.upper, not on the context Paging calls load
        // from.
        val result = withContext(dispatcherProvider.upper()) {
            getIncludedExperiencesUseCase.execute(productId, page)
        }
        return when (result) {
            is Result.Success -> {
                val data = result.data
                // Invoke the callback with the total count the first time it's available.
                if (totalCount == null) {
                    // A missing total is reported as 0. Because totalCount lives on this source,
                    // it is reported once per source, and again by each new source after
                    // invalidation. If the first load fails, the first later success reports it.
                    totalCount = data.total ?: 0
                    onTotalCountRetrieved(totalCount!!)
                }
                // Keys are page numbers starting at 1. Page 3 gives prevKey 2 and nextKey 4. Only
                // an empty page ends paging, so a full last page costs one more request.
                LoadResult.Page(
                    data = data.data,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (data.data.isEmpty()) null else page + 1
                )
            }

            is Result.Error -> {
                // Only the reason's message is carried over. Its type and stack trace are not
                // kept.
                LoadResult.Error(Exception(result.reason.message))
            }
        }
    }

    /**
     * Gets the refresh key to use for the next access to the PagingSource.
     *
     * @param state The current state of the paging data.
     * @return The refresh key, or null if it cannot be determined.
     */
    override fun getRefreshKey(state: PagingState<Int, Experience2>): Int? {
        // Try to find the page key of the closest page to anchorPosition from
        // the latest loaded page if it exists.
        // If not present, we just fall back to the initial page.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // An anchor page with nextKey 4 refreshes from 3. The last page has no nextKey, so its
            // prevKey plus 1 is used. A null result makes load start from page 1.
            anchorPage?.nextKey?.minus(1)
                ?: anchorPage?.prevKey?.plus(1) // Try to find the closest prev page
        }
    }
}
