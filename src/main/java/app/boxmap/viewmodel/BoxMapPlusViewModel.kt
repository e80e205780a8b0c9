/*
 * Screen view model that turns each store state it receives into two observable streams: the box
 * whose id matches the voucher id in its parameters, and the retail-mode flag. updateState runs
 * the parent handling first and then posts both values, so observers receive them later on the
 * main thread. A BoxStateSource is registered as a behaviour at construction and supplies map
 * readiness. Refresh requests and other navigation actions are sent straight to the store.
 */
package app.boxmap.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.booking.form.NorvinoBehaviourViewModel
import app.connectivity.BoxStateSource
import app.redux.state.NorvinoState
import app.voucher2.getBoxById
import app.livedata.combine.distinctUntilChangedBy
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.models.BoxMapPlusActivityParameters
import navigation2.NavigationAction

class BoxMapPlusViewModel(
    application: Application,
    private val parameters: BoxMapPlusActivityParameters,
) : NorvinoBehaviourViewModel(application) {

    private companion object Defaults

    /**
     * Registered as a behaviour in init; its connectedLiveData is what getMapReady returns.
     */
    private val boxMapDelegate = BoxStateSource()
    private val boxLiveData = MutableLiveData<Box>()
    private val retailModeLiveData = MutableLiveData<Boolean>()

    init {
        addBehaviour(boxMapDelegate)
    }

    private fun updateBox(newState: NorvinoState) {
        // When no box matches the voucher id, box is null and null is posted, so observers of the
        // box streams must accept null.
        val box = newState.boxes.getBoxById(parameters.voucherId)
        Logger.logWarning(
            "BoxMapPlusViewModel",
            "updateState ${box?.voucherId} - ${box?.name}: ${box?.filter?.searchTerm},${box?.date} -> ${box?.totalExperienceCount}",
        )
        boxLiveData.postValue(box)
    }

    private fun updateRetailMode(newState: NorvinoState) {
        val isInRetailMode = newState.authentication.isRetailMode
        Logger.logWarning("BoxMapPlusViewModel", "retailMode $isInRetailMode")
        retailModeLiveData.postValue(isInRetailMode)
    }

    fun requestRefresh() {
        this@BoxMapPlusViewModel.store.dispatch(NavigationAction.Transition())
    }

    fun getMapReady(): LiveData<Boolean> = boxMapDelegate.connectedLiveData

    /**
     * Reads only the value already delivered on the main thread. A value still in flight from
     * postValue is not visible here yet, and the result is null before the first post.
     */
    fun getBox(): Box? = boxLiveData.value

    /**
     * The key is voucher id, filter and date, so a box that differs only in another field, such as
     * totalExperienceCount, maps to the same key as the previous one.
     */
    fun getBoxLive(): LiveData<Box> = boxLiveData.distinctUntilChangedBy { box ->
        Triple(box?.voucherId, box?.filter, box?.date)
    }

    fun getRetailModeLive(): LiveData<Boolean> = retailModeLiveData

    fun dispatchEvent(event: NavigationAction) {
        store.dispatch(event)
    }

    /**
     * Nothing goes into the bundle; both values come only from updateState.
     */
    override fun saveState(bundle: Bundle) {
    }

    override fun restoreState(bundle: Bundle) {
    }

    override fun updateState(newState: NorvinoState) {
        super.updateState(newState)
        updateBox(newState)
        updateRetailMode(newState)
    }
}
