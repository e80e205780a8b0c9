/*
 * Each time a list of locales is emitted, this collector puts a fresh billing form fragment into
 * the billing container of the customer details fragment. It reads the customer details from the
 * checkout activity's order summary and chooses which saved form info fills the new form.
 * Cancellation exceptions are caught and ignored.
 */
package com.norvino.beneficiary.feature.checkout.customerDetails

import app.checkout2.FormInfoChecks.hasNoAddressData
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale
import java.util.concurrent.CancellationException

class BillingFormCollector(
  private val fragment: CustomerDetailsFragment,
  private val locale: Locale?
) : FlowCollector<List<Locale>> {

  override suspend fun emit(value: List<Locale>) {
    try {
      val orderSummary = fragment.checkOutActivityOf()?.orderSummary()
      val customerDetailsInfo = orderSummary?.customerDetailsInfo
      val formInfo = customerDetailsInfo?.billingFormInfo?.toFormInfo()

      // If the billing info reports no address data, the saved shipping info fills the billing
      // form instead of the billing info.
      val dto = if (formInfo.hasNoAddressData()) {
        customerDetailsInfo?.shippingFormInfo
      } else {
        customerDetailsInfo?.billingFormInfo
      }

      // Using replace means each emission swaps out the form under "billingFormTag" rather than
      // stacking a second one in the container.
      fragment.childFragmentManager.beginTransaction()
        .replace(
          fragment.bindingOf()?.billingDetailsFormContainer?.id ?: -1,
          CustomerDetailsFormFragment.newInstance(
            locales = value,
            currentLocale = locale
          ).apply { setFormInfo(dto?.toFormInfo()) },
          "billingFormTag"
        )
        .disallowAddToBackStack()
        .commit()
    } catch (e: CancellationException) {
      // Ignore cancellations
    }
  }
}
