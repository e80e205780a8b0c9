/*
 * UI state: Empty at start, then the total count of included experiences once the first page
 * reports it.
 */
package app.experiences2

import app.di.UiState

sealed class IncludedExperiencesState: UiState {
    data class OnToTalCountRetrieved(val data: Int): IncludedExperiencesState()
    object Empty: IncludedExperiencesState()
}
