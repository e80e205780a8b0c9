package app.booking.form

import android.app.Application
import android.os.Bundle
import activities.ActivityCache2
import zenraro.BoxActivityStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.setValueSafely
import app.livedata.combine.zip6NonNull
import app.util3.isValidEmail
import app.voucher2.getBoxById
import app.voucher2.getSelectedBox
import app.voucher2.hasPositivePrice
import app.redux.state.NorvinoState as AppState
import app.connectivity.BoxStateSource
import com.norvino.beneficiary.data.user.models.UserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.FullUserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.storeUserCredentials
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.utils.Sextuple as FormValidity
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import locale.LanguageManager
import org.koin.android.ext.android.getKoin
import java.util.Locale
import java.util.concurrent.TimeUnit

open class ActivityBookingFormViewModel(
        application: Application,
        val fullActivityId: FullActivityId,
        val currentActivityBooking: CurrentActivityBooking)
    : NorvinoBehaviourViewModel(application)
{
    /**
     * The repositories are resolved lazily from Koin, so nothing is looked up until first access.
     */
    private val boxActivityRepositoryLazy = getApplication<Application>().getKoin().inject<ActivityCache2>()
    private val plusActivityRepositoryLazy = getApplication<Application>().getKoin().inject<BoxActivityStore>()

    private val boxActivityRepository get() = boxActivityRepositoryLazy.value
    private val plusActivityRepository get() = plusActivityRepositoryLazy.value

    private val localeProviderLazy = getApplication<Application>().getKoin().inject<LanguageManager>()

    private val localeProvider get() = localeProviderLazy.value

    protected val boxLive = MutableLiveData<Box?>()

    // The plus repository is only queried for plus products; the box repository is the fallback
    val boxActivityLive: LiveData<out BoxActivity?> = (if(fullActivityId.plusProductId != null)
    {
        plusActivityRepository.observeActivity(fullActivityId.activityId)
    }
    else
    {
        null
    }) ?: boxActivityRepository.observeActivity(fullActivityId.activityId)

    private val firstNameLive = MutableLiveData<String>()
    private val lastNameLive = MutableLiveData<String>()
    private val emailLive = MutableLiveData<String>()

    private val phoneLive = MutableLiveData<String>()
    private val countryCodeLive = MutableLiveData<String>()
    private val specialRequestLive = MutableLiveData<String>()

    val firstNameErrorLive = MutableLiveData<Boolean>()
    val lastNameErrorLive = MutableLiveData<Boolean>()
    val emailErrorLive = MutableLiveData<Boolean>()
    val phoneErrorLive = MutableLiveData<Boolean>()

    val firstNameError: LiveData<Boolean> get() = firstNameErrorLive
    val lastNameError: LiveData<Boolean> get() = lastNameErrorLive
    val emailError: LiveData<Boolean> get() = emailErrorLive
    val phoneError: LiveData<Boolean> get() = phoneErrorLive

    /**
     * This only checks non-emptiness, so a name of spaces still passes form validity even though
     * its error flag is raised.
     */
    private val firstNameValidLive: LiveData<Boolean> = Transformations.map(firstNameLive) { f -> isFirstNameNotEmpty(f) }
    private val lastNameValidLive: LiveData<Boolean> = Transformations.map(lastNameLive) { l -> isLastNameNotEmpty(l) }
    private val emailValidLive: LiveData<Boolean> = Transformations.map(emailLive) { e -> isValidEmailInput(e) }
    private val phoneFocusLive = MutableLiveData<Boolean>()
    private val termsAcceptedLive = MutableLiveData<Boolean>()

    private val formValidator = BoxStateSource()

    val userInfoDisplayLive: LiveData<Pair<CurrentActivityBooking?, String>> = Transformations.map(boxLive.distinctUntilChanged())
    { box -> buildUserInfoDisplay(box) }

    /**
     * Emits only once all six sources hold a non-null value, so the form counts as invalid until
     * every field, the phone validity, the terms checkbox and the behaviour validator have each
     * reported at least once. The fourth value is phoneFocusLive, which holds the country code
     * picker's phone number validity (setPhoneFocus is its validity listener), not the field's focus.
     */
    val formValidLive: LiveData<Boolean> = Transformations.map(zip6NonNull(firstNameValidLive, lastNameValidLive, emailValidLive, phoneFocusLive, termsAcceptedLive, formValidator.connectedLiveData))
    { getFormValidity -> isFormValid(getFormValidity) }

    private fun isFormValid(getFormValidity: FormValidity<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean>): Boolean
    {
        return getFormValidity.first && getFormValidity.second && getFormValidity.third
                && getFormValidity.fourth && getFormValidity.fifth && getFormValidity.sixth
    }

    init
    {
        // Registering the validator makes its validLive part of the lifecycle handled by the base
        // view model. Its value is the sixth condition of formValidLive.
        addBehaviour(formValidator)
    }

    val locale: Locale
        get() = localeProvider.getOrResolveLocale()

    override fun restoreState(bundle: Bundle)
    {
        Logger.logWarning(FRAGMENT_TAG, "restoreInstanceState")
        // When there is no bundle, the value becomes null rather than false. formValidLive then
        // stays silent until the checkbox stream posts.
        termsAcceptedLive.value = bundle?.getBoolean(CHECKBOX_STATE, false)
    }

    override fun saveState(bundle: Bundle)
    {
        Logger.logWarning(FRAGMENT_TAG, "saveInstanceState")
        // An unset checkbox is saved as false.
        bundle?.putBoolean(CHECKBOX_STATE, termsAcceptedLive.value == true)
    }


    override fun updateState(newState: AppState)
    {
        Logger.logWarning(FRAGMENT_TAG, "updateState")
        // The base state is updated before the box so that currentState is fresh when
        // buildUserInfoDisplay falls back to the user email.
        super.updateState(newState)
        updateCurrentBox(newState)
    }

    fun bindFirstName(observable: Observable<String>, focusChanges: Observable<Boolean>)
    {
        observable
                .subscribe { firstNameLive.postValue(it) }
                .addTo(disposables)
        // combineLatest emits nothing until both the focus stream and the text stream have
        // produced a value. The error appears only when the field has lost focus and the text is
        // blank, so whitespace-only input such as "   " is flagged. The firstNameValidLive check
        // only rejects empty text.
        Observable
                .combineLatest(
                        focusChanges,
                        observable.map { isNotBlankFirstName(it) },
                        BiFunction<Boolean, Boolean, Boolean> { hasFocus, isValid -> isFirstNameError(hasFocus, isValid) })
                .subscribe(
                        { error -> firstNameErrorLive.value = error },
                        { e -> Logger.logWarningWithThrowable(FRAGMENT_TAG, "error in firstName", e) })
                .addTo(disposables)
    }

    // region firstname/lastname/email functions
    /**
     *  Validate that the first/last name text is not just full of spaces.
     */
    private fun isNotBlankFirstName(char: String): Boolean
    {
        return !char.isBlank()
    }

    private fun isNotBlankLastName(char: String): Boolean
    {
        return !char.isBlank()
    }

    private fun isFirstNameNotEmpty(char: String): Boolean
    {
        return char.isNotEmpty()
    }

    private fun isLastNameNotEmpty(char: String): Boolean
    {
        return char.isNotEmpty()
    }

    /**
     * Validate that the email text is a valid email.
     */
    private fun isValidEmailInput(char: String): Boolean
    {
        return char.isValidEmail
    }

    /**
     * Determine if an error regarding the first name text should be shown.
     * A first name input error should be shown when the edit text has lost the focus, and if the input is not valid.
     */
    private fun isFirstNameError(hasFlowFocus: Boolean, isContentValid: Boolean): Boolean
    {
        return !hasFlowFocus && !isContentValid
    }

    private fun isLastNameError(hasFocus: Boolean, isValid: Boolean): Boolean
    {
        return !hasFocus && !isValid
    }

    private fun isEmailError(hasFlowFocus: Boolean, isContentValid: Boolean): Boolean
    {
        return !hasFlowFocus && !isContentValid
    }

    /**
     * Build a pair that can be displayed in the View of each form (email and user info)
     */
    private fun buildUserInfoDisplay(box: Box?): Pair<CurrentActivityBooking?, String>
    {
        // Select the email in the following priority:
        // 1. user info of the booking,
        // 2. user of the app state,
        // 3. empty
        val userInfo = box?.currentActivityBooking
        // A blank booking email counts as missing. Example: "  " falls through to the app state
        // user email, and "" is the result only when both are absent.
        val email = (userInfo?.userInfo?.email.takeUnless { it.isNullOrBlank() }
                ?: currentState?.authentication?.email
                ?: "")
        Logger.logVerbose(FRAGMENT_TAG, "dataToDisplay userInfo($userInfo) email($email)")
        return Pair(userInfo, email)
    }

    fun bindEmail(observable: Observable<String>, focusChanges: Observable<Boolean>)
    {
        observable
                .subscribe { emailLive.postValue(it) }
                .addTo(disposables)
        // The email error uses the same rule as the names: it is shown only after focus leaves the
        // field and the text fails isValidEmail.
        Observable
                .combineLatest(
                        focusChanges,
                        observable.map { isValidEmailInput(it) },
                        BiFunction<Boolean, Boolean, Boolean> { hasFocus, isValid -> isEmailError(hasFocus, isValid) })
                .subscribe(
                        { error -> emailErrorLive.value = error },
                        { e -> Logger.logWarningWithThrowable(FRAGMENT_TAG, "error in lastName", e) })
                .addTo(disposables)
    }

    fun bindLastName(observable: Observable<String>, focusChanges: Observable<Boolean>)
    {
        observable
                .subscribe { lastNameLive.postValue(it) }
                .addTo(disposables)
        // The last name follows the same pattern as the first name. A blank check drives the
        // error, while an empty check drives formValidLive.
        Observable
                .combineLatest(
                        focusChanges,
                        observable.map { isNotBlankLastName(it) },
                        BiFunction<Boolean, Boolean, Boolean> { hasFocus, isValid -> isLastNameError(hasFocus, isValid) })
                .subscribe(
                        { error -> lastNameErrorLive.value = error },
                        { e -> Logger.logWarningWithThrowable(FRAGMENT_TAG, "error in lastName", e) })
                .addTo(disposables)
    }
    //endregion

    private fun updateCurrentBox(state: AppState)
    {
        // Fall back to the selected box when the voucher's box is not found
        val box = state.boxes.getBoxById(fullActivityId.voucherId) ?: state.boxes.getSelectedBox()

        Logger.logWarning(FRAGMENT_TAG, "updateCurrentBox ${box?.voucherId} - ${box?.name}: ${box?.filter?.searchTerm},${box?.filter?.name} -> ${box?.totalExperienceCount}")

        // post to observing views
        boxLive.setValueSafely(box)
    }

    /**
     * Save the user info inside the model.
     *
     * @param ui The user info
     */
    fun saveUserInfo(ui: UserInfo?)
    {
        Logger.logVerbose(FRAGMENT_TAG, "saveUserInfo $ui")

        // save the user in the local cache
        if (ui != null)
        {
            // The new user info is merged with the stored authentication info, so saving personal
            // details keeps the existing credentials. A null user info leaves the cache untouched.
            val cachedInfo = FullUserInfo.loadLocalFullUserInfo(AuthenticationInfo.getLocalAuthenticationInfo())
            val userInfo = FullUserInfo(ui, cachedInfo.authenticationInfo)
            userInfo.storeUserCredentials()
        }
    }

    /**
     * Save the contract information from the input.
     *
     * @param currentActivityBooking Contract created from the user input.
     */
    fun saveCurrentActivityBooking(currentActivityBooking: CurrentActivityBooking)
    {
        Logger.logVerbose(FRAGMENT_TAG, "saveCurrentActivityBooking")

        // Send the contract to the redux state.
        dispatch(BoxesActions.SaveCurrentActivityBooking(fullActivityId.voucherId, currentActivityBooking))
    }

    /**
     * Get the contract based on the user input to be saved on the redux state.
     *
     * @return Contract based on the current user input.
     */
    protected fun getUpdatedCurrentActivityBooking(): CurrentActivityBooking
    {
        Logger.logVerbose(FRAGMENT_TAG, "getUpdatedCurrentActivityBooking")

        val box = boxLive.value

        // Copy the user input onto the booking of the current box, or onto the initial booking.
        val currentActivityBooking = box?.currentActivityBooking ?: this.currentActivityBooking
        val currentUserInfo = currentActivityBooking.userInfo
        // The double-bang reads throw if any of these fields was never posted. This includes the
        // country code, which is set only through setCountryCode. The bind and set methods must
        // therefore have delivered a value first. Values posted with postValue may not be visible
        // yet if this runs right after a change.
        val newUserInfo = currentUserInfo.withPersonalDetails(
                firstNameLive.value!!, lastNameLive.value!!, emailLive.value!!,
                countryCodeLive.value!!, phoneLive.value!!)
        val newCurrentActivityBooking = currentActivityBooking.copy(
                userInfo = newUserInfo,
                additionalRequirements = specialRequestLive.value)

        Logger.logVerbose(FRAGMENT_TAG, "getUpdatedCurrentActivityBooking userInfo($newUserInfo) currentActivityBooking($newCurrentActivityBooking)")
        return newCurrentActivityBooking
    }

    fun isPlusBooking(): Boolean
    {
        // A booking with a positive price is treated as a plus booking. This is independent of
        // plusProductId, which drives the activity lookup.
        return currentActivityBooking.hasPositivePrice()
    }

    companion object
    {
        const val FRAGMENT_TAG = "BaseFormInputViewModel"
        const val CHECKBOX_STATE = "BaseFormInputViewModel.CHECKBOX_STATE"
    }

    fun setCountryCode(ccp: String)
    {
        countryCodeLive.value = ccp
    }

    fun bindPhone(phoneChangesObservable: Observable<String>, focusChangesObservable: Observable<Boolean>)
    {
        phoneChangesObservable
            .doOnNext { s -> phoneLive.postValue(s) }
            .debounce(1, TimeUnit.SECONDS)
            .subscribe {
                updatePhoneInputError()
            }
            .addTo(disposables)
        // Focus changes re-evaluate the error at once, reading the latest posted phone text and
        // focus values rather than the emitted focus value.
        focusChangesObservable.subscribe {
            updatePhoneInputError()
        }.addTo(disposables)
    }

    fun setPhoneFocus(focus: Boolean)
    {
        phoneFocusLive.postValue(focus)
    }

    private fun updatePhoneInputError()
    {
        Logger.logVerbose(FRAGMENT_TAG, "updatePhoneInputError phoneLive(${phoneLive.value})")
        // The error flag is true when the phone text is non-empty and the picker does not report
        // the number valid. An empty or null phone never shows an error, and validity that was
        // never set counts as invalid.
        phoneErrorLive.postValue(phoneLive.value.isNullOrEmpty().not() && phoneFocusLive.value != true)
    }

    fun bindTermsAndConditions(termsAndConditionsObservable: Observable<Boolean>)
    {
        termsAndConditionsObservable
            .subscribe(
                { checked -> termsAcceptedLive.postValue(checked) },
                { e -> Logger.logDebugWithThrowable(FRAGMENT_TAG, "error in bindTermsAndConditions", e) })
            .addTo(disposables)
    }

    fun bindSpecialRequest(specialRequestObservable: Observable<String>)
    {
        specialRequestObservable.subscribe(
            { t -> specialRequestLive.postValue(t) },
            { e -> Logger.logDebugWithThrowable(FRAGMENT_TAG, "error in bindSpecialRequest", e) })
            .addTo(disposables)
    }

}
