/*
 * Declares how activity lists for a box are fetched, paged or in full, as RxJava Observables.
 * Loading and selection state are exposed as observable holders, and tab, refresh and clear calls
 * act on that selection. Fetch failures are typed by ErrorTypes, which wraps the underlying
 * throwable with a fixed message saying which fetch failed.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.utils

import androidx.lifecycle.LiveData
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import io.reactivex.Observable
import app.activities.ActivitiesList
import app.activities.ActivitiesListLive
import app.activities.ActivitiesRequestParameters
import app.info.ListItemInfo

interface BoxDetailsPlusActivitiesManager {

    val selectionState: ActivitiesListLive
    fun isLoading(): LiveData<Boolean>

    fun fetchActivitiesPage(
        activitiesParams: ActivitiesRequestParameters?, pageIndex: Int, box: Box?
    ): Observable<ActivitiesList>

    fun fetchActivities(
        activitiesParams: ActivitiesRequestParameters?, box: Box?
    ): Observable<ActivitiesList>
    fun loadActivities(ids: List<String?>?): List<ListItemInfo>
    fun selectTab(index: Int)
    fun onTabChanged(index: Int)
    fun refresh()
    fun clearActivities()
    /**
     * Sealed, so a when over these errors can be exhaustive. Each subclass keeps the original
     * throwable as its cause.
     */
    sealed class ErrorTypes(message: String?, cause: Throwable?) : Exception(message, cause) {
        class FetchAllError(throwable: Throwable) :
            ErrorTypes("Error fetching normal activities.", throwable)

        class FetchPlusError(throwable: Throwable) :
            ErrorTypes("Error fetching plus activities.", throwable)

        class FetchBothError(throwable: Throwable) :
            ErrorTypes("Error fetching both activities.", throwable)
    }
}
