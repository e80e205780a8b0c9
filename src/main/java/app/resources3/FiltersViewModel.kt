/*
 * Supplies filter sections to the UI. fetch bundles the available, applied and base filters into
 * FilterParams, runs GetFiltersUseCase inside launchSafe, and publishes the returned sections as
 * ViewState.InfoList on the inherited mutable state flow.
 */
package app.resources3

import android.app.Application
import app.dialog2.StateFlowableViewModel
import app.di.Bounds
import filter.Filter2
import filters.FilterParams
import filters.GetFiltersUseCase

class FiltersViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val filtersUseCase: GetFiltersUseCase
) : StateFlowableViewModel<ViewState>(application, dispatcherProvider) {

    /**
     * Nothing is cached, so every call runs the use case again with the three inputs passed
     * through unchanged.
     */
    fun fetch(
        availableFilters: List<Filter2>,
        appliedFilters: Map<String, List<String>>,
        baseFilters: Map<String, List<String>>
    ) {
        launchSafe {
            stateFlowMutable.setState(
                ViewState.InfoList(
                    filtersUseCase.execute(
                        FilterParams(
                            availableFilters,
                            appliedFilters,
                            baseFilters
                        )
                    )
                )
            )
        }
    }
}
