/*
 * UI states for the filters screen; InfoList carries the computed filter sections.
 */
package app.resources3

import app.di.UiState
import filter.FilterSection

sealed class ViewState : UiState {
    data class InfoList(val data: List<FilterSection>) : ViewState()
}
