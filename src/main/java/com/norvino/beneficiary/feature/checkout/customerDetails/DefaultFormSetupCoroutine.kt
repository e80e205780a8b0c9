/*
 * Runs as a suspending block in a coroutine scope to set up the shipping section. With hideForm
 * set, it hides the shipping container and the billing-same checkbox and returns. Otherwise it
 * shows both and ticks the checkbox when there is no billing info. It then collects the
 * presenter's locales flow through a ShippingFormCollector, which builds the shipping form.
 */
package com.norvino.beneficiary.feature.checkout.customerDetails

import androidx.core.view.isVisible
import com.norvino.beneficiary.feature.checkout.OrderSummary
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

internal class DefaultFormSetupCoroutine(
  private val hideForm: Boolean,
  private val fragment: CustomerDetailsFragment,
  private val orderSummary: OrderSummary,
  private val locale: Locale?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (hideForm) {
      fragment.bindingOf()?.shippingDetailsFormContainer?.isVisible = false
      fragment.bindingOf()?.billingSameCheckBox?.isVisible = false
      return
    }

    fragment.bindingOf()?.shippingDetailsFormContainer?.isVisible = true
    fragment.bindingOf()?.billingSameCheckBox?.isVisible = true

    // With no saved billing info, billing is taken to match shipping, so the checkbox is ticked. A
    // box that is already ticked is left as it is.
    val shouldCheckBillingSameAsShipping = orderSummary.customerDetailsInfo?.billingFormInfo == null
    if (shouldCheckBillingSameAsShipping) {
      val checkBox = fragment.bindingOf()?.billingSameCheckBox
      if (checkBox?.isChecked == false) {
        checkBox.isChecked = true
      }
    }

    // This reads the shipping info through the activity's current order summary, not through the
    // orderSummary passed to the constructor.
    val formInfoDTO = fragment.checkOutActivityOf()?.orderSummary()?.customerDetailsInfo?.shippingFormInfo
    fragment.statePresenter.localesByCodes
      .collect(ShippingFormCollector(fragment, locale, formInfoDTO))

    // This check runs only once collect returns, which happens when the locales flow completes.
    val containsTrackingIdDetails = orderSummary.customerDetailsInfo != null
    if (containsTrackingIdDetails) {
      fragment.bindingOf()?.shippingDetailsFormContainer?.isVisible = false
      fragment.bindingOf()?.billingSameCheckBox?.isVisible = false
    }
  }
}
