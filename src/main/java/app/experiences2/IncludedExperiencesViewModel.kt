package app.experiences2

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.experience.model.Experience2
import app.product.details.GetIncludedExperiencesUseCase
import kotlinx.coroutines.flow.Flow

/**
 * A view model for managing and displaying a list of experiences.
 *
 * This class fetches experiences in a paginated manner using [PagingData] and
 * exposes them as a [Flow].
 *
 * @param application The application context.
 * @param dispatcherProvider The dispatcher provider for coroutine dispatchers.
 * @param experiencesUseCase The use case for fetching experiences.
 */
class IncludedExperiencesViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val experiencesUseCase: GetIncludedExperiencesUseCase
) : StateFlowableViewModel<IncludedExperiencesState>(
    application,
    dispatcherProvider,
    null,
    IncludedExperiencesState.Empty
){

    /**
     * Retrieves a flow of [PagingData] for experiences.
     *
     * This function creates a [Pager] to handle the pagination of experiences.
     * It uses [IncludedExperiencePagingSource] to fetch the data.
     *
     * @param productId The ID of the product to fetch experiences for.
     * @return A [Flow] of [PagingData] of [Experience2].
     */
    fun previewExperiences(productId: String): Flow<PagingData<Experience2>> {
        // Every call builds a new Pager. cachedIn keeps loaded pages in viewModelScope so they can
        // be shared across collectors. The source sends only productId and page, not
        // params.loadSize, so the use case decides how many items a page holds.
        return Pager(
            config = PagingConfig(pageSize = 10),
            initialKey = null,
            pagingSourceFactory = {
                IncludedExperiencePagingSource(dispatcherProvider, productId, experiencesUseCase) {
                    // The total comes from the first successful load of each source, so this state
                    // is set again after every invalidation.
                    stateFlowMutable.setState(IncludedExperiencesState.OnToTalCountRetrieved(it))
                }
            }
        ).flow.cachedIn(viewModelScope)
    }
}
