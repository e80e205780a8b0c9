/*
 * Adds state observers, a navigation store and app-status prompts to the base view model.
 * updateState passes each new state, together with the previous one, to every registered
 * behaviour. It marks a box state source connected while boxes are busy, records the state through
 * super, and then runs checkAppReady. checkAppReady turns update, OS-version and maintenance flags
 * into dialog events and dispatches reset actions for them. The navigation store is built during
 * construction and registered as the first behaviour. Resets and link opening reach it as
 * NavigationAction values, and observers read its events through getStateLiveData.
 */
package app.booking.form

import contracts.ChooseLanguageListener
import contracts.Navigator
import android.app.Application
import androidx.lifecycle.LiveData
import app.redux.state.NorvinoState
import app.config2.getHomeWebLinkForLocation
import app.update.ServiceToggle
import app.update.UpdatePrompt
import app.update.VersionChecker
import app.voucher2.isBusy
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import locale.LanguageManager
import navigation2.NavigationAction
import dialog.DialogSystemVersionDeprecated
import dialog.DialogMaintenanceMode
import dialog.DialogUpdateVersion
import org.koin.android.ext.android.inject
import app.connectivity.BoxStateSource
import app.connectivity.MapDispatcher
import app.di5.RemoteConfigManager
import app.connectivity.ConnectivityObserver as NorvinoBehaviour

abstract class NorvinoBehaviourViewModel(application: Application) : BaseNorvinoViewModel(application) {

    /**
     * All collaborators are Koin lazies and are resolved on first use. createStore forces the
     * Navigator and ChooseLanguageListener ones during construction.
     */
    private val stateStore: Lazy<LanguageManager> = getApplication<Application>().inject()
    private fun getStateStore(): LanguageManager = stateStore.value

    private val configService: Lazy<RemoteConfigManager> = getApplication<Application>().inject()
    private fun getConfigService(): RemoteConfigManager = configService.value

    private val maintenanceChecker: Lazy<ServiceToggle> = getApplication<Application>().inject()
    private fun getMaintenanceChecker(): ServiceToggle = maintenanceChecker.value

    private val operatingSystemChecker: Lazy<VersionChecker> = getApplication<Application>().inject()
    private fun getOperatingSystemChecker(): VersionChecker = operatingSystemChecker.value

    private val updateChecker: Lazy<UpdatePrompt> = getApplication<Application>().inject()
    private fun getUpdateChecker(): UpdatePrompt = updateChecker.value

    private val sessionProvider: Lazy<Navigator> = getApplication<Application>().inject()
    private fun getSessionProvider(): Navigator = sessionProvider.value

    private val deviceProvider: Lazy<ChooseLanguageListener> = getApplication<Application>().inject()
    private fun getDeviceProvider(): ChooseLanguageListener = deviceProvider.value

    /**
     * Must stay declared above store and the init block, because initializers run top to bottom
     * and init adds the store to this list.
     */
    private val behaviourList: MutableList<NorvinoBehaviour> = mutableListOf()
    fun getBehaviours(): List<NorvinoBehaviour> {
        return behaviourList
    }
    @get:JvmName("storeValue")
    protected val store: MapDispatcher = createStore()
    protected fun getStore(): MapDispatcher {
        return store
    }

    /**
     * Exposes the state mapped by the store
     */
    fun getStateLiveData(): LiveData<NavigationAction> {
        return store.events
    }
    /**
     * Sends a transition with default values to the store
     */
    protected fun dispatchReset() {
        // A Transition with default values serves as the reset signal for refresh, retry and
        // resetIfNeeded(true).
        store.dispatch(NavigationAction.Transition())
    }

    /**
     * Resets the store state
     */
    open fun refresh() {
        dispatchReset()
    }

    fun retry() {
        dispatchReset()
    }

    /**
     * Reset states if specified
     * @param [reset] Flag to reset or not
     */
    open fun resetIfNeeded(reset: Boolean) {
        if (reset) {
            dispatchReset()
        }
    }

    init {
        addBehaviour(store)
    }

    private fun createStore(): MapDispatcher =
        MapDispatcher(
            getSessionProvider(),
            getDeviceProvider()
        )

    /**
     * Update behaviours with the current state and update the overall view models state
     * @param [newState] New [NorvinoState] state
     */
    override fun updateState(newState: NorvinoState) {
        Logger.logVerbose(TAG, "updateState")

        // map is used only for its side effect. Each behaviour receives the previous state (null
        // on the first call) before super replaces it.
        behaviourList.map { it.onStateChanged(getCurrentState(), newState) }

        // Only the first BoxStateSource in the list is used, even if several are added.
        val boxStateSource: BoxStateSource? = behaviourList.filterIsInstance<BoxStateSource>().firstOrNull()
        boxStateSource?.let {
            // While boxes are busy, the source is set connected and ClearNoNetworkAction is
            // dispatched on every such state.
            if (newState.boxes.isBusy()) {
                it.setConnected()
                dispatch(BoxesActions.ClearNoNetworkAction)
            }
        }
        // Runs after the behaviours so that getCurrentState() still returned the old state to
        // them.
        super.updateState(newState)
        checkAppReady(newState)
    }

    /**
     * Add behaviour to monitor state changes
     * @param [behaviour] Behaviour to add
     * @return [Boolean] Indicates if the behaviour was successfully added
     */
    fun addBehaviour(behaviour: NorvinoBehaviour): Boolean {
        return behaviourList.add(behaviour)
    }

    /**
     * Check dependant App Status from [GlobalActions] is available and last update check validation
     * to show corresponding prompt
     * @param [newState] New state to check
     */
    open fun checkAppReady(newState: NorvinoState) {

        Logger.logVerbose(TAG, "checkAppReady")

        val updateCheckStatus = getUpdateChecker().status
        // Example: mustCheckUpdates true with status FORCE posts DialogUpdateVersion and
        // dispatches ResetUpdateCheck. Any other status leaves the flag set. The two checks below
        // follow the same pattern, so one call can post up to three dialogs to the same LiveData.
        if (newState.global.mustCheckUpdates && updateCheckStatus == UpdatePrompt.UpdatePromptStatus.FORCE) {
            getMutableState().value = DialogUpdateVersion(updateCheckStatus)
            dispatch(GlobalActions.ResetUpdateCheck)
        }

        val systemStatus = getOperatingSystemChecker().status
        // Any OS status other than VALID, including unknown values, triggers the deprecation
        // dialog.
        if (newState.global.mustCheckOperatingSystemVersion && systemStatus != VersionChecker.VersionStatus.VALID) {
            getMutableState().value = DialogSystemVersionDeprecated(systemStatus)
            dispatch(GlobalActions.ResetOperatingSystemCheck)
        }

        val maintenanceCheckState = getMaintenanceChecker().state
        // Any toggle state except DISABLED shows the maintenance dialog.
        if (newState.global.mustCheckMaintenanceMode && maintenanceCheckState != ServiceToggle.ToggleState.DISABLED) {
            getMutableState().value = DialogMaintenanceMode(maintenanceCheckState)
            dispatch(GlobalActions.ResetMaintenanceModeCheck)
        }
    }

    /**
     * Navigate to the home web link for the current language
     */
    fun openHomeWebLink() {
        // The link is looked up from remote config by the full language code and then sent to the
        // navigation store as OpenLink.
        val link = getConfigService().getHomeWebLinkForLocation(getStateStore().getFullLanguageCode())
        getStore().dispatch(NavigationAction.OpenLink(link))
    }

    companion object {
        private const val TAG = "BaseNorvinoBehaviourViewModel"
    }
}
