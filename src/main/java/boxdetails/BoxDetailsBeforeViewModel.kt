/*
 * Turns toolbar, register and login clicks into step numbers and runs one side effect per step,
 * and mirrors the first temporary box from store state into LiveData. observeClicks merges the
 * three click streams into handleStep, whose step methods dispatch a store action, navigate, track
 * an event or call a flow callback resolved lazily from Koin. Bundle save and restore do nothing.
 */
package boxdetails

import android.app.Application
import android.os.Bundle
import contracts.LoadingCallback
import contracts.NavigationCallback
import contracts.Navigator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsScreen
import app.booking.form.NorvinoBehaviourViewModel
import app.redux.state.NorvinoState
import app.rx.throttleFirst2
import app.tracking.events.LoginClickedAction
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Observable
import tabs.Tab
import tracking.AnalyticsTracker
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.getKoin
import app.connectivity.BoxStateSource

class BoxDetailsBeforeViewModel(
    application: Application,
    initialStep: Int,
) : NorvinoBehaviourViewModel(application) {

    // the container is taken eagerly, the dependency itself is resolved on first use
    private val tracker: AnalyticsTracker by application.getKoin().let { koin ->
        lazy<AnalyticsTracker> { koin.get(AnalyticsTracker::class, null, null) }
    }
    /**
     * Like the tracker, each dependency below is looked up in the container on first access.
     */
    private val toolbarNavigator: Navigator by application.getKoin().let { koin ->
        lazy<Navigator> { koin.get(Navigator::class, null, null) }
    }
    /**
     * Used only by startRegistration, which is reached from login clicks.
     */
    private val authFlow: LoadingCallback by application.getKoin().let { koin ->
        lazy<LoadingCallback> { koin.get(LoadingCallback::class, null, null) }
    }
    /**
     * Used only by startLogin, which is reached from register clicks.
     */
    private val registerFlow: NavigationCallback by application.getKoin().let { koin ->
        lazy<NavigationCallback> { koin.get(NavigationCallback::class, null, null) }
    }

    private val boxLiveData = MutableLiveData<Box>()
    private val stepState = MutableLiveData<Int>()
    /**
     * Registered with the parent through addBehaviour during construction.
     */
    private val disposables5 = BoxStateSource()

    init {
        stepState.value = initialStep
        addBehaviour(disposables5)
    }

    private fun toolbarStep(click: Unit): Int = STEP_TOOLBAR
    private fun registerStep(click: Unit): Int = STEP_REGISTER
    private fun loginStep(click: Unit): Int = STEP_LOGIN

    /**
     * Null, and any value other than the three step constants, falls to the empty branch and is
     * ignored.
     */
    private fun handleStep(integer: Int?) {
        when (integer) {
            STEP_TOOLBAR -> clearTempBox()
            // The register step (2) runs startLogin, which opens home through registerFlow.
            STEP_REGISTER -> startLogin()
            // The login step (3) runs startRegistration, which tracks a login click and then calls
            // hideLoading.
            STEP_LOGIN -> startRegistration()
            else -> { }
        }
    }

    private fun logMergeError(e: Throwable) {
        Logger.logWarningWithThrowable(TAG, "There was an error in merge of toolbar, register, login", e)
    }

    /**
     * Clears the temporary box in the store before switching to the second tab. onToolbarClick
     * also calls this directly, without going through the merged stream.
     */
    private fun clearTempBox() {
        dispatch(BoxesActions.ClearTempBox)
        toolbarNavigator.navigate(Tab.SecondTab)
    }

    private fun startRegistration() {
        tracker.trackEvent(LoginClickedAction(AnalyticsScreen.BOX_DETAILS_BEFORE))
        authFlow.hideLoading()
    }

    private fun startLogin() {
        registerFlow.openHome()
    }

    fun onToolbarClick() {
        clearTempBox()
    }

    fun observeClicks(toolbarClick: Observable<Unit>, registerClick: Observable<Unit>, loginClick: Observable<Unit>) {
        // Each stream maps to its own constant so that one subscriber can branch on them. For
        // example, a login click becomes 3 and reaches startRegistration. An error ends the merged
        // stream and is logged, and the subscription is kept in the inherited disposables.
        Observable.merge(toolbarClick.map { toolbarStep(it) },
                registerClick.map { registerStep(it) },
                loginClick.map { loginStep(it) })
                .throttleFirst2()
                .subscribe(
                        { handleStep(it) },
                        { logMergeError(it) }
                ).addTo(disposables)
    }

    fun getBoxLiveData(): LiveData<Box> = boxLiveData

    /**
     * Posts the first box in the filtered list, so the update may reach observers after this
     * returns. Nothing is posted when the list is empty. The parent receives the state afterwards.
     */
    override fun updateState(newState: NorvinoState) {
        // Only the first box is posted, so for a list of three boxes the second and third never
        // reach observers.
        newState.boxes.tempBoxes.listOfBoxes.firstOrNull()?.let { boxLiveData.postValue(it) }
        super.updateState(newState)
    }

    /**
     * Both are no-ops, so neither the step nor the box is written to or read from the bundle.
     */
    override fun restoreState(bundle: Bundle) { }

    override fun saveState(bundle: Bundle) { }

    companion object {
        private const val TAG = "BoxDetailsBeforeViewModel"
        /**
         * handleStep matches these values exactly, so they must stay distinct.
         */
        private const val STEP_TOOLBAR = 1
        private const val STEP_REGISTER = 2
        private const val STEP_LOGIN = 3
    }
}
