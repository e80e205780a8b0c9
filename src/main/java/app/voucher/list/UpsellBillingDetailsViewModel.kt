/*
 * Runs the billing-details form of a booking flow: six form fields arrive as Rx text streams, are
 * mirrored into LiveData, are checked one by one and are then combined into one validity flag. The
 * current box comes from the app state through updateState, which pre-fills the form with billing
 * details, fills in a default country and supplies a formatted price. A click on review builds an
 * updated booking from the field values, stores the user credentials, dispatches a save action and
 * then navigates. A click on price breakdown builds the same booking but only tracks it and emits
 * parameters. The view must call the bind methods before any click, because building the booking
 * reads every field value.
 */
@file:OptIn(KoinInternalApi::class)

package app.voucher.list

import activities.ActivityCache2
import zenraro.BoxActivityStore
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.connectivity.BoxStateSource
import com.norvino.beneficiary.data.user.models.UserBillingDetailsInfo
import com.norvino.beneficiary.data.user.models.UserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.FullUserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.storeUserCredentials
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownFragmentParameters
import com.norvino.beneficiary.vouchers.legacy.views.widget.sourcebox.SourceBoxInfoBottomSheetParameters
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import tracking.events.ActivityPriceBreakdown
import tracking.events.UpsellBillingDetailsFilled
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import app.livedata.combine.setValueSafely
import app.livedata.combine.zip7NonNull
import app.livedata.combine.distinctUntilChanged
import locale.LanguageManager
import navigation2.NavigationAction
import price.util.formatPrice
import io.reactivex.rxkotlin.addTo
import app.resources.StringResources
import app.rx.throttleFirst2
import app.redux.state.NorvinoState
import tracking.AnalyticsTracker
import app.ui.SingleLiveEvent
import app.booking.form.NorvinoBehaviourViewModel
import app.voucher2.bookingPrice
import app.voucher2.countRemainingNights
import app.voucher2.getBoxById
import app.voucher2.getSelectedBox
import app.voucher2.withFullAvailability

/**
 * The constructor booking is the fallback source for the booking when the current box has none,
 * and fullActivityId selects both the box (by voucherId) and the activity.
 */
class UpsellBillingDetailsViewModel(
    application: Application,
    private val fullActivityId: FullActivityId,
    private val currentActivityBooking: CurrentActivityBooking
) : NorvinoBehaviourViewModel(application) {

    companion object {
        private const val TAG = "UpsellBillingDetailsViewModel"

        /**
         * These indexes tag the two click streams so that they can be merged into one throttled
         * stream and told apart again in the subscriber.
         */
        private const val BUTTON_REVIEW_CLICK: Int = 0
        private const val BUTTON_PRICE_BREAKDOWN_CLICK: Int = 1
    }

    /**
     * Each dependency is resolved through the root scope of the application's Koin instance, only
     * on first access, because the delegate is lazy.
     */
    private val plusProductsRepository: BoxActivityStore by lazy(
        DependencyLazy1(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val analyticsTracker: AnalyticsTracker by lazy(
        DependencyLazy2(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val countryProvider: LanguageManager by lazy(
        DependencyLazy3(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))

    /**
     * This is set only by the price-breakdown branch of bindReviewButtons.
     */
    private val priceBreakdownParameters = SingleLiveEvent<PriceBreakdownFragmentParameters>()
    /**
     * This is set only by loadSourceBoxInfo.
     */
    private val sourceBoxInfoParameters = SingleLiveEvent<SourceBoxInfoBottomSheetParameters>()

    private val activitiesCache: ActivityCache2 by lazy(
        DependencyLazy4(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))

    /**
     * updateCurrentBox writes this on every state update. It holds null when the state has neither
     * a box for this voucher nor a selected box.
     */
    private val currentBoxLive = MutableLiveData<Box?>()

    // Plus products are observed through the plus store; otherwise (or if it yields nothing) through the activities cache
    private val boxActivityLive: LiveData<BoxActivity> =
        fullActivityId.plusProductId?.let { plusProductsRepository.observeActivity(fullActivityId.activityId) }
            ?: activitiesCache.observeActivity(fullActivityId.activityId)

    /**
     * The field values are posted from Rx subscriptions with postValue, so they reach the LiveData
     * asynchronously. buildUpdatedActivityBooking reads each of them with !!, so every field
     * except the country must have emitted at least once before a button click.
     */
    private val firstNameLive = MutableLiveData<String>()
    private val lastNameLive = MutableLiveData<String>()
    private val addressOneLive = MutableLiveData<String>()
    private val addressTwoLive = MutableLiveData<String>()
    private val cityLive = MutableLiveData<String>()
    private val postalCodeLive = MutableLiveData<String>()
    /**
     * Besides its binding, the country is written by billingDetailsLive (default value) and by
     * updateCountry (picker result).
     */
    private val countryLive = MutableLiveData<String>()
    private val countryPickerEvent = SingleLiveEvent<Unit>()
    /**
     * Each error holds either the mandatory_field string resource or null. The errors are set with
     * setValue, so their streams must deliver on the main thread.
     */
    private val firstNameError = MutableLiveData<Int?>()
    private val lastNameError = MutableLiveData<Int?>()
    private val addressOneError = MutableLiveData<Int?>()
    private val cityError = MutableLiveData<Int?>()
    private val postalCodeError = MutableLiveData<Int?>()
    private val countryError = MutableLiveData<Int?>()

    /**
     * Validity uses isNotEmpty, so a whitespace-only value such as "  " counts as filled here,
     * even though the error streams in the bind methods treat it as blank and show the error.
     */
    private val firstNameValid: LiveData<Boolean> = Transformations.map(firstNameLive, ::isFirstNameFilled)
    private val lastNameValid: LiveData<Boolean> = Transformations.map(lastNameLive, ::isLastNameFilled)
    private val addressOneValid: LiveData<Boolean> = Transformations.map(addressOneLive, ::isAddressOneFilled)
    private val cityValid: LiveData<Boolean> = Transformations.map(cityLive, ::isCityFilled)
    private val postalCodeValid: LiveData<Boolean> = Transformations.map(postalCodeLive, ::isPostalCodeFilled)
    /**
     * The second address line has no validity source, so it never blocks allFieldsValid.
     */
    private val countryValid: LiveData<Boolean> = Transformations.map(countryLive, ::isCountryFilled)

    /**
     * This behaviour is registered in init, and its connectedLiveData is the seventh input to
     * allFieldsValid.
     */
    private val validityTrigger = BoxStateSource()

    private val allFieldsValid: LiveData<Boolean> =
        Transformations.map(
            zip7NonNull(
                firstNameValid,
                lastNameValid,
                addressOneValid,
                cityValid,
                postalCodeValid,
                countryValid,
                validityTrigger.connectedLiveData)
        ) {
            // The result is true only when all six field checks and the trigger value are true. A
            // single false, for example an empty city, makes the whole result false.
            it.first && it.second && it.third && it.fourth && it.fifth && it.sixth && it.seventh
        }

    /**
     * This recomputes only when the box actually changes. Because Transformations.map runs only
     * while the result has an active observer, the default country below is applied only if the
     * view observes billingDetails.
     */
    private val billingDetailsLive: LiveData<Pair<UserBillingDetailsInfo, String>> =
        Transformations.map(currentBoxLive.distinctUntilChanged()) { box ->
            val userInfo: UserInfo? = box?.currentActivityBooking?.userInfo
            // A booking without user info or billing details starts from an empty
            // UserBillingDetailsInfo.
            val userBillingDetailsInfo: UserBillingDetailsInfo =
                userInfo?.userBillingDetailsInfo ?: UserBillingDetailsInfo()
            val formattedPrice =
                formatPrice(box?.currentActivityBooking.bookingPrice(), countryProvider.selectedLocale).orEmpty()

            // Empty billing names fall back to the user's own names
            val updatedUserBillingDetailsInfo = when {
                // Each blank billing name is filled in from the user's own names. For example,
                // with billing first name "", billing last name "Doe" and user first name "Ann",
                // the second branch yields "Ann"/"Doe". If the user info is null, the names stay
                // "".
                userBillingDetailsInfo.firstName.isBlank() && userBillingDetailsInfo.lastName.isBlank() ->
                    userBillingDetailsInfo.copy(
                        firstName = userInfo?.firstName ?: "",
                        lastName = userInfo?.lastName ?: "")
                userBillingDetailsInfo.firstName.isBlank() ->
                    userBillingDetailsInfo.copy(firstName = userInfo?.firstName ?: "")
                userBillingDetailsInfo.lastName.isBlank() ->
                    userBillingDetailsInfo.copy(lastName = userInfo?.lastName ?: "")
                else -> userBillingDetailsInfo
            }

            // This logs the billing details before the name fallback is applied.
            Logger.logVerbose(TAG, "dataToDisplay userBillingDetailsInfo($userBillingDetailsInfo)")
            // The default country is chosen from the original billing details: a saved billing
            // country code wins, and otherwise the code from the language manager is used. For
            // example, with billingCountryCode "", countryLive becomes getCountryCode().
            countryLive.value =
                if (userBillingDetailsInfo.billingCountryCode.isNotBlank()) userBillingDetailsInfo.billingCountryCode
                else countryProvider.getCountryCode()

            Pair(updatedUserBillingDetailsInfo, formattedPrice)
        }

    /**
     * The init block runs after the property initializers above, so validityTrigger already exists
     * when it is added as a behaviour.
     */
    init {
        addBehaviour(validityTrigger)
    }

    val fullActivityID: FullActivityId
        get() = fullActivityId

    /**
     * The error sources are exposed as MutableLiveData, so the view can also write to them, not
     * only observe them.
     */
    val addressOneErrorLive: MutableLiveData<Int?>
        get() = addressOneError

    val firstNameErrorLive: MutableLiveData<Int?>
        get() = firstNameError

    val lastNameErrorLive: MutableLiveData<Int?>
        get() = lastNameError

    val postalCodeErrorLive: MutableLiveData<Int?>
        get() = postalCodeError

    val cityErrorLive: MutableLiveData<Int?>
        get() = cityError

    val countryErrorLive: MutableLiveData<Int?>
        get() = countryError

    val selectedCountryLive: LiveData<String>
        get() = countryLive

    val countryPickerEventLive: LiveData<Unit>
        get() = countryPickerEvent

    val boxActivity: LiveData<BoxActivity>
        get() = boxActivityLive

    val billingDetails: LiveData<Pair<UserBillingDetailsInfo, String>>
        get() = billingDetailsLive

    val sourceBoxInfoParametersLive: LiveData<SourceBoxInfoBottomSheetParameters>
        get() = sourceBoxInfoParameters

    val priceBreakdownParametersLive: LiveData<PriceBreakdownFragmentParameters>
        get() = priceBreakdownParameters

    val allFieldsValidLive: LiveData<Boolean>
        get() = allFieldsValid

    /**
     * The observable is subscribed twice: once to mirror the text into addressOneLive and once
     * inside combineLatest. The error appears only when the field has no focus and holds blank
     * text. For example, focus false with "" gives mandatory_field, while focus true gives null.
     * combineLatest emits only after both streams have emitted once.
     */
    fun bindAddressOne(
        observable: Observable<String>,
        focusChanges: Observable<Boolean>
    ) {
        val addressOneDisposable =
            observable.subscribe { addressOneLive.postValue(it) }
        addressOneDisposable.addTo(disposables)

        val addressOneErrorDisposable =
            Observable
                .combineLatest(
                    focusChanges,
                    observable.map { it.isNotBlank() },
                    BiFunction { hasFocus: Boolean, isValid: Boolean -> !hasFocus && !isValid })
                .subscribe(
                    { isError: Boolean -> addressOneError.value = if (isError) StringResources.mandatory_field else null }
                ) { e -> Logger.logWarningWithThrowable(TAG, "error in addressOne", e) }
        addressOneErrorDisposable.addTo(disposables)
    }

    /**
     * The second address line is mirrored without an error stream or a validity check, so it is
     * optional. It must still have emitted before a button click, because it is read with !!.
     */
    fun bindAddressTwo(observable: Observable<String>) {
        val addressTwoDisposable =
            observable.subscribe { addressTwoLive.postValue(it) }
        addressTwoDisposable.addTo(disposables)
    }

    /**
     * City follows the same mirror-plus-error pattern as bindAddressOne: the error is shown only
     * when the field is unfocused and blank.
     */
    fun bindCity(
        observable: Observable<String>,
        focusChanges: Observable<Boolean>
    ) {
        val cityDisposable =
            observable.subscribe { cityLive.postValue(it) }
        cityDisposable.addTo(disposables)

        val cityErrorDisposable =
            Observable
                .combineLatest(
                    focusChanges,
                    observable.map { it.isNotBlank() },
                    BiFunction { hasFocus: Boolean, isValid: Boolean -> !hasFocus && !isValid })
                .subscribe(
                    { isError: Boolean -> cityError.value = if (isError) StringResources.mandatory_field else null }
                ) { e -> Logger.logWarningWithThrowable(TAG, "error in city", e) }
        cityErrorDisposable.addTo(disposables)
    }

    /**
     * Both clicks go through throttleFirst2 as one merged stream, so a review click and a
     * breakdown click are throttled together. onNext runs for each click that passes the throttle,
     * before the branch below. If the subscriber throws, for example on a field that never
     * emitted, RxJava disposes the subscription and calls the error lambda, and later clicks are
     * no longer handled.
     */
    fun bindReviewButtons(
        reviewButtonClick: Observable<Unit>,
        priceBreakdownClick: Observable<Unit>,
        onNext: () -> Unit
    ) {
        val buttonDisposable =
            Observable
                .merge(
                    listOf(
                        reviewButtonClick.map { BUTTON_REVIEW_CLICK },
                        priceBreakdownClick.map { BUTTON_PRICE_BREAKDOWN_CLICK }))
                .throttleFirst2()
                .doOnNext { onNext() }
                .subscribe(
                    { buttonIndex ->
                        when (buttonIndex) {
                            // The review path is the only path that persists anything. The user
                            // info and the booking are saved before tracking and before
                            // navigation, so the save action is dispatched ahead of the navigation
                            // action.
                            BUTTON_REVIEW_CLICK -> {
                                val updatedCurrentActivityBooking = buildUpdatedActivityBooking()
                                saveBookingAndUserInfo(updatedCurrentActivityBooking)

                                analyticsTracker.trackEvent(
                                    UpsellBillingDetailsFilled(
                                        fullActivityID.voucherId, updatedCurrentActivityBooking,
                                        countryProvider.selectedLocale))

                                store.dispatch(
                                    NavigationAction.BookingModify(
                                        fullActivityID,
                                        updatedCurrentActivityBooking.withFullAvailability()))
                            }

                            // The breakdown path builds the same updated booking but saves
                            // nothing. It only tracks the event and emits the fragment parameters.
                            BUTTON_PRICE_BREAKDOWN_CLICK -> {
                                val updatedCurrentActivityBooking = buildUpdatedActivityBooking()
                                analyticsTracker.trackEvent(
                                    ActivityPriceBreakdown(
                                        fullActivityID.voucherId,
                                        fullActivityID.activityId,
                                        updatedCurrentActivityBooking.selectedDate,
                                        updatedCurrentActivityBooking.checkOutDate,
                                        updatedCurrentActivityBooking.bookingDuration,
                                        updatedCurrentActivityBooking.countRemainingNights(),
                                        updatedCurrentActivityBooking.bookingPrice(),
                                        updatedCurrentActivityBooking.plusProductInfo?.localSbxPlusActivityProduct?.id,
                                        updatedCurrentActivityBooking.plusProductInfo?.localSbxPlusActivityProduct?.exchangePrice))

                                priceBreakdownParameters.value = PriceBreakdownFragmentParameters(
                                    fullActivityID,
                                    updatedCurrentActivityBooking.withFullAvailability())
                            }
                        }
                    }
                ) { e -> Logger.logVerboseWithThrowable(TAG, "There was an error on handle reviewButtonClick", e) }
        buttonDisposable.addTo(disposables)
    }

    /**
     * A null code keeps the previous country. The error is set only when both the given code and
     * the stored country are blank. For example, updateCountry(null) with a stored "FR" clears the
     * error, while updateCountry("") stores "" and shows mandatory_field.
     */
    fun updateCountry(countryCode: String?) {
        if (countryCode != null) {
            countryLive.value = countryCode
        }
        countryError.value =
            if (countryCode.isNullOrBlank()
                && countryLive.value.isNullOrBlank()) StringResources.mandatory_field else null
    }

    /**
     * Throttled picker clicks raise countryPickerEvent, which the view observes to open the
     * country picker.
     */
    fun bindCountryPicker(countryPickerClick: Observable<Unit>) {
        val countryPickerDisposable =
            countryPickerClick
                .throttleFirst2()
                .subscribe(
                    { countryPickerEvent.value = Unit }
                ) { e -> Logger.logDebugWithThrowable(TAG, "There was an error on countryPickerClick", e) }
        countryPickerDisposable.addTo(disposables)
    }

    /**
     * First name uses the same mirror-plus-error pattern: focus false with blank text shows
     * mandatory_field, and any other combination clears it.
     */
    fun bindFirstName(
        observable: Observable<String>,
        focusChanges: Observable<Boolean>
    ) {
        val firstNameDisposable =
            observable.subscribe { firstNameLive.postValue(it) }
        firstNameDisposable.addTo(disposables)

        val firstNameErrorDisposable =
            Observable
                .combineLatest(
                    focusChanges,
                    observable.map { it.isNotBlank() },
                    BiFunction { hasFocus: Boolean, isValid: Boolean -> !hasFocus && !isValid })
                .subscribe(
                    { isError: Boolean -> firstNameError.value = if (isError) StringResources.mandatory_field else null }
                ) { e -> Logger.logWarningWithThrowable(TAG, "error in firstName", e) }
        firstNameErrorDisposable.addTo(disposables)
    }

    /**
     * Last name uses the same mirror-plus-error pattern as the other required text fields.
     */
    fun bindLastName(
        observable: Observable<String>,
        focusChanges: Observable<Boolean>
    ) {
        val lastNameDisposable =
            observable.subscribe { lastNameLive.postValue(it) }
        lastNameDisposable.addTo(disposables)

        val lastNameErrorDisposable =
            Observable
                .combineLatest(
                    focusChanges,
                    observable.map { it.isNotBlank() },
                    BiFunction { hasFocus: Boolean, isValid: Boolean -> !hasFocus && !isValid })
                .subscribe(
                    { isError: Boolean -> lastNameError.value = if (isError) StringResources.mandatory_field else null }
                ) { e -> Logger.logWarningWithThrowable(TAG, "error in lastName", e) }
        lastNameErrorDisposable.addTo(disposables)
    }

    /**
     * Postal code uses the same pattern. Its error only checks for blank text and applies no
     * format rule.
     */
    fun bindPostalCode(
        observable: Observable<String>,
        focusChanges: Observable<Boolean>
    ) {
        val postalCodeDisposable =
            observable.subscribe { postalCodeLive.postValue(it) }
        postalCodeDisposable.addTo(disposables)

        val postalCodeErrorDisposable =
            Observable
                .combineLatest(
                    focusChanges,
                    observable.map { it.isNotBlank() },
                    BiFunction { hasFocus: Boolean, isValid: Boolean -> !hasFocus && !isValid })
                .subscribe(
                    { isError: Boolean -> postalCodeError.value = if (isError) StringResources.mandatory_field else null }
                ) { e -> Logger.logWarningWithThrowable(TAG, "error in postalCode", e) }
        postalCodeErrorDisposable.addTo(disposables)
    }

    /**
     * The plus product is looked up synchronously by activity id. Each parameter is null when
     * there is no plus product, no image or no current box.
     */
    fun loadSourceBoxInfo() {
        val plusProduct: LocalSbxPlusActivityProduct? =
            plusProductsRepository.findPlusProduct(fullActivityId.activityId)

        sourceBoxInfoParameters.value = SourceBoxInfoBottomSheetParameters(
            currentBoxLive.value?.voucherId,
            plusProduct?.images?.firstOrNull()?.url,
            plusProduct?.name,
            currentBoxLive.value?.name)
    }

    /**
     * The current box is updated before the state is passed on to super, so currentBoxLive already
     * holds the new box by the time the base class handles the state.
     */
    override fun updateState(newState: NorvinoState) {
        updateCurrentBox(newState)
        super.updateState(newState)
    }

    /**
     * saveState and restoreState only log, so no form value is written to or read from the bundle
     * here.
     */
    override fun saveState(bundle: Bundle) {
        Logger.logVerbose(TAG, "saveInstanceState")
    }

    override fun restoreState(bundle: Bundle) {
        Logger.logVerbose(TAG, "restoreInstanceState")
    }

    /**
     * The box for this voucher id is preferred, and the selected box is the fallback. Either
     * lookup can return null, which is then stored as a null box.
     */
    private fun updateCurrentBox(norvinoState: NorvinoState) {
        var currentBox: Box? = norvinoState.boxes.getBoxById(fullActivityId.voucherId)
        if (currentBox == null) {
            currentBox = norvinoState.boxes.getSelectedBox()
        }

        Logger.logWarning(TAG, "updateCurrentBox " +
            currentBox?.voucherId + " - " +
            currentBox?.name + ": " +
            currentBox?.filter?.searchTerm + "," +
            currentBox?.date + " -> " +
            currentBox?.totalExperienceCount)

        currentBoxLive.setValueSafely(currentBox)
    }

    /**
     * The credentials are stored first, and the booking save is then dispatched to the store.
     */
    private fun saveBookingAndUserInfo(updatedCurrentActivityBooking: CurrentActivityBooking) {
        storeUserInfo(updatedCurrentActivityBooking.userInfo)
        updatedCurrentActivityBooking.save()
    }

    /**
     * A null user info stores nothing. Otherwise the new user info is paired with the
     * authentication info loaded from local storage before it is stored.
     */
    private fun storeUserInfo(updatedUserInfo: UserInfo?) {
        if (updatedUserInfo != null) {
            val storedFullUserInfo = FullUserInfo.loadLocalFullUserInfo(AuthenticationInfo.getLocalAuthenticationInfo())
            val updatedFullUserInfo = FullUserInfo(updatedUserInfo, storedFullUserInfo.authenticationInfo)
            updatedFullUserInfo.storeUserCredentials()
        }
    }

    /**
     * This dispatches a save action keyed by the voucher id, with this updated booking as its
     * content.
     */
    private fun CurrentActivityBooking.save() {
        Logger.logVerbose(TAG, "saveCurrentActivityBooking")
        dispatch(
            BoxesActions.SaveCurrentActivityBooking(
                fullActivityId.voucherId, this))
    }

    /**
     * The booking is taken from the current box if it has one, and otherwise from the constructor
     * booking. The seven field values then replace the billing details of its user info, and all
     * other booking fields are kept by copy.
     */
    private fun buildUpdatedActivityBooking(): CurrentActivityBooking {
        Logger.logVerbose(TAG, "getUpdatedCurrentActivityBooking")

        val currentActivityBooking: CurrentActivityBooking =
            currentBoxLive.value?.currentActivityBooking ?: this.currentActivityBooking
        val updatedUserInfo: UserInfo =
            currentActivityBooking.userInfo.withBillingDetails(
                firstNameLive.value!!,
                lastNameLive.value!!,
                addressOneLive.value!!,
                addressTwoLive.value!!,
                cityLive.value!!,
                postalCodeLive.value!!,
                countryLive.value!!)

        val updatedCurrentActivityBooking: CurrentActivityBooking =
            currentActivityBooking.copy(userInfo = updatedUserInfo)

        Logger.logVerbose(
            TAG, "getUpdatedCurrentActivityBooking " +
            "userInfo($updatedUserInfo) currentActivityBooking($updatedCurrentActivityBooking)")

        return updatedCurrentActivityBooking
    }

    /**
     * Each of these checks tests for an empty string, not a blank one, and every check feeds one
     * of the validity sources declared above.
     */
    private fun isFirstNameFilled(firstName: String): Boolean {
        return firstName.isNotEmpty()
    }

    private fun isLastNameFilled(lastName: String): Boolean {
        return lastName.isNotEmpty()
    }

    private fun isAddressOneFilled(addressOne: String): Boolean {
        return addressOne.isNotEmpty()
    }

    private fun isCityFilled(city: String): Boolean {
        return city.isNotEmpty()
    }

    private fun isPostalCodeFilled(postalCode: String): Boolean {
        return postalCode.isNotEmpty()
    }

    private fun isCountryFilled(country: String): Boolean {
        return country.isNotEmpty()
    }

}
