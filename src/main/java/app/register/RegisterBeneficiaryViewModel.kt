/*
 * Drives a beneficiary sign-up screen by turning the view's text, focus and click streams into a
 * ValidationsState published as LiveData, and by reacting to shared app state delivered through
 * onStateChanged. bindInputs starts the Rx pipelines, and their subscriptions go into the base
 * class disposables. Each state update posts the selected box and the login status. These are
 * zipped so that a valid box is registered once logged in, and a registered box leads to a success
 * destination. Both mappings run only while their LiveData is observed. validationsState is the
 * last published snapshot that every pipeline copies from, so each update keeps the fields it does
 * not own.
 */
package app.register

import android.app.Application
import android.os.Bundle
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.navigation7.Destination.ProductList
import app.navigation7.Destination.ScreenDestination
import app.livedata.combine.setValueSafely
import app.livedata.distinct
import app.livedata.distinctUntilChangedBy
import app.livedata.lowercaseAll
import app.livedata.trimAll
import app.livedata.zipNonNull
import app.voucher2.hasBoxes
import app.voucher2.selectBox
import app.redux.state.NorvinoState
import app.resources4.StringResourceIds
import app.rx.throttleFirst2
import app.tracking.events.NewAccountAttemptAction
import viewmodel.BaseBehaviourViewModel
import behaviour.ConnectivityBehaviour
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.AuthenticationState.AuthenticationStatus
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.VoucherBundleInformation
import com.norvino.beneficiary.data.vouchers.legacy.utils.recordDebugMessage
import com.norvino.beneficiary.data.vouchers.legacy.utils.recordLogMessage
import com.norvino.beneficiary.data.vouchers.legacy.utils.recordThrowableMessage
import contracts.Navigator
import org.koin.android.ext.android.getKoin
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import tabs.Tab
import tracking.AnalyticsTracker

/**
 * statusCode is kept in statusCodeLiveData, from where it is passed to registerBox and combined
 * with the login status for screenState.
 */
class RegisterBeneficiaryViewModel(application: Application, statusCode: Int) :
        BaseBehaviourViewModel(application) {

    /**
     * Each dependency is fetched from the application's Koin container on first access, not when
     * the view model is built.
     */
    private val store2: AnalyticsTracker by getApplication<Application>().getKoin().let { koin ->
        lazy { koin.get<AnalyticsTracker>() }
    }
    private val authenticationActions: AuthenticationActions by getApplication<Application>().getKoin().let { koin ->
        lazy { koin.get<AuthenticationActions>() }
    }
    private val boxesActions: BoxesActions by getApplication<Application>().getKoin().let { koin ->
        lazy { koin.get<BoxesActions>() }
    }
    private val router: Navigator by getApplication<Application>().getKoin().let { koin ->
        lazy { koin.get<Navigator>() }
    }

    private val busyState = ConnectivityBehaviour()

    /**
     * Base for every copy in the pipelines, and it is written right after validationsLiveData, so
     * the two hold the same snapshot.
     */
    private var validationsState = ValidationsState()

    private val boxLiveData = MutableLiveData<Box>()
    private val statusCodeLiveData = MutableLiveData<Int>()
    private val loginStateLiveData =
            MutableLiveData<AuthenticationStatus>()
    /**
     * mapToScreenState can dispatch LoadingEnd as a side effect, and that only happens while
     * screenState has an active observer.
     */
    private val screenLiveData = Transformations.map(zipNonNull(loginStateLiveData.distinct(),
            statusCodeLiveData.distinct())) { mapToScreenState(it) }
    private val validationsLiveData = MutableLiveData<ValidationsState>()
    private val errorLiveData = MutableLiveData<AppError?>()
    /**
     * handleBoxState returns Unit, so observers of navigation get only a signal; the registration
     * or published event inside it runs only while navigation is observed.
     */
    private val navigationLiveData = Transformations.map(
            zipNonNull(boxLiveData.distinctUntilChangedBy(Box::status),
                    loginStateLiveData.distinct())
    ) { handleBoxState(it) }

    val screenState: LiveData<Pair<AuthenticationStatus, Int?>>
        get() = screenLiveData
    val loadingState: LiveData<Boolean>
        get() = busyState.connectedLiveData
    val navigation: LiveData<Unit>
        get() = navigationLiveData
    val validations: LiveData<ValidationsState>
        get() = validationsLiveData

    /**
     * Seeds the status code and a default ValidationsState so that validations has a value before
     * any input arrives.
     */
    init {
        addBehaviour(busyState)
        statusCodeLiveData.setValueSafely(statusCode)
        validationsLiveData.setValueSafely(ValidationsState())
    }

    /**
     * A VALID box while LOGGED_IN is registered with the current status code, or not at all if
     * that code is null. A REGISTERED box leads to a success destination. Any other combination
     * does nothing.
     */
    private fun handleBoxState(boxAndStatus: Pair<Box, AuthenticationStatus>) {
        val (box, status) = boxAndStatus
        if (box.status == Box.BoxStatus.VALID && status == AuthenticationStatus.LOGGED_IN) {
            statusCodeLiveData.value?.let { dispatchAction(boxesActions.registerBox(box, it)) }
        } else if (box.status == Box.BoxStatus.REGISTERED) {
            val information: VoucherBundleInformation? = box.bundle
            // With bundle information, publishes the product list for the bundle product and its
            // vouchers' product ids; without it, publishes the generic account-created success
            // screen.
            information?.let { b ->
                dispatcher.publishEvent(
                        ProductList(
                                "AccountCreatedSuccess",
                                b.bundleProduct.id,
                                b.listOfVouchers.map { it.productId },
                                true
                        )
                )
            } ?: dispatcher.publishEvent(
                    ScreenDestination(
                            StringResourceIds.new_account_created_success_title,
                            StringResourceIds.new_account_created_success_message,
                            "AccountCreatedSuccess"
                    )
            )

            // Loading ends only on the REGISTERED branch; the VALID branch leaves loading running
            // while registration proceeds.
            dispatch(GlobalActions.LoadingEnd)
        }
    }

    private fun postBox(state: NorvinoState) {
        // postValue delivers on the main thread. If several states arrive before delivery, only
        // the latest box is observed.
        // With neither a registered nor a temporary box there is nothing to register.
        state.selectBox()?.let { boxLiveData.postValue(it) }
    }

    /**
     * A null error returns early, and only code VR002 is stored, so a stored VR002 stays until
     * retryAfterError clears it.
     */
    private fun handleError(state: NorvinoState) {
        val error = state.global.error ?: return
        if (error.code == "VR002") {
            errorLiveData.setValueSafely(error)
        }
    }

    private fun postLoginState(state: NorvinoState) {
        loginStateLiveData.postValue(state.authentication.status)
    }

    override fun onRestoreState(state: Bundle) {

    }

    override fun onSaveState(bundle: Bundle) {

    }

    /**
     * Box and login status go through postValue, so the zips see them on a later main-thread pass;
     * the error check runs on the same state before the base class handles it.
     */
    override fun onStateChanged(newState: NorvinoState) {
        postBox(newState)
        postLoginState(newState)
        handleError(newState)
        super.onStateChanged(newState)
    }

    /**
     * Acts only on a stored VR002. It starts loading, restarts registration (which ends loading
     * again), then clears the error so that a second call does nothing.
     */
    fun retryAfterError() {
        if (errorLiveData.value?.code == "VR002") {
            dispatch(GlobalActions.LoadingStart)
            restartRegistration()
            errorLiveData.setValueSafely(null)
        }
    }

    fun closeScreen() {
        emitLoading()
    }

    fun bindInputs(
            createAccountClickWithNewsLetter: Observable<Unit>,
            createAccountClickWithoutNewsLetter: Observable<Unit>,
            closeClick: Observable<Unit>,
            emailTextChanged: Observable<CharSequence>,
            emailFocusChanged: Observable<Boolean>,
            confirmEmailTextChanged: Observable<CharSequence>,
            confirmEmailFocusChanged: Observable<Boolean>,
            passwordTextChanged: Observable<CharSequence>,
            passwordFocusChanged: Observable<Boolean>
    ) {
        val emailPair = emailTextChanged.trimAll()
                .lowercaseAll()
                .map {
                    pairEmailWithValidity(it)
                }

        val passwordPair = passwordTextChanged.trimAll()
                .map {
                    pairPasswordWithValidity(it)
                }

        val confirmationEmailPair = listOf(
                confirmEmailTextChanged.trimAll()
                        .lowercaseAll(),
                emailPair.map { getPairValue(it) }
        ).combineLatest {
            val (confirmationStrings, originalStrings) = it
            Pair(confirmationStrings, emailsEqual(confirmationStrings, originalStrings))
        }

        bindClicks(
                createAccountClickWithNewsLetter,
                createAccountClickWithoutNewsLetter,
                closeClick
        )
        combineValidationStates(emailPair, confirmationEmailPair, passwordPair)
        observeFocusAndValidity(
                emailFocusChanged, emailPair,
                confirmEmailFocusChanged, confirmationEmailPair,
                passwordFocusChanged, passwordPair
        )
    }

    /**
     * The String is the normalized text and the Boolean its validity; the same shape is used for
     * all three fields.
     */
    private fun pairEmailWithValidity(value: String): Pair<String, Boolean> =
            Pair(value, isValidEmail(value))

    /**
     * Empty text is rejected before running the Android email pattern.
     */
    private fun isValidEmail(s: String): Boolean {
        return s.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(s)
                .matches()
    }

    /**
     * Same pair shape as the email, with the password length rule as the flag.
     */
    private fun pairPasswordWithValidity(value: String): Pair<String, Boolean> =
            Pair(value, isValidPassword(value))

    private fun getPairValue(pair: Pair<String, Boolean>): String = pair.first

    /**
     * With no current state or no boxes nothing is dispatched; otherwise the temporary box is
     * cleared.
     */
    private fun clearTempBox() {
        currentState?.boxes?.let {
            if (it.hasBoxes()) {
                dispatch(BoxesActions.ClearTempBox)
            }
        }
    }

    private fun combineValidationStates(
            emailPair: Observable<Pair<String, Boolean>>,
            confirmationEmailPair: Observable<Pair<String, Boolean>>,
            passwordPair: Observable<Pair<String, Boolean>>
    ) {
        // combineLatest waits until all three fields have emitted once, then emits on every
        // change. The copy replaces text and validity but keeps the error flags already in the
        // snapshot.
        val d = listOf(
                emailPair,
                confirmationEmailPair,
                passwordPair
        ).combineLatest { list ->
            val email = list[0]
            val confirmationEmail = list[1]
            val password = list[2]
            validationsState.copy(
                    emailIsValid = email.second,
                    emailText = email.first,
                    emailConfirmationIsValid = confirmationEmail.second,
                    emailConfirmationText = confirmationEmail.first,
                    passwordIsValid = password.second,
                    passwordText = password.first
            )
        }.subscribe(
                {
                    recordDebugMessage("RegisterBeneficiaryViewModel",
                            "Combined email and password. Updating validation state live data.")
                    validationsLiveData.setValueSafely(it)
                    // Updating the field after publishing makes the next copy, here or in an
                    // error-flag callback, start from this snapshot.
                    validationsState = it
                },
                {
                    recordThrowableMessage(
                            "RegisterBeneficiaryViewModel",
                            "There was an error combining the email and password.",
                            it
                    )
                }
        )
        // Tied to the base class disposables, like every subscription made in bindInputs.
        d.addTo(getDisposables())
    }

    private fun observeFocusAndValidity(
            emailFocusChanged: Observable<Boolean>,
            emailPair: Observable<Pair<String, Boolean>>,
            confirmEmailFocusChanged: Observable<Boolean>,
            confirmationEmailPair: Observable<Pair<String, Boolean>>,
            passwordFocusChanged: Observable<Boolean>,
            passwordPair: Observable<Pair<String, Boolean>>
    ) {
        // Each pair is reduced to its validity flag, the only input observeErrorFlag needs besides
        // focus.
        val emailOfEmailPair: Observable<Boolean> = emailPair.map {
            secondOfEmailPair(it)
        }
        val emailOfConfirmationPair: Observable<Boolean> = confirmationEmailPair.map {
            secondOfConfirmationPair(it)
        }
        val emailOfPasswordPair: Observable<Boolean> = passwordPair.map {
            secondOfPasswordPair(it)
        }

        // Each callback changes only its own error flag and copies everything else from the shared
        // snapshot before publishing it.
        observeErrorFlag(emailFocusChanged, emailOfEmailPair) {
            val emailHasError = it
            validationsState.copy(
                    emailHasError = emailHasError
            ).also {
                validationsLiveData.setValueSafely(it)
                validationsState = it
            }
        }

        observeErrorFlag(confirmEmailFocusChanged, emailOfConfirmationPair) {
            val emailConfirmationHasError = it
            validationsState.copy(
                    emailConfirmationHasError = emailConfirmationHasError
            ).also {
                validationsLiveData.setValueSafely(it)
                validationsState = it
            }
        }

        // Uses the password validity, despite the variable name.
        observeErrorFlag(passwordFocusChanged, emailOfPasswordPair) {
            val passwordHasError = it
            validationsState.copy(
                    passwordHasError = passwordHasError
            ).also {
                validationsLiveData.setValueSafely(it)
                validationsState = it
            }
        }
    }

    private fun observeErrorFlag(
            focus: Observable<Boolean>,
            validity: Observable<Boolean>,
            updateLiveDataFunction: (Boolean) -> Unit
    ) {
        // No flag is computed until the focus stream has emitted once. Typing an invalid value
        // while focused gives false, and leaving the password field with "abc" gives true.
        val d = listOf(focus, validity).combineLatest { list ->
            val hasFocus = list[0]
            val isValid = list[1]
            // An error is flagged only while the field is unfocused and invalid
            !hasFocus && !isValid
        }
                .subscribe(
                        {
                            recordDebugMessage(
                                    "RegisterBeneficiaryViewModel",
                                    "Updating live data."
                            )
                            updateLiveDataFunction(it)
                        },
                        {
                            recordThrowableMessage(
                                    "RegisterBeneficiaryViewModel",
                                    "Something went wrong while checking for errors.",
                                    it
                            )
                        }
                )
        d.addTo(getDisposables())
    }

    private fun secondOfEmailPair(pair: Pair<String, Boolean>): Boolean = pair.second
    private fun secondOfConfirmationPair(pair: Pair<String, Boolean>): Boolean = pair.second
    private fun secondOfPasswordPair(pair: Pair<String, Boolean>): Boolean = pair.second

    /**
     * Returns its input unchanged; the only effect is ending loading when logged in with code 3 or
     * 4.
     */
    private fun mapToScreenState(statusAndCode: Pair<AuthenticationStatus, Int?>): Pair<AuthenticationStatus, Int?> {
        val (status, code) = statusAndCode
        if (
                status == AuthenticationStatus.LOGGED_IN &&
                (code == 3 || code == 4)
        ) {
            dispatch(GlobalActions.LoadingEnd)
        }
        return status to code
    }

    /**
     * Requires at least six characters: "abcde" is invalid and "abcdef" is valid.
     */
    private fun isValidPassword(s: String): Boolean {
        return s.isNotEmpty() && s.length > 5
    }

    /**
     * Navigates to the third tab, ends loading and clears any temporary box.
     */
    private fun restartRegistration() {
        router.navigate(Tab.ThirdTab)
        dispatch(GlobalActions.LoadingEnd)
        clearTempBox()
    }

    private fun bindClicks(
            createAccountClickWithNewsLetter: Observable<Unit>,
            createAccountClickWithoutNewsLetter: Observable<Unit>,
            closeClick: Observable<Unit>
    ) {
        // Tags each click stream with its ScreenAction so that a single subscriber handles all
        // three buttons.
        val clicks = Observable.merge(
                createAccountClickWithNewsLetter.map { toNewsletterClick(it) },
                createAccountClickWithoutNewsLetter.map { toNoNewsletterClick(it) },
                closeClick.map { toCloseClick(it) }
        )

        // Under Rx rules, an error terminates the merged stream; onButtonClickError only logs, so
        // later clicks are not handled.
        val d = clicks.throttleFirst2()
                .subscribe({
                    val action = it
                    this.handleButtonClick(action)
                }, {
                    this.onButtonClickError(it)
                })

        d.addTo(getDisposables())
    }

    private fun toNewsletterClick(it: Unit): ScreenAction =
            ScreenAction.CreateAccountClick(true)

    private fun toNoNewsletterClick(it: Unit): ScreenAction =
            ScreenAction.CreateAccountClick(false)

    private fun toCloseClick(it: Unit): ScreenAction = ScreenAction.CloseClick

    /**
     * Sends the email and password texts from the published validations together with the
     * newsletter choice, and tracks the attempt before dispatching.
     */
    private fun handleButtonClick(action: ScreenAction) {
        if (action is ScreenAction.CreateAccountClick) {
            // Without published validations, nothing is tracked or dispatched.
            val validationsState = validationsLiveData.value ?: return

            store2.trackEvent(NewAccountAttemptAction())
            dispatchAction(
                    authenticationActions.registerBeneficiary(
                            validationsState.emailText,
                            validationsState.passwordText,
                            action.newsletterSubscribed
                    )
            )
        } else if (action is ScreenAction.CloseClick) {
            closeScreen()
        } else {
            recordLogMessage(
                    "RegisterBeneficiaryViewModel",
                    "Unrecognized button click in the bind clicks merge."
            )
        }
    }

    private fun onButtonClickError(error: Throwable) {
        recordThrowableMessage(
                "RegisterBeneficiaryViewModel",
                "There was an error in merging the observables for the button clicks.",
                error
        )
    }

    private fun emailsEqual(first: String, second: String): Boolean {
        return first.equals(second, ignoreCase = true)
    }

    companion object RegisterState {
        /**
         * Private action type used only to route the merged clicks; CreateAccountClick carries the
         * newsletter choice.
         */
        private sealed class ScreenAction {
            class CreateAccountClick(val newsletterSubscribed: Boolean) :
                    ScreenAction()

            object CloseClick : ScreenAction()
        }

        /**
         * Defaults mean invalid, no errors and empty text, which is what init publishes. The
         * IsValid and Text fields come from combineValidationStates, and the HasError fields come
         * only from observeErrorFlag.
         */
        data class ValidationsState(
                val emailIsValid: Boolean = false,
                val emailHasError: Boolean = false,
                val emailText: String = "",
                val emailConfirmationIsValid: Boolean = false,
                val emailConfirmationHasError: Boolean = false,
                val emailConfirmationText: String = "",
                val passwordIsValid: Boolean = false,
                val passwordHasError: Boolean = false,
                val passwordText: String = ""
        )
    }
}
