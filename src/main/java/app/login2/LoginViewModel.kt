/*
 * Drives a login screen: it validates the email and password streams from the view, shows field
 * errors, and turns clicks into numbered step codes that start authentication or navigation. Once
 * the user is logged in, it reacts to store state by registering the first valid temporary box
 * once, then routing to a success screen. bindInputs must be called before anything reaches
 * credentials or formValid, and ready only becomes true once both connectivity and form validity
 * are true. credentials, lastBoxKey and lastError carry state between the Rx callbacks and
 * onStateChanged.
 */
package app.login2

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import behaviour.ConnectivityBehaviour
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import app.config2.getForgotPasswordWebLink
import app.config2.getPrivacyWebLink
import app.config2.getTermsWebLink
import app.config2.isRetailAssistantEnabled
import app.di5.RemoteConfigManager
import app.tracking.events.LoginAttemptAction
import io.reactivex.Observable
import io.reactivex.Observable.combineLatest
import io.reactivex.Observable.merge
import io.reactivex.rxkotlin.addTo
import app.livedata.zipNonNull
import app.navigation7.Destination
import contracts.Navigator
import contracts.OnboardingListener
import org.koin.android.ext.android.inject
import app.resources4.StringResourceIds
import app.rx.throttleFirst2
import app.redux.state.NorvinoState
import tabs.Tab
import tracking.AnalyticsTracker
import viewmodel.BaseBehaviourViewModel
import app.voucher2.getSelectedBox
import app.voucher2.hasBoxes
import app.voucher2.hasSelectedId
import app.voucher2.isLoggedIn

/**
 * initialQuantity becomes the box size passed to registerBox; when it is null, DEFAULT_QUANTITY
 * (1) is used instead.
 */
class LoginViewModel(
    application: Application,
    initialQuantity: Int? = null
) : BaseBehaviourViewModel(
    application
) {

    /**
     * Each dependency is resolved through Koin from the Application on first use rather than at
     * construction.
     */
    private val store: RemoteConfigManager by getApplication<Application>().inject()
    private val actionDispatcher: AnalyticsTracker by getApplication<Application>().inject()
    private val authActions: AuthenticationActions by getApplication<Application>().inject()
    private val boxesActions: BoxesActions by getApplication<Application>().inject()
    private val navigator: Navigator by getApplication<Application>().inject()
    private val progressDialog: OnboardingListener by getApplication<Application>().inject()

    /**
     * Read from store on first access only; buttonText is also the web link target opened by step
     * code 3.
     */
    val buttonText: String by lazy { store.getForgotPasswordWebLink() }
    val headerText: String by lazy { store.getTermsWebLink() }
    val footerText: String by lazy { store.getPrivacyWebLink() }

    private val connectivityMonitor = ConnectivityBehaviour()
    /**
     * Holds the last trimmed email and password pair that passed both checks; if it was never set,
     * a login click does nothing.
     */
    private val credentials = MutableLiveData<Pair<String, String>>()
    /**
     * Written on every combined email/password emission, valid or not, so ready follows the
     * current form.
     */
    private val formValid = MutableLiveData<Boolean>()

    /**
     * voucherId of the last temp box sent to registerBox, so repeated state emissions with the
     * same first box do not register it twice.
     */
    private var lastBoxKey: String? = null
    /**
     * Set only when the global error code is VR002, and cleared again by clearRetryableError.
     */
    private var lastError: AppError? = null

    /**
     * Emits true only when the paired connectivity flag and formValid are both true.
     */
    val ready: LiveData<Boolean> = Transformations.map(
        zipNonNull(connectivityMonitor.connectedLiveData, formValid),
        ::combineConnectedAndReady
    )

    private val _emailErrorVisible = MutableLiveData<Boolean>()
    val emailErrorVisible: LiveData<Boolean> get() = _emailErrorVisible

    private val _passwordErrorVisible = MutableLiveData<Boolean>()
    val passwordErrorVisible: LiveData<Boolean> get() = _passwordErrorVisible

    private val quantity = MutableLiveData<Int?>()

    init {
        quantity.value = initialQuantity
        // Registering the monitor as a behaviour is what feeds connectedLiveData, and with it
        // ready.
        addBehaviour(connectivityMonitor)
    }

    /**
     * Ends loading, moves to ThirdTab and drops any temp box so the next attempt starts empty.
     */
    private fun resetAfterLoginError() {
        dispatch(GlobalActions.LoadingEnd)
        navigator.navigate(Tab.ThirdTab)
        clearTempBox()
    }

    private fun isValidEmail(s: String) =
        s.isNotEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(s)
            .matches()

    /**
     * Applied after trimming, so at least six characters are needed: "abc12" fails and "abc123"
     * passes.
     */
    private fun isValidPassword(s: String) = s.isNotEmpty() && s.length > 5

    /**
     * Acts only on a stored VR002 error and forgets it afterwards, so a second call does nothing.
     */
    fun clearRetryableError() {
        if (lastError?.code == "VR002") {
            resetAfterLoginError()
            lastError = null
        }
    }

    fun reload() {
        emitLoading()
    }

    fun bindInputs(
        titleLongClicksThrottle: Observable<Unit>,
        loginClicksThrottle: Observable<Unit>,
        forgotPasswordClicks: Observable<Unit>,
        signUpClicks: Observable<Unit>,
        inputEmailText: Observable<CharSequence>,
        inputEmailFocusChanges: Observable<Boolean>,
        inputPasswordText: Observable<CharSequence>,
        inputPasswordFocusChanges: Observable<Boolean>
    ) {
        // Each click source is turned into the step code handled by handleLoginStep
        merge(
            titleLongClicksThrottle.map { TITLE_LONG_CLICKS_CODE },
            loginClicksThrottle.map { LOGIN_CLICKS_CODE },
            forgotPasswordClicks.map { FORGOT_PASSWORD_CLICKS_CODE },
            signUpClicks.map { SIGN_UP_CLICKS_CODE }
        )
            .throttleFirst2()
            .subscribe(::handleLoginStep, ::logMergeError).addTo(getDisposables())

        val email = inputEmailText.map(::trimEmail).map(::pairEmailWithValidity)
        val password = inputPasswordText.map(::trimPassword).map(::pairPasswordWithValidity)

        // The error shows only when the field has lost focus and its value is invalid; nothing is
        // emitted until both a focus event and a text event have arrived.
        combineLatest(inputEmailFocusChanges, email, ::isEmailErrorVisible)
            .subscribe(::setEmailErrorVisible, ::logEmailError).addTo(getDisposables())

        combineLatest(inputPasswordFocusChanges, password, ::isPasswordErrorVisible)
            .subscribe(::setPasswordErrorVisible, ::logPasswordError).addTo(getDisposables())

        // Invalid combinations are filtered out after formValid is updated, so credentials keeps
        // the last valid pair while ready drops to false.
        combineLatest(email, password, ::combineCredentialsValidity)
            .filter(::isFormReady)
            .map(::emitCredentials)
            .subscribe().addTo(getDisposables())
    }

    private fun trimEmail(email: CharSequence) = email.trim().toString()

    private fun trimPassword(password: CharSequence) = password.trim().toString()

    private fun pairEmailWithValidity(email: String) = email to isValidEmail(email)

    private fun pairPasswordWithValidity(password: String) = password to isValidPassword(password)

    private fun setEmailErrorVisible(visible: Boolean) {
        _emailErrorVisible.value = visible
    }

    private fun setPasswordErrorVisible(visible: Boolean) {
        _passwordErrorVisible.value = visible
    }

    private fun combineCredentialsValidity(
        email: Pair<String, Boolean>,
        password: Pair<String, Boolean>
    ): Triple<String, String, Boolean> {
        // For example, a valid email with password "abc" gives valid = false, which sets formValid
        // to false, and isFormReady then discards the triple.
        val emailText = email.first
        val emailValid = email.second
        val passwordText = password.first
        val passwordValid = password.second
        val valid = emailValid && passwordValid
        formValid.value = valid
        return Triple(emailText, passwordText, valid)
    }

    private fun emitCredentials(triple: Triple<String, String, Boolean>) {
        val (emailText, passwordText) = triple
        // postValue applies the pair later on the main thread, so credentials.value can briefly
        // lag behind what was just typed.
        credentials.postValue(emailText to passwordText)
    }

    /**
     * Codes come from the companion constants: 1 calls onFinish only when the retail assistant is
     * enabled, 2 tracks the attempt and authenticates with the stored pair, 3 opens buttonText,
     * and 4 publishes Position(3); any other value is ignored.
     */
    private fun handleLoginStep(integer: Int?) {
        when (integer) {
            1 -> if (store.isRetailAssistantEnabled()) progressDialog.onFinish()
            2 -> {
                credentials.value?.let { (emailText, passwordText) ->
                    actionDispatcher.trackEvent(LoginAttemptAction())
                    dispatchAction(authActions.authenticate(emailText, passwordText))
                }
            }
            3 -> dispatcher.publishEvent(Destination.WebLink(buttonText))
            4 -> dispatcher.publishEvent(Destination.Position(3))
        }
    }

    private fun clearTempBox() {
        // Does nothing while there is no current state, or when the boxes report none.
        currentState?.boxes?.let { boxes ->
            if (boxes.hasBoxes()) {
                dispatch(BoxesActions.ClearTempBox)
            }
        }
    }

    private fun logMergeError(e: Throwable) {
        Logger.logWarningWithThrowable(
            "LoginViewModel",
            "error in merge of titleLongClicksThrottle, forgotPasswordClicks, loginClicksThrottle",
            e
        )
    }

    private fun logEmailError(e: Throwable) {
        Logger.logWarningWithThrowable("LoginViewModel", "error in email", e)
    }

    private fun logPasswordError(e: Throwable) {
        Logger.logWarningWithThrowable("LoginViewModel", "error in password", e)
    }

    /**
     * Ends loading in the store and then re-emits the loading signal through the base class.
     */
    private fun finishLoading() {
        dispatch(GlobalActions.LoadingEnd)
        emitLoading()
    }

    /**
     * All three checks run only when logged in; super receives every state either way.
     */
    override fun onStateChanged(newState: NorvinoState) {
        if (newState.isLoggedIn()) {
            newState.boxes.tempBoxes.listOfBoxes.firstOrNull().let {
                // Registration needs boxes present and a VALID first temp box; for example, two
                // emissions with voucherId X register once, and the second falls to the else
                // branch.
                if (newState.boxes.hasBoxes() && it?.status == Box.BoxStatus.VALID) {
                    if (lastBoxKey != it.voucherId && !newState.boxes.isLoading) {
                        lastBoxKey = it.voucherId
                        val size = quantity.value ?: DEFAULT_QUANTITY
                        dispatchAction(boxesActions.registerBox(it, size))
                    } else {
                        // Inside this branch, it refers to the error code rather than the box.
                        newState.global.error?.code?.let {
                            if (it == "VR002") lastError = newState.global.error
                        }
                    }
                }
            }

            // Once no boxes remain and the selected box is REGISTERED, one success destination is
            // posted and loading is ended.
            newState.boxes.getSelectedBox().let {
                if (!newState.boxes.hasBoxes() && it?.status == Box.BoxStatus.REGISTERED) {
                    // controlled is true only when the box carries a bundle, which routes to the
                    // product list built from that bundle's product ids.
                    val controlled = it.bundle?.let { boxRegisteredBundle ->
                        dispatcher.postEvent(
                            Destination.ProductList(
                                analyticsScreenName = "BoxAddedSuccess",
                                bundleProductId = boxRegisteredBundle.bundleProduct.id,
                                listOfProductIds = boxRegisteredBundle.listOfVouchers.map { voucher -> voucher.productId }
                            )
                        )
                        true
                    } ?: false
                    if (!controlled) {
                        dispatcher.postEvent(
                            Destination.ScreenDestination(
                                primaryId = StringResourceIds.new_voucher_registered_success_title,
                                secondaryId = StringResourceIds.new_voucher_registered_success_message,
                                screenName = "BoxAddedSuccess"
                            )
                        )
                    }
                    dispatch(GlobalActions.LoadingEnd)
                }
            }

            // With no boxes, no selection and no loading left, nothing else is pending, so loading
            // is closed out.
            if (!newState.boxes.hasBoxes() && !newState.boxes.hasSelectedId() && !newState.boxes.isLoading) {
                finishLoading()
            }
        }
        super.onStateChanged(newState)
    }

    /**
     * Nothing is saved, so quantity, lastBoxKey and lastError start fresh after process
     * recreation.
     */
    override fun onSaveState(bundle: Bundle) {}

    override fun onRestoreState(state: Bundle) {}

    companion object {
        private fun combineConnectedAndReady(pair: Pair<Boolean, Boolean>): Boolean {
            val (connected, ready) = pair
            return connected && ready
        }

        private fun isFormReady(credentials: Triple<String, String, Boolean>): Boolean {
            val (_, _, formValid) = credentials
            return formValid
        }

        private fun isEmailErrorVisible(hasFocus: Boolean, emailValid: Pair<String, Boolean>): Boolean =
            !hasFocus && !emailValid.second

        private fun isPasswordErrorVisible(hasFocus: Boolean, passwordValid: Pair<String, Boolean>): Boolean =
            !hasFocus && !passwordValid.second

        /**
         * These values must match the when branches in handleLoginStep, or a click is silently
         * ignored.
         */
        private const val TITLE_LONG_CLICKS_CODE = 1
        private const val LOGIN_CLICKS_CODE = 2
        private const val FORGOT_PASSWORD_CLICKS_CODE = 3
        private const val SIGN_UP_CLICKS_CODE = 4
        private const val DEFAULT_QUANTITY = 1
    }
}
