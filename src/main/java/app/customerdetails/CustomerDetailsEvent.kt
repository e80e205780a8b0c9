/*
 * Screen states for the customer details step: render preparation and Init carry the locale,
 * validation errors arrive split per form, Reset sits between submissions, and a valid submit
 * carries the merged details.
 */
package app.customerdetails

import app.checkout2.CustomerDetails
import app.checkout2.FormField
import app.di.UiState
import app.user.User
import java.util.Locale

sealed class CustomerDetailsEvent: UiState {
    data class OnPrepareForRender(val selectedLocale: Locale?) : CustomerDetailsEvent()
    data class Init(val selectedLocale: Locale?, val user: User?): CustomerDetailsEvent()
    data class OnFormValidationError(
        val mainFormErrors: List<FormField>,
        val shippingFormErrors: List<FormField>,
        val billingFormErrors: List<FormField>
    ): CustomerDetailsEvent()
    object Reset: CustomerDetailsEvent()
    data class OnValidFormSubmitted(val customerDetailsInfo: CustomerDetails) : CustomerDetailsEvent()
}
