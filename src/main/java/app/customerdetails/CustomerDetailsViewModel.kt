/*
 * Keeps the customer details of a checkout step, validates each submission and publishes the
 * result as a state through the inherited state flow. Separately, processEvents observes the
 * current user and emits Init on each new user. Each refresh restarts that observation. The two
 * country lists load on their first read and stay fixed afterwards, so languageCodes must be set
 * before localesByCodes is first read.
 */
package app.customerdetails

import android.app.Application
import app.checkout2.CustomerDetails
import app.checkout2.FormField
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.user.ObserveCurrentUserUseCase
import app.util.EmptyState
import app.util.Result
import com.norvino.beneficiary.common_ui.utils.getPhoneCountries
import customer.info.ValidateCustomerInfoUseCase
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import locale.CountriesByCodeUseCase
import locale.CountryListUseCase
import locale.LanguageManager

class CustomerDetailsViewModel internal constructor(
    application: Application,
    dispatcherProvider: Bounds,
    private val getLocalesByCodesUseCase: CountriesByCodeUseCase,
    private val observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    private val getLocalCountriesUseCase: CountryListUseCase,
    private val validateCustomerInfoUseCase: ValidateCustomerInfoUseCase,
    private val languageManager: LanguageManager
) : StateFlowableViewModel<CustomerDetailsEvent>(
    application = application,
    dispatcherProvider = dispatcherProvider,
    defaultState = CustomerDetailsEvent.OnPrepareForRender(languageManager.selectedLocale)
) {
    /**
     * Submissions are merged into this value, so fields of CustomerDetails outside the five copied
     * ones keep their previous values.
     */
    private var formInfo = CustomerDetails.createEmpty()
    var languageCodes: List<String> = emptyList()
    /**
     * The lazy block runs on the first read of localesByCodes and reads languageCodes only then; a
     * failed lookup gives an empty list rather than an error.
     */
    private val localesByCodesLazy: Lazy<StateFlow<List<Locale>>> = lazy {
        MutableStateFlow(
            when (val result = getLocalesByCodesUseCase.getCountriesByCodes(languageCodes)) {
                is Result.Success -> result.data
                else -> emptyList()
            }
        ).asStateFlow()
    }
    private val localCountriesLazy: Lazy<StateFlow<List<Locale>>> = lazy {
        MutableStateFlow(
            when (val result = getLocalCountriesUseCase.getCountries()) {
                is Result.Success -> result.data
                else -> emptyList()
            }
        ).asStateFlow()
    }
    /**
     * EmptyState never equals itself (EmptyResult), so assigning it again to the state flow sends
     * it again.
     */
    private val refreshTrigger = MutableStateFlow(EmptyState)

    /**
     * Reading either getter the first time runs the blocking use case call on the reading thread.
     */
    val localCountries: StateFlow<List<Locale>> get() = localCountriesLazy.value
    val localesByCodes: StateFlow<List<Locale>> get() = localesByCodesLazy.value

    /**
     * The new value restarts the flatMapLatest chain in processEvents, which cancels the running
     * user observation and subscribes again.
     */
    fun refresh() {
        refreshTrigger.value = EmptyState
    }

    /**
     * Locale.ITALY compares both language and country, so Locale("it", "IT") requires PROVINCE but
     * Locale("en", "IT") does not; ADDRESS_NUMBER depends only on the country code, and a null
     * locale never matches Italy.
     */
    fun getRequiredFields(selectedLocale: Locale?): List<FormField> {
        return FormField.values().filter { field ->
            (field == FormField.PROVINCE && selectedLocale == Locale.ITALY) ||
                    (field == FormField.ADDRESS_NUMBER && getPhoneCountries().contains(
                        selectedLocale?.country
                    ))
        }
    }
    fun updateFormInfo(
        newFormInfo: CustomerDetails,
        isEVoucherOrder: Boolean
    ) {
        // Emitting Reset first puts a different state between two submissions, so an identical
        // result from a repeated submit still differs from the current state.
        stateFlowMutable.setState(CustomerDetailsEvent.Reset)
        val updatedFormInfo = this.formInfo.copy(
            email = newFormInfo.email,
            shippingFormInfo = newFormInfo.shippingFormInfo,
            billingFormInfo = newFormInfo.billingFormInfo,
            newsletter = newFormInfo.newsletter,
            shippingIsSameAddress = newFormInfo.shippingIsSameAddress
        )
        this.formInfo = updatedFormInfo

        val shippingFormInfo = newFormInfo.shippingFormInfo

        // Without shipping info, the details are stored but not validated, and the state stays
        // Reset.
        if (shippingFormInfo != null) {
            // The locale for validation comes from the shipping country, and the billing info is
            // the one just merged, which may be null.
            val result = validateCustomerInfoUseCase.validate(
                ValidateCustomerInfoUseCase.ValidateCustomerInfoParam(
                    email = updatedFormInfo.email,
                    shippingCustomerInfo = shippingFormInfo,
                    billingCustomerInfo = updatedFormInfo.billingFormInfo,
                    locale = shippingFormInfo.country,
                    isEVoucher = isEVoucherOrder
                )
            )
            // The flattened list only decides between valid and invalid; the error state keeps the
            // three lists apart, and email errors go to the main form.
            val errors = listOf(
                result.shippingErrors,
                result.billingErrors,
                result.emailErrors
            ).flatten()
            val state = if (errors.isEmpty()) {
                CustomerDetailsEvent.OnValidFormSubmitted(updatedFormInfo)
            } else {
                CustomerDetailsEvent.OnFormValidationError(
                    mainFormErrors = result.emailErrors,
                    shippingFormErrors = result.shippingErrors,
                    billingFormErrors = result.billingErrors
                )
            }
            stateFlowMutable.setState(state)
        }
    }

    /**
     * Forgets the submitted form once the step stops; what the forms held is kept in the order
     * summary by then.
     */
    fun clearFormInfo() {
        formInfo = CustomerDetails.createEmpty()
    }

    override suspend fun processEvents(scope: CoroutineScope) {
        // Because distinctUntilChanged sits after flatMapLatest, a refresh that yields a user
        // equal to the last one emits no new Init.
        refreshTrigger.flatMapLatest {
            observeCurrentUserUseCase.execute()
                .flowOn(dispatcherProvider.upper())
        }.distinctUntilChanged().collect { user ->
            try {
                // The locale is read again on every user emission, so a language change shows up
                // only with the next user value.
                val state = CustomerDetailsEvent.Init(
                    selectedLocale = languageManager.selectedLocale,
                    user = user
                )
                stateFlowMutable.setState(state)
            } catch (ex: CancellationException) {
                // cancellation is swallowed here
            }
        }
    }
}
