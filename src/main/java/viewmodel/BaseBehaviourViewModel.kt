/*
 * Extends the state view model with a list of state observers, a navigation dispatcher and
 * app-readiness dialogs. Each app state update passes through onStateChanged. It notifies every
 * registered behaviour with the previous and new state, may reset connectivity, records the new
 * state in the base class and then runs checkAppReady. The readiness checks read update, OS
 * version and maintenance status from Koin-provided checkers, push a dialog into the shared view
 * state and dispatch a matching reset action. Navigation, loading and share requests all leave as
 * Destination events through the one NavigationBehaviour, which is also the first entry in the
 * behaviour list.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import behaviour.ConnectivityBehaviour
import behaviour.NavigationBehaviour
import behaviour.StateObserver
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger.logVerbose
import app.di5.RemoteConfigRepository
import app.navigation7.Destination
import dialog.DialogSystemVersionDeprecated
import dialog.DialogMaintenanceMode
import dialog.DialogUpdateVersion
import app.config2.getHomeWebLinkForLocation
import locale.LanguageManager
import contracts.Navigator
import app.redux.state.NorvinoState as AppState
import app.update.ServiceToggle
import app.update.UpdatePrompt
import app.update.VersionChecker
import app.voucher2.isBusy
import org.koin.android.ext.android.getKoin

private const val TAG = "BaseNorvinoBehaviourViewModel"

abstract class BaseBehaviourViewModel(application: Application) :
    BaseStateViewModel(application) {


    /**
     * Each collaborator below is fetched from the application's Koin container on first access,
     * not at construction; only the container lookup happens when the view model is built.
     */
    private val languageManager: LanguageManager by getApplication<Application>().getKoin().let { scope ->
        lazy {
            scope.get(
                LanguageManager::class,
                null,
                null
            )
        }
    }

    private val sessionRepo: RemoteConfigRepository by getApplication<Application>().getKoin().let { scope ->
        lazy {
            scope.get(RemoteConfigRepository::class,
                null,
                null)
        }
    }
    private val maintenanceChecker: ServiceToggle by getApplication<Application>().getKoin().let { scope ->
        lazy {
            scope.get(
                ServiceToggle::class,
                null,
                null
            )
        }
    }
    private val osChecker: VersionChecker by getApplication<Application>().getKoin().let { scope ->
        lazy {
            scope.get(
                VersionChecker::class,
                null,
                null
            )
        }
    }
    private val updateChecker: UpdatePrompt by getApplication<Application>().getKoin().let { scope ->
        lazy {
            scope.get(UpdatePrompt::class,
                null,
                null)
        }
    }

    /**
     * Must stay declared above behaviourDispatcher: that initializer calls createDispatcher, which
     * reads this delegate, and Kotlin runs property initializers in declaration order, so moving
     * this below would leave the delegate unset when it is read.
     */
    private val appConfig: Navigator by getApplication<Application>().getKoin().let { scope ->
        lazy {
            scope.get(Navigator::class, null, null)
        }
    }

    /**
     * Notified in insertion order on every state update; add does not filter duplicates, so a
     * behaviour added twice is called twice.
     */
    val behaviours: MutableList<StateObserver> = mutableListOf()

    private val behaviourDispatcher: NavigationBehaviour = createDispatcher()

    val events: LiveData<Destination>
        get() = behaviourDispatcher.screenEvents

    protected val dispatcher: NavigationBehaviour
        get() = behaviourDispatcher

    init {
        // Registers the dispatcher first, so it sees each state change before any behaviour a
        // subclass adds.
        addBehaviour(behaviourDispatcher)
    }

    private fun createDispatcher(): NavigationBehaviour {
        return NavigationBehaviour(appConfig)
    }

    fun showLoading() {
        emitLoading()
    }

    /**
     * Only true has an effect; false is ignored.
     */
    open fun updateLoading(value: Boolean) {
        if (value) {
            emitLoading()
        }
    }

    override fun onStateChanged(newState: AppState) {
        logVerbose(TAG, "updateState")
        // Behaviours run before super.onStateChanged, so currentState is still the previous state
        // here (null on the first update), letting each behaviour compare old and new.
        behaviours.forEach { it.onStateChanged(currentState, newState) }


        // Reset the connectivity behaviour and clear the no-network flag when the boxes state allows it
        val connectivity =
            behaviours.filterIsInstance<ConnectivityBehaviour>().firstOrNull()
        // Only the first ConnectivityBehaviour in the list is considered.
        if (connectivity != null && newState.boxes.isBusy()) {
            connectivity.setConnected()
            dispatch(BoxesActions.ClearNoNetworkAction)
        }

        super.onStateChanged(newState)

        // Runs last, after currentState already holds newState.
        checkAppReady(newState)
    }

    fun addBehaviour(behaviour: StateObserver): Boolean {
        return behaviours.add(behaviour)
    }

    /**
     * The three checks are independent, and each matching one assigns mutableState in turn, so if
     * all match in one call the maintenance dialog is the value left held. LiveData's value setter
     * must run on the main thread, so state updates must arrive there. Example: mustCheckUpdates
     * true with status FORCE sets DialogUpdateVersion and dispatches ResetUpdateCheck; any other
     * status leaves that flag untouched here.
     */
    open fun checkAppReady(newState: AppState) {
        logVerbose(TAG, "checkAppReady")
        val appUpdateStatus = updateChecker.status
        if (newState.global.mustCheckUpdates && appUpdateStatus == UpdatePrompt.UpdatePromptStatus.FORCE) {
            mutableState.value = DialogUpdateVersion(appUpdateStatus)
            dispatch(GlobalActions.ResetUpdateCheck)
        }

        val appOsStatus = osChecker.status
        // Unlike the update check, which fires only on FORCE, any status other than VALID opens
        // this dialog.
        if (newState.global.mustCheckOperatingSystemVersion && appOsStatus != VersionChecker.VersionStatus.VALID) {
            mutableState.value = DialogSystemVersionDeprecated(appOsStatus)
            dispatch(GlobalActions.ResetOperatingSystemCheck)
        }

        val maintenanceStatus = maintenanceChecker.state
        if (newState.global.mustCheckMaintenanceMode && maintenanceStatus != ServiceToggle.ToggleState.DISABLED) {
            mutableState.value = DialogMaintenanceMode(maintenanceStatus)
            dispatch(GlobalActions.ResetMaintenanceModeCheck)
        }
    }

    fun shareContent(){
        // The link depends on the current full language code, so it is rebuilt on each call.
        val url = sessionRepo.getHomeWebLinkForLocation(languageManager.getFullLanguageCode())
        dispatcher.publishEvent(Destination.WebLink(url))
    }

    /**
     * showLoading, resetLoading and updateLoading(true) all end here and publish the same Animated
     * destination.
     */
    protected fun emitLoading() {
        behaviourDispatcher.publishEvent(Destination.Animated())
    }

    fun resetLoading(){
        emitLoading()
    }

}
