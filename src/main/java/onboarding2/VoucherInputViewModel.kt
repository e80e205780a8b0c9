/*
 * Turns scan and toolbar clicks into navigation and box actions on the shared store. Scan events
 * open the scanner or send the user home, depending on a flag and the permission result. Toolbar
 * events make the store's current box match a remembered voucher id, then dispatch a transition.
 * That id is captured once from the first state update and survives recreation through saveState
 * and restoreState.
 */
package onboarding2

import android.app.Application
import android.os.Bundle
import app.booking.form.NorvinoBehaviourViewModel
import app.redux.state.NorvinoState
import app.voucher2.hasBoxes
import permissions.PermissionHelper.PermissionResult
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Observable
import navigation2.NavigationAction
import app.rx.throttleFirst2
import io.reactivex.rxkotlin.addTo
import app.connectivity.BoxStateSource

class VoucherInputViewModel(application: Application) : NorvinoBehaviourViewModel(application) {
    
    private val scanRelay = BoxStateSource()
    private var currentVoucherId: String? = null
    
    sealed class Event {
        data class ScanClick(
            val boolean: Boolean,
            val permissionStatus: PermissionResult?
        ) : Event()
        
        object ToolbarClick : Event()
    }
    
    init {
        // Registering the relay as a behaviour ties it to this view model's state updates.
        addBehaviour(scanRelay)
    }
    
    fun bindEvents(scanClick: Observable<Pair<Boolean, PermissionResult?>>, toolbarClick: Observable<Unit>) {
        Observable.merge(
                scanClick.map {
                    Event.ScanClick(
                        it.first,
                        it.second
                    )
                },
                toolbarClick.map { Event.ToolbarClick }
            )
            .throttleFirst2()
            .subscribe(::handleEvent, {
                Logger.logWarningWithThrowable(
                    "VoucherInputOnboardingViewModel",
                    "error in merge scan, toolbar click", it
                )
            }).addTo(disposables)
    }
    
    private fun handleEvent(event: Event) {
        when (event) {
            is Event.ScanClick -> if (event.boolean && event.permissionStatus != PermissionResult.PERMISSION_DENIED_WITH_NEVER_ASK_AGAIN) {
                if (event.permissionStatus == PermissionResult.PERMISSION_GRANTED || event.permissionStatus == PermissionResult.ON_NEED_PERMISSION) {
                    openScanner()
                }
            } else {
                showPermissionDenied()
            }
            is Event.ToolbarClick -> updateCurrentBox()
        }
    }
    
    fun openScanner() {
        store.dispatch(NavigationAction.EnableOn())
    }
    
    fun showPermissionDenied() {
        store.dispatch(NavigationAction.Home)
    }
    
    fun updateCurrentBox() {
        // A null id matches neither branch. A blank id clears the current box. A non-blank id
        // missing from the boxes map dispatches nothing. In all three cases the transition below
        // is still sent.
        when {
            currentVoucherId?.isBlank() == true -> dispatch(BoxesActions.ClearCurrentBox)
            currentVoucherId?.isBlank() == false -> {
                getCurrentState()?.boxes?.boxes?.get(currentVoucherId)?.let { box ->
                    dispatch(BoxesActions.UpdateCurrentBox(box))
                }
            }
        }
        store.dispatch(NavigationAction.Transition())
    }
    
    override fun saveState(bundle: Bundle) {
        bundle.putString(SAVED_VOUCHER_STATE, currentVoucherId)
    }
    
    override fun restoreState(bundle: Bundle) {
        // If nothing was saved, the id stays null, so the next state update can fill it.
        currentVoucherId = bundle.getString(SAVED_VOUCHER_STATE, null)
    }
    
    override fun updateState(newState: NorvinoState) {
        if (newState.boxes.hasBoxes()) {
            // This is dispatched on every update while boxes exist, not only the first.
            dispatch(BoxesActions.ClearTempBox)
        }
        if (currentVoucherId == null) {
            // An empty string records "seen, but no current voucher", so later updates never
            // overwrite it and updateCurrentBox clears the box.
            currentVoucherId = newState.boxes.currentVoucherId ?: ""
        }
        super.updateState(newState)
    }
    
    companion object {
        private const val SAVED_VOUCHER_STATE = "VoucherInputOnboardingViewModel.savedCurrentVoucherId"
    }
}
